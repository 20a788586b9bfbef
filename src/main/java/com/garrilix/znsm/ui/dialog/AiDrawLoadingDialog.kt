/*
 * Shows a full-screen, dimmed popup while drawing is in progress; it loads a banner ad and hands
 * the confirm tap to the caller's callback. setupWindow binds the layout, loads the ad with a
 * dialog flag and a module label, and wires confirmTv. This dialog binds no close button and never
 * dismisses itself. Closing therefore depends on the callback or on the base popup.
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
import com.garrilix.znsm.databinding.DialogAiDrawLoadingBinding
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.PopupSizeUtils

@SuppressLint("ViewConstructor")
class AiDrawLoadingDialog(
    private val activity: Activity,
    private val callback: () -> Unit
) : BaseFullPopupView(activity) {



    /**
     * Only runs the callback; dismissal is left to whatever the callback does.
     */
    private fun onConfirmClick(view: View) {
        callback.invoke()
    }
    // Hides the ad container or loads a banner ad into it
    private fun loadAd(adContainerView: FrameLayout?, bottomParam: BottomADParam) {
        // When ads are disabled, the container is hidden and no presenter is touched. A null
        // container is skipped silently.
        if(AppConstants.isAdDisabled()){
            adContainerView?.let {
                it.gone()
            }
        }else{
            val presenter2 = BannerAdPresenter2.getInstance(activity).apply {
                setup(
                    bottomParam.isDialog,
                    bottomParam.module_type,
                    bottomParam.did
                )
            }
            presenter2.showBanner(activity, adContainerView)
        }
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ai_draw_loading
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
            // The 0.7 dim only shows once FLAG_DIM_BEHIND is added two lines later.
            windowParams!!.dimAmount = 0.7f

            dialog?.window?.setAttributes(windowParams)
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        DataBindingUtil.bind<DialogAiDrawLoadingBinding>(contentView)?.apply {
            loadAd(ttAdContainer, BottomADParam(true, "ai绘画生成中弹窗", ""))
            confirmTv.setOnClickListener {
                onConfirmClick(it)
            }
        }
    }

}
