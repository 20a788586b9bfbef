package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.walk.R

/**
 * A rain round that completed the rain's 100 yuan: the gold scored; the button closes it and runs
 * [onNext].
 */
@SuppressLint("ViewConstructor")
class RedFallResultCoinFinishDialog(
    activity: Activity,
    private val gold: Int,
    onNext: () -> Unit,
) : RedFallNoticeDialog(activity, R.string.red_fall_coin_title, R.string.red_fall_take, onNext) {

    override fun message(): String = context.getString(R.string.red_fall_coin_finish_message, gold)
}
