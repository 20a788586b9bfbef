package com.garrilix.answer.dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.answer.R
import com.garrilix.walk.dialog.BaseDialogFragment

/**
 * The idiom quiz's full-window dialogs: a title, a message, one button and a close mark, set up by
 * [bindTip]; shown once at a time.
 */
abstract class AnswerTipDialogFragment : BaseDialogFragment() {

    override fun getLayoutId(): Int = R.layout.dialog_answer_tip

    /** Fills the dialog; the button runs [onButton], the close mark [onClose] (hidden without one); both close it first. */
    protected fun bindTip(view: View, title: String, message: String, button: String, onClose: (() -> Unit)?, onButton: () -> Unit) {
        view.findViewById<TextView>(R.id.tvTipTitle).text = title
        view.findViewById<TextView>(R.id.tvTipMessage).text = message
        view.findViewById<TextView>(R.id.tvTipButton).apply {
            text = button
            setOnClickListener { dismissSelf(true); onButton() }
        }
        view.findViewById<View>(R.id.ivTipClose).apply {
            visibility = if (onClose == null) View.GONE else View.VISIBLE
            setOnClickListener { dismissSelf(true); onClose?.invoke() }
        }
    }

    fun isShowing(): Boolean = isAdded

    protected fun showOnce(manager: FragmentManager, tag: String) {
        if (!isAdded && !manager.isStateSaved) show(manager, tag)
    }
}
