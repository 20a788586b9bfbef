/*
 * Decides whether a scan tool use must wait for an ad, shows a full-screen or reward ad, and
 * records ad completion in SpUtils keys built from currentList.aiType. Call setCurrentList first,
 * because every per-type key and the adType check read currentList. Completion arrives through the
 * EventBus skip, complete and continue events or through the full-screen close callback, and all
 * of these run recordAdFinish. shouldShowAd reads the same keys plus the global "new_free_num"
 * counter, and consumeFreeUse decrements them.
 */
package com.garrilix.smzs

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import com.garrilix.ad.msdk.presenter.FullScreenPresenter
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

/**
 * 通用扫描页广告逻辑
 */
open class BaseScanAdViewModel : BaseViewModel() {

    /**
     * fullScreenPresenter is fetched again on every full-screen show; rewardAdPresenter is created
     * once and reused.
     */
    private var fullScreenPresenter: FullScreenPresenter? = null
    private var rewardAdPresenter:RewardAdPresenter ? =null

    /**
     * Set to true each time recordAdFinish runs.
     */
    private val finishedLiveData = MutableLiveData<Boolean>()

    private val adAvailableLiveData = MutableLiveData<Boolean>() // true=需要看广告，false=免费

    init {
        // EventBus throws if an object registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Source of the aiType used in the SpUtils keys; when it is null, the templates build keys
     * containing "null".
     */
    private var currentList: ToolScanMainModel.Result.Type.MyList? = null

    /**
     * 广告播放结束（无论是否跳过）都算完成看广告
     */
    private fun recordAdFinish() {
        val list = currentList

        // unlock_num 1 marks today's ad as done. Any other value clears the flag and resets the
        // per-type count to free_use_count; for example, free_use_count 3 stores 3 under the
        // aiType key.
        if (list?.unlock_num == 1) {
            SpUtils.putBoolean("${list?.aiType}_ad_finish_today", true)
        } else {
            SpUtils.putBoolean("${list?.aiType}_ad_finish_today", false)

            list?.free_use_count?.let { SpUtils.putInt(list?.aiType.toString(), it) }
        }

        // The subscribers use ThreadMode.MAIN, so setValue is called on the main thread from those
        // paths.
        finishedLiveData.setValue(true)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent) {
        val action = event.code
        when {
            // Only the skip and complete codes count; any other code is ignored.
            action == AdActionCodes.ACTION_AD_SKIP || action == AdActionCodes.ACTION_AD_COMPLETE -> {
                recordAdFinish()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        val action = event?.code
        // The event is nullable; a null event gives a null action, which matches no code.
        if (action == AdActionCodes.ACTION_CONTINUE || action == AdActionCodes.ACTION_AD_SKIP || action == AdActionCodes.ACTION_AD_COMPLETE) {
            recordAdFinish()
        }
    }

    // 真正消耗"免费可用次数"的点，app全局是减一次
    fun consumeFreeUse() {

        val list = currentList

        //产看今天的广告有没有看
        var isFinishAd=SpUtils.getBoolean("${list?.aiType}_ad_finish_today",false)

        val new_free_num = SpUtils.getInt("new_free_num", 0)

        // The global counter drops on every call and can go below zero, for example from 0 to -1.
        val calculationResult = new_free_num - 1  // 计算结果

        // 将计算结果保存到缓存
        SpUtils.putInt("new_free_num", calculationResult)
        val localSaveCount=SpUtils.getInt(list?.aiType.toString(),0)


        // 如果没看广告 减次数
        // 已经看了广告 不减次
        if (!isFinishAd&&calculationResult<0) {
            if (localSaveCount > 0 ) {
                SpUtils.putInt(list?.aiType.toString(), localSaveCount-1)
            }
        }
    }


    // 判断是否需要展示广告
    fun shouldShowAd(): Boolean {
        // This changes adType on currentList itself, so the change persists for later checks.
        if(SpUtils.getBoolean("is_unlock_ad_type_3",false)){
            currentList?.adType = 2
        }

        val list = currentList
        //产看今天的广告有没有看
        val isFinishAd=SpUtils.getBoolean("${list?.aiType}_ad_finish_today",false)

        // 剩余的免费次数
        val leftFreeCount = SpUtils.getInt(list?.aiType.toString(), 0)

        val freeNum=SpUtils.getInt("new_free_num", 0)
        android.util.Log.e("ScanAdDebug", "freeNum:$freeNum")

        android.util.Log.e("ScanAdDebug", "leftFreeCount:$leftFreeCount")
        android.util.Log.e("ScanAdDebug", "todayIsFinishAd:$isFinishAd")
        android.util.Log.e("ScanAdDebug", "adType:" + list?.adType)

        // 免费次数没用完，不需要看广告
        val result =
            !isFinishAd && freeNum <= 0 && leftFreeCount == 0 && list?.adType != 0

        adAvailableLiveData.value = result
        return result
    }

    fun getAdAvailableLiveData(): MutableLiveData<Boolean> = adAvailableLiveData

    fun getCurrentList(): ToolScanMainModel.Result.Type.MyList? = currentList

    // 展示广告
    fun showAd(activity: Activity, adPosition: Int, scanToolType: Int) {
        var is_un_lock_type3 = SpUtils.getBoolean("is_unlock_ad_type_3",false)

        android.util.Log.e("ScanAdDebug", "videoType:$scanToolType")
        android.util.Log.e("ScanAdDebug", "is_un_lock_type3:$is_un_lock_type3")

        var resultVideoType = scanToolType

        // Type 3 switches to the full-screen path only when the unlock flag is set; any value
        // other than 2 goes to the reward path.
        if (scanToolType == 3&&is_un_lock_type3) {
            //如果看插屏广改成2走全屏广告
            resultVideoType = 2


        }

        android.util.Log.e("ScanAdDebug", "resultVideoType:$resultVideoType")


        if (resultVideoType == 2) {
            //全屏广告
            fullScreenPresenter = FullScreenPresenter.getInstance(activity)

            fullScreenPresenter?.showAd(adPosition, object :
                AdCloseListener {
                override fun onAdShow() {
                }

                override fun onAdError() {
                }

                // Only onAdClose records completion; a show or an error does not.
                override fun onAdClose() {
                    recordAdFinish()
                }
            },activity)

        } else {
            if (rewardAdPresenter==null) {
                rewardAdPresenter = RewardAdPresenter.getInstance(activity)
            }

            rewardAdPresenter?.loadAd(adPosition, "", "")
            // This path passes no callback here, leaving recordAdFinish to the EventBus handlers.
            rewardAdPresenter?.setCallback(null)
            rewardAdPresenter?.showAd(5000,activity)

        }
    }

    fun setCurrentList(list: ToolScanMainModel.Result.Type.MyList?) {
        currentList = list
    }
}
