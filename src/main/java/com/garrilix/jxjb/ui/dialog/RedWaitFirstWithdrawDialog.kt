package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.walk.R

/**
 * The joined user's 100 yuan are on their way: collected by the rain, then withdrawn; the button
 * closes it and runs [onNext].
 */
@SuppressLint("ViewConstructor")
class RedWaitFirstWithdrawDialog(
    activity: Activity,
    onNext: () -> Unit,
) : RedFallNoticeDialog(activity, R.string.red_wait_title, R.string.withdraw_payment_confirm, onNext) {

    override fun message(): String = context.getString(R.string.red_wait_first_message)
}
