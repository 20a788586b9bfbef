/*
 * Shows a centered, dimmed dialog for editing a height, prefilled with initialHeight. On confirm
 * it returns the chosen value through callback(1, height). A text watcher keeps modifyHeight in
 * step with the field. onConfirmClick reads modifyHeight and falls back to initialHeight when it
 * is 0.
 */
package com.garrilix.znsm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.utils.ClickUtils
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.DialogModifyHeightBinding

@SuppressLint("ViewConstructor")
class ModifyHeightDialog(
    activity: Activity,
    private val initialHeight: Int,
    private val callback: (Int, Int) -> Unit,
) : BaseCenterPopup(activity) {

    var binding: DialogModifyHeightBinding? = null
    /**
     * Stays 0 until the user edits the field, because the prefill runs before the watcher is
     * attached.
     */
    var modifyHeight = 0
    private fun onConfirmClick(view: View) {
        if(!ClickUtils.isValidClick()) return
        // The popup is dismissed before the callback runs.
        dismiss()
        // Falls back to the initial height when nothing valid was entered
        val targetHeight = if(modifyHeight==0){initialHeight}else{modifyHeight}
        callback.invoke(1, targetHeight)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_modify_height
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

        binding = DataBindingUtil.bind<DialogModifyHeightBinding>(contentView)?.apply {
            heightEt.setText(initialHeight.toString())
            heightEt.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Empty or non-numeric text parses to null and becomes 0.
                    modifyHeight = s.toString().toIntOrNull()?:0
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
            // Puts the cursor after the prefilled digits, for example at position 3 for 170.
            heightEt.setSelection(initialHeight.toString().length)
            confirmTv.setOnClickListener {
                onConfirmClick(it)
            }
        }
    }

}
