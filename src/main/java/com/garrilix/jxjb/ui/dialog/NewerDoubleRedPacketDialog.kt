/*
 * Shows a centered red packet popup for new users with the reward amount and a countdown. It
 * reports through takeListener whether the user took the reward or let the time run out. onCreate
 * binds the layout, fills the amount text and wires the click actions, and the countdown starts
 * only once the content is shown. The timer callbacks and the actions share the taken flag and the
 * single countDownTimer, and these decide whether false or true is reported.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.model.AppConfigModel
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogNewerDoubleRedPacketBinding
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AnalyticsAgent
import unnamed.BitmapCallback

/**
 * 新人翻倍红包弹窗
 */
@SuppressLint("ViewConstructor")
class NewerDoubleRedPacketDialog(
  private val mActivity: Activity,
  /** 绑定到布局的奖励数值 */
  private val rewardCount: Int?,
  /** 领取回调: true 表示倒计时结束且未领取, false 表示用户点击领取 */
  private val takeListener: BitmapCallback<Boolean, Unit>,
) : BaseCenterPopup(mActivity) {

  // 倒计时
  private var countDownTimer: CountDownTimer? = null
  /**
   * Set in onCreate; before that, the ?. calls skip every view update.
   */
  private var binding: DialogNewerDoubleRedPacketBinding? = null

  /**
   * onTakeReward sets this before anything else, so timer callbacks that still fire do not also
   * report true.
   */
  private var taken = false

  @SuppressLint("SetTextI18n")
  private fun startCountdown() {

    // 倒计时时长(毫秒)
    val countdownMillis =
      (AppConfigModel.mAppConfigBean?.userData?.nuser_red_double_time ?: 0) * 1000L

    // A config time that is 0 or missing gives 0 ms, so no timer is created and the countdown text
    // is left as laid out. A time of 5 gives 5000 ms, shown as 5s and updated each second.
    if (countdownMillis <= 0L)
      return

    // 先更新显示
    binding?.countdownTv?.let {
      it.text = "${countdownMillis / 1000}s"
      it.visible()
    }

    // 复位倒计时
    cancelCountdown()

    // 创建倒计时对象
    countDownTimer = object : CountDownTimer(countdownMillis, 1000L) {

      @SuppressLint("SetTextI18n")
      override fun onTick(millisUntilFinished: Long) {


        // 弹窗已销毁时不再更新
        if (isDismiss) {
          return
        }

        // A tick after the reward was taken ends the timer early, and onFinish then skips the true
        // report because taken is set.
        if (taken) {
          onFinish()
          return
        }

        binding?.countdownTv?.let {
          it.text = "${millisUntilFinished / 1000}s"
        }
      }

      // finishCountdown also calls this directly; the isDismiss check keeps it from acting on a
      // popup that is already gone.
      override fun onFinish() {
        if (isDismiss) return

        // 隐藏倒计时
        binding?.countdownTv?.let {
          it.gone()
        }

        dismiss()

        cancelCountdown()

        // 倒计时结束时在未领取时才会发出的事件
        if (!taken) {
          // true 表示倒计时结束卡片未提前领取
          takeListener.invoke(true)
        }
      }
    }

    // 开始倒计时
    countDownTimer?.start()
  }

  private fun cancelCountdown() {
    countDownTimer?.cancel()
    countDownTimer = null
  }

  @SuppressLint("SetTextI18n")
  private fun bindRewardText() {

    // 红包金额
    val rewardText = AppConfigModel.mAppConfigBean?.userData?.nuser_red_money ?: "0.00"
    // "8.88" becomes "8.88元", length 5, so the span covers index 4 to 5, the 元 alone, at 27 dp.
    val rewardSpan = SpannableString(rewardText + "元")

    val length = rewardSpan.length
    // 设置尾部'元'字的字号
    rewardSpan.setSpan(
      AbsoluteSizeSpan(27, true), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    binding?.apply {
      moneyTv.text = rewardSpan

      // 再领 X 元现金
      rewardTv.text = "再领$rewardText" + "元现金"
    }
  }

  override fun getImplLayoutId(): Int {
    return R.layout.dialog_newer_double_red_packet
  }

  override fun onCreate() {
    super.onCreate()

    binding = DataBindingUtil.bind(popupImplView)

    binding?.apply {
      // Inside apply, the bare name is the binding variable, so the qualified this is needed to
      // read the dialog's constructor value.
      rewardCount = this@NewerDoubleRedPacketDialog.rewardCount

      // 给动画 view 设置动画
      val scaleAnim = AnimationUtils.loadAnimation(mActivity, R.anim.btn_scale_anim)
      openBtn.animation = scaleAnim

      // 设置点击回调
      actions = RedPacketActions()
    }

    bindRewardText()
    // 加载底部广告
    binding?.adContainer.loadBottomAdvIfFreeUser(
      BottomADParam(
        true, "新人翻倍红包弹窗底部", ""
      )
    )
  }


  override fun onShow() {
    super.onShow()

    AnalyticsAgent.onEvent(
      AppConstants.appContext,
      "NUredpacket-show",
      "firstlyreward-click",
      "浏览次数",
    )
  }

  override fun onShowContent() {
    super.onShowContent()

    // Counting starts here, when the content is shown, rather than in onCreate.
    startCountdown()
  }


  @Suppress("unused")
  inner class RedPacketActions {
    // 由布局中的点击事件调用
    fun onTakeReward() {

      // Order matters: taken is set first so any tick or onFinish that still runs reports nothing,
      // then the timer stops and false is reported once.
      taken = true

      dismiss()

      cancelCountdown()

      // false 表示用户主动领取
      takeListener.invoke(false)
    }

    fun finishCountdown() {
      // Calls onFinish directly, which dismisses, stops the timer and reports true unless already
      // taken. With no timer (a zero time) the close button does the same itself.
      val timer = countDownTimer
      if (timer != null) {
        timer.onFinish()
      } else if (!isDismiss) {
        dismiss()
        if (!taken) takeListener.invoke(true)
      }
    }
  }
}
