/*
 * Backs a text emotion screen. It exposes LiveData for the title, hint, scan result, save result
 * and ad state, and sends text and record requests through ApiClient. It limits use with counters
 * kept in SpUtils under keys built from currentItem's aiType, so currentItem should be set before
 * refreshAdState or updateUseCount runs; with a null item the template writes "null" into the key.
 * Ad completion arrives either through EventBus events or through the full-screen listener, and
 * both paths end in updateUseCount.
 */
package com.garrilix.znsm.viewmodel

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.RewardAdPresenter
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.AdEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.ScanSuccessEvent
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.model.scan.ToolTextEmotionRequestModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdCloseListener
import unnamed.AppLogger
import unnamed.CallbackPair
import unnamed.SpUtils

class ToolTextEmotionViewModel : BaseViewModel() {
    companion object {
        private const val TAG = "ToolTextEmotionViewModel"
    }

    // Ad Presenters
    private var fullScreenPresenter: FullScreenPresenter? = null
    /**
     * Created on first reward-type showAd and reused after that.
     */
    private var adPresenter: RewardAdPresenter? = null

    // UI State
    val titleText: MutableLiveData<String> = MutableLiveData()
    val hintText: MutableLiveData<String> = MutableLiveData()
    val finishResult: MutableLiveData<Boolean> = MutableLiveData()
    val errorText = MutableLiveData<String?>()
    
    // Data State
    val scanResult: MutableLiveData<ToolTextEmotionRequestModel.Result> = MutableLiveData()
    /**
     * Set by both save and delete requests, so an observer cannot tell which call produced the
     * value.
     */
    val saveResult: MutableLiveData<Boolean> = MutableLiveData()
    
    // Ad State
    val adEnabled = MutableLiveData(false)
    /**
     * True after a ContinueEvent or a full-screen close; false after an AdEvent or a full-screen
     * error.
     */
    val adClosed = MutableLiveData<Boolean>()

    // Current Item
    var currentItem: ToolScanMainModel.Result.Type.MyList? = null

    init {
        val mList: MutableList<String> = ArrayList()
        hintText.value = "你还可以输入140个字"
        // The guard stops a double registration; onCleared is where the subscription is removed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdEvent) {
        val actionCode = event.code
        // Same four codes as onContinueEvent, but this path reports adClosed as false.
        if (actionCode == AdActionCodes.AD_CLOSE || actionCode == AdActionCodes.AD_SKIP || actionCode == AdActionCodes.AD_REWARD || actionCode == AdActionCodes.AD_FINISH) {
            adClosed.value = false
            updateUseCount()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        // A null event yields a null code, which matches none of the codes, so nothing happens.
        val code = event?.code
        if (code == AdActionCodes.AD_CLOSE || code == AdActionCodes.AD_SKIP || code == AdActionCodes.AD_REWARD || code == AdActionCodes.AD_FINISH) {
            adClosed.value = true
            updateUseCount()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanSuccessEvent(event: ScanSuccessEvent?) {
        val isAdFinished = SpUtils.getBoolean("${currentItem?.aiType}_ad_finish_today", false)
        // This is only a read; new_free_num itself is never decremented here.
        val tempNewFreeNum = SpUtils.getInt("new_free_num", 0) - 1

        // Decrements only when today's ad flag is unset and new_free_num is 0 or less. For
        // example, new_free_num 1 gives -1 + 1 = 0, which is not below 0, so no use is taken.
        if (!isAdFinished && tempNewFreeNum < 0) {
            var leftUseCount = SpUtils.getInt("${currentItem?.aiType}", 0)
            // Keeps the stored count from going below zero.
            if (leftUseCount > 0) {
                leftUseCount--
                SpUtils.putInt("${currentItem?.aiType}", leftUseCount)
            }
        }
    }

    fun updateUseCount() {
        val mItem = currentItem
        var leftUseCount = SpUtils.getInt("${mItem?.aiType}", 0)
        AppLogger.d(TAG, "dialogue_recognition_is_ad11=${mItem?.free_use_count}")
        // unlock_num 1 marks the tool as unlocked for today. Any other value clears that flag and
        // spends or refills the counter instead.
        if (mItem?.unlock_num == 1) {
            SpUtils.putBoolean("${mItem?.aiType}_ad_finish_today", true)
        } else {
            SpUtils.putBoolean("${mItem?.aiType}_ad_finish_today", false)
            // A count of 0 is refilled from free_use_count, for example 0 becomes 5. A positive
            // count drops by one, for example 3 becomes 2.
            if (leftUseCount <= 0) {
                mItem?.free_use_count?.let { SpUtils.putInt("${mItem?.aiType}", it) }
            } else {
                leftUseCount--
                Log.e("testuser", "leftUseCount:$leftUseCount")
                SpUtils.putInt("${mItem?.aiType}", leftUseCount)
            }
        }

        // Persisting the flag makes later refreshAdState and showAd calls treat adType 3 as 2.
        if (mItem != null && mItem.adType == 3) {
            mItem.adType = 2
            SpUtils.putBoolean("is_unlock_ad_type_3", true)
        }
    }

    fun refreshAdState() {
        val isUnlocked = SpUtils.getBoolean("is_unlock_ad_type_3", false)
        if (isUnlocked) {
            currentItem?.adType = 2
        }
        
        val isAdFinish = SpUtils.getBoolean("${currentItem?.aiType}_ad_finish_today", false)
        val leftUseCount = SpUtils.getInt("${currentItem?.aiType}", 0)
        val newFreeNum = SpUtils.getInt("new_free_num", 0)
        
        AppLogger.d(TAG, "dialogue_recognition_is_ad=$isAdFinish $newFreeNum  $leftUseCount ${currentItem?.adType}  $isUnlocked")
        
        adEnabled.value = if (currentItem == null) {
            false
        } else {
            // Ads are required only when all gates are exhausted. For example, leftUseCount 1
            // gives false even with no free number and no ad flag.
            !isAdFinish && newFreeNum <= 0 && leftUseCount <= 0 && currentItem!!.adType != 0
        }
    }

    fun showAd(activity: android.app.Activity, adId: Int, adType: Int) {
        var type = adType
        // Once the unlock flag is stored, type 3 uses the full-screen path.
        if (type == 3 && SpUtils.getBoolean("is_unlock_ad_type_3", false)) {
            type = 2
        }
        Log.e("testuser", "开始看广告-ad_type:$type")
        if (type == 2) {
            fullScreenPresenter = FullScreenPresenter.getInstance(activity)
            // The close callback consumes a use directly. An error only sets adClosed to false and
            // leaves the counters alone.
            fullScreenPresenter?.showAd(adId, object : AdCloseListener {
                override fun onAdClose() {
                    adClosed.value = true
                    updateUseCount()
                }

                override fun onAdError() {
                    adClosed.value = false
                }

                override fun onAdShow() {}
            }, activity)
        } else {
            if (adPresenter == null) {
                adPresenter = RewardAdPresenter.getInstance(activity)
            }
            // Loads, passes null to setCallback, then shows with 5000 as the first argument, so
            // this method attaches no completion handler of its own on this path.
            adPresenter?.loadAd(adId, "", "")
            adPresenter?.setCallback(null)
            adPresenter?.showAd(5000, activity)
        }
    }

    fun requestToolTextScan(text: String, aiType: String, typeName: String) {
        // A null success result is ignored. A failure shows a toast and leaves scanResult
        // unchanged.
        ApiClient.request(this).requestTextEmotion(
            text, aiType, typeName,
            CallbackPair(
                { result ->
                    result?.let { scanResult.value = it }
                },
                {
                    ToastUtils2.show("识别错误")
                }
            )
        )
    }

    fun requestSaveRecord(recordId: String) {
        // "0" here and "1" in requestDeleteRecord are the only difference between save and delete.
        ApiClient.request(this).updateRecord(
            recordId, "0",
            CallbackPair(
                {
                    saveResult.value = true
                },
                {
                    saveResult.value = false
                }
            )
        )
    }

    fun requestDeleteRecord(recordId: String) {
        ApiClient.request(this).updateRecord(
            recordId, "1",
            CallbackPair(
                {
                    saveResult.value = true
                },
                {
                    saveResult.value = false
                }
            )
        )
    }
}
