package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * A rain result notice on the common confirm layout: its [title], the [message] its dialog words
 * and one button ([button]) that closes it and runs [onNext].
 */
@SuppressLint("ViewConstructor")
abstract class RedFallNoticeDialog(
    activity: Activity,
    private val title: Int,
    private val button: Int,
    private val onNext: () -> Unit,
) : CenterPopupView(activity) {

    /** The notice's text, read once the dialog is created. */
    protected abstract fun message(): String

    override fun getImplLayoutId(): Int = R.layout.dialog_common_confirm

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvDialogTitle).setText(title)
        findViewById<TextView>(R.id.tvDialogMessage).text = message()
        findViewById<View>(R.id.tvDialogCancel).visibility = View.GONE
        findViewById<TextView>(R.id.tvDialogConfirm).apply {
            setText(button)
            setOnClickListener { dismiss(); onNext() }
        }
    }
}
