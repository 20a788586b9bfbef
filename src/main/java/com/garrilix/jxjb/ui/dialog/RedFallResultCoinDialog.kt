package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.walk.R

/**
 * A rain round's coins, for a joined user with no rounds left today: the gold scored and its yuan;
 * the button closes it and runs [onNext].
 */
@SuppressLint("ViewConstructor")
class RedFallResultCoinDialog(
    activity: Activity,
    private val gold: Int,
    private val goldYuan: String,
    onNext: () -> Unit,
) : RedFallNoticeDialog(activity, R.string.red_fall_coin_title, R.string.red_fall_take, onNext) {

    override fun message(): String = context.getString(R.string.red_fall_coin_message, gold, goldYuan)
}
