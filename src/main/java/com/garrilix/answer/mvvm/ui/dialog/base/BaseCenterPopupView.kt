package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import com.lxj.xpopup.core.CenterPopupView

/**
 * Centre popup of the app whose views are bound once in [initViews], after creation.
 */
abstract class BaseCenterPopupView(activity: Activity) : CenterPopupView(activity) {

    override fun onCreate() {
        super.onCreate()
        initViews()
    }

    /** Hook to bind the content views; runs once, after creation. */
    protected open fun initViews() {
    }

    fun dismissPopup() {
        dismiss()
    }
}
