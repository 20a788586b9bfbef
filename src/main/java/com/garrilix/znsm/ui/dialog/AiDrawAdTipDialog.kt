/*
 * Shows a centered popup with the dialog_ai_draw_tip layout over a dimmed window. It binds no
 * views and sets no listeners, so all it adds to its base popup is the layout and the dim
 * settings.
 */
package com.garrilix.znsm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.WindowManager
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.znsm.R

@SuppressLint("ViewConstructor")
class AiDrawAdTipDialog(
    activity: Activity,
) : BaseCenterPopup(activity) {


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ai_draw_tip
    }

    @SuppressLint("SetTextI18n")
    override fun setupWindow() {
        super.setupWindow()
        dialog?.let {
            val window = it.window
            val windowParams = window?.attributes
            // The 0.7 dim only takes effect because FLAG_DIM_BEHIND is added below.
            windowParams!!.dimAmount = 0.7f


            dialog?.window?.setAttributes(windowParams)
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

    }

}
