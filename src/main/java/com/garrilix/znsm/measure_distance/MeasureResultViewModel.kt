/*
 * Decides whether a measurement result must be unlocked by an ad and keeps the per-type free-use
 * counters in SpUtils. refreshAdState combines stored flags and counts with the current bean into
 * needShowResultAd, and when no ad is needed it consumes one use at once. showAd plays either a
 * full-screen or a rewarded ad. Completion comes back through the full-screen close listener or
 * through the EventBus subscribers, which update the stored unlock state and set adClosed. The
 * instance registers with EventBus on creation and unregisters in onCleared.
 */
package com.garrilix.znsm.measure_distance

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardAdPresenter
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.ScanSuccessEvent
import com.garrilix.common.model.scan.ToolScanMainModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdCloseListener
import unnamed.SpUtils

class MeasureResultViewModel : BaseViewModel() {

    /**
     * adClosed is only ever set to true in this class, and the fragment reacts to it by revealing
     * the result.
     */
    val adClosed = MutableLiveData<Boolean>(false)
    val needShowResultAd = MutableLiveData<Boolean>(false)
    private var fullScreenPresenter: FullScreenPresenter? = null
    private var adPresenter: RewardAdPresenter? = null
    var resultBean: ToolScanMainModel.Result.Type.MyList? = null
    var showAdDialog: Boolean = false

    init {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        event?.code?.let {
            if (it == AdActionCodes.RESULT_AD) {
                updateAdState()
                adClosed.setValue(true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent) {
        if (event.code == AdActionCodes.RESULT_AD) {
            updateAdState()
            adClosed.setValue(true)
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    private fun updateAdState() {
        // With unlock_num 1, one ad unlocks this type for the day. Otherwise the flag is cleared
        // and the type's count is reset to free_use_count, from which consumeFreeCount may take
        // one, e.g. 3 stored leaves 2.
        if (resultBean?.unlock_num == 1) {
            SpUtils.put(resultBean?.aiType.toString() + "_ad_finish_today", true)
        } else {
            SpUtils.put(resultBean?.aiType.toString() + "_ad_finish_today", false)
            SpUtils.put(resultBean?.aiType.toString(), resultBean?.free_use_count!!)
        }
        // An ad type of 3 is downgraded to 2 and the flag is stored, so later refreshAdState calls
        // also treat it as 2.
        if (resultBean?.adType == 3) {
            resultBean?.adType = 2
            SpUtils.put("is_unlock_ad_type_3", true)
        }
        consumeFreeCount()
    }

    /**
     * 展示广告（激励视频或全屏）
     */
    fun showAd(activity: Activity, code: Int, type: Int) {
        if (type == 2) {
            // Type 2 uses the full-screen presenter, fetched on every call, with a listener that
            // sets adClosed directly. Any other type goes to the cached rewarded presenter.
            fullScreenPresenter = FullScreenPresenter.getInstance(activity)
            fullScreenPresenter?.showAd(code, object : AdCloseListener {
                override fun onAdShow() {
                }

                override fun onAdClose() {
                    adClosed.setValue(true)
                }

                override fun onAdClick() {
                }
            }, activity)
        } else {
            if (adPresenter == null) {
                adPresenter = RewardAdPresenter.getInstance(activity)
            }
            adPresenter?.loadAd(code, "", "")
            // No callback is passed to the rewarded presenter, so this class sees its outcome only
            // through onContinueEvent and onAdSkipEvent.
            adPresenter?.setCallback(null)
            adPresenter?.showAd(5000, activity)
        }
    }

    /**
     * 插屏广告
     */
    fun showInterstitialAd(activity: Activity, code: Int) {
        InterFullSinglePresenter.getInstance(activity).showAd(code, activity)
    }

    fun refreshAdState() {
        if (SpUtils.getBoolean("is_unlock_ad_type_3", false))
            resultBean?.adType = 2
        val todayIsFinishAd: Boolean = SpUtils.getBoolean(resultBean?.aiType.toString() + "_ad_finish_today", false)
        val leftFreeCount: Int = SpUtils.getInt(resultBean?.aiType.toString(), 0)
        val freeNum: Int = SpUtils.getInt("new_free_num", 0)
        // An ad is needed only when every condition holds. For example, no ad dialog, not unlocked
        // today, new_free_num 0, a stored count of 0 and adType 2 give true, while any remaining
        // free use or adType 0 gives false.
        needShowResultAd.value = !showAdDialog && !todayIsFinishAd && freeNum <= 0 && leftFreeCount == 0 && resultBean?.adType != 0

        if (needShowResultAd.value == false) {
            consumeFreeCount()
        }
        Log.e("linmo", "isShowAdDialog:$showAdDialog")
        Log.e("linmo", "leftFreeCount:$leftFreeCount")
        Log.e("linmo", "todayIsFinishAd:$todayIsFinishAd")
        Log.e("linmo", "freeNum:$freeNum")
        Log.e("linmo", "ad_type:" + resultBean?.adType)
        Log.e("linmo", "isNeedShowResultAd:" + needShowResultAd.value)
    }

    fun consumeFreeCount() {
        // A ScanSuccessEvent is posted first, and aiType!! throws if there is no bean or no type.
        EventBus.getDefault().post(ScanSuccessEvent(resultBean?.aiType!!))
        val todayIsFinishAd: Boolean =
            SpUtils.getBoolean(resultBean?.aiType.toString() + "_ad_finish_today", false)
        // The global free number is read minus one but never written back. A type's own count
        // drops only when the stored global value is 0 or below: 0 gives -1 and a count of 3
        // becomes 2, while 2 gives 1 and nothing changes.
        val freeNum: Int = SpUtils.getInt("new_free_num", 0) - 1
        if (!todayIsFinishAd && freeNum < 0) {
            var leftFreeCount: Int = SpUtils.getInt(resultBean?.aiType.toString(), 0)
            if (leftFreeCount > 0) {
                leftFreeCount--
                SpUtils.put(resultBean?.aiType.toString(), leftFreeCount)
            }
        }
    }
}
