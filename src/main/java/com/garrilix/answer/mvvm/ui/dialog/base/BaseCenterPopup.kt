package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.BannerAdPresenter2
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.qcjb.BottomADParam
import com.lxj.xpopup.core.CenterPopupView

/**
 * Centre popup of the app: once created it sets up its window and views, each show runs
 * [onShowPopup] and, after layout, [onShowContent]; it also fills the bottom ad slot with a banner.
 */
abstract class BaseCenterPopup(activity: Activity) : CenterPopupView(activity) {

    override fun onCreate() {
        super.onCreate()
        setupWindow()
        initViews()
    }

    /** Hook to adjust the popup's [dialog] window; runs once, after creation. */
    protected open fun setupWindow() {
    }

    /** Hook to bind the content views; runs once, after [setupWindow]. */
    protected open fun initViews() {
    }

    override fun onShow() {
        super.onShow()
        onShowPopup()
        post {
            if (isShow) onShowContent()
        }
    }

    /** Hook run on every show. */
    protected open fun onShowPopup() {
    }

    /** Hook run on every show once the content has been laid out. */
    protected open fun onShowContent() {
    }

    fun dismissPopup() {
        dismiss()
    }

    /** Puts the banner that [param] describes into the bottom ad slot [container]. */
    protected fun loadBottomAd(container: FrameLayout?, param: BottomADParam) {
        val activity = context as? Activity ?: return
        BannerAdPresenter2.getInstance(activity).apply {
            setup(param.isDialog, param.module_type, param.did)
        }.showBanner(activity, container)
    }

    /** Same as [loadBottomAd]. */
    protected fun showBottomAd(container: FrameLayout, param: BottomADParam) {
        loadBottomAd(container, param)
    }

    /** [loadBottomAd] into the slot it is called on, unless ads are off for this user (VIP). */
    protected fun FrameLayout?.loadBottomAdvIfFreeUser(param: BottomADParam) {
        if (AppConstants.isAdDisabled()) {
            this?.visibility = View.GONE
            return
        }
        loadBottomAd(this, param)
    }
}
