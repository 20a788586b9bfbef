/*
 * Handles the Alipay bind result that arrives through LiveData. It records authorize timing and
 * outcome in the shared AuthorizeTracker singleton, reports them through EventReporter, then
 * applies the result to the fragment. The desc of the TrackEvent annotation on onChanged picks the
 * branch; it is read by reflection once and cached in the companion object. The end phase reads
 * the type and start time that a start-phase call stored in the tracker. After tracking,
 * handleAlipayBound treats the value 200 as success and updates the first-enter bean, stored
 * settings and the view model.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.util.Log
import androidx.lifecycle.Observer
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.utils.DateUtils
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AuthorizeTracker
import unnamed.EventReporter
import unnamed.JoinPointFactory
import unnamed.SpUtils
import unnamed.TrackEvent

/**
 * 支付宝绑定结果观察者
 */
internal class WithdrawAlipayObserver(
    private val fragment: RedEnvelopRainFragment
) : Observer<Any?> {
    @TrackEvent(desc = "end")
    override fun onChanged(it: Any?) {
        // 构造连接点，并读取方法上的埋点注解（首次读取后缓存）
        val joinPoint = JoinPointFactory.makeJP(staticPart, this, this, it) as ProceedingJoinPoint
        val authorizeTracker = AuthorizeTracker.getInstance()
        var trackEvent: Annotation? = annotation
        if (trackEvent == null) {
            trackEvent = WithdrawAlipayObserver::class.java.getDeclaredMethod("onChanged", Any::class.java)
                .getAnnotation(TrackEvent::class.java)
            annotation = trackEvent
        }

        // desc selects the phase: start records which channel was clicked, and end measures and
        // reports the outcome. A null annotation or any other desc skips tracking and only handles
        // the result.
        when ((trackEvent as TrackEvent?)?.desc) {
            "start" -> {
                // Only a single argument is handled. In the start phase it is a channel code: 2
                // maps to tracker type 1, and 1 maps to type 0.
                joinPoint.args?.let { params ->
                    if (params.size == 1) {
                        val type = params[0]
                        // Channel not yet bound: mark a click, stamp the start time for the end
                        // phase, handle the value, and return so handleAlipayBound does not run a
                        // second time at the bottom. A null first-enter info fails this check and
                        // is treated as bound.
                        if (type == 2 && authorizeTracker.getFirstEnterInfo()?.isZf == false) {
                            authorizeTracker.setType(1)
                            authorizeTracker.setIsClick(1)
                            authorizeTracker.setStartTime(System.currentTimeMillis())
                            handleAlipayBound(it)
                            return
                        }

                        if (type == 1 && authorizeTracker.getFirstEnterInfo()?.isWx == false) {
                            authorizeTracker.setType(0)
                            authorizeTracker.setIsClick(1)
                            authorizeTracker.setStartTime(System.currentTimeMillis())
                            handleAlipayBound(it)
                            return
                        }
                        // Channel already bound: result 2 and isClick 0 are reported at once with
                        // whatever duration the tracker holds, and control falls through to
                        // handleAlipayBound.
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
                // Duration is in milliseconds from the stored start time. For example, start 10000
                // and now 12500 give 2500.
                authorizeTracker.setDuration(System.currentTimeMillis() - authorizeTracker.getStartTime())
                // Tracker type 1 counts only the Int 200 as success (result 1). Any other value,
                // including null, gives 0.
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
                    // Other tracker types count success only when the value is a WechatBean, so an
                    // Int 200 here reports 0.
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
        // Reached after the end phase, after the already-bound start path, and for untracked
        // calls, so each of those paths applies the result exactly once.
        handleAlipayBound(it)
    }

    /**
     * 处理支付宝绑定结果
     * @param it 绑定结果，200 表示绑定成功
     */
    private fun handleAlipayBound(it: Any?) {
        // May be null, in which case the isZf update below is skipped.
        val firstEnterInfoBean = fragment.mViewModel.firstEnterLiveData.value
        if (it == 200) {
            // bindDuration holds a start time in seconds before this line and the elapsed seconds
            // after it. For example, 1000 with now at 1012 gives 12. An elapsed value of 0 or less
            // is reported as 1.
            fragment.bindDuration = DateUtils.nowSeconds() - fragment.bindDuration
            EventReporter.report(
                "Alipay-cashout",
                "1",
                if (fragment.bindDuration <= 0L) "1" else fragment.bindDuration.toString()
            )
            firstEnterInfoBean?.isZf = true
            // Stores 2 as the Alipay withdraw type; the Wechat observer stores 1.
            SpUtils.putInt("red_sign_withdraw_type", 2)
            ToastUtils2.show("支付宝绑定成功")
            // A successful bind leads to signIn(1), while the click callback uses signIn(0).
            fragment.mViewModel.signIn(1)
        } else {
            // Any value other than 200, including null, is reported as a failure and leaves stored
            // state unchanged.
            EventReporter.report("Alipay-cashout", "0")
            ToastUtils2.show("支付宝绑定失败")
        }
    }

    companion object {
        private var annotation: Annotation? = null
        private val staticPart: JoinPoint.StaticPart

        /**
         * Built once at class load. The signature describes onChanged taking one java.lang.Object
         * parameter.
         */
        init {
            val factory = JoinPointFactory("RedEnvelopRainFragment.kt", WithdrawAlipayObserver::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onChanged",
                    "com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment\$initWithdrawObserver\$1",
                    "java.lang.Object",
                    "it",
                    "",
                    "void"
                ),
                712
            )
        }
    }

}
