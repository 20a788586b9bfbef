/*
 * Decides whether the thermometry tool needs an ad before use, and shows one, keeping its counters
 * and flags in SpUtils keyed by the current item's aiType. needsAd and refreshContinueState
 * combine today's ad flag, the per-aiType count, the shared "new_free_num" count and the item's
 * adType. consumeFreeUse spends the per-aiType count once the shared count is used up. showAd runs
 * either a full-screen ad with a close listener or a reward ad whose completion arrives over
 * EventBus. Either way, completion sets continueState to true and calls applyUnlockState, so
 * setCurrentItem must come first.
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
import com.garrilix.common.model.scan.ToolScanMainModel.Result.Type.MyList
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdCloseListener
import unnamed.SpUtils

class ToolThermometryViewModel: BaseViewModel() {

    private var fullScreenPresenter: FullScreenPresenter? = null

    private var currentItem: MyList? = null

    //下次是否显示激励视频
    private val adClosed = MutableLiveData(false)

    private var interstitialPresenter: RewardAdPresenter? = null

    private val hintText = MutableLiveData("开始测温")

    //是否继续扫描
    private val continueState = MutableLiveData<Boolean>()

    //判断广告是否消失,用于计算次数
    private var adBlocked = false

    private var pendingAdType = AdActionCodes.TOOL_THERMOMETRY

    private fun applyUnlockState() {
        val item = currentItem

        // Elvis binds tighter than ==, so this reads (unlock_num ?: 0) == 1. A null item or null
        // unlock_num gives 0, which takes the else branch.
        val isUnlockedByAd = item?.unlock_num ?: 0 == 1

        if (isUnlockedByAd) {
            //是否广告次数已完成
            SpUtils.putBoolean("${item?.aiType}_ad_finish_today", true)
        } else {
            //=false表示未解锁，广告需要显示，需要复原被限次的次数支持
            SpUtils.putBoolean("${item?.aiType}_ad_finish_today", false)
            // Resets the per-aiType count to the item's free_use_count. The !! requires a non-null
            // item and count whenever unlock_num isn't 1.
            SpUtils.putInt(
                item?.aiType.toString(),
                item?.free_use_count!!
            )
        }

        // Type 3 is switched to 2 and the switch is persisted, so refreshContinueState and showAd
        // keep treating it as 2 later.
        if (currentItem?.adType ?: 0 == 3) {
            //=2，为默认显示全屏插屏
            currentItem?.adType = 2

            SpUtils.putBoolean("is_unlock_ad_type_3", true)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent) {
        // pendingAdType is never reassigned, so only events carrying TOOL_THERMOMETRY count.
        if (event.code == pendingAdType) {
            continueState.value = true
            applyUnlockState()
        }
    }

    fun refreshContinueState() {
        if (SpUtils.getBoolean("is_unlock_ad_type_3", false)) {
            currentItem?.adType = 2
        }

        val isAdFinishToday = SpUtils.getBoolean("${currentItem?.aiType}_ad_finish_today", false)

        val aiFreeCount = SpUtils.getInt(currentItem?.aiType.toString(), 0)

        val freeNum = SpUtils.getInt("new_free_num", 0)

        // Same test as needsAd, plus adBlocked. For example, a stored new_free_num of 1 makes this
        // false. With a null item the adType check passes, because null != 0.
        adClosed.value = !adBlocked && !isAdFinishToday && freeNum <= 0 && aiFreeCount == 0 && currentItem?.adType != 0

    }

    fun showInterstitialAd(mActivity: Activity, adType: Int) {
        // Has no listener, so it never changes continueState.
        InterFullSinglePresenter.Companion.getInstance(mActivity)
            .showAd(adType, mActivity)
    }


    fun getAdClosed(): MutableLiveData<Boolean> {
        return adClosed
    }

    fun getContinueState(): MutableLiveData<Boolean> {
        return continueState
    }

    fun getHintText(): MutableLiveData<String> {
        return hintText
    }

    fun setCurrentItem(currentItem: MyList?) {
        this.currentItem = currentItem
    }

    fun getCurrentItem(): MyList? {
        return currentItem
    }

    /**
     * 判断变量
     */
    fun needsAd(): Boolean {
        val isAdFinishToday = SpUtils.getBoolean("${currentItem?.aiType}_ad_finish_today", false)
        val aiTypeCount = SpUtils.getInt(currentItem?.aiType.toString(), 0)
        val newFreeNum = SpUtils.getInt("new_free_num", 0)
        // Needs an ad only if today's flag is unset, the shared count is at most 0, the per-aiType
        // count is exactly 0 and adType isn't 0.
        return !isAdFinishToday && newFreeNum <= 0 && aiTypeCount == 0 && ! (currentItem?.adType == 0)

    }


    fun consumeFreeUse() {
        val freeUseCount = SpUtils.getBoolean("${currentItem?.aiType}_ad_finish_today", false)
        // Stored 0 gives -1, which lets the per-aiType count drop by one if it is above 0. Stored
        // 2 gives 1, which changes nothing.
        val newFreeCount = SpUtils.getInt("new_free_num", 0) - 1


        if (!freeUseCount && newFreeCount < 0) {
            //当所有免费次数都消耗完后，开始消耗单独的免费次数
            var number = SpUtils.getInt(currentItem?.aiType.toString(), 0)

            if (number > 0) {
                number--
                SpUtils.putInt(currentItem?.aiType.toString(), number)
            }
        }

    }

    fun setAdBlocked(block: Boolean) {
        adBlocked = block
    }

    fun showAd(mActivity: Activity, adType: Int) {
        // Once the type 3 unlock flag is saved, a requested type 3 is shown as type 2.
        val actualAdType = if (adType == 3 && SpUtils.getBoolean("is_unlock_ad_type_3", false)) {
            2
        } else {
            adType
        }

        if (actualAdType == 2) {
            if (fullScreenPresenter == null) {
                fullScreenPresenter = FullScreenPresenter.Companion.getInstance(mActivity)
            }
            fullScreenPresenter?.showAd(pendingAdType, object : AdCloseListener {
                override fun onAdClose() {
                    getContinueState().setValue(true)
                    applyUnlockState()
                }

                // A failed ad posts false and skips applyUnlockState, so no flags or counts are
                // written.
                override fun onAdError() {
                    getContinueState().setValue(false)
                }

                override fun onAdShow() {
                }
            }, mActivity)
        } else {
            if (interstitialPresenter == null) {
                interstitialPresenter = RewardAdPresenter.getInstance(mActivity)
            }
            // The reward path passes a null callback, so its result can arrive only through the
            // EventBus subscribers. The ViewModel registers itself at most once.
            interstitialPresenter?.loadAd(pendingAdType, "", "")
            interstitialPresenter?.setCallback(null)
            interstitialPresenter?.showAd(5000, mActivity)
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only the reward path registers, so the check avoids unregistering when just full-screen
        // ads ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

    }

    /**
     * 激励视频完成通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(continueEvent: ContinueEvent?) {
        // A null event gives a null code, which never matches pendingAdType.
        if (continueEvent?.code == pendingAdType) {

            continueState.value = true

            applyUnlockState()

        }
    }


}
