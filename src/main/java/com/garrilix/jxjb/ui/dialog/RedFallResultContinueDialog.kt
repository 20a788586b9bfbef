package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Today's rain is over: what the round brought ([money] yuan) and, for a joined user ([isDiff]),
 * that the 100 yuan go on tomorrow; the button closes it and runs [onNext].
 */
@SuppressLint("ViewConstructor")
class RedFallResultContinueDialog(
    activity: Activity,
    private val money: String,
    private val isDiff: Boolean,
    private val onNext: () -> Unit,
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_common_confirm

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvDialogTitle).setText(R.string.red_fall_continue_title)
        findViewById<TextView>(R.id.tvDialogMessage).text = context.getString(R.string.red_fall_continue_message, money) +
            if (isDiff) context.getString(R.string.red_fall_continue_diff) else ""
        findViewById<View>(R.id.tvDialogCancel).visibility = View.GONE
        findViewById<TextView>(R.id.tvDialogConfirm).apply {
            setText(R.string.red_fall_tomorrow)
            setOnClickListener { dismiss(); onNext() }
        }
    }
}
