/*
 * Shows a full-screen, dimmed save-success popup that loads a banner ad and closes from either its
 * confirm text or its back icon. setupWindow binds the layout, starts the ad load with a dialog
 * flag and a module label, and wires both buttons to dismiss. No result is reported back to the
 * caller.
 */
package com.garrilix.znsm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.garrilix.ad.msdk.presenter.BannerAdPresenter2
import com.garrilix.answer.mvvm.ui.dialog.base.BaseFullPopupView
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.DialogSaveSuccessBinding
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.PopupSizeUtils

@SuppressLint("ViewConstructor")
class SaveSuccessDialog(
    private val activity: Activity
) : BaseFullPopupView(activity) {



    /**
     * ensureTv and backIv use separate handlers, and both handlers only dismiss.
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_save_success
    }

    override fun getMaxWidth(): Int {
        return PopupSizeUtils.maxWidth(AppConstants.appContext)
    }

    override fun getMaxHeight(): Int {
        return PopupSizeUtils.maxHeight(AppConstants.appContext)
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
        // If binding returns null, neither the ad nor the buttons are set up.
        DataBindingUtil.bind<DialogSaveSuccessBinding>(contentView)?.apply {
            loadAd(ttAdContainer, BottomADParam(true, "加入相册成功弹窗", ""))
            ensureTv.setOnClickListener {
                onCancelClick(it)
            }
            backIv.setOnClickListener {
                onCloseClick(it)
            }

        }
    }
    // Hides the ad container or loads a banner ad into it
    fun loadAd(adContainerView: FrameLayout?, param: BottomADParam) {
        // isAdDisabled is checked on each call, so whether the container is hidden or loaded
        // follows its value at the moment the popup sets up.
        if(AppConstants.isAdDisabled()){
            adContainerView?.let {
                it.gone()
            }
        }else{
            // The presenter is configured through setup before showBanner so that the request
            // carries this popup's parameters. The banner is then shown in the given container.
            val presenter2 = BannerAdPresenter2.getInstance(activity).apply {
                setup(
                    param.isDialog,
                    param.module_type,
                    param.did
                )
            }
            presenter2.showBanner(activity, adContainerView)
        }
    }

}
