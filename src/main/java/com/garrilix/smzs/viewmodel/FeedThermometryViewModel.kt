/*
 * Decides whether a feature item must be unlocked by an ad, plays that ad, and records the unlock
 * in SpUtils preferences keyed by the item's aiType. The screen sets currentItem, checks
 * shouldShowAd or updateCloseState, then calls showAd. The full-screen path reports a close
 * through a listener; the reward path reports it through EventBus skip and continue events matched
 * against adPosition. Each close sets closeLiveData to true and runs updateAdState.
 */
package com.garrilix.smzs.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardAdPresenter
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.model.scan.ToolScanMainModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdCloseListener
import unnamed.SpUtils

class FeedThermometryViewModel : BaseViewModel() {

    val finishLiveData = MutableLiveData(false)
    val hintLiveData = MutableLiveData("开始测温")
    /**
     * Incoming EventBus codes are compared with this, and showAd passes it to both presenters.
     */
    private var adPosition: Int = AdActionCodes.DEFAULT_AD_POSITION
    val closeLiveData = MutableLiveData<Boolean>()
    private var isAdShowing = false
    var currentItem: ToolScanMainModel.Result.Type.MyList? = null
    private var expressPresenter: RewardAdPresenter? = null
    private var fullScreenPresenter: FullScreenPresenter? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent) {
        if (event.code == adPosition) {
            closeLiveData.value = true
            updateAdState()
        }
    }

    override fun onCleared() {
        super.onCleared()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(continueEvent: ContinueEvent?) {
        val adId = continueEvent?.code ?: return
        if (adId == adPosition) {
            closeLiveData.value = true
            updateAdState()
        }
    }

    fun checkFreeUse() {
        // Uses up one per-type free use only when today's unlock flag is unset and new_free_num is
        // zero or below. With new_free_num 0 and a stored count of 3, the count becomes 2; with
        // new_free_num 1, nothing changes. A count of 0 stays 0.
        val isNotNeedAd = SpUtils.getBoolean("${currentItem?.aiType}_ad_finish_today", false)
        val newFreeUse = SpUtils.getInt("new_free_num", 0) - 1
        if (!isNotNeedAd && newFreeUse < 0) {
            var freeUseNumber = SpUtils.getInt("${currentItem?.aiType}", 0)
            if (freeUseNumber > 0) {
                SpUtils.put("${currentItem?.aiType}", --freeUseNumber)
            }
        }
    }

    fun setAdShowing(showing: Boolean) {
        isAdShowing = showing
    }

    fun showInterstitialAd(activity: Activity, adPosition: Int) {
        InterFullSinglePresenter.getInstance(activity).showAd(adPosition, activity)
    }

    fun showAd(activity: Activity, type: Int) {
        var adType = type
        // Type 3 is shown as type 2 once updateAdState has recorded a completed type-3 ad.
        if (adType == 3) {
            val isUnlockAd = SpUtils.getBoolean("is_unlock_ad_type_3", false)
            if (isUnlockAd) {
                adType = 2
            }
        }
        if (adType == 2) {
            if (fullScreenPresenter == null) {
                fullScreenPresenter = FullScreenPresenter.getInstance(activity)
            }
            fullScreenPresenter?.showAd(adPosition, object : AdCloseListener {
                override fun onAdClose() {
                    closeLiveData.value = true
                    updateAdState()
                }

                override fun onAdError() {
                    closeLiveData.value = false
                }

                override fun onAdShow() {}
            }, activity)
        } else {
            if (expressPresenter == null) {
                expressPresenter = RewardAdPresenter.getInstance(activity)
            }
            expressPresenter?.loadAd(adPosition, "", "")
            // No callback is attached, so the end of a reward ad reaches this model only through
            // the EventBus handlers above; that is why registration follows and onCleared undoes
            // it.
            expressPresenter?.setCallback(null)
            expressPresenter?.showAd(5000, activity)
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
    }


    fun shouldShowAd(): Boolean {
        // Returns false if today's unlock flag is set, new_free_num is positive, or the per-type
        // count is nonzero. Otherwise an ad is needed unless adType is 0; a null currentItem also
        // yields true.
        val isNotNeedAd = SpUtils.getBoolean("${currentItem?.aiType}_ad_finish_today", false)
        val freeUseNumber = SpUtils.getInt("${currentItem?.aiType}", 0)
        val newFree = SpUtils.getInt("new_free_num", 0)
        return if (isNotNeedAd || newFree > 0 || freeUseNumber != 0) {
            false
        } else {
            currentItem?.adType != 0
        }
    }


    fun updateCloseState() {
        // Runs the same test as shouldShowAd, but is also false while an ad is showing, and posts
        // the result to finishLiveData.
        val isUnLockAdLimit = SpUtils.getBoolean("is_unlock_ad_type_3", false)
        if (isUnLockAdLimit) {
            currentItem?.adType = 2
        }
        val isNotNeedAd = SpUtils.getBoolean("${currentItem?.aiType}_ad_finish_today", false)
        val freeUseNumber = SpUtils.getInt("${currentItem?.aiType}", 0)
        val newFree = SpUtils.getInt("new_free_num", 0)
        finishLiveData.value =
            if (isAdShowing || isNotNeedAd || newFree > 0 || freeUseNumber != 0) {
                false
            } else {
                currentItem?.adType != 0
            }
    }

    private fun updateAdState() {
        // With unlock_num 1, the item stays unlocked for the rest of today. Any other value clears
        // that flag and refills the per-type count from free_use_count, which throws if
        // currentItem or that count is null.
        if (currentItem?.unlock_num == 1) {
            SpUtils.put("${currentItem?.aiType}_ad_finish_today", true)
        } else {
            SpUtils.put("${currentItem?.aiType}_ad_finish_today", false)
            SpUtils.put("${currentItem?.aiType}", currentItem?.free_use_count!!)
        }
        if (currentItem?.adType == 3) {
            currentItem?.adType = 2
            SpUtils.put("is_unlock_ad_type_3", true)
        }
    }
}
