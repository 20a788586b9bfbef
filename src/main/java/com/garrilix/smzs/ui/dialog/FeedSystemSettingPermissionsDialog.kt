/*
 * Shows a centred popup asking the user to act in system settings, with content inserted into the
 * system_setting_permissions string. Confirm runs confirmCallback and then dismisses. Cancel only
 * dismisses and runs no callback.
 */
package com.garrilix.smzs.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.hjq.shape.view.ShapeTextView
import com.garrilix.feed.scan.R
import com.lxj.xpopup.core.CenterPopupView

class FeedSystemSettingPermissionsDialog(
    context: Context,
    private val content: String,
    private val confirmCallback: () -> Unit
) : CenterPopupView(context) {

    private fun onConfirmClicked(view: View) {
        confirmCallback()
        dismiss()
    }
    private fun onCancelClicked(view:View){
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_system_setting_permissions
    }

    override fun onCreate() {
        super.onCreate()
        // content fills the format argument of the string resource, so where it appears in the
        // message is set by the resource, not by this code.
        findViewById<TextView>(R.id.tvContent).text = context.getString(R.string.system_setting_permissions,content)
        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener(::onConfirmClicked)
        findViewById<ShapeTextView>(R.id.tvCancel).setOnClickListener(::onCancelClicked)

    }
}
