package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.common.bean.ccy.IdiomCGInfoBean

/** Today's first look at the next withdraw level ([level]); [onClose] once the dialog is gone. */
@SuppressLint("ViewConstructor")
class AnswerTxLevelDialog(
    activity: Activity,
    private val level: IdiomCGInfoBean.IdiomLevel,
    private val onClose: () -> Unit
) : AnswerConfirmPopup(activity) {

    override fun onCreate() {
        super.onCreate()
        bind("闯关提现", "${level.withdraMsg}\n下一个提现关卡：第${level.currentGk}关", "继续闯关") {}
    }

    override fun onDismiss() {
        super.onDismiss()
        onClose()
    }
}
