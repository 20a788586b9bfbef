package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.walk.R

/**
 * A rain round's coins when the rain's 100 yuan are a few gold away: the gold scored and the gold
 * still missing; the button closes it and runs [onNext].
 */
@SuppressLint("ViewConstructor")
class RedFallResultCoinDiffDialog(
    activity: Activity,
    private val gold: Int,
    private val chaGold: String,
    onNext: () -> Unit,
) : RedFallNoticeDialog(activity, R.string.red_fall_coin_title, R.string.red_fall_take, onNext) {

    override fun message(): String = context.getString(R.string.red_fall_coin_diff_message, gold, chaGold)
}
