/*
 * Offers a two-way choice on the shared confirm layout while the withdraw page is closing, and
 * reports the pick as a number the caller acts on.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Asked when the withdraw page closes with a random amount still locked: [onChoice] gets 0 for
 * "残忍离开" (close), 1 for "看视频解锁".
 */
@SuppressLint("ViewConstructor")
class WithdrawCloseExtraDialog(activity: Activity, private val onChoice: (Int) -> Unit) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_common_confirm

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvDialogTitle).setText(R.string.withdraw_tip_title)
        findViewById<TextView>(R.id.tvDialogMessage).setText(R.string.withdraw_close_extra_message)
        findViewById<TextView>(R.id.tvDialogCancel).apply {
            setText(R.string.withdraw_close_extra_leave)
            // Both buttons dismiss before calling onChoice, so the caller can leave the page or
            // start a video with this popup already gone.
            setOnClickListener { dismiss(); onChoice(0) }
        }
        findViewById<TextView>(R.id.tvDialogConfirm).apply {
            setText(R.string.withdraw_close_extra_unlock)
            // 1 is the only value that asks for the unlock video; 0 is the only other value sent.
            setOnClickListener { dismiss(); onChoice(1) }
        }
    }
}
