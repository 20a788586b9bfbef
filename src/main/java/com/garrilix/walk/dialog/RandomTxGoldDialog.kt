/*
 * Shows a centered popup for unlocking a random gold reward, and its main button takes one of two
 * paths. If a calendar reminder already exists, the button confirms at once. Otherwise it asks
 * CalendarRemindUtils to add a reminder and waits for a CalendarRemindEvent, which is delivered
 * through EventBus. The dialog registers with EventBus in onCreate and unregisters in
 * onDetachedFromWindow. The close button also invokes confirmCallback before dismissing.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.ImageView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.event.CalendarRemindEvent
import com.garrilix.walk.R
import com.garrilix.walk.utils.CalendarRemindUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityUtils
import unnamed.AnalyticsAgent
import unnamed.clickWithTrigger
import unnamed.TrackEvent

/**
 * 随机金额解锁弹窗
 * 条件满足时直接确认领取，否则先引导开启提醒
 */
@SuppressLint("ViewConstructor")
class RandomTxGoldDialog(private val activity: Activity, private val confirmCallback: () -> Unit) : BaseCenterPopupView(activity) {

    private var lastClickTime = 0L

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun onCreate() {
        super.onCreate()
        // The guard stops a repeated onCreate from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val closeIv = findViewById<ImageView>(R.id.closeIv)
        closeIv.clickWithTrigger(2000) @TrackEvent(desc = "random-close", key = "money-unlock-click", name = "money-unlock") {
            confirmCallback.invoke()
            dismiss()
        }

        val openIv = findViewById<ImageView>(R.id.openIv)
        // The reminder state is read once to choose the image, the click handler and the show
        // track.
        if (CalendarRemindUtils.isReminderSet(activity)) {
            showKnowTrack()
            openIv.setImageResource(R.mipmap.dialog_accept_btn)
            openIv.setOnClickListener {
                confirmCallback.invoke()
                dismiss()
            }
        } else {
            showTipTrack()
            openIv.setImageResource(R.mipmap.button_accept_set_btn)
            AnalyticsAgent.getInstance().onEvent(context, "jbtx_opennote_show")
            openIv.clickWithTrigger(2000) @TrackEvent(desc = "明日再来-提醒我-开启提现", key = "money-unlock-click", name = "money-unlock") {
                AnalyticsAgent.getInstance().onEvent(context, "jbtx_opennote_click")
                // This is checked again on tap because a reminder may have been added after the
                // dialog was shown.
                if (!CalendarRemindUtils.isReminderSet(activity)) {
                    lastClickTime = System.currentTimeMillis()
                    // The dialog stays open here; onSignCalendarRemindEvent confirms and dismisses
                    // when a successful event arrives.
                    CalendarRemindUtils().setCalendarRemind(39321, activity, true)
                } else {
                    confirmCallback.invoke()
                    dismiss()
                }
            }
        }
    }

    // 仅作为展示埋点的切入点
    @TrackEvent(desc = "明日再来-提醒我", key = "money-unlock-show", name = "money-unlock")
    private fun showTipTrack() {
    }

    // 仅作为展示埋点的切入点
    @TrackEvent(desc = "明日再来-我知道了", key = "money-unlock-show", name = "money-unlock")
    private fun showKnowTrack() {
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_random_tx_gold
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering on detach stops events from reaching a dialog that has left the window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // 日历提醒添加成功后确认并关闭弹窗
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: CalendarRemindEvent?) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        // A null or failed event, or one arriving while the dialog is not showing, leaves the
        // dialog untouched.
        if (event != null && isShow && event.isSuccess) {
            com.garrilix.common.utils.ToastUtils2.show("已成功添加至日历")
            confirmCallback.invoke()
            dismiss()
        }
    }

}
