/*
 * Shows a withdrawal-success popup with the amount, a payment icon chosen by payType, and a bottom
 * ad unless ads are disabled. The submit button either sets a calendar reminder first or closes
 * the popup. The reminderSet field links the label chosen in initViews to the branch taken when
 * the button is tapped.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.walk.R
import com.garrilix.walk.utils.CalendarRemindUtils

/**
 * 提现到账弹窗
 *
 */
@SuppressLint("ViewConstructor")
class KNewTxSuccessDialog(
    private val activity: Activity,
    private val dataBean: WithdrawResult,
    private val callback: (Int) -> Unit,
) : BaseCenterPopup(activity) {

    /**
     * initViews overwrites this with the stored reminder state, so a value set through setChecked
     * before then is lost.
     */
    private var reminderSet: Boolean = false

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tx_success_new_k
    }

    fun setChecked(b: Boolean) {
        this.reminderSet = b
    }

    override fun initViews() {
        super.initViews()
        loadBottomAd()

        reminderSet = CalendarRemindUtils.isReminderSet(activity)

        findViewById<ImageView>(R.id.topIv)?.let {
            // payType 2 picks one icon, and every other value falls back to the other.
            if (dataBean.payType == 2) it.setImageResource(R.mipmap.tx_icon_zfb_blue)
            else it.setImageResource(R.mipmap.dialog_icon_wechat_top)
        }

        findViewById<TextView>(R.id.titleTv)?.let {
            it.text = "提现已到账"
        }

        findViewById<TextView>(R.id.desTv)?.let {
            it.text = "详情可在提现明细中查看"
        }

        findViewById<TextView>(R.id.moneyTv)?.let {
            it.text = "+${dataBean.money}"
        }

        findViewById<TextView>(R.id.submitBtnTv)?.let {
            // The reminder label shows only when no reminder is stored and the bean asks for one.
            it.text = if (!reminderSet && dataBean.isShowCalendarRemind) "提醒我明日签到" else "继续赚钱"
            it.setOnClickListener { v ->
                onSubmitClick(it, v)
            }
        }

        findViewById<ImageView>(R.id.close_btn)?.setOnClickListener { v ->
            onCloseClick(v)
        }
    }

    /**
     * Both close paths report 0 to the caller before dismissing.
     */
    private fun onCloseClick(view: View) {
        callback(0)
        dismissPopup()
    }

    private fun onSubmitClick(submitView: TextView, view: View) {
        // The popup works in two steps: with no reminder stored, the first tap sets it and
        // relabels the button, and a second tap closes the popup.
        if (reminderSet || !dataBean.isShowCalendarRemind) {
            callback(0)
            dismissPopup()
        } else {
            CalendarRemindUtils().setCalendarRemind(
                39321,
                activity,
                true
            )
            reminderSet = true
            submitView.text = "继续赚钱"
        }
    }

    private fun loadBottomAd() {
        // When ads are disabled the ad container is left empty.
        if (AppConstants.isAdDisabled()) {
            return
        }
        findViewById<FrameLayout>(R.id.adContainerFly)?.let {
            showBottomAd(it, BottomADParam(true, "提现成功弹窗", ""))
        }
    }
}
