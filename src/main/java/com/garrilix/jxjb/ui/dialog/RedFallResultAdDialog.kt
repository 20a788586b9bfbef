/*
 * Shows a full-screen reward result popup and reports a show event when it is created. A type of 0
 * selects the coin artwork and any other value selects the withdraw artwork. Each way out calls
 * callback with type and an outcome code: 0 from the cancel view, 1 from the start button, 2 from
 * the skip view, and -1 when the auto countdown runs out. The countdown runs only when the
 * configured auto_jump_time is positive. onDismiss and onDestroy both stop the timer and the start
 * button's scale animation.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.util.Log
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
import com.garrilix.walk.databinding.DialogRedAdResultBinding
import unnamed.AnalyticsAgent
import unnamed.clickWithTrigger

@SuppressLint("ViewConstructor")
class RedFallResultAdDialog(
    private val activity: Activity,
    var type: Int,
    private val callback: ((Int, Int) -> Unit)
) : BaseCenterPopup(activity) {
    /**
     * Set in onCreate and null before then, so later code reaches views through safe calls.
     */
    var binding: DialogRedAdResultBinding? = null
    var timer: CountDownTimer? = null

    var scaleAnimation: Animation? = null

    /**
     * Cancelling the timer first keeps a running countdown from also reporting -1 after this
     * outcome has been delivered.
     */
    private fun onCancelClick(view: View) {
        timer?.cancel()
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
        // Report the popup show event for the current reward type
        if (type == 0) {
            Log.e("jdoe", "上报金币")
            AnalyticsAgent.onEvent(AppConstants.appContext, "redpacketrain-rewarding",
                "ksplqjl-jbpopup-show",
                "展示次数"
            )
        } else {
            Log.e("jdoe", "上报提现")
            AnalyticsAgent.onEvent(AppConstants.appContext, "redpacketrain-rewarding",
                "ksplqjl-txpopup-show",
                "展示次数"
            )
        }
        super.onCreate()
        setBackgroundColor(context.resources.getColor(R.color.color2190A0))
        // Binds to the content view that was inflated from getImplLayoutId.
        binding = DataBindingUtil.bind(contentView)
        binding?.apply {
            scaleAnimation = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            startAdTv.run {
                startAnimation(scaleAnimation)
            }

            cancelView.setOnClickListener {
                onCancelClick(it)
            }

            centerImage.setImageResource(if (type == 0) R.mipmap.red_ad_coin_center else R.mipmap.red_ad_withdraw_center)
            topImage.setImageResource(if (type == 0) R.mipmap.red_ad_coin_top else R.mipmap.red_ad_withdraw_top)

            // The start button reports outcome 1. On this path dismiss runs before the callback,
            // while the cancel and skip paths call the callback first.
            startAdTv.clickWithTrigger(500L) {
                timer?.cancel()
                dismiss()
                callback.invoke(type, 1)
            }
            skipView.setOnClickListener {
                onSkipClick(it)
            }

            // auto_jump_time is in seconds, so a value of 5 gives 5000 ms. A missing config bean
            // counts as 0, which hides the label and starts no timer.
            val jumpTime = (AppConfigModel.mAppConfigBean?.auto_jump_time ?: 0) * 1000L
            binding!!.countDownTv.visibility = if (jumpTime <= 0) View.GONE else View.VISIBLE
            if (jumpTime > 0) {
                // Reached only when jumpTime is positive, which also means the config bean is
                // non-null for the !! inside startCountDown.
                startCountDown()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_ad_result
    }

    override fun onShow() {
        super.onShow()
        val layoutParams = this.popupContentView.layoutParams as ViewGroup.LayoutParams
        // Makes the content 100 pixels taller than the screen height.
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
                // Shows whole seconds plus one. A tick at 4999 ms reads "5s" and a tick at 999 ms
                // reads "1s".
                binding?.countDownTv?.text = "${millisUntilFinished / 1000 + 1}s自动领取"
            }

            // On expiry the popup reports -1 after dismissing, just as a tap on start would.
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
        Log.e("jdoe", "onDestroy--执行")
        timer?.cancel()
        scaleAnimation?.cancel()
        binding?.startAdTv?.clearAnimation()
    }

    /**
     * Repeats the onDestroy cleanup, so the timer and animation stop whichever of the two
     * callbacks runs first.
     */
    override fun onDismiss() {
        super.onDismiss()
        Log.e("jdoe", "onDismiss--执行---")
        timer?.cancel()
        scaleAnimation?.cancel()
        binding?.startAdTv?.clearAnimation()
    }
}
