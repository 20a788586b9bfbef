/*
 * Backs a home screen of tool features: it loads the feature lists and free-use info through
 * ApiClient, publishes them as LiveData, and decides per item whether an ad must be watched before
 * use. Unlock state lives in SpUtils under keys built from each item's aiType plus the shared
 * "new_free_num" and "is_unlock_ad_type_3" entries. needsUnlockAd reads that state, the showAd
 * methods play the ad, and ad outcomes arriving by listener or EventBus funnel into
 * handleUnlockAdFinish, which writes it back. The caller must set currentItem before showing an
 * ad, because outcome handling reads it rather than any argument.
 */
package com.garrilix.znsm.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardAdPresenter
import com.garrilix.common.app.appViewModel
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.ScanSuccessEvent
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.model.scan.ToolScanMainModel.Result.Type.MyList
import com.garrilix.common.network.ApiClient
import com.garrilix.common.FreeUseBean
import com.garrilix.common.utils.DateUtils2

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AdCloseListener
import unnamed.ResponseCallback
import unnamed.SpUtils
import unnamed.TimeFormatter

class ToolMainViewModel : BaseViewModel() {

    var resultLiveData = MutableLiveData<ToolScanMainModel.Result>()
    var itemListLiveData = MutableLiveData<List<MyList>>()
    val thirdTypeLiveData = MutableLiveData<ToolScanMainModel.Result.Type>()
    val mainTypeLiveData = MutableLiveData<ToolScanMainModel.Result.Type>()

    val secondTypeLiveData = MutableLiveData<ToolScanMainModel.Result.Type>()
    val showAdLiveData = MutableLiveData<Boolean>()

    val sideTypeLiveData = MutableLiveData<ToolScanMainModel.Result.Type>()

    var secondListLiveData = MutableLiveData<List<MyList>>()

    val showKeFuLiveData = MutableLiveData<Boolean>()
    val keFuUrlLiveData = MutableLiveData<String>()

    var countdownTextLiveData = MutableLiveData<String>()
    var countdownLiveData = MutableLiveData<Long>()

    var showFreeDialogLiveData = MutableLiveData<Boolean>()
    var freeInfoLiveData = MutableLiveData<FreeUseBean>()
    var freeNumLiveData = MutableLiveData<Int>()
    /**
     * The item whose ad is in flight. It must be non-null with free_use_count set when an outcome
     * arrives, since updateAdFinishState dereferences it with !!.
     */
    var currentItem: MyList? = null
    private var interstitialPresenter: RewardAdPresenter? = null
    private var fullScreenPresenter: FullScreenPresenter? = null

    var countDownTimer: CountDownTimer? = null

    /**
     * The isRegistered check keeps the ViewModel from registering twice. onCleared unregisters it
     * so the bus stops delivering to a cleared ViewModel.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * After recording the finish state, a type-3 item is downgraded to type 2, as is every type-3
     * item in itemListLiveData (the first list only). The persisted flag makes needsUnlockAd and
     * showVideoAd treat type 3 as 2 from then on.
     */
    private fun handleUnlockAdFinish() {
        Log.e("gaohua", "home-onUnlockAdFinish:${currentItem?.adType}")
        updateAdFinishState()
        val isUnlockAd = currentItem?.adType == 3
        if (isUnlockAd) {
            currentItem?.adType = 2
            SpUtils.putBoolean("is_unlock_ad_type_3", true)

            itemListLiveData.value?.forEach { item ->
                if (item.adType == 3) {
                    item.adType = 2
                }
            }
        }
    }

    /**
     * Example: aiType 101 with unlock_num 0 and free_use_count 2 stores
     * "101_ad_finish_today"=false and "101"=2. needsUnlockAd later reads the "101" entry as
     * leftFreeCount, so the item is usable without another ad.
     */
    private fun updateAdFinishState() {
        val isFinish = currentItem?.unlock_num == 1

        if (isFinish) {
            SpUtils.putBoolean("${currentItem?.aiType}_ad_finish_today", true)
        } else {
            SpUtils.putBoolean("${currentItem?.aiType}_ad_finish_today", false)
            Log.e("666666", "aiType:" + currentItem?.aiType)
            Log.e("666666", "free_use_count:" + currentItem?.free_use_count)
            SpUtils.putInt("${currentItem?.aiType}", currentItem?.free_use_count!!)
        }
        // aiType 303 alone signals the UI through showAdLiveData.
        if (currentItem?.aiType == 303) {
            showAdLiveData.value = true
        }
    }

    /**
     * Refetches free info only after the unlock call succeeds. It stops any running countdown and
     * overwrites the cached "new_free_num" unconditionally, unlike requestHomeFreeInfo, which
     * caches it only once.
     */
    private fun requestHomeFreeUnlock() {
        ApiClient.request(this).requestFreeUnlock(ResponseCallback {
            // 解锁成功后重新获取免费信息
            ApiClient.request(this).requestFreeInfo(ResponseCallback { bean ->
                countDownTimer?.cancel()
                countdownLiveData.value = 0L
                val freeNum = bean?.freeNum
                SpUtils.putInt("new_free_num", freeNum!!)
                freeNumLiveData.value = freeNum
                freeInfoLiveData.value = bean
            })
        })
    }


    /**
     * A skip or close also raises the free dialog unless the item is aiType 303. A finished ad
     * only records state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent) {
        when (event.code) {
            AdActionCodes.REQUEST_FREE_UNLOCK -> {
                requestHomeFreeUnlock()
            }

            AdActionCodes.AD_SKIPPED, AdActionCodes.AD_CLOSED -> {
                handleUnlockAdFinish()
                if (currentItem?.aiType != 303) {
                    showFreeDialogLiveData.value = true
                }


            }


            AdActionCodes.AD_FINISHED -> {
                handleUnlockAdFinish()
            }

        }
    }


    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Same mapping as onAdSkipEvent, except AD_REWARDED joins the skip/close group. A null event
     * yields a null code and matches no branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        when (event?.code) {

            AdActionCodes.REQUEST_FREE_UNLOCK -> {
                requestHomeFreeUnlock()
            }


            AdActionCodes.AD_FINISHED -> {
                handleUnlockAdFinish()

            }

            AdActionCodes.AD_SKIPPED, AdActionCodes.AD_REWARDED, AdActionCodes.AD_CLOSED -> {
                handleUnlockAdFinish()
                if (currentItem?.aiType != 303) {
                    showFreeDialogLiveData.value = true
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanSuccessEvent(event: ScanSuccessEvent) {
            // Consumes one locally cached free use, clamped at zero. For example, 1 becomes 0, and
            // 0 computes -1 but stores 0.
            val i = SpUtils.getInt("new_free_num", 0) - 1
        SpUtils.putInt("new_free_num", if (i < 0) 0 else i)
        requestHomeFreeInfo()
    }


    /**
     * When hasShownToday(63) is false or no date has been stored yet, the type-3 unlock is revoked
     * and today's date is stored. Call it before needsUnlockAd so a stale unlock is cleared first.
     */
    fun checkAdType3Unlock() {
        if (!DateUtils2.hasShownToday(63)||TextUtils.isEmpty(SpUtils.getString("KEY_ad_type_3", ""))) {
            SpUtils.putBoolean("is_unlock_ad_type_3", false)
            val currentDate = DateUtils2.getCurrentDate()
            SpUtils.putString("KEY_ad_type_3", currentDate)
        }

    }


    /**
     * Returns true only if no ad was finished today for this aiType, no shared free uses remain,
     * no per-aiType free count remains, and adType is nonzero. For example, freeNum 0,
     * leftFreeCount 0, not finished and adType 3 gives true, while freeNum 1 gives false.
     */
    fun needsUnlockAd(
        itemData: MyList
    ): Boolean {
        val spAbTypeThreeUnlock = SpUtils.getBoolean("is_unlock_ad_type_3", false)
        // Mutates the passed item, so its adType stays 2 after this call.
        if (spAbTypeThreeUnlock) itemData.adType = 2
        val todayIsFinishAd = SpUtils.getBoolean("${itemData.aiType}_ad_finish_today", false)
        val leftFreeCount = SpUtils.getInt("${itemData.aiType}", 0)
        val freeNum = SpUtils.getInt("new_free_num", 0)
        Log.e("gaohua","freeNum:${freeNum}")
        Log.e("gaohua","leftFreeCount:${leftFreeCount}")
        Log.e("gaohua","todayIsFinishAd:${todayIsFinishAd}")
        Log.e("gaohua","adType:${itemData.adType}")
        return  (!todayIsFinishAd && freeNum <= 0 && leftFreeCount == 0) && itemData.adType != 0
    }

    // 显示全屏单图广告
    fun showFullSingleAd(
        activity: Activity,
        position: Int
    ) {
        // The flag defaults to true, so no ad is shown until it has been stored as false.
        val isFirst = SpUtils.getBoolean("IS_FIRST_TO_MAIN", true)
        if (isFirst) return
        InterFullSinglePresenter.getInstance(activity).showAd(position, activity)
    }

    // 显示视频广告
    fun showVideoAd(
        activity: Activity,
        position: Int,
        videoType: Int
    ) {

        Log.e("gaohua","videoType:${videoType}")
        Log.e("gaohua","is_un_lock_type3:${SpUtils.getBoolean("is_unlock_ad_type_3", false)}")
        var resultVideoType = videoType
        if (videoType == 3 && SpUtils.getBoolean("is_unlock_ad_type_3", false)) {
            resultVideoType = 2
        }
        Log.e("gaohua","resultVideoType:${resultVideoType}")
        // Type 2 plays a full-screen ad whose close listener runs the same finish path as the bus
        // events. Any other type goes to the reward presenter, which gets a null callback here.
        if (resultVideoType == 2) {
            fullScreenPresenter = FullScreenPresenter.getInstance(activity)
            fullScreenPresenter?.showAd(position, object : AdCloseListener {
                override fun onAdClose() {
                    handleUnlockAdFinish()
                    if (currentItem?.aiType != 303) {
                        showFreeDialogLiveData.value = true
                    }
                }

                override fun onAdError() {
                }

                override fun onAdShow() {
                }
            }, activity)
        } else {
            // The presenter is created once, with the first activity passed, and reused on later
            // calls.
            if (interstitialPresenter == null) {
                // 加载激励视频
                interstitialPresenter = RewardAdPresenter.getInstance(activity)
            }
            interstitialPresenter?.apply {
                loadAd(position, "", "")
                setCallback(null)
                showAd(5000, activity)
            }
        }

    }

    /**
     * Ticks each second, emitting whole seconds by integer division; for example, 59999 ms gives
     * 59. countdownLiveData keeps its last tick value on finish, and only the text becomes the
     * "-1" marker.
     */
    fun startCountDown(seconds: Int) {
        countDownTimer?.cancel() // 先取消之前的倒计时
        val totalMillis = seconds * 1000L // 转换为毫秒

        countDownTimer = object : CountDownTimer(totalMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countdownLiveData.value = millisUntilFinished / 1000
                countdownTextLiveData.value = TimeFormatter.formatSeconds(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                countDownTimer?.cancel()
                countdownTextLiveData.value = "-1"
            }
        }
        countDownTimer?.start()
    }

    /**
     * The server freeNum is cached only on the first success ever. After that, "new_free_num"
     * changes only through onScanSuccessEvent and requestHomeFreeUnlock, while freeInfoLiveData
     * always gets the fresh bean.
     */
    fun requestHomeFreeInfo() {
        ApiClient.request(this).requestFreeInfo(ResponseCallback { bean ->

            val freeNum = bean?.freeNum
            // 标记已经执行过一次
            if (!SpUtils.getBoolean("is_cache_free_num", false)) {
                SpUtils.putInt("new_free_num", freeNum!!)
                SpUtils.putBoolean("is_cache_free_num",true)
            }
            freeInfoLiveData.value = bean

        })
    }

    /**
     * typeList is read by position: index 0 is the main list, 1 the second, 2 the side list, and 3
     * goes to the app-wide currentTypeLiveData. Each block runs only if that index exists.
     */
    fun requestMain() {
        ApiClient.request(this).requestMain(ResponseCallback { result ->
            result?.let {
                Log.d("homeDataModel", result.typeList.toString())
                resultLiveData.value = it


                //前两类功能中除 401、402、403 外的项
                val mergedList = java.util.ArrayList<MyList>()
                //前两类功能的全部项
                val mergedListFun = java.util.ArrayList<MyList>()

                if (it.typeList.isNotEmpty()) {
                    itemListLiveData.value = it.typeList[0].list
                    val mainTypeList = java.util.ArrayList<MyList>()
                    mainTypeList.addAll(it.typeList[0].list)
                    mergedListFun.addAll(it.typeList[0].list)
                    // This value is provisional; it is replaced further down by the combined first
                    // and second lists.
                    mainTypeLiveData.value = ToolScanMainModel.Result.Type(mainTypeList)


                    val ignoredAiTypes = arrayOf(401, 402, 403)

                    it.typeList[0].list.forEach {
                        // 检查当前 aiType 是否在忽略列表中
                        if (!ignoredAiTypes.contains(it.aiType)) {
                            // 如果不在忽略列表中，则添加到合并列表
                            mergedList.add(it)
                        }
                    }

                }

                if (it.typeList.size >= 2) {

                    secondListLiveData.value = it.typeList[1].list
                    mergedListFun.addAll(it.typeList[1].list)

                    val secondTypeList = java.util.ArrayList<MyList>()
                    secondTypeList.addAll(it.typeList[1].list)
                    secondTypeLiveData.value = ToolScanMainModel.Result.Type(secondTypeList)

                    val ignoredAiTypes = arrayOf(401, 402, 403)
                    it.typeList[1].list.forEach {
                        // 检查当前 aiType 是否在忽略列表中
                        if (!ignoredAiTypes.contains(it.aiType)) {
                            // 如果不在忽略列表中，则添加到合并列表
                            mergedList.add(it)
                        }
                    }

                }

                if (it.typeList.size >= 3) {
                    val sideTypeList = java.util.ArrayList<MyList>()
                    sideTypeList.addAll(it.typeList[2].list)
                    sideTypeLiveData.value = ToolScanMainModel.Result.Type(sideTypeList)
                }

                //第四个
                if (it.typeList.size >= 4) {
                    val fourthTypeList = java.util.ArrayList<MyList>()
                    fourthTypeList.addAll(it.typeList[3].list)
                    appViewModel.currentTypeLiveData.value = ToolScanMainModel.Result.Type(fourthTypeList)
                }

                // mergedList holds the items of the first two lists except aiType 401–403. It is
                // empty if typeList is empty.
                thirdTypeLiveData.value = ToolScanMainModel.Result.Type(mergedList)

                mainTypeLiveData.value = ToolScanMainModel.Result.Type(mergedListFun)

                // With fewer than three lists, sideTypeLiveData keeps its previous value, which
                // may be null, and that value is copied app-wide.
                appViewModel.sideTypeLiveData.value = sideTypeLiveData.value

                appViewModel.mainTypeLiveData.value = mainTypeLiveData.value


                // Only the value 1 shows the support entry.
                showKeFuLiveData.value = it.isShowKeFu == 1
                keFuUrlLiveData.value = it.keFuUrl

            }

        })
    }

}
