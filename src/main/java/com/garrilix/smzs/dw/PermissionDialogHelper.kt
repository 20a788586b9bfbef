/*
 * Shows a PermissionHintDialog for camera or location, each with its own layout, and runs
 * confirmAction when the user confirms. Both functions register the popup with an XPopup builder,
 * show it, and return the view so the caller keeps a handle for dismissing it.
 */
package com.garrilix.smzs.dw

import android.app.Activity
import com.garrilix.smzs.ui.dialog.PermissionHintDialog
import com.garrilix.tool.scan.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

object PermissionDialogHelper {

    fun showCameraDialog(
        activity: Activity,
        confirmAction: () -> Unit,
    ): BasePopupView {
        val popupView: BasePopupView = PermissionHintDialog(activity, {
            confirmAction.invoke()
        }, R.layout.dialog_permssion_hint2)
        // Passed to the builder before show() is called.
        XPopup.Builder(activity).asCustom(popupView)
        popupView.show()
        return popupView
    }

    fun showLocationDialog(
        activity: Activity,
        confirmAction: () -> Unit,
    ): BasePopupView {
        val popupView: BasePopupView = PermissionHintDialog(activity, {
            confirmAction.invoke()
        }, R.layout.dialog_permssion_hint3)
        XPopup.Builder(activity).asCustom(popupView)
        popupView.show()
        return popupView
    }
}
