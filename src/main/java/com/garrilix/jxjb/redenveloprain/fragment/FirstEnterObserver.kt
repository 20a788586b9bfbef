/*
 * Reacts to each first-enter state sent to the red envelope rain fragment. onChanged passes the
 * bean to the annotated method. That method first sends an analytics show event chosen from
 * firstEnter, userData and bmNum, then writes stored flags and opens a dialog on the fragment. The
 * join point static part and the cached annotation live in the companion object, so every instance
 * shares them.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import androidx.lifecycle.Observer
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.FirstEnterInfoBean
import com.garrilix.common.model.AppConfigModel
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AnalyticsAgent
import unnamed.JoinPointFactory
import unnamed.SpUtils
import unnamed.TraceAspect
import unnamed.TrackFirstEnter

/**
 * 首次进入的观察者
 */
internal class FirstEnterObserver(
    private val fragment: RedEnvelopRainFragment
) : Observer<FirstEnterInfoBean> {
    override fun onChanged(it: FirstEnterInfoBean) {
        ಭ(it)
    }

    // 方法名会被下方反射按名称查找，不可更改
    @TrackFirstEnter
    fun ಭ(it: FirstEnterInfoBean) {
        // 构造连接点，并读取方法上的埋点注解（首次读取后缓存）
        val joinPoint = JoinPointFactory.makeJP(staticPart, this, this, it) as ProceedingJoinPoint
        TraceAspect.getInstance()
        if (annotation == null) {
            annotation = FirstEnterObserver::class.java.getDeclaredMethod("\u0cad", FirstEnterInfoBean::class.java)
                .getAnnotation(TrackFirstEnter::class.java)
        }
        // args[0] is the same bean that was passed in as it, so the analytics step and the dialog
        // step below both read one value.
        val param = joinPoint.args[0]
        if (param is FirstEnterInfoBean) {
            // Values other than 1 and 2 send no event. For 1, a null userData gets the old-user
            // label, and only a present userData with isOld false gets the new-user label.
            when (param.firstEnter) {
                1 -> {
                    val userData = AppConfigModel.mAppConfigBean.userData
                    if (userData != null && !userData.isOld) {
                        AnalyticsAgent.onEvent(
                            AppConstants.appContext,
                            "redpacketrain-homepage",
                            "redpacketrain-homepage-show",
                            "新用户"
                        )
                    } else {
                        AnalyticsAgent.onEvent(
                            AppConstants.appContext,
                            "redpacketrain-homepage",
                            "redpacketrain-homepage-show",
                            "老用户"
                        )
                    }
                }

                2 -> {
                    // On the second visit the event goes out only when bmNum is exactly 1.
                    if (param.bmNum == 1) {
                        AnalyticsAgent.onEvent(
                            AppConstants.appContext,
                            "redpacketrain-secondtime",
                            "redpacketrain-secondtime-show",
                            "本轮活动结束"
                        )
                    }
                }
            }
        }
        // Runs after the analytics step. For 1, it clears the sign-in guide flag and sets the
        // three first-show dialog flags before showFinishDialog is called. For 0, it opens the
        // guide dialog. Any other value changes nothing here.
        when (it.firstEnter) {
            1 -> {
                SpUtils.putBoolean("is_red_sign_in_guide", false)
                SpUtils.putBoolean("is_first_show_finish_dialog", true)
                SpUtils.putBoolean("is_first_all_finish_dialog", true)
                SpUtils.putBoolean("is_first_show_consume_finish_dialog", true)
                fragment.showFinishDialog()
            }

            0 -> {
                fragment.showGuideDialog()
            }
        }

    }

    companion object {
        /**
         * Null until the first call, and later calls skip the reflective lookup.
         */
        private var annotation: Annotation? = null
        private val staticPart: JoinPoint.StaticPart

        /**
         * Runs once when the class loads, so every call reuses one static part that describes the
         * tracked onChanged execution.
         */
        init {
            val factory = JoinPointFactory("RedEnvelopRainFragment.kt", FirstEnterObserver::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onChanged",
                    "com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment\$createObserver\$1",
                    "com.garrilix.common.bean.FirstEnterInfoBean",
                    "it",
                    "",
                    "void"
                ),
                177
            )
        }
    }
}
