/*
 * Shared ViewModel for scan tools that drives the ads guarding the current scanItem and keeps its
 * unlock bookkeeping in SpUtils. It registers on the default EventBus when constructed and
 * unregisters in onCleared. Ad events on the main thread set unlockLiveData or adCloseLiveData and
 * then call onUnlockAdFinish to record progress. showVideoAd and countAndShowAd start ads, while
 * isFreeUseAvailable and isPaidUnlockRequired read the stored counters back. Callers set scanItem
 * first, because keys are built from its aiType and a null item yields keys containing "null".
 */
package com.garrilix.smzs.viewmodel

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardAdPresenter
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.AdActionEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.model.scan.ToolScanMainModel.Result.Type.MyList
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdCloseListener
import unnamed.SpUtils

/**
 * 扫描类 AI 功能的广告流程 ViewModel。
 *
 * 负责：
 * - 监听广告关闭/解锁事件
 * - 处理激励广告与插屏广告展示
 * - 维护扫描类工具的解锁状态、规则判断
 */
open class BaseScanAdViewModel : BaseViewModel() {

    /**
     * The tool whose ad and free-use state is tracked; its aiType names the SpUtils keys.
     */
    var scanItem: MyList? = null

    /**
     * Set only by the type-2 branch of showVideoAd.
     */
    var fullScreenPresenter: FullScreenPresenter? = null

    /** 广告解锁完成 */
    val unlockLiveData = MutableLiveData<Boolean>()

    /** 广告关闭 */
    val adCloseLiveData = MutableLiveData<Boolean>()

    /** 是否需要观看广告解锁 */
    private val canUseLiveData = MutableLiveData<Boolean>()

    /**
     * Checked first, because EventBus throws when a subscriber that is already registered
     * registers again.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun onUnlockAdFinish() {
        // unlock_num 1 only marks today's ad as finished; any other value, including -1 for a null
        // item, clears that mark, stores free_use_count as the tool's counter, and for adType 3
        // sets the global is_unlock_ad_type_3 flag that later turns type 3 into 2.
        val isUnlock = (scanItem?.unlock_num ?: -1) == 1
        if (isUnlock) {
            SpUtils.put("${scanItem?.aiType}_ad_finish_today", true)
        } else {
            SpUtils.put("${scanItem?.aiType}_ad_finish_today", false)
            // free_use_count must be non-null here, since the !! throws otherwise.
            SpUtils.put(scanItem?.aiType.toString(), scanItem?.free_use_count!!)
            Log.e("liming", "adType-onUnlockAdFinish:${scanItem?.adType}")
            if (scanItem?.adType == 3) {
                Log.e("liming", "is_unlock_ad_type_3-解锁了:")
                SpUtils.put("is_unlock_ad_type_3", true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(adActionEvent: AdActionEvent) {
        // SKIP_AD and FINISH_AD only record progress; UNLOCK_AD and REWARD_AD also signal unlock,
        // and CLOSE_AD signals close; other codes are ignored.
        when (adActionEvent.code) {
            AdActionCodes.UNLOCK_AD -> {
                unlockLiveData.value = true
                onUnlockAdFinish()
            }
            AdActionCodes.CLOSE_AD -> {
                adCloseLiveData.value = true
                onUnlockAdFinish()
            }
            AdActionCodes.SKIP_AD,
            AdActionCodes.FINISH_AD -> {
                onUnlockAdFinish()
            }
            AdActionCodes.REWARD_AD -> {
                unlockLiveData.value = true
                onUnlockAdFinish()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(continueEvent: ContinueEvent?) {
        Log.e("liming", "收到广告结束：${continueEvent?.code}")
        // Handles ContinueEvent codes the same way as onAdSkipEvent; a null event matches no
        // branch.
        when (continueEvent?.code) {
            AdActionCodes.UNLOCK_AD -> {
                Log.e("liming", "绘画解锁-广告结束")
                unlockLiveData.value = true
                onUnlockAdFinish()
            }
            AdActionCodes.CLOSE_AD -> {
                adCloseLiveData.value = true
                onUnlockAdFinish()
            }
            AdActionCodes.SKIP_AD,
            AdActionCodes.FINISH_AD -> {
                onUnlockAdFinish()
            }
            AdActionCodes.REWARD_AD -> {
                unlockLiveData.value = true
                onUnlockAdFinish()
            }
        }
    }

    fun showInterstitialAd(activity: Activity, adPosition: Int) {
        InterFullSinglePresenter.getInstance(activity).showAd(adPosition, activity)
    }

    /**
     * 计数并按需展示插屏广告；成功展示后计数清零。
     */
    fun countAndShowAd(
        activity: Activity,
        adPosition: Int,
        showCount: Int,
        spCountKey: String,
    ) {
        // Example: showCount 3 stores 1, then 2, then at 3 resets to 0 and shows the ad; a
        // showCount of 0 or less never shows it, and the count keeps growing.
        val count = SpUtils.getInt(spCountKey, 0) + 1
        SpUtils.put(spCountKey, count)
        if (showCount > 0 && count == showCount) {
            SpUtils.put(spCountKey, 0)
            showInterstitialAd(activity, adPosition)
        }
    }

    fun showVideoAd(
        activity: Activity,
        adPosition: Int,
        videoType: Int,
    ) {
        Log.e("liming", "videoType:$videoType")
        Log.e("liming", "is_un_lock_type3:${SpUtils.getBoolean("is_unlock_ad_type_3", false)}")

        // 之前看了3，只能展示2
        val resultVideoType = if (videoType == 3 && SpUtils.getBoolean("is_unlock_ad_type_3", false)) {
            2
        } else {
            videoType
        }
        Log.e("liming", "resultVideoType:$resultVideoType")
        // Example: videoType 3 after an earlier type-3 unlock becomes 2 and takes the full-screen
        // path; any value other than 2 goes to the reward presenter.
        if (resultVideoType == 2) {
            fullScreenPresenter = FullScreenPresenter.getInstance(activity)

            fullScreenPresenter?.showAd(
                adPosition,
                object : AdCloseListener {
                    override fun onAdClose() {
                        // adPosition is compared with AdActionCodes here, and onUnlockAdFinish
                        // runs for every position.
                        when (adPosition) {
                            AdActionCodes.UNLOCK_AD -> {
                                unlockLiveData.value = true
                            }
                            AdActionCodes.CLOSE_AD -> {
                                adCloseLiveData.value = true
                            }
                            AdActionCodes.REWARD_AD -> {
                                unlockLiveData.value = true
                            }
                        }
                        onUnlockAdFinish()
                    }

                    override fun onAdShow() {}

                    override fun onAdComplete() {}
                },
                activity,
            )
        } else {
            // The reward presenter is created once per ViewModel and reused; setCallback(null)
            // leaves no callback that reacts in this method.
            if (adPresenter == null) adPresenter = RewardAdPresenter.getInstance(activity)
            adPresenter?.loadAd(adPosition, "", "")
            adPresenter?.setCallback(null)
            adPresenter?.showAd(5000, activity)
        }
    }

    private var adPresenter: RewardAdPresenter? = null

    fun isFreeUseAvailable(): Boolean {
        // Once the type-3 flag is set, the item's adType is rewritten to 2 in place, and later
        // reads of scanItem see that.
        if (SpUtils.getBoolean("is_unlock_ad_type_3", false)) {
            // 能够进来说明是之前是开启过的 之前开启过的才有可能有 3
            scanItem?.adType = 2
        }
        val isFinishAd = SpUtils.getBoolean("${scanItem?.aiType}_ad_finish_today", false)
        val freeLeftNum = SpUtils.getInt(scanItem?.aiType.toString(), 0)
        val newFreeLeftNum = SpUtils.getInt(
            "new_free_num",
            0,
        )
        Log.e("liming", "freeNum:$newFreeLeftNum")
        Log.e("liming", "leftFreeCount:$freeLeftNum")
        Log.e("liming", "todayIsFinishAd:$isFinishAd")
        Log.e("liming", "adType:${scanItem?.adType}")

        // True only when today's ad is not finished, new_free_num is at most 0, the tool's counter
        // is exactly 0 and adType is not 0; for example, a counter of 2 gives false. The same
        // value is posted to canUseLiveData and returned.
        canUseLiveData.value = (
            !isFinishAd &&
                newFreeLeftNum <= 0 &&
                freeLeftNum == 0 &&
                scanItem?.adType != 0
            )

        return !isFinishAd &&
            newFreeLeftNum <= 0 &&
            freeLeftNum == 0 &&
            scanItem?.adType != 0
    }

    /**
     * 判断当前 AI 功能是否需要直接走付费解锁。
     */
    fun isPaidUnlockRequired(): Boolean {
        // A null scanItem gives false; total_num must be non-null, as the !! throws otherwise.
        val data = scanItem ?: return false
        val freeLeftNum = SpUtils.getInt(data.aiType.toString(), 0)
        val totalCount = data.total_num!!.apply {
            Log.e("666666", "ai-绘画-totalCount:$this")
        }
        Log.e("666666", "ai-绘画-leftFreeCount:$freeLeftNum")
        Log.e("666666", "ai-绘画-adType:${scanItem?.adType}")
        // Example: adType 1, total_num 5 and a stored counter of 0 give true; total_num 0 or
        // adType 0 gives false whatever the counter is.
        return data.adType != 0 && totalCount > 0 && freeLeftNum <= 0
    }
}
