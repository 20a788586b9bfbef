/*
 * Shows a sign-in popup with a four-column grid of daily rewards, a calendar reminder switch and a
 * sign-in button. initViews marks today's entry in the bean's daily_gold list and hands the list
 * to the adapter. It then picks the button image from today's entry. The sign-in button passes
 * today's entry to the caller's callback, while the close icon runs cancelCallback instead. Both
 * paths then dismiss the popup.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.SignInTaskNewAdapter
import com.garrilix.walk.utils.CalendarRemindUtils
import com.garrilix.walk.widget.SmallTrackSwitch
import unnamed.AnalyticsAgent
import unnamed.DimensionUtils

@SuppressLint("ViewConstructor")
class KNewSignInTaskDialog(
    private val activity: Activity,
    private val item: SignInDataHomeBean,
    private val callback: (SignInDataHomeBean.DailyGold) -> Unit,
    private val cancelCallback: () -> Unit,
) : BaseCenterPopupView(activity) {

    private val itemAdapter by lazy { SignInTaskNewAdapter() }

    /**
     * Stays null when no entry reports is_today, and then the sign-in button does nothing.
     */
    private var todayGold: SignInDataHomeBean.DailyGold? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_sign_in_task_k
    }

    override fun initViews() {
        super.initViews()

        findViewById<SmallTrackSwitch>(R.id.reminder_sign_switch)?.apply {
            setShowText(false)
            isChecked = CalendarRemindUtils.isReminderSet(activity)

            setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked == CalendarRemindUtils.isReminderSet(activity)) return@setOnCheckedChangeListener
                if (isChecked) {
                    AnalyticsAgent.getInstance().onEvent(
                        AppConstants.appContext,
                        "homepg_signbegin_click"
                    )
                }
                CalendarRemindUtils().setCalendarRemind(
                    39321,
                    activity,
                    isChecked
                )
                // The switch state follows the calendar result, so revert the toggle here
                this.isChecked = !isChecked
            }
        }

        findViewById<RecyclerView>(R.id.signInRv)?.apply {
            addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    DimensionUtils.dp2px(4),
                    DimensionUtils.dp2px(10),
                    false
                )
            )
            adapter = itemAdapter
        }


        // The list is handled before the sign-in button is set up, so todayGold is known when the
        // button image is chosen.
        if (item.daily_gold.isNotEmpty()) {
            var todayDay = 0
            // If more than one entry reports is_today, the last one wins; if none does, todayDay
            // stays 0 and every entry gets setToday(0).
            item.daily_gold.forEach {
                if (it.is_today()) {
                    todayDay = it.day
                    todayGold = it
                }
            }
            item.daily_gold.forEach {
                it.setToday(todayDay)
            }
            // Only the final entry gets itemType 1, so the adapter can render it differently from
            // the other days.
            item.daily_gold[item.daily_gold.size - 1].itemType = 1
            itemAdapter.setList(item.daily_gold)
        }

        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener {
            onCloseClick(it)
        }

        findViewById<ImageView>(R.id.signInBtn)?.let {
            it.animation = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)
            // An entry with a positive jlsp_num uses the ad button image, and a missing entry
            // counts as 0 and gets the plain image.
            if ((todayGold?.jlsp_num ?: 0) > 0) it.setImageResource(R.mipmap.sign_in_dialog_pic_btn_ad)
            else it.setImageResource(R.mipmap.sign_in_dialog_pic_btn)
            it.setOnClickListener { v ->
                onSignInClick(v)
            }
        }

    }

    private fun onCloseClick(view: View) {
        // The cancel callback runs before the popup is dismissed.
        cancelCallback()
        dismissPopup()
    }

    private fun onSignInClick(view: View) {
        todayGold?.apply {
            // Checked again on tap, so an entry that no longer reports is_today leaves the popup
            // open and skips the callback.
            if (this.is_today()) {
                AnalyticsAgent.getInstance().onEvent(activity, "homepage_sign_click")
                callback(this)
                dismissPopup()
            }
        }
    }

}
