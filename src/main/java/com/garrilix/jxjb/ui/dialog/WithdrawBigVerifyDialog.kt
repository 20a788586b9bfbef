/*
 * Shows the big-withdrawal security notice on the shared confirm layout, where only the confirm
 * button leads on to verification.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Tells the user a big withdrawal needs a security check first; "去验证" closes it and runs [onVerify].
 */
@SuppressLint("ViewConstructor")
class WithdrawBigVerifyDialog(activity: Activity, private val onVerify: () -> Unit) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_common_confirm

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvDialogTitle).setText(R.string.withdraw_big_title)
        findViewById<TextView>(R.id.tvDialogMessage).setText(R.string.withdraw_big_message)
        // Cancel keeps the layout's own text and only closes, running no callback, so backing out
        // never starts the check.
        findViewById<TextView>(R.id.tvDialogCancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvDialogConfirm).apply {
            setText(R.string.withdraw_big_confirm)
            // Closes before onVerify runs, so whatever onVerify opens does not sit under this
            // popup.
            setOnClickListener { dismiss(); onVerify() }
        }
    }
}
