package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import unnamed.AdConfig
import unnamed.AdReporter
import unnamed.AdSdkManager

/**
 * Loading of the banner (express) ads and putting one into its container, for the two banner
 * presenters.
 */
internal object BannerAds {

    private val reporter = AdReporter()

    /** Loads one banner for [activity], [width] px wide; [onLoaded] gets it on the main thread. */
    fun load(activity: Activity, width: Int, onLoaded: (TTNativeExpressAd) -> Unit) {
        val adNative = try {
            AdSdkManager.get().createAdNative(activity)
        } catch (e: IllegalStateException) {
            return
        }
        val slot = AdSlot.Builder()
            .setCodeId(AdConfig.BANNER_CODE_ID)
            .setAdLoadType(TTAdLoadType.LOAD)
            .setImageAcceptedSize(width, 0)
            .build()
        adNative.loadBannerExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {}

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                ads.firstOrNull()?.let(onLoaded)
            }
        })
    }

    /** The width a banner for [container] is made for: the container's, else the screen's. */
    fun widthOf(container: ViewGroup?, activity: Activity): Int =
        container?.width?.takeIf { it > 0 } ?: activity.resources.displayMetrics.widthPixels

    /**
     * Renders [ad] into [container], replacing what it held, and shows the container; the show
     * and clicks are reported as [adType] ads of [moduleType].
     */
    fun place(ad: TTNativeExpressAd, container: ViewGroup, adType: String, moduleType: String) {
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) = report(ad, adType, "2", moduleType)

            override fun onAdShow(view: View, type: Int) = report(ad, adType, "1", moduleType)

            override fun onRenderFail(view: View?, msg: String, code: Int) {
                ad.destroy()
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                container.removeAllViews()
                container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                container.visibility = View.VISIBLE
            }
        })
        ad.render()
    }

    private fun report(ad: TTNativeExpressAd, adType: String, action: String, moduleType: String) {
        val fill = ad.mediationManager.showEcpm ?: return
        reporter.report(fill, adType, action, moduleType)
    }
}
