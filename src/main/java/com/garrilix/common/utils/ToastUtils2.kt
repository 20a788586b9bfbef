package com.garrilix.common.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.garrilix.common.app.AppConstants

/**
 * Shows toasts from any thread (they are posted to the main thread). Empty texts show nothing.
 */
object ToastUtils2 {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var gravity: Int? = null
    private var xOffset = 0
    private var yOffset = 0

    /** Shows [text]; [center] puts it in the middle of the screen, [long] shows it longer. */
    @JvmStatic
    @JvmOverloads
    fun show(text: CharSequence?, center: Boolean = false, long: Boolean = false) {
        if (text.isNullOrEmpty()) return
        runOnMain {
            val toast = Toast.makeText(AppConstants.appContext, text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            if (center) {
                toast.setGravity(Gravity.CENTER, 0, 0)
            } else {
                gravity?.let { toast.setGravity(it, xOffset, yOffset) }
            }
            toast.show()
        }
    }

    /** Shows [view] as a short toast. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun showCustomView(context: Context?, view: View) {
        runOnMain {
            val toast = Toast(context ?: AppConstants.appContext)
            toast.view = view
            toast.duration = Toast.LENGTH_SHORT
            toast.show()
        }
    }

    /** Places the toasts shown after this call (except centred ones). */
    @JvmStatic
    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        this.gravity = gravity
        this.xOffset = xOffset
        this.yOffset = yOffset
    }

    @JvmStatic
    fun showLong(text: CharSequence?) = show(text, long = true)

    @JvmStatic
    fun showCenter(text: CharSequence?) = show(text, center = true)

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
