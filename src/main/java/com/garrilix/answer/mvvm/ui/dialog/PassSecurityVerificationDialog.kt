package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel

/** Binds this phone before the prize is withdrawn; the page closes the dialog once it is bound. */
@SuppressLint("ViewConstructor")
class PassSecurityVerificationDialog(activity: Activity, private val viewModel: AnswerWinHomeViewModel) : AnswerConfirmPopup(activity) {

    override fun onCreate() {
        super.onCreate()
        bind("安全验证", "提现前需验证本机号码", "一键验证", "取消", closeOnConfirm = false) { viewModel.bindPhone() }
    }
}
