package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity

/** A wallet withdrawal was paid: [money] to WeChat ([type] 1) or Alipay, with the server's tip; "继续闯关" runs [onGoAnswer]. */
@SuppressLint("ViewConstructor")
class WithdrawAccountDialog(
    activity: Activity,
    private val money: String,
    private val tipsTitle: String,
    private val tips: String,
    private val type: Int?,
    private val onGoAnswer: () -> Unit
) : AnswerConfirmPopup(activity) {

    override fun onCreate() {
        super.onCreate()
        val way = if (type == 1) "微信" else "支付宝"
        bind(tipsTitle, "$money 元已打款至$way\n$tips", "继续闯关", "我知道了", onConfirm = onGoAnswer)
    }
}
