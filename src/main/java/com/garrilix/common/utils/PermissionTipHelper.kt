package com.garrilix.common.utils

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import unnamed.DimensionUtils

/**
 * A tip at the top of the screen that tells why a permission is asked for, shown while the system
 * permission prompt is up.
 */
object PermissionTipHelper {

    private var popup: PopupWindow? = null

    /** Shows [message] 50 dp below the top of [activity]'s window, replacing a tip already shown. */
    @JvmStatic
    fun show(activity: Activity, message: String) {
        if (activity.isFinishing) return
        dismiss()
        val padding = DimensionUtils.dp2px(activity, 12)
        val text = TextView(activity).apply {
            this.text = message
            setTextColor(Color.WHITE)
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.parseColor("#CC000000"))
        }
        val width = DimensionUtils.getScreenWidth(activity) - 2 * DimensionUtils.dp2px(activity, 16)
        val window = PopupWindow(text, width, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.showAtLocation(activity.window.decorView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, DimensionUtils.dp2px(activity, 50))
        popup = window
    }

    /** Closes the tip if one is shown. */
    @JvmStatic
    fun dismiss() {
        popup?.dismiss()
        popup = null
    }
}
