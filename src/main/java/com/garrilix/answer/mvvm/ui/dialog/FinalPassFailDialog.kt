/*
 * Shows the challenge-failure popup with a bottom ad, and once shown it counts down the configured
 * number of seconds before closing itself. The running countdown is held in timer. Both the
 * countdown ending and the skip button end in onFinish. That method hides the label, cancels the
 * timer, dismisses the popup and calls closeListener, guarded by isDismiss.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogFinalPassFailBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.model.AppConfigModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

/**
 * 千元闯关失败弹窗
 *
 * 功能：
 * 1. 从 AppConfigBean.auto_jump_time 读取倒计时秒数
 * 2. 倒计时结束或点击跳过按钮 -> 关闭弹窗并回调 closeListener
 */
@SuppressLint("ViewConstructor")
class FinalPassFailDialog(
    mActivity: Activity,
    private val closeListener: () -> Unit
) : BaseCenterPopup(mActivity) {

    private var binding: DialogFinalPassFailBinding? = null
    /**
     * Null when no countdown runs; only startAutoJumpTimer sets it and cancelTimer clears it.
     */
    private var timer: CountDownTimer? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_final_pass_fail

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.click = SkipListener()
        loadBottomAd(binding?.adContainer,BottomADParam(true, "千元闯关已结束弹窗底部", ""))
    }

    override fun onShow() {
        super.onShow()
        startAutoJumpTimer()
    }

    /**
     * 从 AppConfigBean.auto_jump_time 读取跳转配置并启动倒计时
     */
    @SuppressLint("SetTextI18n")
    private fun startAutoJumpTimer() {
        val config = AppConfigModel.mAppConfigBean ?: return
        val autoJumpTime = config.auto_jump_time
        // auto_jump_time is in seconds, so 5 gives 5000 ms; zero or a negative value starts no
        // countdown, and the popup stays open until skipped.
        val mills = autoJumpTime.toLong() * 1000
        if (mills <= 0) return

        binding?.tvTimer?.apply {
            text = "${mills / 1000}S后自动跳转"
            visible()
        }
        // Clears any earlier countdown so showing the popup again does not leave two timers
        // running.
        cancelTimer()
        timer = object : CountDownTimer(mills, 1000L) {
            override fun onTick(millsUntilFinished: Long) {
                if (isDismiss) return
                // Integer division floors the value, so 4,999 ms left shows 4.
                binding?.tvTimer?.text = "${millsUntilFinished / 1000}S后自动跳转"
            }

            override fun onFinish() {
                if (isDismiss) return
                binding?.tvTimer?.gone()
                cancelTimer()
                dismiss()
                closeListener.invoke()
            }
        }.also { it.start() }
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    inner class SkipListener {
        fun onSkip() {
            val running = timer
            if (running != null) {
                // Calling onFinish directly reuses the close path, which also cancels this timer,
                // so the close callback does not fire a second time when the countdown would have
                // ended.
                running.onFinish()
            } else if (!isDismiss) {
                dismiss()
                closeListener.invoke()
            }
        }
    }
}
