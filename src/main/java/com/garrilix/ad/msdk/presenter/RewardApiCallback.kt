package com.garrilix.ad.msdk.presenter

/**
 * Told by RewardAdPresenter how loading its reward video went and when the reward was granted.
 */
interface RewardApiCallback {

    /** The video is loaded and ready to show. */
    fun onPreloadSuccess()

    /** The video could not be loaded. */
    fun onPreloadFail()

    /** The video could not be loaded, with the SDK's message. */
    fun onPreloadFail(errorMsg: String)

    /** The reward was granted: the ad position, the network that filled it and its eCPM. */
    fun onReward(position: String?, adSource: String?, adTraffic: String?)
}
