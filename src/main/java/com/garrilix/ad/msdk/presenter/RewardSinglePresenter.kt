/*
 * Loads and shows rewarded video ads through the ad SDK's mediation layer and, once a reward
 * counts as earned, posts the EventBus event or makes the server request chosen by the callback
 * type. A caller sets task data with setTaskInfo and then calls showRewardVideo or
 * showRewardVideoByType. showRewardAd either plays a ready cached ad or starts a load through
 * initAd and loadAd; when a show is pending, the load's cache callback calls showRewardAd again.
 * Shared flags (loading, loadSuccess, rewardVerify, rewardEarned) tie together the load listener,
 * the interaction listener and three CountDownTimers that guard loading, showing and a reward
 * fallback. Show, click and watch-finish reports carry moduleType, which is derived from
 * callBackType and position.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent
import com.garrilix.common.bean.walk.RedPackRewardEvent
import com.garrilix.common.bean.walk.TaskWithdrawEvent
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.dialog.LoadingDialog
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.AnswerFreeEnergyEvent
import com.garrilix.common.event.AnswerSignInEvent
import com.garrilix.common.event.AnswerWithdrawEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.DailyTaskVideoEvent
import com.garrilix.common.event.ExchangeEvent
import com.garrilix.common.event.ExitAppRedPacketEvent
import com.garrilix.common.event.LuckyDrawEvent
import com.garrilix.common.event.NewbieGiftEvent
import com.garrilix.common.event.RedPacketEvent
import com.garrilix.common.event.RewardCallbackEvent
import com.garrilix.common.event.RewardTaskEvent
import com.garrilix.common.event.VideoDoubleEvent
import com.garrilix.common.event.WalletWithdrawEvent
import com.garrilix.common.network.ApiClient
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.SingletonHolder
import com.garrilix.common.utils.ToastUtils2

import unnamed.ActivityUtils
import unnamed.AddGoldDoubleCallback
import unnamed.AdConfig
import unnamed.AdReporter
import unnamed.AdSdkManager
import unnamed.AdStatus
import unnamed.AnalyticsAgent
import unnamed.AppLogger
import unnamed.RewardListener
import unnamed.UserManager

import org.greenrobot.eventbus.EventBus

/**
 * @description: 激励视频
 */
class RewardSinglePresenter private constructor(activity: Activity) {
    /**
     * The constructor is private, so instances come only from the companion, which extends
     * SingletonHolder with the constructor as its factory.
     */
    companion object : SingletonHolder<RewardSinglePresenter, Activity>(::RewardSinglePresenter)

    private val tag: String = "RewardSinglePresenter"
    /**
     * Runs while a requested show waits for a load. While it is non-null, startLoadingTimeout
     * ignores further calls until cancelLoadingTimer clears it.
     */
    private var loadingTimer: CountDownTimer? = null
    /**
     * Fallback timer, used only when the showing network's sdkName is "ks". onAdShow cancels it,
     * so it fires only if no show callback arrives within 30 seconds.
     */
    private var startTimer: CountDownTimer? = null
    /**
     * Show timeout for networks other than "ks". onAdShow cancels it. If it expires, the cached ad
     * is treated as unusable and a reload starts.
     */
    private var showTimer: CountDownTimer? = null
    private var adNative: TTAdNative? = null
    /**
     * Picks the event that setCallback posts and the label that setModuleType chooses. Both show
     * entry points set it.
     */
    private var callBackType = 0
    /**
     * setCallback sets this to true. The close, reward-arrival and timer paths check it, so the
     * reward goes out once per show. Each entry point resets it.
     */
    private var rewardEarned = false
    /**
     * True when a show was requested but no ready ad existed. onRewardVideoCached then shows the
     * ad at once. Cleared by onAdShow, by the timeouts (the loading one only when forceShow is
     * false) and by reloadInvalidAd.
     */
    private var loading = false
    /**
     * Sub-selector inside a callBackType, for both labels and event payloads. Only setTaskInfo
     * changes it, so it keeps the last value across shows.
     */
    private var position = 0
    private var taskId = ""
    /**
     * Most recently loaded ad. showRewardAd clears it before a reload. Its showEcpm feeds the
     * reports and the money value for types 21000 and 23000.
     */
    private var rewardVideoAd: TTRewardVideoAd? = null
    /**
     * Replaced on every show call, so the ad, the dialog and the liveness checks use the caller's
     * current screen. The constructor value is the one used by the preload in init.
     */
    private var activity: Activity = activity
    /**
     * Limits the show report to once per show request. The entry points reset it, but showRewardAd
     * does not.
     */
    private var showReported = false
    private var adReporter: AdReporter? = null
    /**
     * Limits the click report to once per showRewardAd call, which resets it.
     */
    private var clickReported = false
    /**
     * Passed to addGoldDouble2 and attached to the 23001 event. setTaskInfo turns a null into "".
     */
    private var did = ""

    private var rewardListener: RewardListener? = null
    /**
     * Gate in setCallback. Only while this is true is the typed reward event posted, and
     * setCallback consumes it by setting it to false. While it is false, only a
     * RewardCallbackEvent is posted. It is armed by the entry points before an immediate callback
     * and by onRewardArrived, and cleared by onAdShow.
     */
    private var rewardVerify = false
    /**
     * True after a load or cache callback. False after an ad shows, on load errors, on timeouts
     * and when the activity is dead. showRewardAd tries the cached ad only when this is true.
     */
    private var loadSuccess = false
    /**
     * Counts load-and-show attempts for one show request. The check in showRewardAd passes for
     * counts 0 through 3, each followed by an increment, so at most four loads follow one request
     * before it gives up.
     */
    private var showRetryCount: Int = 0
    private var loadingDialog: LoadingDialog? = null
    /**
     * Refreshed from AdConfig on each show. It is sent to analytics as the label "old" or "new".
     */
    private var isOldVersion = false
    /**
     * When the loading timeout fires and this is true, only a wait toast appears and loading stays
     * set, so a later cache still shows the ad. It is cleared by that timeout and after a show
     * starts.
     */
    private var forceShow = false
    /**
     * initAd increments this before every load. onError retries while it is at most 2. Example:
     * the first load makes it 1, an error retries at 2, another error retries at 3, and a third
     * error sees 3 > 2, so it resets to 0 and stops. Successful load or cache resets it.
     */
    private var loadTryCount = 0
    /**
     * Label sent with every ad report. setModuleType rebuilds it on each showRewardAd.
     */
    private var moduleType = ""
    private var adRequestId = ""

    /**
     * Starts a preload, so an ad may already be cached when the first show is requested.
     */
    init {
        initAd()
    }

    fun setForceShow(forceShow: Boolean) {
        this.forceShow = forceShow
    }

    /**
     * Receives the results of addGoldDouble2. While it is null, those results are dropped.
     */
    fun setRewardListener(rewardListener: RewardListener?) {
        this.rewardListener = rewardListener
    }

    fun isLoadSuccess(): Boolean {
        return loadSuccess
    }

    /**
     * Reloads only when ClickUtils.isValidClick() returns false and the network is available.
     * Clearing loading means the resulting cache is kept instead of shown. It calls loadAd
     * directly, so loadTryCount is not incremented.
     */
    fun reloadInvalidAd() {
        if (!ClickUtils.isValidClick() && ClickUtils.isNetworkAvailable()) {
            AppLogger.d(tag, "video Invalid Reload ...... ")
            loading = false
            loadAd()
        }
    }

    /**
     * Returns with no dialog when the activity is not alive. Dismissing first keeps a single
     * dialog reference, so an earlier dialog is not left open.
     */
    private fun showLoadingDialog() {
        AppLogger.d(tag, "initDialog show 0")
        if (!ActivityUtils.isActivityAlive(activity)) return
        dismissDialog()
        loadingDialog = LoadingDialog(activity, "加载中,请稍候...", false, true)
        loadingDialog?.show()
        AppLogger.d(tag, "initDialog show 1")
    }

    private fun loadAd() {
        // Creates the native loader lazily. If creation throws, the load is abandoned with no
        // callback, so a pending show can end only through the loading timeout.
        if (adNative == null) {
            try {
                adNative = AdSdkManager.get().createAdNative(activity)
            } catch (e: Exception) {
                return
            }
        }

        val builder = AdSlot.Builder()
        // AdConfig.codeId() serves both as the slot code id and as one of the mediation extras.
        // The current user id goes with the request.
        val adSlot = builder
            .setCodeId(AdConfig.codeId())
            .setAdLoadType(TTAdLoadType.LOAD)
            .setRewardName("金币")
            .setRewardAmount(3)
            .setUserID(UserManager.getInstance().getUserId())
            .setOrientation(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                .setMuted(false)
                .setVolume(0f)
                .setBidNotify(true)
                .setUseSurfaceView(false)
                .setExtraObject("pangle", "pangle media_extra")
                .setExtraObject("gdt", "gdt custom data")
                .setExtraObject("ks", "ks custom data")
                .setExtraObject("gromoreExtra", AdConfig.codeId())
                .build()
            ).build()


        AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "count_reward_video_load", if (isOldVersion) "old" else "new")
        // Results arrive asynchronously. onRewardVideoAdLoad stores the ad and marks it loaded,
        // and onRewardVideoCached shows it if a show is pending.
        adNative?.loadRewardVideoAd(
            adSlot,
            object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String) {
                    loadSuccess = false
                    // After the retry limit, the dialog is closed only for a pending show. loading
                    // stays set, so a later successful cache would still show the ad.
                    if (loadTryCount > 2) {
                        loadTryCount = 0
                        if(loading){
                            dismissDialog()
                        }
                        AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "count_reward_video_load_fail", code.toString() + " " + message)
                    } else {
                        // initAd increments the counter before the next attempt, which is what
                        // makes the limit above terminate.
                        initAd()
                    }
                    Log.e(tag, "load RewardVideo ad error : " + code + ", " + message + " loadTryCount = " + loadTryCount)
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                    rewardVideoAd = ad
                    loadSuccess = true
                    loadTryCount = 0
                    Log.e(tag,"load RewardVideo ad success !")
                    // Only logs bidding details here. No state changes besides the fields set
                    // above.
                    rewardVideoAd?.mediationManager?.let{ mediationManager ->
                        if (mediationManager.multiBiddingEcpm != null && mediationManager.multiBiddingEcpm.isNotEmpty()) {
                            for (ecpmInfo in mediationManager.multiBiddingEcpm) {
                                ecpmInfo?.let {
                                    AppLogger.d(tag, "多阶+client相关信息 " +
                                            "AdNetworkPlatformId" + it.slotId +
                                            "  ReqBiddingType:" + it.reqBiddingType +
                                            "  ecpm:" + it.ecpm +
                                            "  LevelTag:" + it.levelTag +
                                            "  ErrorMsg:" + it.errorMsg
                                    )
                                }
                            }
                        }
                        AppLogger.i(tag, "reward ad loadinfos: " + mediationManager.adLoadInfo)
                    }
                }

                override fun onRewardVideoCached() {
                    // Stops the loading timeout, so its "not ready" toast cannot fire after the ad
                    // is ready.
                    cancelLoadingTimer()
                    loadTryCount = 0
                    AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "count_reward_video_load_success", if (isOldVersion) "old" else "new")
                    Log.d(tag, "onRewardVideoCached....缓存成功")
                    ClickUtils.resetClickState()
                    loadSuccess = true
                    // Shows the ad only when a show request is waiting. Otherwise the cached ad
                    // waits for the next show call.
                    if (loading) {
                        loading = false
                        showRewardAd()
                    }
                }
                // Left empty. The no-argument overload above handles caching.
                override fun onRewardVideoCached(ad: TTRewardVideoAd) {}
            }
        )
    }

    /**
     * Safe to call with no dialog open, because of the null-safe dismissal.
     */
    private fun dismissDialog() {
        loadingDialog?.dismissSafely()
        loadingDialog = null
        AppLogger.d(tag, "shutDialog onDismiss")
    }

    private fun setModuleType() {
        // Reset first, so a callBackType or position that no branch matches reports an empty
        // label.
        moduleType = ""
        when (callBackType) {
            1000 -> {
                if (position == AdActionCodes.POSITION_1) {
                    moduleType = "翻牌"
                }
            }
            1005 -> {
                moduleType = "答题首页签到"
            }
            1006 -> {
                moduleType = "答题首页免费能量"
            }
            1007 -> {
                moduleType = "答题申请提现"
            }
            1014 -> {
                moduleType = "我的钱包申请提现"
            }
            1018 -> {
                moduleType = "每日任务看3次视频"
            }
            1019 -> {
                moduleType = "关闭零门槛红包奖励弹窗插屏"
            }
            // The checks run in order and each overrides the generic label. Example: 2000 with
            // POSITION_3 ends with the third label, and a position matching neither keeps the
            // first.
            2000 -> {
                moduleType = "翻倍"
                if (position == AdActionCodes.POSITION_2) {
                    moduleType = "新人好礼翻倍"
                }
                if (position == AdActionCodes.POSITION_3) {
                    moduleType = "大转盘翻倍"
                }
            }
            4000 ->{
                moduleType = "猜成语"
            }
            4001 -> {
                moduleType = "新人红包翻倍"
            }
            5000 -> {
                // first matching position wins
                if (position == AdActionCodes.POSITION_4) {
                    moduleType = "提现界面"
                } else if (position == AdActionCodes.POSITION_5) {
                    moduleType = "提现界面"
                } else if (position == AdActionCodes.POSITION_6) {
                    moduleType = "疯狂答题王"
                } else if (position == AdActionCodes.POSITION_7) {
                    moduleType = "猜成语赚钱快"
                } else if (position == AdActionCodes.POSITION_8) {
                    moduleType = "高级签到"
                } else if (position == AdActionCodes.POSITION_9) {
                    moduleType = "首页漂浮红包"
                } else if (position == AdActionCodes.POSITION_10) {
                    moduleType = "百元现金天天领"
                } else if (position == AdActionCodes.POSITION_11) {
                    moduleType = "随机提现弹窗"
                } else if(position == AdActionCodes.POSITION_12){
                    moduleType = "提现激励视频任务弹窗"
                } else if (position == AdActionCodes.POSITION_13) {
                    moduleType = "提现界面随机提现banner"
                } else if (position == AdActionCodes.POSITION_14) {
                    moduleType = "提现界面随机提现签到"
                } else if(position == AdActionCodes.POSITION_15){
                    moduleType = "千元闯关看广告免3关"
                } else if(position == AdActionCodes.POSITION_16){
                    moduleType = "零门槛红包翻倍"
                } else if (position == AdActionCodes.POSITION_17) {
                    moduleType = "抽道具能量翻倍"
                } else if (position == AdActionCodes.POSITION_18) {
                    moduleType = "抽道具抽奖按钮"
                } else if (position == AdActionCodes.POSITION_19) {
                    moduleType = "千元闯关签到"
                } else if (position == AdActionCodes.POSITION_20) {
                    moduleType = "千元闯关答题过关红包"
                } else if (position == AdActionCodes.POSITION_21) {
                    moduleType = "经典答题过关红包"
                } else if (position == AdActionCodes.POSITION_22) {
                    moduleType = "闯关极速提现弹窗"
                } else if (position == AdActionCodes.POSITION_23) {
                    moduleType = "红包雨首页-任务"
                } else if (position == AdActionCodes.POSITION_24) {
                    moduleType = "领取红包雨金币奖励"
                } else if (position == AdActionCodes.POSITION_25) {
                    moduleType = "领取红包雨提现奖励"
                } else if(position == AdActionCodes.POSITION_26){
                    moduleType = "抽提现特权"
                } else if(position == AdActionCodes.POSITION_13){
                    moduleType = "解锁随机金额视频"
                } else if(position == AdActionCodes.POSITION_14){
                    moduleType = "看视频获得随机提现"
                } else if(position == AdActionCodes.POSITION_27){
                    moduleType = "额外奖励视频"
                } else if(position == AdActionCodes.POSITION_12){
                    moduleType = "提现任务视频"
                } else if(position == AdActionCodes.POSITION_28){
                    moduleType = "提现页-立即赚钱"
                } else if (position == AdActionCodes.POSITION_29) {
                    moduleType = "提现前-激励视频"
                } else if (position == AdActionCodes.POSITION_30) {
                    moduleType = "首页-解锁免费使用识别次数"
                } else if (position == AdActionCodes.POSITION_31) {
                    moduleType = "九宫格抽奖激励"
                } else if (position == AdActionCodes.POSITION_32) {
                    moduleType = "解锁测距结果"
                } else if (position == AdActionCodes.POSITION_33) {
                    moduleType = "查看证件扫描结果"
                } else if (position == AdActionCodes.POSITION_34) {
                    moduleType = "ai绘画解锁"
                } else if (position == AdActionCodes.POSITION_35) {
                    moduleType = "ai绘画解锁"
                } else if (position == AdActionCodes.POSITION_36) {
                    moduleType = "ai换脸解锁"
                }
            }
            7000 -> {
                moduleType = "流量兑换"
            }
            11000 -> {
                moduleType = "新人好礼"
            }
            14000 ->{
                moduleType = "红包雨界面"
            }
            15000, 19000 ->{
                moduleType = "随机红包任务"
            }
            16000->{
                moduleType = "刷视频翻倍领取"
            }
            17000->{
                moduleType = "退出App红包"
            }
            20010->{
                moduleType = "支付宝签到第一次提现"
            }
            20020->{
                moduleType = "支付宝签到第二次提现"
            }
            20050->{
                moduleType = "赢千元首页提现"
            }
            20060->{
                moduleType = "同城红包群提现"
            }
            20070->{
                moduleType = "答题九宫格抽奖"
            }
            20080->{
                moduleType = "赚现金首页九宫格抽奖"
            }
            20090->{
                moduleType = "首页看视频领100元"
            }

            // Uses YunDongEvent's position constants, not AdActionCodes. An unmatched position
            // leaves the label empty.
            21000->{
                if (position == YunDongEvent.POSITION_RED) {
                    moduleType = "手气红包"
                } else if (position == YunDongEvent.POSITION_STEP) {
                    moduleType = "步数兑换红包"
                } else if (position == YunDongEvent.POSITION_MONEY_RED) {
                    moduleType = "零门槛红包"
                }
            }
            22000->{
                moduleType = "红包群界面"
            }
            23000->{
                moduleType = "零门槛红包"
            }
            23001->{
                moduleType = "零门槛红包翻倍"
            }
            24000->{
                moduleType = "每日任务提现"
            }
        }
        Log.d(tag, "setModuleType  module_type = $moduleType callBackType = $callBackType")
    }

    /**
     * The throttle return happens only when the click is invalid and the user is not logged in, so
     * logged-in users bypass it. When logged in, or logged out with rewardGoldAdSwitch == 1,
     * rewardVerify is armed and setCallback delivers the reward immediately without showing an ad.
     * Otherwise showRewardAd plays or loads one. showType is only logged.
     */
    fun showRewardVideo(callType: Int, showType: Int, activity: Activity) {
        AppLogger.d(tag, "showRewardVideo loadSuccess = " + loadSuccess)
        if (!ClickUtils.isValidClick() && !AppConstants.isLogin()) {
            AppLogger.d(tag, "1 点击太快 showType = $showType")
            return
        }
        isOldVersion = AdConfig.isOldVersion()
        this.activity = activity
        showRetryCount = 0
        showReported = false
        callBackType = callType
        rewardEarned = false
        if (!AppConstants.isLogin()) {
            if (AppConfigModel.mAppConfigBean.rewardGoldAdSwitch == 1) {
                rewardVerify = true
                setCallback()
            } else {
                showRewardAd()
            }
        } else {
            rewardVerify = true
            setCallback()
        }
    }

    /**
     * Same flow as showRewardVideo, except rewardVerify is cleared first. On the showRewardAd path
     * it therefore starts false, until onRewardArrived arms it.
     */
    fun showRewardVideoByType(callBackType: Int, activity: Activity) {
        AppLogger.d(tag, "showRewardVideo callBackType = $callBackType")
        if (!ClickUtils.isValidClick() && !AppConstants.isLogin()) {
            AppLogger.d(tag, "2 点击太快 showType = ")
            return
        }
        rewardVerify = false
        isOldVersion = AdConfig.isOldVersion()
        this.activity = activity
        showReported = false
        showRetryCount = 0
        this.callBackType = callBackType
        rewardEarned = false
        if (!AppConstants.isLogin()) {
            if (AppConfigModel.mAppConfigBean.rewardGoldAdSwitch == 1) {
                rewardVerify = true
                setCallback()
            } else {
                showRewardAd()
            }
        } else {
            rewardVerify = true
            setCallback()
        }
    }

    /**
     * Call before a show entry point, because setCallback and the reports read these values. Null
     * ids become "".
     */
    fun setTaskInfo(position: Int, taskId: String?, did: String?) {
        this.position = position
        this.taskId = taskId ?: ""
        this.did = did ?: ""
        AppLogger.d(tag, "Position = ${this.position} taskId = ${this.taskId}")
    }

    /**
     * When rewardVerify is false, only a RewardCallbackEvent with the position is posted, and
     * rewardEarned is left unchanged. Otherwise the flag is consumed, playing is cleared and
     * rewardEarned is set. Example: a close without onRewardArrived reaches here unarmed and posts
     * only RewardCallbackEvent.
     */
    private fun setCallback() {
        if (!rewardVerify) {
            AppLogger.i(tag, "setCallback isRewardVerify = false")
            val event = RewardCallbackEvent()
            event.position = position
            EventBus.getDefault().post(event)
            return
        } else {
            rewardVerify = false
        }
        AdStatus.playing = false
        rewardEarned = true
        AppLogger.i(tag, "setCallback type = $callBackType mPosition = $position")
        // Types with no branch here, such as 1000, 1019 or 15000, post no typed event but still
        // set rewardEarned and count a completed play.
        when (callBackType) {
            1005 -> {
                EventBus.getDefault().post(AnswerSignInEvent(taskId, position))
            }
            1006 -> {
                EventBus.getDefault().post(AnswerFreeEnergyEvent(taskId, position))
            }
            1007 -> {
                EventBus.getDefault().post(AnswerWithdrawEvent(taskId, position))
            }
            1014 -> {
                EventBus.getDefault().post(WalletWithdrawEvent(taskId, position))
            }
            1018 -> {
                EventBus.getDefault().post(DailyTaskVideoEvent(taskId, position))
            }
            2000 -> {
                // Type 2000 asks the server to double gold, instead of posting an event.
                addGoldDouble2()
            }
            4000 -> {
                EventBus.getDefault().post(ContinueEvent(ContinueEvent.IDIOM_TYPE, position))
            }
            4001, 20010, 20020, 20050, 20060, 20070, 20080 ->{
                EventBus.getDefault().post(RewardTaskEvent(taskId, position))
            }
            5000 -> {
                EventBus.getDefault().post(ContinueEvent(5000, position))
            }
            7000 -> {
                EventBus.getDefault().post(ContinueEvent(7000, position))
            }
            8000 -> {
                EventBus.getDefault().post(ExchangeEvent(position))
            }
            9000 -> {
                EventBus.getDefault().post(com.garrilix.common.event.GoldRewardEvent(true, "ad", AdActionCodes.POSITION_AD, ""))
            }
            11000 -> {
                EventBus.getDefault().post(NewbieGiftEvent(false))
            }
            11001->{
                EventBus.getDefault().post(NewbieGiftEvent(true))
            }
            12000, 13000, 14000, 18000 ->{
                EventBus.getDefault().post(RedPacketEvent(taskId, position))
            }
            16000->{
                EventBus.getDefault().post(VideoDoubleEvent(position, 1, true))
            }
            17000 ->{
                EventBus.getDefault().post(ExitAppRedPacketEvent())
            }
            19000->{
                EventBus.getDefault().post(RedPackRewardEvent(position,"adReward"))
            }
            20000->{
                EventBus.getDefault().post(HomeRewardVideoTaskEvent(taskId,HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK,1))
            }
            20090->{
                EventBus.getDefault().post(LuckyDrawEvent(0,1, null))
            }
            21000, 23000->{
                // Reads the ecpm of whichever ad is currently held, and falls back to "0" when
                // there is no ad or no ecpm info.
                val money = rewardVideoAd?.mediationManager?.showEcpm?.ecpm ?: "0"
                EventBus.getDefault().post(YunDongEvent(taskId,true, position, money))
            }
            22000->{
                EventBus.getDefault().post(RedPacketEvent(taskId, position))
                EventBus.getDefault().post(HomeRewardVideoTaskEvent(taskId,HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK,1))
            }
            23001 -> {
                // Type 23001 attaches did to the gold event, so the receiver can identify the
                // record.
                val event = com.garrilix.common.event.GoldRewardEvent(false, "", AdActionCodes.POSITION_16, "")
                event.setDid(did)
                EventBus.getDefault().post(event)
            }
            24000->{
                EventBus.getDefault().post(TaskWithdrawEvent(position,taskId))
            }
        }
        // Counted for every armed callback, including the immediate ones that show no ad.
        AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "count_reward_video_play_complete", if (isOldVersion) "old" else "new")
        AppLogger.i(tag, "rewardVideoAd Callback")
    }

    /**
     * Skipped when the activity is dead. Sends the user id, did and taskId. Code 200 passes the
     * bean to onAddGoldDouble tagged "double". Any other code toasts the server message and
     * reports it through onAddGoldFailed. A null bean is ignored. A network failure reports a
     * generic message.
     */
    fun addGoldDouble2() {
        AppLogger.i(tag, "---------- did =$did mTaskId = $taskId")
        if (!ActivityUtils.isActivityAlive(activity)) return
        val callback = object : AddGoldDoubleCallback<GoldBean> {
            override fun onSuccess(bean: GoldBean?, code: Int) {
                if (bean == null) return
                if (code == 200) {
                    if (rewardListener != null) {
                        rewardListener!!.onAddGoldDouble(bean, "double")
                    }
                } else {
                    ToastUtils2.show(bean.msg)
                    if (rewardListener != null) {
                        rewardListener!!.onAddGoldFailed(bean.msg)
                    }
                }
            }

            override fun onFailure(errMsg: String, code: Int) {
                rewardListener?.onAddGoldFailed("网络错误、请稍后重试")
            }
        }; ApiClient.request(null).addGoldDouble(
            UserManager.getInstance().getUserId(),
            did,
            taskId, callback
        )
    }

    private fun showRewardAd() {
        // A dead activity invalidates the cache, so the next show request loads a fresh ad instead
        // of reusing this one.
        if (!ActivityUtils.isActivityAlive(activity)) {
            AppLogger.i(tag, "showRewardAd 设置缓存失效 loadSuccess = false")
            loadSuccess = false
            return
        }
        // AdStatus is reset and marked as playing before any show or load, and the label is
        // recomputed for this show's reports.
        AdStatus.reset()
        AdStatus.playing = true
        AdStatus.rewardVideoOpen = true
        isOldVersion = AdConfig.isOldVersion()
        moduleType = ""
        AdStatus.rewardType = 0
        clickReported = false
        setModuleType()
        AppLogger.i(tag, "showRewardAd loadSuccess = $loadSuccess")
        if (loadSuccess) {
            val show = rewardVideoAd
            // Both loadSuccess and the mediation manager's isReady must hold. Otherwise control
            // falls through to the load-and-show path below.
            if (show?.mediationManager?.isReady == true) {
                AppLogger.d(tag, "showRewardAd 展示")
                show.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    // Cancels both show timers and clears rewardVerify, so only onRewardArrived
                    // can arm the typed reward. loadSuccess goes false because a shown ad is not
                    // reused.
                    override fun onAdShow() {
                        rewardVerify = false
                        cancelShowTimeout()
                        cancelTimeout()
                        dismissDialog()
                        loadSuccess = false
                        reportAdShow(show.mediationManager?.showEcpm)
                        AdStatus.reset()
                        loading = false
                    }
                    override fun onAdVideoBarClick() {
                        reportAdClick(show.mediationManager?.showEcpm)
                    }
                    // For networks other than "ks", the reward is delivered on close. setCallback
                    // posts the typed event only if onRewardArrived armed rewardVerify, and
                    // RewardCallbackEvent otherwise. Without showEcpm info, nothing happens.
                    override fun onAdClose() {
                        AppLogger.d(tag, "onRewardedAdClosed")
                        show.mediationManager?.showEcpm?.let {
                            if (it.sdkName != "ks") {
                                if (!rewardEarned) {
                                    setCallback()
                                    reportWatchFinish()
                                }
                            }
                        }
                    }

                    override fun onVideoComplete() {}
                    // Setting loading before initAd makes the next cache callback show the
                    // replacement ad. A fresh loading dialog covers the wait.
                    override fun onVideoError() {
                        loading = true
                        initAd()
                        dismissDialog()
                        showLoadingDialog()
                        AppLogger.d(tag, "onRewardedAdShowFail message = ")
                    }

                    override fun onRewardVerify(
                        rewardVerify: Boolean,
                        rewardAmount: Int,
                        rewardName: String,
                        code: Int,
                        msg: String
                    ) {

                    }

                    // Arms rewardVerify whatever isRewardValid says. "ks" delivers at once. Other
                    // networks wait for onAdClose to call setCallback.
                    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, bundle: Bundle?) {
                        rewardVerify = true
                        AppLogger.d(tag, "onRewardVerify")
                        show.mediationManager?.showEcpm?.let {
                            if (it.sdkName == "ks") {
                                if (!rewardEarned) {
                                    setCallback()
                                    reportWatchFinish()
                                }
                            }
                        }
                    }

                    override fun onSkippedVideo() {}
                })
                show.showRewardVideoAd(this.activity)
                // Picks the timer after the show call: 30 seconds of reward fallback for "ks", 20
                // seconds of show timeout for others. With no showEcpm info, neither timer starts
                // and forceShow stays set.
                show.mediationManager?.let { mediationManager->
                    mediationManager.showEcpm?.let {
                        if (it.sdkName == "ks") {
                            startTimeout()
                        } else {
                            startShowTimeout()
                        }
                        forceShow = false
                        AppLogger.d(tag, "showRewardAd adNetworkPlatformId: ${it.sdkName}   adNetworkRitId：${it.slotId}   ecpm: ${it.ecpm}")
                    }
                }
                return
            }
        }

        // The load path drops the held ad, enforces the retry limit, starts the loading timeout
        // and marks a pending show, so onRewardVideoCached calls showRewardAd again.
        showLoadingDialog()
        AppLogger.d(tag, "showRewardAd Loading 加载并展示 forceShow = $forceShow")
        rewardVideoAd = null
        if (showRetryCount > 3) {
            AppLogger.i(tag, "---广告加载失败重试次数大于3次---")
            dismissDialog()
            return
        }
        showRetryCount++
        startLoadingTimeout()
        loading = true
        initAd()
    }

    /**
     * 20-second one-shot whose ticks do nothing. Only the cache callback or its own finish cancels
     * it.
     */
    private fun startLoadingTimeout() {
        if (loadingTimer != null) return
        AppLogger.d(tag, "Video startLoadingTimeOut")
        loadingTimer = object : CountDownTimer(20000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            // With forceShow, loading stays true, so an ad cached after the toast still plays.
            // Without it, the pending show is dropped.
            override fun onFinish() {
                if (forceShow) {
                    ToastUtils2.show("正在加载视频，请稍等")
                } else {
                    loading = false
                    ToastUtils2.show("状态准备未就绪，请稍后再试")
                }
                AppLogger.d(tag, "Video startLoadingTimeOut onFinish forceShow = $forceShow")
                forceShow = false
                cancelLoadingTimer()
                dismissDialog()
            }
        }.start()
    }

    private fun startShowTimeout() {
        if (showTimer != null) return
        AppLogger.d(tag, "Video startShowTimeOut")
        showTimer = object : CountDownTimer(20000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            // The show never started in time: the cached ad is given up, the user is told it is
            // not ready, and a new load is started with no pending show.
            override fun onFinish() {
                cancelShowTimeout()
                AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "count_reward_video_time_out", if (isOldVersion) "old" else "new")
                loadSuccess = false
                loading = false
                ToastUtils2.show("状态准备未就绪，请稍后再试")
                dismissDialog()
                initAd()
            }
        }.start()
    }

    private fun startTimeout() {
        if (startTimer != null) return
        AppLogger.d(tag, "Video startTimeOut")
        startTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            // Reached only when onAdShow did not cancel it within 30 seconds. If no reward was
            // delivered, it reports with action "1" and calls setCallback, whose outcome depends
            // on rewardVerify at that moment.
            override fun onFinish() {
                loadSuccess = false
                loading = false
                initAd()
                if (!rewardEarned) {
                    reportAdShowClick()
                    setCallback()
                }
                dismissDialog()
                cancelTimeout()
            }
        }.start()
    }

    /**
     * Sends at most one show report per show request through showReported. Missing ecpm info sends
     * nothing.
     */
    private fun reportAdShow(ecpmInfo: MediationAdEcpmInfo?) {
        ecpmInfo?.let { mediationAdEcpmInfo ->
            if (!showReported) {
                showReported = true
                AppLogger.d(tag, "onRewardedAdShow ad RequestId = $adRequestId getReqBiddingType() = ${mediationAdEcpmInfo.reqBiddingType}")
                reportAdEvent(mediationAdEcpmInfo,"1")
                AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "count_reward_video_load_show", if (isOldVersion) "old" else "new")
            }
        }
    }
    /**
     * Sends at most one click report per showRewardAd call.
     */
    private fun reportAdClick(ecpmInfo: MediationAdEcpmInfo?) {
        ecpmInfo?.let { mediationAdEcpmInfo ->
            if (!clickReported) {
                clickReported = true
                AppLogger.d(tag, "onRewardedAdClick")
                reportAdEvent(mediationAdEcpmInfo, "2")
            }
        }
    }
    /**
     * Reports with action "1", the same code reportAdShow uses, but without the showReported
     * guard, using the held ad's ecpm info.
     */
    private fun reportAdShowClick() {
        rewardVideoAd?.mediationManager?.let { mediationManager ->
            mediationManager.showEcpm?.let {
                reportAdEvent(it, "1")
            }
        }
    }

    /**
     * Reports action "3" for the held ad. Called only right after setCallback on the close and
     * reward-arrival paths.
     */
    private fun reportWatchFinish() {
        rewardVideoAd?.mediationManager?.let { mediationManager ->
            mediationManager.showEcpm?.let {
                AppLogger.i(tag, "adReportVideoWatchFinish adReport click id = ${it.slotId}")
                reportAdEvent(it,"3")
            }
        }
    }

    /**
     * A single lazily created AdReporter is reused. moduleType is read at report time, so it
     * reflects the latest setModuleType.
     */
    private fun reportAdEvent(ecpmInfo: MediationAdEcpmInfo,actionType:String){
        if (adReporter == null) {
            adReporter = AdReporter()
        }
        adReporter?.report(ecpmInfo, "激励视频", actionType, moduleType)
    }

    /**
     * Nulling the field lets startShowTimeout run again. Calling with no timer is harmless.
     */
    private fun cancelShowTimeout() {
        AppLogger.d(tag, "Video cancelShowTimer")
        showTimer?.cancel()
        showTimer = null
    }

    /**
     * Same pattern as cancelShowTimeout, for the fallback timer.
     */
    private fun cancelTimeout() {
        AppLogger.d(tag, "Video cancelTimerOut")
        startTimer?.cancel()
        startTimer = null
    }

    /**
     * Same pattern, for the loading timer.
     */
    private fun cancelLoadingTimer() {
        AppLogger.d(tag, "Video cancelLoadingTimer")
        loadingTimer?.cancel()
        loadingTimer = null
    }

    /**
     * Destroys the held ad's mediation manager and stops all three timers. The ad reference, the
     * flags and any dialog are left as they are.
     */
    fun release() {
        if(rewardVideoAd?.mediationManager != null){
            rewardVideoAd?.mediationManager?.destroy()
        }
        cancelTimeout()
        cancelLoadingTimer()
        cancelShowTimeout()
    }

    /**
     * Every load that goes through here counts toward loadTryCount: the preload, retries,
     * timeouts, video errors and the show path.
     */
    private fun initAd() {
        loadTryCount++
        loadAd()
    }
}
