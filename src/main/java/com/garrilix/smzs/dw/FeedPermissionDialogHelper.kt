/*
 * Builds and shows permission hint dialogs, one for camera and one for location, that run the
 * caller's action when the user confirms. Each function wraps confirmAction in a
 * FeedPermissionHintDialog with its own layout, registers it with an XPopup builder, shows it and
 * returns the view so the caller can dismiss it.
 */
package com.garrilix.smzs.dw

import android.app.Activity
import com.garrilix.feed.scan.R
import com.garrilix.smzs.ui.dialog.FeedPermissionHintDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

object FeedPermissionDialogHelper {

    fun showCameraDialog(
        activity: Activity,
        confirmAction: () -> Unit,
    ): BasePopupView {
        val popupView: BasePopupView = FeedPermissionHintDialog(activity, {
            confirmAction.invoke()
        }, R.layout.dialog_permssion_hint2)
        // The popup is passed to the builder before show() is called on it.
        XPopup.Builder(activity).asCustom(popupView)
        popupView.show()
        return popupView
    }

    fun showLocationDialog(
        activity: Activity,
        confirmAction: () -> Unit,
    ): BasePopupView {
        val popupView: BasePopupView = FeedPermissionHintDialog(activity, {
            confirmAction.invoke()
        }, R.layout.dialog_permssion_hint3)
        XPopup.Builder(activity).asCustom(popupView)
        popupView.show()
        return popupView
    }
}
