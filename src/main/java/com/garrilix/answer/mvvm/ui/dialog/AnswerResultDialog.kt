package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.common.bean.qcjb.AnswerQYResultBean

/**
 * How the challenge ended ([result]): [type] 0 passed (action 1: withdraw the prize), 1 failed with
 * sign-ups left (action 0: sign up again); [onDismissed] once the dialog is gone.
 */
@SuppressLint("ViewConstructor")
class AnswerResultDialog(
    activity: Activity,
    private val type: Int,
    private val result: AnswerQYResultBean.Result?,
    private val onAction: (Int) -> Unit,
    private val onDismissed: () -> Unit
) : AnswerConfirmPopup(activity) {

    override fun onCreate() {
        super.onCreate()
        if (type == 0) {
            bind("恭喜闯关成功", "闯过${result?.cgNum}关，可提现${result?.money}元", "立即提现", "关闭") { onAction(1) }
        } else {
            bind("闯关失败", "本轮闯过${result?.cgNum}关，还有${result?.bm_surplus_count}次报名机会", "再次报名", "关闭") { onAction(0) }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        onDismissed()
    }
}
