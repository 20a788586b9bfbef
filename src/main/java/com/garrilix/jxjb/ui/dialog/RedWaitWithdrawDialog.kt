package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * The 100 yuan wait for the last [chaGold] gold; the button closes it and runs [onNext].
 */
@SuppressLint("ViewConstructor")
class RedWaitWithdrawDialog(
    activity: Activity,
    private val chaGold: Int,
    private val onNext: () -> Unit,
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_common_confirm

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvDialogTitle).setText(R.string.red_wait_title)
        findViewById<TextView>(R.id.tvDialogMessage).text = context.getString(R.string.red_wait_message, chaGold)
        findViewById<View>(R.id.tvDialogCancel).visibility = View.GONE
        findViewById<TextView>(R.id.tvDialogConfirm).apply {
            setText(R.string.withdraw_payment_confirm)
            setOnClickListener { dismiss(); onNext() }
        }
    }
}
