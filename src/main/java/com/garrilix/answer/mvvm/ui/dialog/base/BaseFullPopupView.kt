package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import com.lxj.xpopup.core.CenterPopupView

/**
 * Popup of the app whose content is as large as the screen unless a subclass sets other sizes;
 * it sets up its window once, and runs [onShowPopup] / [onDismissPopup] on each show / dismiss.
 */
abstract class BaseFullPopupView(activity: Activity?) : CenterPopupView(activity) {

    val isShowing: Boolean
        get() = isShow

    override fun getPopupWidth(): Int = resources.displayMetrics.widthPixels

    override fun getPopupHeight(): Int = resources.displayMetrics.heightPixels

    /** No width limit beyond the popup width. */
    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        setupWindow()
    }

    /** Hook to adjust the popup's [dialog] window and bind its views; runs once, after creation. */
    protected open fun setupWindow() {
    }

    override fun onShow() {
        super.onShow()
        onShowPopup()
    }

    /** Hook run on every show. */
    protected open fun onShowPopup() {
    }

    override fun onDismiss() {
        super.onDismiss()
        onDismissPopup()
    }

    /** Hook run on every dismiss. */
    protected open fun onDismissPopup() {
    }
}
