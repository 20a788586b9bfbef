package com.garrilix.common.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A small dialog with a spinner and [message], shown while something loads; [cancelable] lets
 * back close it, [transparent] leaves the screen behind it undimmed.
 */
class LoadingDialog(
    private val activity: Activity,
    message: String,
    cancelable: Boolean,
    transparent: Boolean
) : Dialog(activity) {

    init {
        val density = activity.resources.displayMetrics.density
        val padding = (16 * density).toInt()
        val box = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = 8 * density
            }
            addView(ProgressBar(activity))
            addView(TextView(activity).apply {
                text = message
                setTextColor(Color.WHITE)
                setPadding(0, padding / 2, 0, 0)
            })
        }
        setContentView(box)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (transparent) window?.setDimAmount(0f)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(false)
    }

    /** Dismisses the dialog if it shows and its activity is still alive. */
    fun dismissSafely() {
        if (isShowing && !activity.isFinishing && !activity.isDestroyed) dismiss()
    }
}
