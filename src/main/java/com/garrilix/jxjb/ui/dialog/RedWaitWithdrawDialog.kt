package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.walk.R

/**
 * The 100 yuan wait for the last [chaGold] gold; the button closes it and runs [onNext].
 */
@SuppressLint("ViewConstructor")
class RedWaitWithdrawDialog(
    activity: Activity,
    private val chaGold: Int,
    onNext: () -> Unit,
) : RedFallNoticeDialog(activity, R.string.red_wait_title, R.string.withdraw_payment_confirm, onNext) {

    override fun message(): String = context.getString(R.string.red_wait_message, chaGold)
}
