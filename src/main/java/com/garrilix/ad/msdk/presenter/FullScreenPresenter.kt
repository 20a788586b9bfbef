package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import unnamed.ActivityUtils
import unnamed.AdCloseListener
import unnamed.AdConfig
import unnamed.AdReporter
import unnamed.AdSdkManager
import unnamed.AdStatus

/**
 * Full-screen videos of one mediation slot (the unlock ads): one video kept loaded, shown for an
 * ad position, its show, click, end and close told to the caller's listener.
 */
open class FullScreenPresenter protected constructor(
    private val codeId: String,
    private val reportType: String
) {

    /** A show asked for while the video was still loading. */
    private class PendingShow(val position: Int, val listener: AdCloseListener?, val activity: Activity)

    private var ad: TTFullScreenVideoAd? = null
    private var loading = false
    private var pending: PendingShow? = null
    private val reporter = AdReporter()

    /** Loads a video ahead, so a later show starts at once. */
    fun preload(activity: Activity) {
        if (loading || ad?.mediationManager?.isReady == true) return
        val adNative: TTAdNative = try {
            AdSdkManager.get().createAdNative(activity)
        } catch (e: IllegalStateException) {
            loadFailed()
            return
        }
        loading = true
        val slot = AdSlot.Builder()
            .setCodeId(codeId)
            .setAdLoadType(TTAdLoadType.LOAD)
            .setOrientation(1)
            .setMediationAdSlot(MediationAdSlot.Builder().setMuted(false).setBidNotify(true).build())
            .build()
        adNative.loadFullScreenVideoAd(slot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String) {
                loading = false
                loadFailed()
            }

            override fun onFullScreenVideoAdLoad(loaded: TTFullScreenVideoAd) {
                ad = loaded
            }

            override fun onFullScreenVideoCached() {
                loading = false
                val waiting = pending ?: return
                pending = null
                val cached = ad
                if (cached != null && ActivityUtils.isActivityAlive(waiting.activity)) {
                    show(cached, waiting.position, waiting.listener, waiting.activity)
                } else {
                    waiting.listener?.onAdError()
                }
            }

            override fun onFullScreenVideoCached(loaded: TTFullScreenVideoAd) {}
        })
    }

    /**
     * Shows a video for ad [position] over [activity], loading it first when needed; [listener]
     * hears its show, click, end and close, or an error when none could be loaded.
     */
    fun showAd(position: Int, listener: AdCloseListener?, activity: Activity) {
        val loaded = ad
        if (loaded != null && loaded.mediationManager.isReady) {
            show(loaded, position, listener, activity)
            return
        }
        pending = PendingShow(position, listener, activity)
        preload(activity)
    }

    private fun loadFailed() {
        val waiting = pending ?: return
        pending = null
        waiting.listener?.onAdError()
    }

    private fun show(shown: TTFullScreenVideoAd, position: Int, listener: AdCloseListener?, activity: Activity) {
        AdStatus.playing = true
        shown.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() {
                report(shown, "1", position)
                listener?.onAdShow()
            }

            override fun onAdVideoBarClick() {
                report(shown, "2", position)
                listener?.onAdClick()
            }

            override fun onVideoComplete() {
                report(shown, "3", position)
                listener?.onAdComplete()
            }

            override fun onSkippedVideo() {
                listener?.onAdSkip()
            }

            override fun onAdClose() {
                AdStatus.playing = false
                ad = null
                listener?.onAdClose()
                if (ActivityUtils.isActivityAlive(activity)) preload(activity)
            }
        })
        shown.showFullScreenVideoAd(activity)
    }

    private fun report(shown: TTFullScreenVideoAd, action: String, position: Int) {
        val fill = shown.mediationManager.showEcpm ?: return
        reporter.report(fill, reportType, action, position.toString())
    }

    companion object {
        private var instance: FullScreenPresenter? = null

        /** The app's full-screen video presenter (unlock ads). */
        @JvmStatic
        fun getInstance(activity: Activity?): FullScreenPresenter =
            instance ?: FullScreenPresenter(AdConfig.FULL_SCREEN_CODE_ID, "全屏视频").also { instance = it }

        /** Loads the video ahead, so a later show starts at once. */
        @JvmStatic
        fun preloadAd(activity: Activity) {
            getInstance(activity).preload(activity)
        }
    }
}
