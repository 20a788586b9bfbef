package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.walk.R

/**
 * Today's rain is over: what the round brought ([money] yuan) and, for a joined user ([isDiff]),
 * that the 100 yuan go on tomorrow; the button closes it and runs [onNext].
 */
@SuppressLint("ViewConstructor")
class RedFallResultContinueDialog(
    activity: Activity,
    private val money: String,
    private val isDiff: Boolean,
    onNext: () -> Unit,
) : RedFallNoticeDialog(activity, R.string.red_fall_continue_title, R.string.red_fall_tomorrow, onNext) {

    override fun message(): String = context.getString(R.string.red_fall_continue_message, money) +
        if (isDiff) context.getString(R.string.red_fall_continue_diff) else ""
}
