/*
 * Shows a full-screen limit popup that dims the window, loads a banner ad into its ad container
 * and closes from its back icon. The static show entry point builds the popup through XPopup with
 * outside touches ignored and a shadow background. It keeps the popup in popupInstance so that a
 * later call can close it first. setupWindow does all the view wiring: it binds the layout, starts
 * the ad load and attaches the back-icon listener.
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
import com.garrilix.znsm.databinding.DialogAiDrawLimitBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.PopupSizeUtils

@SuppressLint("ViewConstructor")
class AiDrawLimitDialog(
    private val activity: Activity
) : BaseFullPopupView(activity) {

    companion object {
        /**
         * Holds the popup most recently built by show; each call replaces it, and nothing here
         * clears it.
         */
        private var popupInstance: BasePopupView? = null

        // Dismisses a popup that is still showing before showing a new one
        fun show(mActivity: Activity) {
            if (popupInstance?.isShow == true) {
                popupInstance?.dismiss()
            }
            val popup = XPopup.Builder(mActivity).apply {
                // Outside taps do not close the popup, so the back icon is the only close path
                // wired here.
                dismissOnTouchOutside(false)
                hasShadowBg(true)
            }.asCustom(AiDrawLimitDialog(mActivity))
            popup.show()
            popupInstance = popup
        }
    }

    private fun onCloseClick(view: View) {

        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ai_draw_limit
    }

    override fun getMaxWidth(): Int {
        return PopupSizeUtils.maxWidth(AppConstants.appContext)
    }

    override fun getMaxHeight(): Int {
        return PopupSizeUtils.maxHeight(AppConstants.appContext)
    }

    // Hides the ad container or loads a banner ad into it
    fun loadAd(adContainerView: FrameLayout?, param: BottomADParam) {
        if(AppConstants.isAdDisabled()){
            adContainerView?.let {
                it.gone()
            }
        }else{
            // setup is applied before showBanner so that the banner is requested with this
            // dialog's flag, module type and id.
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
        // Binding happens inside setupWindow, after the dim settings. If bind returns null, no ad
        // loads and the back icon gets no listener.
        DataBindingUtil.bind<DialogAiDrawLimitBinding>(contentView)?.apply {
            loadAd(ttAdContainer, BottomADParam(true, "绘画功能达到限制次数弹窗", ""))
            backIv.setOnClickListener {
                onCloseClick(it)
            }
        }
    }

}
