package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Why a withdrawal can't go on: [errorCode] 5 is an account whose state blocks withdrawing,
 * otherwise [tipMsg] is shown. "我知道了" closes it and runs [onConfirm].
 */
@SuppressLint("ViewConstructor")
class WithdrawTipDialog(
    activity: Activity,
    private val errorCode: Int,
    private val tipMsg: String,
    private val onConfirm: () -> Unit,
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_common_confirm

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvDialogTitle).setText(R.string.withdraw_tip_title)
        findViewById<TextView>(R.id.tvDialogMessage).text = if (errorCode == 5) context.getString(R.string.withdraw_tip_status) else tipMsg
        findViewById<View>(R.id.tvDialogCancel).visibility = View.GONE
        findViewById<TextView>(R.id.tvDialogConfirm).apply {
            setText(R.string.withdraw_payment_confirm)
            setOnClickListener { dismiss(); onConfirm() }
        }
    }
}
