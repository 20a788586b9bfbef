package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.ActivityUtils
import unnamed.AdCloseListener
import unnamed.AdConfig
import unnamed.AdStatus

/**
 * The app-wide interstitial shown on returning to a screen (the app decides when, by its
 * cooldown): a full-screen video of the interstitial slot, loaded for the first screen it is
 * made for; never opened over another full-screen ad.
 */
class InterstitialAdPresenter(private val activity: Activity) :
    FullScreenPresenter(AdConfig.INTERSTITIAL_CODE_ID, "插屏") {

    private var listener: AdCloseListener? = null

    /** Starts loading the interstitial; [listener] (may be null) hears its show and close. */
    fun load(listener: AdCloseListener?) {
        this.listener = listener
        if (ActivityUtils.isActivityAlive(activity)) preload(activity)
    }

    /** Shows the interstitial of ad [position] over [target], once loaded. */
    fun show(target: Activity, position: Int) {
        if (AdStatus.playing) return
        showAd(position, listener, target)
    }
}
