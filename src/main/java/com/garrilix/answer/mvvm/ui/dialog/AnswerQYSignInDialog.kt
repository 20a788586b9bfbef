/*
 * Lists the sign-in days as text lines in the common confirm dialog and signs the one day marked
 * today that is still unsigned.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.common.bean.qcjb.AnswerSignInBean

/** The 7-day sign-in with each day's energy; signing calls [onSign] with type 1 and today's day. */
@SuppressLint("ViewConstructor")
class AnswerQYSignInDialog(
    activity: Activity,
    private val days: List<AnswerSignInBean.Result.Daily_gold>,
    private val onSign: (Int, Int) -> Unit
) : AnswerConfirmPopup(activity) {

    override fun onCreate() {
        super.onCreate()
        val lines = days.joinToString("\n") { "第${it.day}天  能量+${it.gold}  " + if (it.is_sign) "已签到" else if (it.is_today) "今日" else "" }
        val today = days.firstOrNull { it.is_today && !it.is_sign }
        // When no unsigned day is marked today, the button only closes the dialog and onSign is
        // not called.
        bind("每日签到", lines, "签到领能量", "关闭") { if (today != null) onSign(1, today.day) }
    }
}
