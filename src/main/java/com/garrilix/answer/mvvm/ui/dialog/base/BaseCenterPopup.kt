package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.lxj.xpopup.core.CenterPopupView

/**
 * Centre popup of the app: once created it sets up its window and views, each show runs
 * [onShowPopup] and, after layout, [onShowContent]; it also fills the bottom ad slot.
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

    /**
     * Fills the bottom ad slot described by [param] (a BottomADParam). This build has no ad SDK,
     * so the slot is hidden.
     */
    protected fun loadBottomAd(container: FrameLayout?, param: Any?) {
        container?.visibility = View.GONE
    }

    /** Same as [loadBottomAd]. */
    protected fun showBottomAd(container: FrameLayout, param: Any?) {
        loadBottomAd(container, param)
    }

    /** Same as [loadBottomAd], for the slot it is called on. */
    protected fun FrameLayout?.loadBottomAdvIfFreeUser(param: Any?) {
        loadBottomAd(this, param)
    }
}
