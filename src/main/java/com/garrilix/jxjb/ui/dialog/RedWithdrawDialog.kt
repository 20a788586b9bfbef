/*
 * Builds a two-button payout notice on the shared confirm layout that names the channel used and
 * reports the user's pick to the callback as a number.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * The rain's withdrawal was paid to WeChat ([withdrawType] 1) or Alipay: "我知道了" closes it and
 * hands 0 to [callback], customer service hands 1.
 */
@SuppressLint("ViewConstructor")
class RedWithdrawDialog(
    activity: Activity,
    private val withdrawType: Int,
    private val callback: (Int) -> Unit,
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_common_confirm

    override fun onCreate() {
        super.onCreate()
        // Any withdrawType other than 1 falls to Alipay, so both 0 and 2 name the Alipay channel.
        val channel = context.getString(if (withdrawType == 1) R.string.withdraw_pay_wechat else R.string.withdraw_pay_alipay)
        findViewById<TextView>(R.id.tvDialogTitle).setText(R.string.withdraw_payment_title)
        findViewById<TextView>(R.id.tvDialogMessage).text = context.getString(R.string.red_withdraw_message, channel)
        findViewById<TextView>(R.id.tvDialogCancel).apply {
            setText(R.string.red_withdraw_service)
            // Dismisses first and then calls back, so the callback runs with this popup already
            // closing.
            setOnClickListener { dismiss(); callback(1) }
        }
        findViewById<TextView>(R.id.tvDialogConfirm).apply {
            setText(R.string.withdraw_payment_confirm)
            setOnClickListener { dismiss(); callback(0) }
        }
    }
}
