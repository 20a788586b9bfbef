/*
 * Shows a centered, dimmed rule popup whose only control is a back icon. Each time the popup is
 * dismissed, it reports this to the caller by calling callback with the value 0. The back icon and
 * any other dismissal that reaches onDismiss both end in that callback.
 */
package com.garrilix.znsm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConstants
import unnamed.PopupSizeUtils
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.DialogMeasureResultRuleBinding

@SuppressLint("ViewConstructor")
class MeasureResultRuleDialog(
    activity: Activity,
    private val callback: (Int) -> Unit,
) : BaseCenterPopup(activity) {

    /**
     * Stays null until setupWindow binds the layout.
     */
    var binding: DialogMeasureResultRuleBinding? = null
    private fun onCloseClick(view: View) {
        // onDismiss tells the caller.
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_measure_result_rule
    }

    /**
     * Only the width is capped; the height is left to the base popup.
     */
    override fun getMaxWidth(): Int {
        return PopupSizeUtils.maxWidth(AppConstants.appContext)
    }

    @SuppressLint("SetTextI18n")
    override fun setupWindow() {
        super.setupWindow()
        dialog?.let {
            val window = it.window
            val windowParams = window?.attributes
            windowParams!!.dimAmount = 0.7f
            dialog?.window?.setAttributes(windowParams)
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        binding = DataBindingUtil.bind<DialogMeasureResultRuleBinding>(contentView)?.apply {
            backIv.setOnClickListener {
                onCloseClick(it)
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // The argument is always 0, and the callback runs after the base dismissal logic.
        callback.invoke(0)
    }
}
