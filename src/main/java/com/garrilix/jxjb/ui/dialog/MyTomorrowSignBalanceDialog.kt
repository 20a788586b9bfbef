/*
 * Shows a full-screen popup with the amount tomorrow's sign-in pays and a button that either sets
 * a calendar reminder or, once one exists, closes the popup. The companion show fills the fields.
 * onCreate then reads them to fill the views, pick the button's handler and possibly load a bottom
 * banner ad. While showing, the dialog listens on EventBus for the reminder result and swaps the
 * button text and handler to match. Each exit reports a code to dismissListener, which is first
 * swapped for an empty lambda so only the first code is delivered.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.BannerAdPresenter2
import com.garrilix.answer.mvvm.ui.dialog.base.BaseFullPopupView
import com.garrilix.common.app.AppConstants
import com.garrilix.common.event.SignCalendarRemindEvent
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup
import com.garrilix.walk.utils.CalendarRemindUtils
import com.garrilix.common.utils.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BitmapCallback

/**
 * 明日签到余额弹框
 */

@SuppressLint("ViewConstructor")
class MyTomorrowSignBalanceDialog protected constructor(activity: Activity) : BaseFullPopupView(activity) {

  private var adEnabled: Boolean = false
  private var adSlotId: String? = null
  private var moneyText: String? = null

  /**
   * Receives the exit code; it is replaced by an empty lambda once used, so later exits report
   * nothing.
   */
  private var dismissListener: BitmapCallback<in Int, Unit> = {}
  private var activity: Activity? = null

  /**
   * The listener is swapped out before dismiss(), so onDismiss finds the empty lambda and does not
   * also send 2; tapping close delivers only 0.
   */
  private fun dismissWithResult(result: Int) {
    // 事件触发后后续的消息回调都忽略
    val temp = dismissListener
    dismissListener = {}

    dismiss()

    temp.invoke(result)
  }

  override fun getImplLayoutId(): Int {
    return R.layout.dialog_my_tomorrow_sign_balance
  }


  /**
   * Runs on the main thread because it edits views, and is ignored once the popup is no longer
   * showing. A failed result rebinds the button to try setting the reminder again.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onSignCalendarRemindEvent(event: SignCalendarRemindEvent?) {
    event ?: return
    if (isShowing) {
      if (event.isSuccess) {
        ToastUtils2.show("已成功添加至日历")
        findViewById<TextView>(R.id.openTv).text = "明日再来"
        findViewById<View>(R.id.openIv).setOnClickListener(this::dismissOnRemindTapped)
      } else {
        ToastUtils2.show("添加失败！")
        findViewById<TextView>(R.id.openTv).text = "提醒我"
        findViewById<View>(R.id.openIv).setOnClickListener(this::openTaskCenter)
      }
    }
  }

  override fun onCreate() {
    super.onCreate()

    // The isRegistered check avoids registering twice, which EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }

    findViewById<View>(R.id.closeIv).setOnClickListener(this::dismissOnCloseTapped)
    findViewById<TextView>(R.id.contentMoneyTv).text = moneyText

    // The ad loads only when a slot id was given and the dialog bottom ad switch in config is on;
    // the empty branches leave the container untouched.
    when {
      !adEnabled -> {
      }

      !AppConfigModel.mAppConfigBean.isDialog_bottom_ad_switch -> {
      }

      else -> loadBottomAd(this.rootView)
    }

    findViewById<TextView>(R.id.openTv).apply {
      // The button's starting state depends on whether a reminder already exists: without one it
      // offers to set it, with one it closes with code 1.
      if (!CalendarRemindUtils.isReminderSet(activity)) {
        text = "提醒我"
        this@MyTomorrowSignBalanceDialog.findViewById<View>(R.id.openIv)
          .setOnClickListener(this@MyTomorrowSignBalanceDialog::openTaskCenterIfLoggedIn)
      } else {
        text = "明日再来"
        this@MyTomorrowSignBalanceDialog.findViewById<View>(R.id.openIv)
          .setOnClickListener(this@MyTomorrowSignBalanceDialog::dismissOnOpenTapped)
      }
    }
  }

  /**
   * Unregisters before the base dismissal so no reminder event reaches views being torn down, then
   * reports 2 unless a button already sent its code.
   */
  override fun onDismiss() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }

    super.onDismiss()

    // 根据退出途径确定用户点击选项
    val temp = dismissListener
    dismissListener = {}

    temp.invoke(2)
  }

  private fun dismissOnCloseTapped(view: View) {
    dismissWithResult(0)
  }

  private fun dismissOnRemindTapped(view: View) {
    dismissWithResult(1)
  }

  private fun dismissOnOpenTapped(view: View) {
    dismissWithResult(1)
  }

  private fun openTaskCenter(view: View) {

    CalendarRemindUtils()
      .setCalendarRemind(
        39321, activity, true
      )
  }

  private fun openTaskCenterIfLoggedIn(view: View) {
    // Nothing launches when ClickUtils.isValidClick() is false.
    if (!ClickUtils.isValidClick()) return
    CalendarRemindUtils()
      .setCalendarRemind(
        39321, activity, true
      )
  }

  override fun getPopupWidth(): Int {
    return 0
  }

  override fun getPopupHeight(): Int {
    return 0
  }

  private fun loadBottomAd(mRoot: View) {
    // Returns quietly if the layout has no ad container; when ads are disabled the container goes
    // INVISIBLE and keeps its space.
    val bottomContainer = mRoot.findViewById<FrameLayout>(R.id.adContainerFly) ?: return

    if (AppConstants.isAdDisabled()) {
      bottomContainer.visibility = View.INVISIBLE
      return
    }

    // The banner presenter takes an Activity, so nothing loads when the context is any other
    // Context.
    when (val ctx = context) {
      is Activity -> {
        val presenter = BannerAdPresenter2.getInstance(ctx)
        presenter.setup(true, adSlotId, "")
        presenter.showBanner(ctx, bottomContainer)
      }
    }
  }

  companion object {
    /**
     * Shows what tomorrow's sign-in pays ([moneyText]); with [adSlotId] it fills its bottom ad slot.
     * [dismissListener] gets 0 closed, 1 reminded or coming back, 2 otherwise.
     */
    fun show(activity: Activity, moneyText: String, adSlotId: String?, dismissListener: (Int) -> Unit) =
      MyTomorrowSignBalanceDialog(activity).apply {
        // Fields are set before show() so that onCreate, which reads them, sees these values.
        this.activity = activity
        this.moneyText = moneyText
        adEnabled = adSlotId != null
        this.adSlotId = adSlotId
        this.dismissListener = dismissListener
        XPopup.Builder(activity).asCustom(this).show()
      }
  }
}
