package com.garrilix.jxjb.redenveloprain.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.common.bean.RedFallInfoBean
import com.garrilix.common.bean.RedUpdateInfoBean
import com.garrilix.common.bean.RedWithdrawInfoBean
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.jxjb.withdraw.viewmodel.WithdrawViewModel
import java.util.Random
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CallbackPair
import unnamed.TaskUtils

/**
 * A red-envelope rain round: its info (handed on after the 3-2-1 count-in), the countdown, the gold
 * the taps scored (goldCount) and its submission, the reward videos of the result dialogs (their
 * reward comes back as mStepState: 0 the coins, 1 the withdrawal) and where the round leaves the
 * user. The withdrawal, its checks and binding the payout account are the withdraw page's
 * ([WithdrawViewModel]).
 */
class RedEnvelopRainFallingViewModel : WithdrawViewModel() {

    val mRedFallInfoBean = MutableLiveData<RedFallInfoBean>()
    val mRedFallResultBean = MutableLiveData<RedFallInfoBean>()
    val mRedUpdateInfoBean = MutableLiveData<RedUpdateInfoBean>()
    val mRedWithdrawInfoBean = MutableLiveData<RedWithdrawInfoBean>()
    /** True while a withdrawal reads mRedWithdrawInfoBean instead of the round's txInfo. */
    val mIsVipState = MutableLiveData(false)
    /** Seconds left of the rain; -1 when it has run out. */
    val mCountDownTime = MutableLiveData<Long>()
    val mStepState = MutableLiveData<Int>()
    /** Set when the page has nothing more to show (the round could not be had). */
    val mFinishState = MutableLiveData<Boolean>()

    var goldCount = 0
    var random: Random? = Random()
    var countDownTimer: CountDownTimer? = null

    private val api get() = ApiClient.request(this)
    private val failed = { fail: RequestFailModel ->
        ToastUtils2.show(fail.errMsg)
        mFinishState.value = true
    }

    fun initRedRain(activity: Activity) {
        api.redFallInfo(CallbackPair({ info -> TaskUtils.postDelayed({ mRedFallInfoBean.value = info }, COUNT_IN_MS) }, failed))
    }

    fun startCountDown() {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer((mRedFallInfoBean.value?.time ?: 0) * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                mCountDownTime.value = millisUntilFinished / 1000 + 1
            }

            override fun onFinish() {
                mCountDownTime.value = -1L
            }
        }.start()
    }

    fun submitRedFallResult() {
        api.redFallSubmit(goldCount.toString(), CallbackPair({ mRedFallResultBean.value = it }, failed))
    }

    fun getRedUpdateInfo(step: Int) {
        api.redRainUpdate(step.toString(), CallbackPair({ mRedUpdateInfoBean.value = it }, failed))
    }

    /** The reward video of a result dialog of [type] (0 the coins, 1 the withdrawal). */
    fun showResultVideo(activity: Activity, type: Int) {
        val position = if (type == 0) AdActionCodes.POSITION_24 else AdActionCodes.POSITION_25
        RewardSinglePresenter.getInstance(activity).apply {
            setTaskInfo(position, "", "")
            showRewardVideo(RESULT_VIDEO_TYPE, position, activity)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent) {
        if (event.type != RESULT_VIDEO_TYPE) return
        when (event.code) {
            AdActionCodes.POSITION_24 -> mStepState.value = 0
            AdActionCodes.POSITION_25 -> mStepState.value = 1
        }
    }

    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }

    private companion object {
        /** The 3-2-1 count-in before the rain (ms): four 500 ms beats 500 ms apart. */
        const val COUNT_IN_MS = 3500L

        /** RewardSinglePresenter's call type whose reward posts ContinueEvent(5000, position). */
        const val RESULT_VIDEO_TYPE = 5000
    }
}
