/*
 * Shows a centred permission hint popup whose layout defaults to dialog_permssion_hint and can be
 * replaced through layoutId. Open dismisses before running confirmCallback, and close dismisses
 * with no callback.
 */
package com.garrilix.smzs.ui.dialog

import android.content.Context
import android.view.View

import com.garrilix.feed.scan.R
import com.lxj.xpopup.core.CenterPopupView

/**
 *  Description: The dialog to hint permission
 */

class FeedPermissionHintDialog(
    context: Context,
    private val confirmCallback: () -> Unit,
    private val layoutId: Int = R.layout.dialog_permssion_hint
) : CenterPopupView(context) {

    private fun onOpenClicked(view: View) {
        dismiss()
        confirmCallback()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return layoutId
    }

    override fun onCreate() {
        super.onCreate()
        // Any layout passed in must define tvOpen and ivClose, or setting these listeners throws a
        // NullPointerException.
        findViewById<View>(R.id.tvOpen).setOnClickListener(::onOpenClicked)
        findViewById<View>(R.id.ivClose).setOnClickListener(::onCloseClicked)
    }
}
