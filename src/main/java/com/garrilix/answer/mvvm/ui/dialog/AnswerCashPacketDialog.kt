package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.common.bean.ccy.RedPackageBean

/** A red packet paid into the wallet; [onClose] once the dialog is gone. */
@SuppressLint("ViewConstructor")
class AnswerCashPacketDialog(
    activity: Activity,
    private val bean: RedPackageBean,
    private val onClose: () -> Unit
) : AnswerConfirmPopup(activity) {

    override fun onCreate() {
        super.onCreate()
        bind("恭喜获得红包", "${bean.money}元已存入钱包\n钱包余额 ${bean.balance}元", "继续闯关") {}
    }

    override fun onDismiss() {
        super.onDismiss()
        onClose()
    }
}
