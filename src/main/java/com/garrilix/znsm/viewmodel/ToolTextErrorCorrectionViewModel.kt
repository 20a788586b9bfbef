/*
 * Drives a text error-correction screen: it sends text to the backend and publishes the parsed
 * result, saves or deletes a record, and gates a tool type behind ads. The gating state lives in
 * SpUtils under keys built from currentItem's aiType: a per-type use counter, a per-type
 * "_ad_finish_today" flag, and the shared "is_unlock_ad_type_3" flag. updateAdState reads these
 * keys to set showAdButton. consumeFreeUse and onScanSuccessEvent write them, with consumeFreeUse
 * running after an ad closes or after an ad EventBus event. currentItem should be set before any
 * of these calls, since every key is derived from it.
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
import com.garrilix.common.model.scan.ToolTextErrorCorrectionModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdCloseListener
import unnamed.CallbackPair
import unnamed.SpUtils
import java.util.ArrayList

class ToolTextErrorCorrectionViewModel : BaseViewModel() {

    val textLiveData = MutableLiveData<String>()
    // 剩余字数
    val hintText = MutableLiveData<String>()
    val saveSuccess = MutableLiveData<Boolean>()
    // 用户解析后的结果
    val resultLiveData = MutableLiveData<ToolTextErrorCorrectionModel.Result>()
    val deleteResult = MutableLiveData<Boolean>()           // 保存 / 删除结果

    // 当前激活的类型 item
    var currentItem: ToolScanMainModel.Result.Type.MyList? = null

    // 是否按钮展示看广告
    val showAdButton = MutableLiveData<Boolean>(false)

    /**
     * Set to true after an ad is closed or a continue event arrives, and to false after a skip;
     * the private setter keeps outside code from replacing the LiveData itself.
     */
    var unlockLiveData = MutableLiveData<Boolean>()
        private set

    init {
        ArrayList<Any>()

        // 设置提示文本
        hintText.value = "你还可以输入140个字"
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onCleared undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 更新广告按钮展示状态
     */
    fun updateAdState() {
        // 是否已经解锁过一次ad_type3的看广告转为类型2的看广告
        val isUnlock3 = SpUtils.getBoolean("is_unlock_ad_type_3", false)
        // Once any type-3 unlock has been recorded, the current item is downgraded to type 2, so
        // showAd picks the full-screen ad.
        if (isUnlock3) {
            currentItem?.adType = 2
        }
        // 是否已经完成当日广告解锁
        val isUnlockToday = SpUtils.getBoolean("${currentItem?.aiType}_ad_finish_today", false)
        val s =
            SpUtils.getInt(
                "${currentItem?.aiType}",
                0
            )
        // 是否可以免费使用
        val repeatNum = SpUtils.getInt("new_free_num", 0)
        val item = currentItem
        if (item == null) {
            showAdButton.value = false
        } else {
            // The button shows only when an item exists, today's unlock is not done, no
            // "new_free_num" uses remain, the per-type counter is at most 1, and adType is not 0.
            // Example: with a counter of 3 the button stays hidden; with a counter of 1,
            // new_free_num 0 and adType 2 it shows.
            showAdButton.value = !isUnlockToday && repeatNum <= 0 && s <= 1 && item.adType != 0
        }
    }

    /**
     * 请求删除记录
     */
    fun requestDeleteRecord(recordId : String) {
        // Same request as requestSaveRecord except for the second argument ("1" here, "0" there),
        // and both report their outcome through deleteResult.
        ApiClient.request(this)
            .updateRecord(
                recordId, "1",
                CallbackPair(
                    success = {
                        deleteResult.value = true
                    },
                    failure = {
                        deleteResult.value = false
                    }
                )
            )

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        // Any of the four ad action codes counts as an unlock and spends a use; a null event or
        // any other code is ignored.
        if (event?.code == AdActionCodes.ACTION_1 ||
            event?.code == AdActionCodes.ACTION_2 ||
            event?.code == AdActionCodes.ACTION_3 ||
            event?.code == AdActionCodes.ACTION_4){
            unlockLiveData.value = true
            consumeFreeUse()
        }
    }
    /**
     * Unlike the full-screen onAdSkip, which only clears the flag, this event clears the flag and
     * also spends a use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdEvent) {
        when (event.code) {
            AdActionCodes.ACTION_1,
            AdActionCodes.ACTION_2,
            AdActionCodes.ACTION_3,
            AdActionCodes.ACTION_4 -> {
                // 重置解锁状态
                unlockLiveData.value = false
                consumeFreeUse()
            }
        }
    }
    /**
     * 请求保存记录
     */
    fun requestSaveRecord(recordId : String) {
        ApiClient.request(this)
            .updateRecord(
                recordId, "0",
                CallbackPair(
                    success = {
                        deleteResult.value = true
                    },
                    failure = {
                        deleteResult.value = false
                    }
                )
            )

    }

    /**
     * 请求文本识别
     */
    fun requestToolTextScan(text: String, aiType: String) {
        ApiClient.request(this)
            .requestTextErrorCorrection(text, aiType,
                CallbackPair(
                    success = { result ->
                        result?.let {
                            // A null result is dropped without a toast, so observers see no update
                            // at all.
                            resultLiveData.value = it
                        }
                    },
                    failure = {
                        ToastUtils2.show("识别错误")
                    }
                )
            )
    }

    private var fullScreenPresenter: FullScreenPresenter? = null
    private var rewardPresenter: RewardAdPresenter? = null
    /**
     * 显示广告
     */
    fun showAd(
        activity: Activity,
        id: Int,
        adType: Int
    ) {
        var ad_type = adType
        // Applies the same type-3 downgrade as updateAdState, so the ad that is shown matches the
        // button state.
        if (ad_type == 3 && SpUtils.getBoolean("is_unlock_ad_type_3", false)) {
            ad_type = 2
        }
        Log.e("ToolTextVM", "开始看广告-ad_type:$ad_type")
        if (ad_type == 2) {
            // Type 2 uses the full-screen presenter, whose close and skip callbacks update the
            // unlock state directly.
            fullScreenPresenter = FullScreenPresenter.getInstance(activity)
            fullScreenPresenter?.run {
                showAd(
                    id, object : AdCloseListener {
                        override fun onAdShow() {}
                        override fun onAdClose() {
                            unlockLiveData.value = true
                            consumeFreeUse()
                        }

                        override fun onAdSkip() {
                            unlockLiveData.value = false
                        }
                    }, activity
                )
            }

        }else {
            // Every other type uses the reward presenter, which is created once per ViewModel and
            // reused on later calls.
            if (rewardPresenter == null) {
                rewardPresenter = RewardAdPresenter.getInstance(activity)
            }
            rewardPresenter?.apply {
                loadAd(id, "", "")
                setCallback(null)
                showAd(5000,activity)
            }
        }
    }

    /**
     * If unlock_num is 1, the today flag is set, which hides the button in updateAdState.
     * Otherwise the flag is cleared and the counter is decremented, or refilled to free_use_count
     * when it is at 1 or below. Example: a counter of 3 becomes 2, and a counter of 1 resets to
     * free_use_count.
     */
    fun consumeFreeUse() {
        if (currentItem == null) return
        val freeUseNum = SpUtils.getInt("${currentItem?.aiType}", 0)
        if (currentItem?.unlock_num == 1) {
            SpUtils.putBoolean(
                "${currentItem?.aiType}_ad_finish_today",
                true
            )
        }else {
            SpUtils.putBoolean(
                "${currentItem?.aiType}_ad_finish_today",
                false
            )
            if (freeUseNum <= 1) {
                SpUtils.putInt("${currentItem?.aiType}", currentItem?.free_use_count!!)
            } else {
                val leftUseCount = freeUseNum - 1
                Log.e("ToolTextVM", "leftUseCount:$leftUseCount")
                SpUtils.putInt("${currentItem?.aiType}", leftUseCount)
            }
        }

        // Recorded under a shared key, so the downgrade to type 2 applies to every aiType, not
        // just this item.
        if (currentItem?.adType == 3) {
            // 当日解锁过ad_type3的看广告，之后改为看广告类型2
            currentItem?.adType = 2
            SpUtils.putBoolean("is_unlock_ad_type_3", true)
        }
    }
    /**
     * After a successful scan, one use is taken from the per-type counter only when today's unlock
     * is not done and "new_free_num" is 0 or less (freeNum - 1 < 0). The counter is never driven
     * below 0, and new_free_num itself is left unchanged. Example: new_free_num 0 and counter 2
     * give a counter of 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanSuccessEvent(event: ScanSuccessEvent?) {
        val finishToday = SpUtils.getBoolean("${currentItem?.aiType}_ad_finish_today", false)
        val freeNum = SpUtils.getInt("new_free_num", 0)
        val freeRepeatNum = freeNum - 1
        if (!finishToday && freeRepeatNum < 0){
            val freeUseCount = SpUtils.getInt("${currentItem?.aiType}", 0)
            if (freeUseCount > 0) {
                SpUtils.putInt("${currentItem?.aiType}", freeUseCount -1)
            }
        }
    }
}
