package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.walk.R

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
    onNext: () -> Unit,
) : RedFallNoticeDialog(activity, R.string.red_fall_coin_title, R.string.red_fall_take, onNext) {

    override fun message(): String = context.getString(R.string.red_fall_money_message, totalMoney, topMoney) +
        if (isDiffMoney) context.getString(R.string.red_fall_money_diff, diffMoney) else ""
}
