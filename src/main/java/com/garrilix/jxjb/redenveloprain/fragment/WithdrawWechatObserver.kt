/*
 * Handles the Wechat bind result that arrives through LiveData, using the same tracking flow as
 * the Alipay observer. A TrackEvent desc, read once by reflection, picks the start or end phase.
 * The shared AuthorizeTracker singleton collects type, click flag, start time, duration and
 * result, and EventReporter sends them. Afterwards handleWechatBound applies the value. A
 * WechatBean updates the view model's live data, the stored profile and the withdraw type, then
 * closes the bind popup and refreshes the fragment. Anything else only shows a failure toast.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.util.Log
import androidx.lifecycle.Observer
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.utils.ToastUtils2
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AuthorizeTracker
import unnamed.EventReporter
import unnamed.JoinPointFactory
import unnamed.SpUtils
import unnamed.TrackEvent

/**
 * 微信绑定结果观察者
 */
internal class WithdrawWechatObserver(
    private val fragment: RedEnvelopRainFragment
) : Observer<Any?> {
    @TrackEvent(desc = "end")
    override fun onChanged(it: Any?) {
        // 构造连接点，并读取方法上的埋点注解（首次读取后缓存）
        val joinPoint = JoinPointFactory.makeJP(staticPart, this, this, it) as ProceedingJoinPoint
        val authorizeTracker = AuthorizeTracker.getInstance()
        var trackEvent: Annotation? = annotation
        if (trackEvent == null) {
            trackEvent = WithdrawWechatObserver::class.java.getDeclaredMethod("onChanged", Any::class.java)
                .getAnnotation(TrackEvent::class.java)
            annotation = trackEvent
        }
        // desc picks the phase. A null annotation or an unmatched desc skips tracking and goes
        // straight to handleWechatBound.
        when ((trackEvent as TrackEvent?)?.desc) {
            "start" -> {
                joinPoint.args?.let { params ->
                    if (params.size == 1) {
                        // In the start phase the single argument is a channel code: 2 maps to
                        // tracker type 1, and 1 maps to type 0. isZf or isWx on the tracker's
                        // first-enter info decides whether that channel is unbound, and a null
                        // info counts as bound.
                        val type = params[0]
                        if (type == 2 && authorizeTracker.getFirstEnterInfo()?.isZf == false) {
                            authorizeTracker.setType(1)
                            authorizeTracker.setIsClick(1)
                            // The start time is saved for the end phase. Returning here avoids a
                            // second handleWechatBound call at the bottom.
                            authorizeTracker.setStartTime(System.currentTimeMillis())
                            handleWechatBound(it)
                            return
                        }

                        if (type == 1 && authorizeTracker.getFirstEnterInfo()?.isWx == false) {
                            authorizeTracker.setType(0)
                            authorizeTracker.setIsClick(1)
                            authorizeTracker.setStartTime(System.currentTimeMillis())
                            handleWechatBound(it)
                            return
                        }
                        // Already bound: report result 2 with isClick 0 right away, then fall
                        // through and handle the value.
                        authorizeTracker.setType(if (type == 2) 1 else 0)
                        authorizeTracker.setIsClick(0)
                        authorizeTracker.setResult(2)
                        EventReporter.reportAuthorize(
                            "redpacket-rain-login",
                            authorizeTracker.getResult().toString(),
                            authorizeTracker.getDuration().toString(),
                            authorizeTracker.getIsClick().toString(),
                            authorizeTracker.getType().toString()
                        )
                        Log.e("result_report", "提前已经绑定--结果")
                        Log.e("result_report", "authorize_is_click:${authorizeTracker.getIsClick()}")
                        Log.e("result_report", "authorize_result:${authorizeTracker.getResult()}")
                        Log.e("result_report", "authorize_type:${authorizeTracker.getType()}")
                        Log.e("result_report", "duration:${authorizeTracker.getDuration()}")
                    }
                }
            }

            "end" -> {
                // Elapsed milliseconds since the start time stored in the shared tracker. For
                // example, start 5000 and now 5800 give 800.
                authorizeTracker.setDuration(System.currentTimeMillis() - authorizeTracker.getStartTime())
                // The tracker type decides how success is judged: type 1 counts only an Int 200,
                // and other types count only a WechatBean. The type comes from whichever start
                // phase last set it on the shared tracker.
                if (authorizeTracker.getType() == 1) {
                    val result = joinPoint.args.firstOrNull()
                    authorizeTracker.setResult(if (result == 200) 1 else 0)
                    Log.e("result_report", "支付宝绑定--结果")
                    Log.e("result_report", "authorize_is_click:${authorizeTracker.getIsClick()}")
                    Log.e("result_report", "authorize_result:${authorizeTracker.getResult()}")
                    Log.e("result_report", "authorize_type:${authorizeTracker.getType()}")
                    Log.e("result_report", "duration:${authorizeTracker.getDuration()}")
                    EventReporter.reportAuthorize(
                        "redpacket-rain-login",
                        authorizeTracker.getResult().toString(),
                        authorizeTracker.getDuration().toString(),
                        authorizeTracker.getIsClick().toString(),
                        authorizeTracker.getType().toString()
                    )
                } else {
                    // Any non-WechatBean value, including null, reports result 0.
                    val result = joinPoint.args.firstOrNull()
                    authorizeTracker.setResult(if (result is WechatBean) 1 else 0)
                    Log.e("result_report", "微信绑定--结果")
                    Log.e("result_report", "authorize_is_click:${authorizeTracker.getIsClick()}")
                    Log.e("result_report", "authorize_result:${authorizeTracker.getResult()}")
                    Log.e("result_report", "authorize_type:${authorizeTracker.getType()}")
                    Log.e("result_report", "duration:${authorizeTracker.getDuration()}")
                    EventReporter.reportAuthorize(
                        "redpacket-rain-login",
                        authorizeTracker.getResult().toString(),
                        authorizeTracker.getDuration().toString(),
                        authorizeTracker.getIsClick().toString(),
                        authorizeTracker.getType().toString()
                    )
                }
            }
        }
        // Applies the value after tracking, on every path that did not return early.
        handleWechatBound(it)
    }

    /**
     * 处理微信绑定结果
     * @param it 绑定结果，可能为 [WechatBean] 或其他类型
     */
    private fun handleWechatBound(it: Any?) {
        // Only a WechatBean counts as success. Null or any other object, such as an Int result,
        // gets the failure toast.
        when (it) {
            is WechatBean -> {
                // Both live data values may be null. The ?. calls then skip those updates, but the
                // stored values and popup handling still run.
                val redInfoBean =
                    fragment.mViewModel.redInfoLiveData.value
                fragment.mViewModel.firstEnterLiveData.value?.isWx =
                    true
                // nickname and headimgurl fill the red info bean and are also saved under
                // bind_user_name and bind_avatar below.
                redInfoBean?.user_name = it.nickname
                redInfoBean?.user_pic = it.headimgurl


                // 1 marks Wechat as the withdraw type; the Alipay observer stores 2.
                SpUtils.putInt("red_sign_withdraw_type", 1)
                SpUtils.putString("bind_avatar", it.headimgurl)
                SpUtils.putString("bind_user_name", it.nickname)
                ToastUtils2.show("微信绑定成功")
                // bindPopup is nullable, so the dismiss is skipped when no popup is held.
                // refreshAfterBind(1) runs either way.
                fragment.bindPopup?.dismiss()
                fragment.refreshAfterBind(1)
            }

            else -> {
                // Failure changes no tracker, live data or stored value.
                ToastUtils2.show("绑定失败，请稍后再试！")
            }
        }
    }

    companion object {
        private var annotation: Annotation? = null
        private val staticPart: JoinPoint.StaticPart

        init {
            // Created once at class load and shared by every call. The signature describes
            // onChanged with one java.lang.Object parameter.
            val factory = JoinPointFactory("RedEnvelopRainFragment.kt", WithdrawWechatObserver::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onChanged",
                    "com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment\$initWithdrawObserver\$2",
                    "java.lang.Object",
                    "it",
                    "",
                    "void"
                ),
                732
            )
        }
    }

}
