package com.garrilix.common.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.common.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Asks the user to bind a payout account before withdrawing: [type] 1 WeChat, otherwise Alipay.
 * "Bind now" closes the dialog and hands [type] to [onBind]; cancel closes it and runs [onClose].
 */
@SuppressLint("ViewConstructor")
class PayBindDialog(
    activity: Activity,
    private val type: Int,
    private val onBind: (Int) -> Unit,
    private val onClose: () -> Unit = {},
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_common_confirm

    override fun onCreate() {
        super.onCreate()
        val wechat = type == 1
        findViewById<TextView>(R.id.tvDialogTitle)
            .setText(if (wechat) R.string.pay_bind_title_wechat else R.string.pay_bind_title_alipay)
        findViewById<TextView>(R.id.tvDialogMessage)
            .setText(if (wechat) R.string.pay_bind_message_wechat else R.string.pay_bind_message_alipay)
        findViewById<TextView>(R.id.tvDialogCancel).setOnClickListener {
            dismiss()
            onClose()
        }
        findViewById<TextView>(R.id.tvDialogConfirm).apply {
            setText(R.string.pay_bind_confirm)
            setOnClickListener {
                dismiss()
                onBind(type)
            }
        }
    }
}
