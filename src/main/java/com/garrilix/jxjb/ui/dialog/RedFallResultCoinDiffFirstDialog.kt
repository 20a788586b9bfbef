package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.walk.R

/**
 * A rain round's coins: the gold scored, the gold the server paid and its yuan, and for a user who
 * joined the rain ([isJoined]) that it counts towards the 100 yuan; the button closes it and runs
 * [onNext].
 */
@SuppressLint("ViewConstructor")
class RedFallResultCoinDiffFirstDialog(
    activity: Activity,
    private val gold: Int,
    private val resultGold: String,
    private val goldYuan: String,
    private val isJoined: Boolean,
    onNext: () -> Unit,
) : RedFallNoticeDialog(activity, R.string.red_fall_coin_title, R.string.red_fall_take, onNext) {

    override fun message(): String = context.getString(R.string.red_fall_coin_first_message, gold, resultGold, goldYuan) +
        if (isJoined) context.getString(R.string.red_fall_coin_joined) else ""
}
