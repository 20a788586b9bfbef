package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.ViewGroup
import unnamed.ActivityUtils

/**
 * A banner loaded for one container of a dialog or page of [activity], made per use.
 */
class BannerAdPresenter(activity: Activity) {

    private var type = 1
    private var moduleType = ""

    /** Sets the slot's kind ([type] 1: it sits in a dialog) and the dialog or page it is reported under. */
    fun setAdType(type: Int, moduleType: String) {
        this.type = type
        this.moduleType = moduleType
    }

    /** Loads a banner and puts it into [container] (nothing without a container). */
    fun show(container: ViewGroup?, activity: Activity) {
        if (container == null || !ActivityUtils.isActivityAlive(activity)) return
        val adType = if (type == 1) "弹窗底部横幅" else "横幅"
        val module = moduleType
        BannerAds.load(activity, BannerAds.widthOf(container, activity)) { BannerAds.place(it, container, adType, module) }
    }
}
