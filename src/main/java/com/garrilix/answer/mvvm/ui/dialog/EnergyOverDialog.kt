package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity

/** Energy is used up: "免费领能量" asks for today's free energy ([onFree]); the page closes the dialog with the answer. */
@SuppressLint("ViewConstructor")
class EnergyOverDialog(activity: Activity, private val onFree: () -> Unit) : AnswerConfirmPopup(activity) {

    override fun onCreate() {
        super.onCreate()
        bind("能量不足", "能量已用完，免费领取能量继续闯关吧", "免费领能量", "下次再说", closeOnConfirm = false, onConfirm = onFree)
    }
}
