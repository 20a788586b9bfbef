package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * The idiom quiz's plain dialogs, on the common confirm layout: a title, a message, an optional link
 * and a confirm button with an optional cancel button.
 */
@SuppressLint("ViewConstructor")
abstract class AnswerConfirmPopup(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_common_confirm

    /**
     * Fills the dialog. Confirm runs [onConfirm] (closing first when [closeOnConfirm]); cancel closes it
     * and runs [onCancel]; without a [cancel] or [link] text that view is hidden.
     */
    protected fun bind(
        title: CharSequence?, message: CharSequence?, confirm: CharSequence, cancel: CharSequence? = null,
        link: CharSequence? = null, onLink: () -> Unit = {}, onCancel: () -> Unit = {},
        closeOnConfirm: Boolean = true, onConfirm: () -> Unit
    ) {
        findViewById<TextView>(R.id.tvDialogTitle).text = title
        findViewById<TextView>(R.id.tvDialogMessage).text = message
        findViewById<TextView>(R.id.tvDialogLink).apply {
            text = link
            visibility = if (link == null) View.GONE else View.VISIBLE
            setOnClickListener { onLink() }
        }
        findViewById<TextView>(R.id.tvDialogCancel).apply {
            text = cancel
            visibility = if (cancel == null) View.GONE else View.VISIBLE
            setOnClickListener { dismiss(); onCancel() }
        }
        findViewById<TextView>(R.id.tvDialogConfirm).apply {
            text = confirm
            setOnClickListener {
                if (closeOnConfirm) dismiss()
                onConfirm()
            }
        }
    }
}
