package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel

/**
 * Where the challenge's prize goes: Alipay (bound first when it is not) or WeChat; the page closes
 * the dialog with the answer.
 */
@SuppressLint("ViewConstructor")
class PassSelectWithdrawWayDialog(activity: Activity, private val viewModel: AnswerWinHomeViewModel) : AnswerConfirmPopup(activity) {

    override fun onCreate() {
        super.onCreate()
        bind("选择提现方式", "闯关奖励将提现至所选账户", "支付宝", "微信", onCancel = { viewModel.applyPrize(1) }, closeOnConfirm = false) {
            if (viewModel.homeResult().value?.data?.bind_ali == true) viewModel.applyPrize(2) else viewModel.requestAlipayAuth()
        }
    }
}
