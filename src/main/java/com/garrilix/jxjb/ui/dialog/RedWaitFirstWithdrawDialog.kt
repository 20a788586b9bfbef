package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * The joined user's 100 yuan are on their way: collected by the rain, then withdrawn; the button
 * closes it and runs [onNext].
 */
@SuppressLint("ViewConstructor")
class RedWaitFirstWithdrawDialog(
    activity: Activity,
    private val onNext: () -> Unit,
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_common_confirm

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvDialogTitle).setText(R.string.red_wait_title)
        findViewById<TextView>(R.id.tvDialogMessage).text = context.getString(R.string.red_wait_first_message)
        findViewById<View>(R.id.tvDialogCancel).visibility = View.GONE
        findViewById<TextView>(R.id.tvDialogConfirm).apply {
            setText(R.string.withdraw_payment_confirm)
            setOnClickListener { dismiss(); onNext() }
        }
    }
}
