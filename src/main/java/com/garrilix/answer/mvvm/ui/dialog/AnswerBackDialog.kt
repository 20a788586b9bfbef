package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.common.bean.qcjb.AnswerBackBean

/** Leaving the quiz: what the server offers instead ([bean]'s action to [listener]), or "finish". */
@SuppressLint("ViewConstructor")
class AnswerBackDialog(
    activity: Activity,
    private val bean: AnswerBackBean.Outres,
    private val listener: (String) -> Unit
) : AnswerConfirmPopup(activity) {

    override fun onCreate() {
        super.onCreate()
        bind(bean.title, bean.content, bean.btn_text, "残忍离开", onCancel = { listener("finish") }) { listener(bean.action) }
    }
}
