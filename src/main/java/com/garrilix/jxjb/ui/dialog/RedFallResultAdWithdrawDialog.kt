/*
 * Shows a full-screen withdraw result popup whose auto-claim countdown starts only after the
 * animator on the binding's animation view finishes. Outcomes go to callback with type and a code:
 * 0 for cancel, 1 for a click on the animation view, 2 for skip, and -1 when the countdown
 * expires. The dismissed flag is reset in onShow and set in onDismiss. It stops an animation end
 * that arrives late from starting a timer for a popup that is already gone. onDismiss and
 * onDestroy also cancel the timer and the animations.
 */
package com.garrilix.jxjb.ui.dialog

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConstants
import com.garrilix.common.model.AppConfigModel
import unnamed.DimensionUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedAdWithdrawResultBinding
import unnamed.clickWithTrigger

@SuppressLint("ViewConstructor")
class RedFallResultAdWithdrawDialog(
    private val activity: Activity,
    var type: Int,
    private val callback: ((Int, Int) -> Unit)
) : BaseCenterPopup(activity) {
    var binding: DialogRedAdWithdrawResultBinding? = null
    var timer: CountDownTimer? = null

    var scaleAnimation: Animation? = null

    /**
     * True between onDismiss and the next onShow, and checked in onAnimationEnd.
     */
    private var dismissed = false

    /**
     * Unlike skip, this does not cancel the timer here; the cancel happens in onDismiss.
     */
    private fun onCancelClick(view: View) {
        callback.invoke(type, 0)
        dismiss()
    }

    private fun onSkipClick(view: View) {
        timer?.cancel()
        callback.invoke(type, 2)
        dismiss()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        setBackgroundColor(context.resources.getColor(R.color.color2190A0))
        binding = DataBindingUtil.bind(contentView)
        binding?.apply {

            animation.addAnimatorListener(object :
                Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // The countdown begins only once the animator ends, so no timer exists while the
                // animation is still playing.
                override fun onAnimationEnd(animation: Animator) {
                    if (dismissed) return
                    countDownTv.visibility = View.VISIBLE
                    // Converts seconds to milliseconds, and a missing config bean gives 0. A value
                    // of 3 gives 3000 ms, which shows the label and starts the timer.
                    val jumpTime = (AppConfigModel.mAppConfigBean?.auto_jump_time ?: 0) * 1000L
                    countDownTv.visibility = if (jumpTime <= 0) View.GONE else View.VISIBLE
                    if (jumpTime > 0) {
                        startCountDown()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })

            scaleAnimation = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)

            cancelView.setOnClickListener {
                onCancelClick(it)
            }

            // A click on the animation view reports outcome 1 before dismissing.
            animation.clickWithTrigger(500L) {
                timer?.cancel()
                callback.invoke(type, 1)
                dismiss()
            }
            skipView.setOnClickListener {
                onSkipClick(it)
            }


        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_ad_withdraw_result
    }

    override fun onShow() {
        super.onShow()
        dismissed = false
        val layoutParams = this.popupContentView.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = DimensionUtils.getScreenHeight(AppConstants.appContext) + 100
        this.popupContentView.layoutParams = layoutParams
    }

    override fun getMaxWidth(): Int {
        return DimensionUtils.getScreenWidth(AppConstants.appContext)
    }

    private fun startCountDown() {
        timer = object : CountDownTimer(
            AppConfigModel.mAppConfigBean!!.auto_jump_time * 1000L,
            1000
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: 4999 ms shows "5s", 1000 ms shows "1s", and 1 ms
                // still shows "1s".
                binding?.countDownTv?.text = "${(millisUntilFinished + 999) / 1000}s自动领取"
            }

            // Dismisses and then reports -1, the same order as the other popup's expiry path.
            override fun onFinish() {
                timer?.cancel()
                dismiss()
                callback.invoke(type, -1)
            }

        }
        timer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        animation?.cancel()
        scaleAnimation?.cancel()
    }

    override fun onDismiss() {
        super.onDismiss()
        // The flag is set before the animation is cancelled, so any end callback that the cancel
        // raises returns early and starts no timer.
        dismissed = true
        timer?.cancel()
        animation?.cancel()
        scaleAnimation?.cancel()
    }

}
