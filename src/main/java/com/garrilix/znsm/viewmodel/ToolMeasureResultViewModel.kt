/*
 * Decides whether a paid ad must be shown before a measurement result, using per-aiType free-use
 * counts and daily unlock flags stored in SpUtils. refreshAdState reads those values and publishes
 * needShowResultAd, and it uses up one free use when no ad is needed. showResultAd plays the ad,
 * and an AdActionEvent or ContinueEvent carrying AD_CONTINUE then runs updateAdState, which writes
 * the flags, uses up one free use and sets adCloseLiveData. The view model registers with EventBus
 * at construction and unregisters in onCleared. measureResult must be set before any of this runs,
 * because its aiType builds every preference key.
 */
package com.garrilix.znsm.viewmodel

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardAdPresenter
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.AdActionEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.ScanSuccessEvent
import com.garrilix.common.model.scan.ToolScanMainModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdCloseListener
import unnamed.SpUtils

class ToolMeasureResultViewModel: BaseViewModel() {

    /**
     * Set this before calling refreshAdState or before an ad event arrives: consumeFreeUse
     * dereferences it with !!, and a null value would build keys such as "null_ad_finish_today".
     */
    var measureResult:ToolScanMainModel.Result.Type.MyList? = null

    /**
     * While this is true, refreshAdState reports that no result ad is needed, whatever the stored
     * counts are.
     */
    var isShowAdDialog = false

    private var fullScreenPresenter: FullScreenPresenter?=null
    private var bannerPresenter: RewardAdPresenter?=null
    /**
     * Set to true when the full-screen ad closes or when a continue event is handled.
     */
    val adCloseLiveData = MutableLiveData<Boolean>(false)
    val needShowResultAd = MutableLiveData(false)

    private fun updateAdState() {
        // 判断当前逻辑是否处于"解锁完成"状态
        val isFinishAdToday = measureResult?.unlock_num == 1
        if (isFinishAdToday) {
            // 标记今日已解锁
            SpUtils.putBoolean("${measureResult?.aiType}_ad_finish_today", true)
        } else {
            // 广告未完成，重置解锁标记，恢复该分类的免费使用额度
            SpUtils.putBoolean("${measureResult?.aiType}_ad_finish_today", false)
            // free_use_count must be non-null here, because !! throws otherwise.
            SpUtils.putInt("${measureResult?.aiType}", measureResult?.free_use_count!!)
        }

        // ad_type 为 3 时改为 2，并记录已解锁
        if (measureResult?.adType == 3) {
            // refreshAdState reapplies this change to later results through the
            // is_unlock_ad_type_3 flag.
            measureResult?.adType = 2
            SpUtils.putBoolean("is_unlock_ad_type_3", true)
        }

        // 扣除免费使用次数
        consumeFreeUse()
    }

    /**
     * Does the same work as onContinueEvent. Because it is delivered on the main thread, setting
     * LiveData.value here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdActionEvent){
        if (event.code==AdActionCodes.AD_CONTINUE){
            updateAdState()
            adCloseLiveData.value = true
        }
    }

    init {
        // The guard stops EventBus from throwing if this object is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering keeps the bus from holding on to a cleared view model and sending events
        // to it.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(continueEvent: ContinueEvent?){
        if (continueEvent?.code==AdActionCodes.AD_CONTINUE){
            updateAdState()
            adCloseLiveData.value = true
        }
    }

    /**
     * adType 2 plays a full-screen ad. Any other value plays a reward ad with a null callback, so
     * on that path this method itself never sets adCloseLiveData.
     */
    fun showResultAd(activity: Activity,interId:Int,adType:Int){
        when (adType) {
            2 -> {
                fullScreenPresenter = FullScreenPresenter.getInstance(activity)
                fullScreenPresenter?.showAd(interId,object:
                    AdCloseListener {
                    override fun onAdShow() {

                    }

                    override fun onAdClose() {
                        adCloseLiveData.value = true
                    }

                    override fun onAdError() {

                    }

                },activity)
            }

            else -> {
                // The reward presenter is created once and then reused on later calls.
                if (bannerPresenter == null) {
                    bannerPresenter = RewardAdPresenter.getInstance(activity)
                }
                bannerPresenter?.loadAd(interId, "", "")
                bannerPresenter?.setCallback(null)
                bannerPresenter?.showAd(5000, activity)
            }
        }
    }


    fun refreshAdState(){
        if (SpUtils.getBoolean("is_unlock_ad_type_3",false)){
            measureResult?.adType = 2
        }
        val leftFreeCount = SpUtils.getInt("${measureResult?.aiType}",0)
        val todayIsFinishAd = SpUtils.getBoolean("${measureResult?.aiType}_ad_finish_today",false)
        val freeNum = SpUtils.getInt("new_free_num", 0)
        // For example, with the dialog not shown, no finish flag, new_free_num 0, a per-type count
        // of 0 and adType 2, the result is true. With a per-type count of 3 it is false, and
        // consumeFreeUse lowers the count to 2.
        val isNeedShowResultAd = !isShowAdDialog&&!todayIsFinishAd&&freeNum<=0&&leftFreeCount == 0&&measureResult?.adType!=0

        needShowResultAd.value = isNeedShowResultAd
        // A free use is taken only when the result is shown without an ad. Otherwise updateAdState
        // takes it after the ad.
        if (needShowResultAd.value == false){
            consumeFreeUse()
        }
        Log.e("measure_debug","isShowAdDialog:"+isShowAdDialog)
        Log.e("measure_debug","leftFreeCount:"+leftFreeCount)
        Log.e("measure_debug","todayIsFinishAd:"+todayIsFinishAd)
        Log.e("measure_debug","freeNum:"+freeNum)
        Log.e("measure_debug","ad_type:"+measureResult?.adType)
        Log.e("measure_debug","isNeedShowResultAd:"+needShowResultAd.value)
    }

    /**
     * Posts ScanSuccessEvent first, even when no count changes. new_free_num is only read here and
     * never written.
     */
    fun consumeFreeUse(){
        EventBus.getDefault().post(ScanSuccessEvent(measureResult!!.aiType))
        val todayIsFinishAd = SpUtils.getBoolean("${measureResult?.aiType}_ad_finish_today",false)
        var freeNum = SpUtils.getInt("new_free_num", 0) -1
        // The per-type count is touched only when the stored new_free_num is 0 or less. For
        // example, a stored 1 gives freeNum 0, so nothing is deducted.
        if (!todayIsFinishAd && freeNum<0){
            var leftFreeCount = SpUtils.getInt("${measureResult?.aiType}",0)
            // The count never drops below zero.
            if (leftFreeCount>0){
                leftFreeCount--
                SpUtils.putInt("${measureResult?.aiType}",leftFreeCount)
            }
        }
    }

    fun showInterstitialAd(activity: Activity,adId:Int){
        // Plays an interstitial ad without reading or changing any unlock state.
        InterFullSinglePresenter.getInstance(activity).showAd(adId,activity)
    }
}
