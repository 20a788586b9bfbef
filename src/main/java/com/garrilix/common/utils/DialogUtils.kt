package com.garrilix.common.utils

import android.app.Activity
import android.content.Context
import com.garrilix.common.dialog.LoadingDialog
import com.lxj.xpopup.XPopup

/**
 * The app's dialog helpers: a popup builder for a page and one loading dialog at a time.
 */
object DialogUtils {

    private var loadingDialog: LoadingDialog? = null

    /** A popup builder for [context]'s page. */
    fun builder(context: Context): XPopup.Builder = XPopup.Builder(context)

    /**
     * Shows a loading dialog with [message] over [context]'s page (which must be an activity),
     * replacing the one shown before.
     */
    fun showLoadingDialog(context: Context?, message: String) {
        val activity = context as? Activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        dismissLoadingDialog()
        loadingDialog = LoadingDialog(activity, message, false, false).also { it.show() }
    }

    /** Closes the loading dialog, if one shows. */
    fun dismissLoadingDialog() {
        loadingDialog?.dismissSafely()
        loadingDialog = null
    }
}
