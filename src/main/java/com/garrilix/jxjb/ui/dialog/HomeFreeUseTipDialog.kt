/*
 * Shows a dimmed center popup with a bottom ad and a message built around freeCount. It reports
 * the choice through callback: 0 for the cancel view and 1 for the confirm view. Each click
 * dismisses the popup before calling back.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogHomeFreeUseTipBinding

@SuppressLint("ViewConstructor")
class HomeFreeUseTipDialog(activity: Activity,private val freeCount:Int, private val callback: (Int) -> Unit) :
    BaseCenterPopup(activity) {


    var binding: DialogHomeFreeUseTipBinding? = null

    private fun onCancelClick(view: View) {
        dismiss()
        callback(0)
    }

    private fun onConfirmClick(view: View) {
        dismiss()
        callback(1)
    }

    override fun getImplLayoutId() = R.layout.dialog_home_free_use_tip

    @SuppressLint("SetTextI18n")
    override fun onShowPopup() {
        super.onShowPopup()
        dialog?.apply {
            // The !! throws if the dialog has no window.
            val params = window?.attributes!!
            params.dimAmount = 0.7f
            window?.attributes = params
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // HTML font tags colour only freeCount #F22B2B between #282829 text. freeCount is inserted
        // as is, with no escaping.
        val displayText:Spanned = Html.fromHtml("<font color=\"#282829\">免费拍照识别</font><font color=\"#F22B2B\">$freeCount</font><font color=\"#282829\">次</font>")
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            adContainer.visibility = View.VISIBLE
            loadBottomAd(adContainer, BottomADParam(true, "新人福利次数提示弹窗", ""))
            contentText.text = displayText
            cancelView.setOnClickListener {
                onCancelClick(it)
            }
            confirmView.setOnClickListener {
                onConfirmClick(it)
            }
        }
    }


}
