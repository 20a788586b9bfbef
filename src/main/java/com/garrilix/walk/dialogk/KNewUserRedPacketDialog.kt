/*
 * Shows a centered popup for a new user's reward and reports the choice through resultCallback: 0
 * when the close text is tapped, 1 when the watch-video image is tapped or the countdown reaches
 * zero with a reward ad ready. onCreate binds the views and reads the countdown length. onShow
 * reveals the close text and, when the config switch is 1, starts a one-second timer. onDismiss
 * cancels that timer; the timer and the autoSend flag share redTime.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Html
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import com.garrilix.ad.msdk.presenter.RewardSingleNewPresenter
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.model.AppConfigModel
import com.garrilix.walk.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.ActivityUtils
import unnamed.SpUtils

/**
 * 新用户红包
 */

@SuppressLint("ViewConstructor")
class KNewUserRedPacketDialog(
    private val activity: Activity,
    private val userDataBean: AppConfigBean.UserDataBean,
    private val resultCallback: (Int) -> Unit
) : BaseCenterPopupView(activity) {

    private var closeText: TextView? = null
    private var countDownTimer: CountDownTimer? = null
    private var countDownText: TextView? = null
    /**
     * Seconds left on the countdown; stays 0 unless the config value is above 1.
     */
    private var redTime = 0

    override fun getImplLayoutId(): Int = R.layout.dialog_new_user_k

    override fun onCreate() {
        super.onCreate()

        // Read here so that redTime is set before onShow can start the timer.
        loadRedTime()

        closeText = findViewById(R.id.closeTv)
        closeText?.setOnClickListener {
            resultCallback(0)
            dismiss()
        }

        val watchVideo = findViewById<ImageView>(R.id.watch_video)
        watchVideo.setOnClickListener {
            resultCallback(1)
            dismiss()
        }

        val coinText = findViewById<TextView>(R.id.coin_tv)
        if (userDataBean.money.isNotEmpty()) {
            coinText.text = Html.fromHtml(userDataBean.money, Html.FROM_HTML_MODE_LEGACY)
        }
        countDownText = findViewById(R.id.countDownTv)

        watchVideo.animation =
            AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)
        SpUtils.put("KEY_SHOW_GUIDE", false)
    }

    private fun loadRedTime() {
        // Values of 0 or 1 are skipped, so redTime keeps whatever it held before.
        if (AppConfigModel.mAppConfigBean.userData != null && AppConfigModel.mAppConfigBean.userData.nuser_red_time > 1) {
            redTime = AppConfigModel.mAppConfigBean.userData.nuser_red_time
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    fun isRewardReady(): Boolean {
        return (RewardSingleNewPresenter.getInstance(activity).isReady)
    }

    /**
     * Turns false once the ad was not ready at zero, so later ticks keep the sending message
     * instead of the seconds count.
     */
    private var autoSend = true
    override fun onShow() {
        super.onShow()
        if (AppConstants.isLogin()) {
            // Logged-in users wait 3 seconds before the close text appears; the view is only
            // touched on the main thread and only if the activity is still alive.
            GlobalScope.launch {
                delay(3000)
                withContext(Dispatchers.Main) {
                    if (ActivityUtils.isActivityAlive(activity)) {
                        closeText?.visible()
                    }
                }
            }
        } else {
            closeText?.visible()
        }

        if (AppConfigModel.mAppConfigBean.userData != null && AppConfigModel.mAppConfigBean.userData.nuserRedSwitch == 1) {
            startCountDown()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startCountDown() {
        // The null check keeps a repeated onShow from starting a second timer.
        if (ActivityUtils.isActivityAlive(activity) && countDownTimer == null) {
            countDownText?.visible()
            // With Long.MAX_VALUE as the length, the timer keeps ticking each second until
            // cancel() is called.
            countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // The first tick comes right after start, so a redTime of 5 shows 4, 3, 2, 1
                    // and hits zero on the fifth tick, about 4 seconds in.
                    redTime--
                    if (redTime == 0) {
                        countDownText?.text = "奖励发放中..."
                        if (!isRewardReady()) { //广告未加载好，4秒后再检查
                            autoSend = false
                            // Gives four more ticks before readiness is checked again.
                            redTime = 4
                        } else { //可以播放
                            resultCallback(1)
                            cancel()
                            dismiss()
                        }
                    } else if (redTime < 0) { //重新读取倒计时时长
                        // redTime only changes if the config now holds a value above 1; otherwise
                        // it keeps falling below zero and the config is read again on each tick.
                        loadRedTime()
                    } else if (!autoSend) {
                        countDownText?.text = "奖励发放中..."
                    } else {
                        countDownText?.text =
                            "（" + redTime + "秒后自动发送奖励）"
                    }
                }

                override fun onFinish() {}
            }.start()
        }
    }

}
