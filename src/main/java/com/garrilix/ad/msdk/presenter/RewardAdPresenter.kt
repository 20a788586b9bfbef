package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.garrilix.common.event.AdActionEvent
import com.garrilix.common.event.AdEvent
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.WatchVideoEvent
import com.garrilix.common.event.WithdrawEvent
import com.garrilix.common.utils.ToastUtils2
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityUtils
import unnamed.AdConfig
import unnamed.AdReporter
import unnamed.AdSdkManager
import unnamed.AdStatus
import java.lang.ref.WeakReference

/**
 * The reward video of the unlock and task flows: one video kept loaded, shown for an ad position.
 * When it closes, the outcome is posted on EventBus with that position: the reward event of the
 * show's callback type once the reward was granted, otherwise the skip events.
 */
class RewardAdPresenter private constructor() {

    private var host: WeakReference<Activity>? = null
    private var ad: TTRewardVideoAd? = null
    private var loading = false
    private var showWhenLoaded: Activity? = null
    private var callback: RewardApiCallback? = null
    private val reporter = AdReporter()

    private var position = 0
    private var callType = 0
    private var rewarded = false

    /**
     * Sets the ad [position] the next video is shown for (its events carry it) and starts loading
     * the video if none is loaded. [taskId] and [did] name a reward task and draw; the events of
     * this presenter carry only the position.
     */
    fun loadAd(position: Int, taskId: String?, did: String?) {
        this.position = position
        host?.get()?.let { if (ActivityUtils.isActivityAlive(it)) load(it) }
    }

    /** Told about loading and the reward; null for none (the flows then wait for the events). */
    fun setCallback(callback: RewardApiCallback?) {
        this.callback = callback
    }

    /**
     * Shows the video over [activity] (nothing without a live one), loading it first when needed.
     * [callType] picks the event the reward posts: 1014 a WithdrawEvent, 20050 a WatchVideoEvent,
     * others a ContinueEvent(callType, position).
     */
    fun showAd(callType: Int, activity: Activity?) {
        if (activity == null || !ActivityUtils.isActivityAlive(activity)) return
        this.callType = callType
        host = WeakReference(activity)
        val loaded = ad
        if (loaded != null && loaded.mediationManager.isReady) {
            show(loaded, activity)
        } else {
            showWhenLoaded = activity
            load(activity)
        }
    }

    private fun load(activity: Activity) {
        if (loading || ad?.mediationManager?.isReady == true) return
        val adNative: TTAdNative = try {
            AdSdkManager.get().createAdNative(activity)
        } catch (e: IllegalStateException) {
            loadFailed(null)
            return
        }
        loading = true
        val slot = AdSlot.Builder()
            .setCodeId(AdConfig.codeId())
            .setAdLoadType(TTAdLoadType.LOAD)
            .setRewardName("金币")
            .setRewardAmount(3)
            .setOrientation(1)
            .setMediationAdSlot(MediationAdSlot.Builder().setMuted(false).setBidNotify(true).build())
            .build()
        adNative.loadRewardVideoAd(slot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String) {
                loading = false
                loadFailed("$code $message")
            }

            override fun onRewardVideoAdLoad(loaded: TTRewardVideoAd) {
                ad = loaded
            }

            override fun onRewardVideoCached() {
                loading = false
                callback?.onPreloadSuccess()
                val waiting = showWhenLoaded ?: return
                showWhenLoaded = null
                val loaded = ad
                if (loaded != null && ActivityUtils.isActivityAlive(waiting)) show(loaded, waiting)
            }

            override fun onRewardVideoCached(loaded: TTRewardVideoAd) {}
        })
    }

    private fun loadFailed(message: String?) {
        if (message == null) callback?.onPreloadFail() else callback?.onPreloadFail(message)
        if (showWhenLoaded != null) {
            showWhenLoaded = null
            ToastUtils2.show("视频加载失败，请稍后再试")
        }
    }

    private fun show(shown: TTRewardVideoAd, activity: Activity) {
        rewarded = false
        AdStatus.reset()
        AdStatus.playing = true
        AdStatus.rewardVideoOpen = true
        shown.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() = report(shown, "1")

            override fun onAdVideoBarClick() = report(shown, "2")

            override fun onVideoComplete() = report(shown, "3")

            override fun onVideoError() {
                AdStatus.playing = false
                AdStatus.rewardVideoOpen = false
                ToastUtils2.show("视频播放失败，请稍后再试")
            }

            override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String, code: Int, msg: String) {}

            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, bundle: android.os.Bundle?) {
                if (!isRewardValid || rewarded) return
                rewarded = true
                AdStatus.rewardType = rewardType
                val fill = shown.mediationManager.showEcpm
                callback?.onReward(position.toString(), fill?.sdkName, fill?.ecpm)
            }

            override fun onSkippedVideo() {}

            override fun onAdClose() {
                AdStatus.playing = false
                AdStatus.rewardVideoOpen = false
                ad = null
                postOutcome()
                if (ActivityUtils.isActivityAlive(activity)) load(activity)
            }
        })
        shown.showRewardVideoAd(activity)
    }

    private fun postOutcome() {
        val bus = EventBus.getDefault()
        if (rewarded) {
            when (callType) {
                1014 -> bus.post(WithdrawEvent(position))
                20050 -> bus.post(WatchVideoEvent(position))
                else -> bus.post(ContinueEvent(callType, position))
            }
        } else {
            bus.post(AdSkipEvent(position))
            bus.post(AdEvent(position))
            bus.post(AdActionEvent(position))
        }
    }

    private fun report(shown: TTRewardVideoAd, action: String) {
        val fill = shown.mediationManager.showEcpm ?: return
        reporter.report(fill, "激励视频", action, position.toString())
    }

    companion object {
        private var instance: RewardAdPresenter? = null

        /** The app's reward presenter; [activity] (when given) is the screen it loads for. */
        @JvmStatic
        fun getInstance(activity: Activity?): RewardAdPresenter {
            val presenter = instance ?: RewardAdPresenter().also { instance = it }
            if (activity != null) presenter.host = WeakReference(activity)
            return presenter
        }

        /** Loads the video ahead, so a later show starts at once. */
        @JvmStatic
        fun preloadAd(activity: Activity) {
            getInstance(activity).load(activity)
        }
    }
}
