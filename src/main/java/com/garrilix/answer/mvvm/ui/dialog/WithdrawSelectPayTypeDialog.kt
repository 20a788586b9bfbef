/*
 * Reuses the common confirm layout with both buttons turned into channel choices. The title and
 * message come from string resources, and each button closes the dialog before reporting its
 * channel code to onSelect.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Lets the user pick where a withdrawal of [money] goes: [onSelect] gets 1 for WeChat, 2 for Alipay.
 */
@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(
    activity: Activity,
    private val money: Double,
    private val onSelect: (Int) -> Unit,
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_common_confirm

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvDialogTitle).setText(R.string.withdraw_pay_type_title)
        // The money goes in as the Double's text, so 50.0 appears as "50.0" in the message.
        findViewById<TextView>(R.id.tvDialogMessage).text = context.getString(R.string.withdraw_pay_type_message, money.toString())
        findViewById<TextView>(R.id.tvDialogCancel).apply {
            setText(R.string.withdraw_pay_wechat)
            setOnClickListener { dismiss(); onSelect(1) }
        }
        findViewById<TextView>(R.id.tvDialogConfirm).apply {
            setText(R.string.withdraw_pay_alipay)
            setOnClickListener { dismiss(); onSelect(2) }
        }
    }
}
