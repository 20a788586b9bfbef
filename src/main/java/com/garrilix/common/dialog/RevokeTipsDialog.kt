/*
 * Shows the revoke title and message and reports the user's choice through ConfirmListener.
 */
package com.garrilix.common.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.common.R
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ConfirmListener

/**
 * Explains what revoking the privacy consent means; [listener] hears confirm or cancel, after the
 * dialog has closed.
 */
@SuppressLint("ViewConstructor")
class RevokeTipsDialog(
    activity: Activity?,
    private val listener: ConfirmListener,
) : CenterPopupView(activity) {

    /**
     * Reuses the shared confirm layout, whose cancel and confirm views are wired in onCreate.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_common_confirm

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvDialogTitle).setText(R.string.revoke_title)
        findViewById<TextView>(R.id.tvDialogMessage).setText(R.string.revoke_message)
        // Each button dismisses first and then calls the listener. Closing the dialog any other
        // way calls neither onCancel nor onConfirm, so the listener may hear nothing.
        findViewById<TextView>(R.id.tvDialogCancel).setOnClickListener {
            dismiss()
            listener.onCancel()
        }
        findViewById<TextView>(R.id.tvDialogConfirm).setOnClickListener {
            dismiss()
            listener.onConfirm()
        }
    }
}
