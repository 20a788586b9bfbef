/*
 * Shows a fixed title and the given message. Cancel only closes the dialog, while confirm closes
 * it and then runs block.
 */
package com.garrilix.common.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.common.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * A question with cancel and confirm; confirm closes the dialog and runs [block].
 */
@SuppressLint("ViewConstructor")
class ConfirmTwoDialog(
    activity: Activity,
    private val message: String,
    private val block: () -> Unit,
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_common_confirm

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvDialogTitle).setText(R.string.dialog_confirm_title)
        findViewById<TextView>(R.id.tvDialogMessage).text = message
        findViewById<TextView>(R.id.tvDialogCancel).setOnClickListener { dismiss() }
        // block runs after dismiss is called, so any dialog it opens appears while this one
        // closes. Closing the dialog any other way never runs block.
        findViewById<TextView>(R.id.tvDialogConfirm).setOnClickListener {
            dismiss()
            block()
        }
    }

    companion object {
        /** Asks [message] over [activity]; [block] runs when the user confirms. */
        fun show(activity: Activity, message: String, block: () -> Unit) {
            // Each call builds and shows a new dialog over the given activity.
            XPopup.Builder(activity).asCustom(ConfirmTwoDialog(activity, message, block)).show()
        }
    }
}
