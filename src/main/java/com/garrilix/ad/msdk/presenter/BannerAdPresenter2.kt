package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import unnamed.ActivityUtils

/**
 * The banner of result pages and dialog bottoms: one banner kept loaded, put into the container
 * of the page that shows it, reported under the page set by [setup].
 */
class BannerAdPresenter2 private constructor() {

    private var isDialog = false
    private var moduleType = ""
    private var preloaded: TTNativeExpressAd? = null
    private var loading = false

    /**
     * Sets where the next banner shows: in a dialog or on a page, and the page or dialog it is
     * reported under. [did] names the reward draw of a reward dialog; banners do not use it.
     */
    fun setup(isDialog: Boolean, moduleType: String?, did: String?) {
        this.isDialog = isDialog
        this.moduleType = moduleType ?: ""
    }

    /** Puts a banner into [container] (nothing without a container or a live [activity]). */
    fun showBanner(activity: Activity?, container: ViewGroup?) {
        if (container == null || !ActivityUtils.isActivityAlive(activity)) return
        val host = activity!!
        val adType = if (isDialog) "弹窗底部横幅" else "横幅"
        val module = moduleType
        val ready = preloaded
        if (ready != null) {
            preloaded = null
            BannerAds.place(ready, container, adType, module)
            preload(host)
        } else {
            BannerAds.load(host, BannerAds.widthOf(container, host)) { BannerAds.place(it, container, adType, module) }
        }
    }

    private fun preload(activity: Activity) {
        if (loading || preloaded != null) return
        loading = true
        BannerAds.load(activity, BannerAds.widthOf(null, activity)) {
            loading = false
            preloaded = it
        }
    }

    companion object {
        private var instance: BannerAdPresenter2? = null

        /** The app's banner presenter. */
        @JvmStatic
        fun getInstance(activity: Activity?): BannerAdPresenter2 =
            instance ?: BannerAdPresenter2().also { instance = it }

        /** Loads a banner ahead, so the next page shows it at once. */
        @JvmStatic
        fun preloadAd(activity: Activity) {
            getInstance(activity).preload(activity)
        }
    }
}
