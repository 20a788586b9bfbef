package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity

/** The time-limited 1000-yuan challenge: sign up (the page closes the dialog once joined), not now, or its rules. */
@SuppressLint("ViewConstructor")
class LimitedActivityDialog(activity: Activity, private val listener: Listener) : AnswerConfirmPopup(activity) {

    interface Listener {
        fun onConfirmClick()
        fun onCancelClick()
        fun onRulesClick()
    }

    override fun onCreate() {
        super.onCreate()
        bind("千元闯关 限时报名", "报名后3天内闯过1000关，即可提现1000元现金", "立即报名", "再想想", "活动规则",
            onLink = listener::onRulesClick, onCancel = listener::onCancelClick, closeOnConfirm = false, onConfirm = listener::onConfirmClick)
    }
}
