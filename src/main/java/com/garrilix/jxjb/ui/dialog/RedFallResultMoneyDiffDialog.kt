package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * The rain's yuan: the most it pays ([topMoney]), what is collected ([totalMoney]) and, when
 * [isDiffMoney], what is missing ([diffMoney]); the button closes it and runs [onNext].
 */
@SuppressLint("ViewConstructor")
class RedFallResultMoneyDiffDialog(
    activity: Activity,
    private val topMoney: String,
    private val totalMoney: String,
    private val diffMoney: String,
    private val isDiffMoney: Boolean,
    private val onNext: () -> Unit,
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_common_confirm

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvDialogTitle).setText(R.string.red_fall_coin_title)
        findViewById<TextView>(R.id.tvDialogMessage).text = context.getString(R.string.red_fall_money_message, totalMoney, topMoney) +
            if (isDiffMoney) context.getString(R.string.red_fall_money_diff, diffMoney) else ""
        findViewById<View>(R.id.tvDialogCancel).visibility = View.GONE
        findViewById<TextView>(R.id.tvDialogConfirm).apply {
            setText(R.string.red_fall_take)
            setOnClickListener { dismiss(); onNext() }
        }
    }
}
