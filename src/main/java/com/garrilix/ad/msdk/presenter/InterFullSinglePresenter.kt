package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.ActivityUtils
import unnamed.AdConfig
import unnamed.AdStatus

/**
 * The interstitial the screens show at set points (after saves, on returns, on tab changes), a
 * full-screen video of the interstitial slot; never opened over another full-screen ad.
 */
class InterFullSinglePresenter private constructor() :
    FullScreenPresenter(AdConfig.INTERSTITIAL_CODE_ID, "插全屏") {

    /** Shows the interstitial of ad [position] over [activity] (nothing without a live one). */
    fun showAd(position: Int, activity: Activity?) {
        if (activity == null || !ActivityUtils.isActivityAlive(activity) || AdStatus.playing) return
        showAd(position, null, activity)
    }

    companion object {
        private var instance: InterFullSinglePresenter? = null

        /** The app's interstitial presenter. */
        @JvmStatic
        fun getInstance(activity: Activity?): InterFullSinglePresenter =
            instance ?: InterFullSinglePresenter().also { instance = it }
    }
}
