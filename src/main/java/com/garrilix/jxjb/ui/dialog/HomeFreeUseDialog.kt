/*
 * Shows a dimmed center popup with a bottom ad and two countdowns, and reports how it ended
 * through callback: 0 from the close view, 1 from the open view or when the auto-jump countdown
 * runs out, 2 when the waitSeconds countdown runs out. onShowPopup binds the layout, wires the
 * clicks and starts both timers. Every exit path cancels both timers before dismissing, so the
 * other timer cannot call back a second time.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.model.AppConfigModel
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogHomeFreeUseBinding
import unnamed.AnalyticsAgent
import unnamed.TimeFormatter

@SuppressLint("ViewConstructor")
class HomeFreeUseDialog(activity: Activity,private val waitSeconds:Long, private val callback: (Int) -> Unit) :
    BaseCenterPopup(activity) {


    var timer: CountDownTimer? = null

    var autoTimer: CountDownTimer? = null

    var binding: DialogHomeFreeUseBinding? = null

    private fun onOpenClick(view: View) {
        AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "NUWelfare-open")
        timer?.cancel()
        autoTimer?.cancel()
        dismiss()
        callback(1)
    }

    private fun startAutoJump() {
        val autoJump = AppConfigModel.mAppConfigBean.auto_jump_time
        // An auto_jump_time of 0 or less skips this timer, so autoTimer stays null and the safe
        // calls on it do nothing.
        if (autoJump <= 0) {
            return;
        }
        // Config value is in seconds. The label shows whole seconds left, rounded down by integer
        // division.
        autoTimer = object : CountDownTimer(autoJump * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding?.autoJumpText?.text = "${(millisUntilFinished / 1000)}后自动领取"
            }

            override fun onFinish() {
                autoTimer?.cancel()
                timer?.cancel()
                dismiss()
                callback(1)
            }
        }
        autoTimer?.start()
    }

    private fun onCloseClick(view: View) {
        AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "NUWelfare-close")
        timer?.cancel()
        autoTimer?.cancel()
        dismiss()
        callback(0)
    }

    override fun getImplLayoutId() = R.layout.dialog_home_free_use

    @SuppressLint("SetTextI18n")
    override fun onShowPopup() {
        super.onShowPopup()
        AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "NUWelfare-show")
        dialog?.apply {
            // The !! throws if the dialog has no window.
            val params = window?.attributes!!
            params.dimAmount = 0.7f
            window?.attributes = params
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Binding is set before the timers start because their ticks write through it.
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            adContainer.visibility = View.VISIBLE
            loadBottomAd(adContainer, BottomADParam(true, "新人福利弹窗", ""))
            closeView.setOnClickListener {
                onCloseClick(it)
            }
            openView.setOnClickListener {
                onOpenClick(it)
            }
        }
        startCountDown()
        startAutoJump()
    }

    fun startCountDown() {
        // waitSeconds is turned into milliseconds here. Ticks show the whole seconds left through
        // TimeFormatter.
        timer = object: CountDownTimer(waitSeconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding?.countdownText?.text = TimeFormatter.formatSeconds(millisUntilFinished / 1000L)
            }

            override fun onFinish() {
                timer?.cancel()
                autoTimer?.cancel()
                dismiss()
                callback(2)
            }
        }
        timer?.start()
    }
}
