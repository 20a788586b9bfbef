package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context

/** Leaving during the challenge's bonus time ([type] 1): leave ([onLeave]) or stay ([onStay]). */
@SuppressLint("ViewConstructor")
class AnswerLotteryPdRetainDialog(
    context: Context,
    private val type: Int,
    private val onLeave: () -> Unit,
    private val onStay: () -> Unit
) : AnswerConfirmPopup(context) {

    override fun onCreate() {
        super.onCreate()
        bind("确定要离开吗", "加速闯关进行中，离开将失去本轮加速", "继续闯关", "残忍离开", onCancel = onLeave, onConfirm = onStay)
    }
}
