package com.garrilix.common.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Soft keyboard control.
 */
object KeyboardUtils {

    /** Hides the soft keyboard shown for [activity]'s window. */
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        val window = activity?.window ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val token = (activity.currentFocus ?: window.decorView).windowToken
        manager.hideSoftInputFromWindow(token, 0)
    }
}
