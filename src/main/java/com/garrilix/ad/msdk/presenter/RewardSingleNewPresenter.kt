package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import unnamed.AdConfig
import unnamed.AdSdkManager

/**
 * The new-user red packet's reward video: loaded as soon as the presenter is asked for with a
 * screen, so the dialog can tell whether a video is ready.
 */
class RewardSingleNewPresenter private constructor() {

    private var ad: TTRewardVideoAd? = null
    private var loading = false

    /** Whether a reward video is loaded and not yet shown. */
    val isReady: Boolean
        get() = ad?.mediationManager?.isReady == true

    private fun load(activity: Activity) {
        if (loading || isReady) return
        val adNative = try {
            AdSdkManager.get().createAdNative(activity)
        } catch (e: IllegalStateException) {
            return
        }
        loading = true
        val slot = AdSlot.Builder()
            .setCodeId(AdConfig.codeId())
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .setRewardName("金币")
            .setRewardAmount(3)
            .setOrientation(1)
            .build()
        adNative.loadRewardVideoAd(slot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String) {
                loading = false
            }

            override fun onRewardVideoAdLoad(loaded: TTRewardVideoAd) {
                loading = false
                ad = loaded
            }

            override fun onRewardVideoCached() {}

            override fun onRewardVideoCached(loaded: TTRewardVideoAd) {}
        })
    }

    companion object {
        private var instance: RewardSingleNewPresenter? = null

        /** The presenter; given [activity], it starts loading a video unless one is loaded. */
        @JvmStatic
        fun getInstance(activity: Activity?): RewardSingleNewPresenter {
            val presenter = instance ?: RewardSingleNewPresenter().also { instance = it }
            if (activity != null) presenter.load(activity)
            return presenter
        }
    }
}
