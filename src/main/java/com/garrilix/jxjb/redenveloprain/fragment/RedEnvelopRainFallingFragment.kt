/*
 * Runs one red-packet rain session and the reward and withdrawal flow that follows it. A count-in
 * animation plays first. When the view model publishes the rain info, the falling view starts, and
 * each tap adds coins to the view model's goldCount. The session ends when the countdown reaches
 * -1 or the falling view reports it has finished, and either one submits the result. That result
 * opens a chain of XPopup dialogs, chosen by a stored guide flag, the reward info and guideStep.
 * Withdrawal reads either mRedWithdrawInfoBean or the rain info's txInfo, depending on
 * mIsVipState, and moves through account binding and captcha or phone checks via LiveData
 * callbacks until submitWithdraw is called.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawSelectPayTypeDialog
import com.garrilix.common.app.AppConstants
import com.garrilix.common.auth.yidun.YiDunHelper
import com.garrilix.common.bean.RedFallInfoBean
import com.garrilix.common.bean.RedUpdateInfoBean
import com.garrilix.common.bean.RedWithdrawInfoBean
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.RedRainCloseEvent
import com.garrilix.common.event.RedRainFinishEvent
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.utils.DateUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.jxjb.redenveloprain.view.RedPacketFallingView
import com.garrilix.jxjb.redenveloprain.viewmodel.RedEnvelopRainFallingViewModel
import com.garrilix.jxjb.ui.dialog.RedFallResultAdDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultAdWithdrawDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultCoinDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultCoinDiffDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultCoinDiffFirstDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultCoinFinishDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultContinueDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultMoneyDiffDialog
import com.garrilix.jxjb.ui.dialog.RedWaitFirstWithdrawDialog
import com.garrilix.jxjb.ui.dialog.RedWaitWithdrawDialog
import com.garrilix.jxjb.ui.dialog.RedWithdrawDialog
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentRedEnvelopRainFallingBinding
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsAgent
import unnamed.EventReporter
import unnamed.GsonUtils
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.TaskUtils
import unnamed.TraceEvent
import unnamed.ViewPaddingUtils

class RedEnvelopRainFallingFragment : BaseVmDbFragment<RedEnvelopRainFallingViewModel, FragmentRedEnvelopRainFallingBinding>() {

    var numberAnimation: Animation? = null
    /**
     * Counts the count-in plays left. Starting at 4, each animation end decrements it and the
     * animation stops when it reaches 0, so it plays four times.
     */
    var animationCount = 4
    /**
     * Set true once a submitted rain result comes back. finishActivity hands it to the host, so
     * closing before then reports false.
     */
    private var finishOneRedRain = false
    /**
     * Holds the DateUtils.nowSeconds() value when an Alipay bind starts, then is overwritten with
     * the elapsed seconds in onAlipayBindResult.
     */
    private var startTime = 0L
    /**
     * 0 when the countdown ended the rain, 1 when the falling view finished it.
     * onRedFallInfoLoaded uses it to pick the ad dialog or the getRedUpdateInfo step.
     */
    var guideStep = 0
    /**
     * Pay channel: 2 goes with the isZf flag (set by an Alipay bind), 1 with isWx. It is also
     * passed to submitWithdraw and to the bind and result dialogs.
     */
    var withdrawType = 2
    /**
     * Becomes true only after a withdrawal succeeds in VIP state. It is reported in
     * RedRainFinishEvent.
     */
    private var hasWithdrawn = false
    /**
     * Guards onDestroyView so RedRainFinishEvent is posted at most once per fragment instance.
     */
    private var shouldPostEvent = true

    override fun layoutId() = R.layout.fragment_red_envelop_rain_falling

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.init(requireActivity())
        mViewModel.initRedRain(requireActivity())
        activity?.let {
            StatusBarUtils.setTransparent(it)
            StatusBarUtils.setLightMode(it)
            // The status bar was just made transparent, so this spacer is sized to its height to
            // keep content below it.
            ViewPaddingUtils.setViewHeight(mDatabind.flStatusBar, StatusBarUtils.getStatusBarHeight(activity))
        }
        mDatabind.ivClose.setOnClickListener {
            // Closing posts RedRainCloseEvent and then finishes. finishOneRedRain is still false
            // if no result has arrived.
            EventBus.getDefault().post(RedRainCloseEvent())
            finishActivity()
        }
        startNumberAnimation()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1000 is handled. The list built below reaches onPhoneTokenResult
        // through permissionLive.
        if (requestCode == 1000) {
            YiDunHelper.getInstance().getPhoneToken { token, message ->
                val list = ArrayList<String>()
                // Both values must be non-empty. Otherwise an empty list is posted, which falls
                // back to verifyPhoneManually.
                if (token.isNotEmpty() && message.isNotEmpty()) {
                    list.add(token)
                    list.add(message)
                    mViewModel.permissionLive().value = list
                } else {
                    mViewModel.permissionLive().value = list
                }
            }
        }
    }

    private fun observeViewModel() {
        mViewModel.resultLive().observe(this, ::onWechatBindResult)
        mViewModel.alipayBindLive().observe(this, ::onAlipayBindResult)
        // payResultLive carries both withdraw outcomes and captcha passes, which onWithdrawResult
        // tells apart by type.
        mViewModel.payResultLive().observe(this, ::onWithdrawResult)
        mViewModel.permissionLive().observe(this, ::onPhoneTokenResult)
        mViewModel.verifyHandlerLive().observe(this, ::onVerifyPhoneResult)
    }

    override fun createObserver() {
        // Two observers take a RedFallInfoBean: mRedFallInfoBean starts the rain, and
        // mRedFallResultBean fires after submitRedFallResult and drives the result dialogs.
        mViewModel.mRedFallInfoBean.observe(this, ::onRedFallInfoUpdated)
        mViewModel.mRedFallResultBean.observe(this, ::onRedFallInfoLoaded)
        mViewModel.mRedUpdateInfoBean.observe(this, ::onRedUpdateInfoUpdated)
        mViewModel.mRedWithdrawInfoBean.observe(this, ::onWithdrawInfoUpdated)
        mViewModel.mCountDownTime.observe(this, ::onCountdownChanged)
        mViewModel.mStepState.observe(this, ::onStepChanged)
        mViewModel.mFinishState.observe(this, ::onWithdrawFlagChanged)
        observeViewModel()
    }

    private fun onRedFallInfoUpdated(fallInfoBean: RedFallInfoBean?) {
        Log.e("lintao", "红包雨信息:" + GsonUtils.toJson(fallInfoBean))
        mDatabind.ivNumber.visibility = View.GONE
        mDatabind.groupRain.visibility = View.VISIBLE
        mDatabind.tvCountDownTips.visibility = View.GONE
        mDatabind.redPacketView.visibility = View.VISIBLE
        // Resets the tally before the rain starts, so each session counts from zero.
        mViewModel.goldCount = 0
        // isType 1 is passed as the new-user flag to the falling view. A null bean counts as not
        // new.
        setupFallingView(fallInfoBean?.isType == 1)
        mViewModel.startCountDown()
    }

    private fun onRedFallInfoLoaded(fallInfoBean: RedFallInfoBean?) {
        // Marked before any dialog opens, so every later finishActivity reports a completed
        // session.
        finishOneRedRain = true
        val isGuide = SpUtils.getBoolean("is_red_sign_in_guide", false)
        Log.e("lintao", "获取--is-guide:$isGuide")
        // With the guide flag set (showContinueDialog clears it), this fetches reward info for
        // guideStep and continues in checkRewardState. Otherwise it shows an ad dialog: the
        // withdraw variant with type 1 when the rain finished by itself, or the plain one with
        // type 0 when time ran out.
        if (isGuide) {
            mViewModel.getRedUpdateInfo(guideStep)
        } else {
            if (guideStep == 1) {
                showRedResultAdWithdrawDialog(1)
            } else {
                showRedResultAdDialog(0)
            }
        }
    }

    private fun onRedUpdateInfoUpdated(updateInfo: RedUpdateInfoBean?) {
        checkRewardState()
    }

    private fun onWithdrawInfoUpdated(withdrawInfo: RedWithdrawInfoBean?) {
        // Switches every later bean lookup to mRedWithdrawInfoBean before handleWithdraw reads it.
        // A successful withdrawal in onWithdrawResult switches it back.
        mViewModel.mIsVipState.value = true
        handleWithdraw()
    }

    private fun onCountdownChanged(countdown: Long?) {
        // -1 is the end signal. guideStep 0 marks a time-out, the rain stops and the result is
        // submitted. Any other value is shown as text, and null shows as "null".
        if (countdown == -1L) {
            guideStep = 0
            mDatabind.redPacketView.stopRain()
            mViewModel.submitRedFallResult()
        } else {
            mDatabind.tvTime.text = countdown.toString()
        }
    }

    private fun onStepChanged(step: Int?) {
        // Step 1 goes straight to withdrawal. Any other value, null included, fetches reward info
        // with step 0.
        if (step == 1) {
            handleWithdraw()
        } else {
            mViewModel.getRedUpdateInfo(0)
        }
    }

    private fun onWithdrawFlagChanged(flag: Boolean?) {
        // Any posted value, true, false or null, finishes the activity.
        finishActivity()
    }

    private fun onPhoneTokenResult(list: List<String>) {
        // When built by onRequestPermissionsResult, a non-empty list holds the token at 0 and the
        // message at 1.
        if (list.isNotEmpty()) {
            mViewModel.verifyOneClickLogin(list[0], list[1])
        } else {
            mViewModel.verifyPhoneManually(requireActivity())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (shouldPostEvent) {
            EventBus.getDefault().post(RedRainFinishEvent(hasWithdrawn))
            shouldPostEvent = false
        }
        // Detaching the listener and dropping the animation stop the count-in chain: a step
        // already posted finds no animation to restart on the destroyed view.
        if (numberAnimation != null) {
            numberAnimation?.setAnimationListener(null)
            numberAnimation = null
        }
    }

    //初始化下落图片
    private fun setupFallingView(isNewUser: Boolean) {
        mDatabind.redPacketView.startRain(isNewUser)
        mDatabind.redPacketView.setOnRedPacketClickListener(object : RedPacketFallingView.OnRedPacketClickListener {
            override fun onRedPacketClick(fallingItem: RedPacketFallingView.FallingItem, x: Int, y: Int) {
                val fallInfo = mViewModel.mRedFallInfoBean.value
                // nextInt(10) gives 0..9, so a tap below the cap pays oneGolds with 7 in 10 odds.
                var rate = mViewModel.random?.nextInt(10)
                val count = mViewModel.goldCount
                val maximum = fallInfo?.maximumAvailable!!
                // Once the tally reaches maximumAvailable it is clamped, and rate is forced to 7
                // so the tap shows an empty packet. Example: oneGolds 10, maximum 100, tally 95.
                // One more win makes 105; the next tap clamps it to 100 and shows empty.
                if (count >= maximum) {
                    mViewModel.goldCount = fallInfo?.maximumAvailable!!
                    rate = 7
                }

                // 0..6 gives coins, anything else is an empty packet
                if (rate!! >= 0 && rate < 7) {
                    mViewModel.goldCount = mViewModel.goldCount + fallInfo?.oneGolds!!
                    // The popup is sized and placed from the tapped packet and shows the
                    // per-packet amount, not the running total.
                    mDatabind.clickResultView.show(
                        fallingItem.width, fallingItem.height, x, y,
                        mViewModel.mRedFallInfoBean.value?.oneGolds.toString(), true
                    )
                } else {
                    mDatabind.clickResultView.show(fallingItem.width, fallingItem.height, x, y, "空", false)
                }
            }

            override fun onFinish(x: Int, y: Int, isRainFinished: Boolean) {
                // Runs on the UI thread because it touches views and view model state. guideStep 1
                // marks a finish before time ran out. The shown time is zeroed and the timer
                // cancelled before the result is submitted.
                activity?.runOnUiThread {
                    guideStep = 1
                    mDatabind.tvTime.text = "0"
                    mViewModel.countDownTimer?.cancel()
                    mViewModel.submitRedFallResult()
                }
            }
        })
    }

    //处理提现逻辑
    private fun handleWithdraw() {
        // The source bean is mRedWithdrawInfoBean in VIP state, otherwise the rain info's txInfo.
        // Every withdraw callback below repeats the same choice.
        val redWithdrawInfoBean = if (mViewModel.mIsVipState.value == true) {
            mViewModel.mRedWithdrawInfoBean.value
        } else {
            mViewModel.mRedFallInfoBean.value?.txInfo
        }
        // Missing or unparseable money counts as 0, which falls into the under-0.3 branches.
        val money = redWithdrawInfoBean?.money?.toFloatOrNull() ?: 0.0F
        // Branch order matters. Amounts below 0.3 use channel 2: isZf false opens the bind dialog,
        // and true or null goes on to verification and submit. From 0.3 up, isZf true skips the
        // channel choice; otherwise the user picks a channel. Example: money "0.5" with isZf false
        // opens the pay-type popup; money "0.1" with isZf true verifies, then submits.
        when {
            money < 0.3 && redWithdrawInfoBean?.isZf == false -> {
                withdrawType = 2
                showPayBindDialog()
            }
            money < 0.3 -> {
                // True means a captcha or phone check was started. The submit then waits for that
                // check's callback, which comes back into the withdraw flow.
                val result = tryVerifyCaptcha()
                if (!result) {
                    withdrawType = 2
                    mViewModel.submitWithdraw(
                        redWithdrawInfoBean?.money.toString(),
                        redWithdrawInfoBean?.tid.toString(),
                        redWithdrawInfoBean?.type.toString(),
                        "2", withdrawType.toString())
                }
            }
            redWithdrawInfoBean?.isZf == true -> {
                val result = tryVerifyCaptcha()
                if (!result) {
                    withdrawType = 2
                    mViewModel.submitWithdraw(
                        redWithdrawInfoBean?.money.toString(), redWithdrawInfoBean?.tid.toString(), redWithdrawInfoBean?.type.toString(),
                        "2", withdrawType.toString())
                }
            } else -> {
                showPayTypeSelectPopup(redWithdrawInfoBean?.money!!.toDouble())
            }
        }
    }

    private fun showPayTypeSelectPopup(money: Double?) {
        activity?.let {
            XPopup.Builder(it).apply {
                // The chosen type is stored first, so the bind dialog and the submit both use it.
                asCustom(WithdrawSelectPayTypeDialog(it, money!!) { type ->
                    withdrawType = type
                    val result = if (mViewModel.mIsVipState.value == true) {
                        mViewModel.mRedWithdrawInfoBean.value
                    } else {
                        mViewModel.mRedFallInfoBean.value?.txInfo
                    }
                    // The chosen channel must be bound: 2 needs isZf and 1 needs isWx. A false
                    // flag opens the bind dialog instead of submitting; a null flag does not
                    // block.
                    if ((withdrawType == 2 && result?.isZf == false) || (withdrawType == 1 && result?.isWx == false)) {
                        showPayBindDialog()
                        return@WithdrawSelectPayTypeDialog
                    }
                    submitWithdrawRequest()
                }).show()
            }
        }
    }

    //尝试进行提现验证
    private fun tryVerifyCaptcha(): Boolean {
        // Captcha takes precedence over the phone check, and only one is started per call. Each
        // callback clears its own flag and re-enters the flow, so a bean with both flags goes
        // through captcha, then phone, then submit.
        val result = if (mViewModel.mIsVipState.value == true) {
            mViewModel.mRedWithdrawInfoBean.value
        } else {
            mViewModel.mRedFallInfoBean.value?.txInfo
        }
        return when {
            result?.isVerifyCaptcha == true -> {
                mViewModel.verifyBigCaptcha(requireActivity(), null)
                true
            }
            result?.isVerifyPhone == true -> {
                mViewModel.verifyPhone(requireActivity())
                true
            }
            else -> {
                false
            }
        }
    }

    private fun submitWithdrawRequest() {
        // Unlike handleWithdraw, this applies no amount or binding checks. It is used once a
        // channel has been chosen or bound.
        if (!tryVerifyCaptcha()) {
            // Submits with the type chosen in the pay-type popup.
            val value = if (mViewModel.mIsVipState.value == true) {
                mViewModel.mRedWithdrawInfoBean.value
            } else {
                mViewModel.mRedFallInfoBean.value?.txInfo
            }
            mViewModel.submitWithdraw(
                value?.money.toString(), value?.tid.toString(), value?.type.toString(),
                "2", withdrawType.toString())
        }
    }

    fun trackWithdrawPopup(desc: String) {
        // Uses a strict false check, so a null VIP state logs nothing.
        if (mViewModel.mIsVipState.value == false) {
            AnalyticsAgent.onEvent(
                AppConstants.appContext,
                "redpacketrain-rewarding",
                "txjl-popup-show",
                desc
            )
        }
    }

    fun checkRewardState() {
        val rewardInfo = mViewModel.mRedUpdateInfoBean.value
        // u_gold of exactly 100 means the goal is met. A non-numeric u_gold counts as 0.
        val isFullyCompleted = (rewardInfo?.u_gold!!.toFloatOrNull() ?: 0.0F) == 100.0F
        when {
            isFullyCompleted -> {
                showCoinFinishResultDialog()
            }
            (rewardInfo?.chaYuan!!.toFloatOrNull() ?: 0.0F) <= 0.01F -> {
                showCoinDiffResultDialog()
            }
            else -> {
                // Otherwise the choice rests on is_type 2 together with gold_yu_shu 0. Both
                // dialogs lead, directly or through another dialog, to finishActivity.
                val hasMoreCoins = rewardInfo?.is_type == 2 && rewardInfo.gold_yu_shu == 0
                if (hasMoreCoins) {
                    showCoinResultDialog()
                } else {
                    showCoinResultDiffFirstDialog()
                }
            }
        }
    }

    @TraceEvent(desc = "展示次数", key = "jbjl-popup-show", name = "redpacketrain-rewarding")
    fun showCoinResultDiffFirstDialog() {
        // Captured when shown. is_type 2 both shapes the dialog and, on confirm, leads to the
        // first-withdraw wait dialog instead of closing.
        var rewardInfo = mViewModel.mRedUpdateInfoBean.value
        activity?.let {
            XPopup.Builder(it).apply {
                dismissOnTouchOutside(false)
                hasShadowBg(false)
                asCustom(
                    RedFallResultCoinDiffFirstDialog(
                        it,
                        mViewModel.goldCount,
                        rewardInfo?.result_gold!!,
                        rewardInfo?.goldYuan!!,
                        rewardInfo?.is_type == 2
                    ) {
                        if (rewardInfo?.is_type == 2) {
                            showWaitWithdrawFirstResultDialog()
                        } else {
                            finishActivity()
                        }
                    }
                ).show()
            }
        }
    }

    @TraceEvent(desc = "展示次数", key = "jbjl-popup-show", name = "redpacketrain-rewarding")
    fun showCoinDiffResultDialog() {
        var rewardInfo = mViewModel.mRedUpdateInfoBean.value
        activity?.let {
            XPopup.Builder(it).apply {
                dismissOnTouchOutside(false)
                hasShadowBg(false)
                asCustom(
                    RedFallResultCoinDiffDialog(
                        it,
                        mViewModel.goldCount,
                        rewardInfo?.chaGold!!
                    ) {
                        // chaGold goes to this dialog as text and to the next one as an integer;
                        // non-numeric text becomes 0.
                        showWaitWithdrawResultDialog(rewardInfo?.chaGold?.toIntOrNull() ?: 0)
                    }
                ).show()
            }
        }
    }

    fun showCoinResultDialog() {
        var rewardInfo = mViewModel.mRedUpdateInfoBean.value
        activity?.let {
            XPopup.Builder(it).apply {
                dismissOnTouchOutside(false)
                hasShadowBg(false)
                asCustom(
                    RedFallResultCoinDialog(
                        it,
                        mViewModel.goldCount,
                        rewardInfo?.goldYuan!!
                    ) {
                        // Confirm leads to the continue dialog, which also clears the guide flag.
                        // A null goldYuan is passed as an empty string.
                        showContinueDialog(rewardInfo?.goldYuan ?: "", rewardInfo?.is_type == 2)
                    }
                ).show()
            }
        }
    }

    private fun showWaitWithdrawFirstResultDialog() {
        activity?.let {
            XPopup.Builder(it).apply {
                dismissOnTouchOutside(false)
                hasShadowBg(false)
                // Its only exit closes the activity.
                asCustom(RedWaitFirstWithdrawDialog(it) { finishActivity() }).show()
            }
        }
    }

    @TraceEvent(desc = "old-new", key = "10jinbi-confirm-show", name = "redpacketrain-progress")
    internal fun showWaitWithdrawResultDialog(chaGold: Int) {
        activity?.let {
            XPopup.Builder(it).apply {
                dismissOnTouchOutside(false)
                hasShadowBg(false)
                // chaGold arrives already parsed by showCoinDiffResultDialog. Confirm closes the
                // activity.
                asCustom(RedWaitWithdrawDialog(it, chaGold) { finishActivity() }).show()
            }
        }
    }

    @TraceEvent(desc = "展示次数", key = "jbjl-popup-show", name = "redpacketrain-rewarding")
    internal fun showCoinFinishResultDialog() {
        activity?.let {
            XPopup.Builder(it).apply {
                dismissOnTouchOutside(false)
                hasShadowBg(false)
                // Shows the session tally from goldCount. Confirm closes the activity.
                asCustom(RedFallResultCoinFinishDialog(it, mViewModel.goldCount) { finishActivity() }).show()
            }
        }
    }

    fun showMoneyDifferDialog(
        topMoney: String,
        totalMoney: String,
        diffMoney: String,
        isDiffMoney: Boolean
    ) {
        // Read when the dialog opens, not when it is confirmed, so the continue dialog uses this
        // snapshot.
        var rewardInfo = mViewModel.mRedUpdateInfoBean.value
        activity?.let {
            XPopup.Builder(it).apply {
                dismissOnTouchOutside(false)
                hasShadowBg(false)
                asCustom(
                    RedFallResultMoneyDiffDialog(
                        it,
                        topMoney,
                        totalMoney,
                        diffMoney,
                        isDiffMoney
                    ) {
                        showContinueDialog(rewardInfo?.goldYuan ?: "", rewardInfo?.is_type == 2)
                    }
                ).show()
            }
        }
    }

    fun showContinueDialog(money: String, isDiff: Boolean) {
        // Clearing the guide flag sends the next session's onRedFallInfoLoaded to the ad dialogs
        // instead of getRedUpdateInfo.
        SpUtils.putBoolean("is_red_sign_in_guide", false)
        Log.e("lintao", "是否在导航--设置为false")
        activity?.let {
            XPopup.Builder(it).apply {
                dismissOnTouchOutside(false)
                hasShadowBg(false)
                asCustom(RedFallResultContinueDialog(it, money, isDiff) { finishActivity() }).show()
            }
        }
    }

    fun showRedResultAdDialog(type: Int) {
        activity?.let {
            XPopup.Builder(it).apply {
                dismissOnTouchOutside(false)
                hasShadowBg(false)
                // Action 1 or -1 plays the result video with the same type. Any other action
                // fetches reward info with step 0, which continues in checkRewardState.
                asCustom(RedFallResultAdDialog(it, type) { _, action ->
                    if (action == 1 || action == -1) mViewModel.showResultVideo(it, type) else
                    mViewModel.getRedUpdateInfo(0)
                }).show()
            }
        }
    }

    fun showRedResultAdWithdrawDialog(type: Int) {
        activity?.let {
            XPopup.Builder(it).apply {
                dismissOnTouchOutside(false)
                hasShadowBg(false)
                // Same as showRedResultAdDialog, except that other actions fetch reward info with
                // step 1.
                asCustom(RedFallResultAdWithdrawDialog(it, type) { _, action ->
                    if (action == 1 || action == -1) mViewModel.showResultVideo(it, type) else
                    mViewModel.getRedUpdateInfo(1)
                }).show()
            }
        }
    }

    fun showPayBindDialog() {
        activity?.let {
            XPopup.Builder(it).apply {
                asCustom(
                    PayBindDialog(
                        it,
                        withdrawType,
                        { bindType ->
                            trackWithdrawPopup("打款失败-立即绑定")
                            // Only the Alipay path (2) records the start time for the
                            // bind-duration report in onAlipayBindResult.
                            if (bindType == 2) {
                                startTime = DateUtils.nowSeconds()
                                mViewModel.bindAccount(2)
                            } else {
                                mViewModel.bindAccount(1)
                            }
                        }, {
                            trackWithdrawPopup("打款失败-关闭")
                        })
                ).show()
            }
        }
    }

    private fun startNumberAnimation() {
        // 加载动画
        numberAnimation = AnimationUtils.loadAnimation(activity, R.anim.number_scale_anim)
        mDatabind.ivNumber.startAnimation(numberAnimation)
        // 设置动画监听器
        numberAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                // 动画结束时更新数字并开始下一个动画
                animationCount -= 1
                // Trace from 4: after the first and second plays the tips stay shown and it
                // restarts; after the third the tips hide and it restarts once more; after the
                // fourth it stops. The image hides 300 ms later.
                if (animationCount == 0) {
                    numberAnimation?.cancel()
                    numberAnimation?.setAnimationListener(null)
                    mDatabind.ivNumber.clearAnimation()
                    TaskUtils.postDelayed({
                        mDatabind.ivNumber.visibility = View.GONE
                    }, 300L)
                } else {
                    mDatabind.tvCountDownTips.visibility =
                        if (animationCount == 1 || animationCount == 0) View.GONE else View.VISIBLE
                    TaskUtils.postDelayed({
                        // The let re-reads the field at run time, so a restart scheduled before
                        // onDestroyView does nothing once the field is null.
                        numberAnimation?.let { mDatabind.ivNumber.startAnimation(it) }
                    }, 500L)
                }
            }

            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    private fun onAlipayBindResult(code: Any?) {
        if (code == 200) {
            // startTime now holds the bind duration. Example: start 1000 and success at 1012 gives
            // 12. Zero or less is reported as "1".
            startTime = DateUtils.nowSeconds() - startTime // 绑定耗时
            EventReporter.report("Alipay-cashout", "1", if (startTime <= 0) "1" else "$startTime")
            val redWithdrawInfoBean = if (mViewModel.mIsVipState.value == true) {
                mViewModel.mRedWithdrawInfoBean.value
            } else {
                mViewModel.mRedFallInfoBean.value?.txInfo
            }
            // Marking the bean bound lets the rerun of handleWithdraw skip the bind branch.
            redWithdrawInfoBean?.isZf = true
            ToastUtils2.show("支付宝绑定成功")
            handleWithdraw()
        } else {
            EventReporter.report("Alipay-cashout", "0")
            showPayBindDialog()
            ToastUtils2.show("支付宝绑定失败")
        }
    }

    private fun onWechatBindResult(code: Any?) {
        if (code is WechatBean) {
            val value = if (mViewModel.mIsVipState.value == true) {
                mViewModel.mRedWithdrawInfoBean.value
            } else {
                mViewModel.mRedFallInfoBean.value?.txInfo
            }
            // WeChat success goes straight to submitWithdrawRequest and keeps the channel chosen
            // earlier, while Alipay success reruns handleWithdraw.
            value?.isWx = true
            ToastUtils2.show("微信绑定成功")
            submitWithdrawRequest()
        } else {
            showPayBindDialog()
            ToastUtils2.show("绑定失败，请稍后再试！")
        }
    }

    private fun onVerifyPhoneResult(code: Any?) {
        val redWithdrawInfoBean = if (mViewModel.mIsVipState.value == true) {
            mViewModel.mRedWithdrawInfoBean.value
        } else {
            mViewModel.mRedFallInfoBean.value?.txInfo
        }
        // Clearing the flag stops tryVerifyCaptcha from starting the phone check again. Channel 1
        // resubmits directly; any other channel reruns the full checks.
        redWithdrawInfoBean?.isVerifyPhone = false
        if (withdrawType == 1) {
            submitWithdrawRequest()
        } else {
            handleWithdraw()
        }
    }

    private fun onWithdrawResult(code: Any?) {
        val redWithdrawInfoBean = if (mViewModel.mIsVipState.value == true) {
            mViewModel.mRedWithdrawInfoBean.value
        } else {
            mViewModel.mRedFallInfoBean.value?.txInfo
        }
        // Three kinds are handled: a WithdrawResult success, a YiDunVerifyBean captcha pass, and a
        // RequestFailModel. Any other value is ignored.
        when (code) {
            is WithdrawResult -> {
                if (mViewModel.mIsVipState.value == true) {
                    // Resetting the state sends later lookups back to txInfo. hasWithdrawn is
                    // reported in the finish event.
                    mViewModel.mIsVipState.value = false
                    hasWithdrawn = true
                    showCoinFinishWithdrawDialog()
                } else {
                    showWithdrawSuccessPopup(redWithdrawInfoBean?.money?.toDouble())
                }
            }
            is YiDunVerifyBean -> {
                // Mirrors onVerifyPhoneResult: the captcha flag is cleared so the next
                // tryVerifyCaptcha moves past it.
                redWithdrawInfoBean?.isVerifyCaptcha = false
                if (withdrawType == 1) {
                    submitWithdrawRequest()
                } else {
                    handleWithdraw()
                }
            }
            is RequestFailModel -> {
                // Finishes before the toast, so the message is shown as the screen closes.
                finishActivity()
                ToastUtils2.show(code.errMsg)
            }
        }
    }

    private fun showCoinFinishWithdrawDialog() {
        activity?.let {
            XPopup.Builder(it).apply {
                dismissOnTouchOutside(false)
                hasShadowBg(false)
                // Type 0 closes. Any other type opens the URL stored under "ke_fu_url" (empty by
                // default) in a web view and leaves this screen open.
                asCustom(RedWithdrawDialog(it, withdrawType) { type ->
                    if (type == 0) {
                        finishActivity()
                    } else {
                        val keFuUrl = SpUtils.getString("ke_fu_url", "")
                        WebViewActivity.start(context, keFuUrl, "客服", false)
                    }
                }).show()
            }
        }
    }

    private fun showWithdrawSuccessPopup(money: Double?) {
        // The event label and the dialog type follow withdrawType: 2 maps to dialog type 0,
        // anything else to 1.
        trackWithdrawPopup(if (withdrawType == 2) "到账弹窗-支付宝" else "到账弹窗-微信")
        activity?.let {
            XPopup.Builder(it).apply {
                shadowBgColor(Color.parseColor("#cc000000"))
                // The amount is passed as text, so a null amount arrives as "null".
                asCustom(
                    MakePaymentDialog.Build().apply {
                        setShowTimes(false, "")
                        setType(if (withdrawType == 2) 0 else 1)
                        setTitle("")
                        setContent("额外提现奖励")
                        setOnConfirmListener {
                            finishActivity()
                        }
                    }.create(it, money.toString())).show()
            }
        }
    }

    private fun finishActivity() {
        activity?.apply {
            // Every close returns RESULT_OK carrying finishOneRedRain, so the host can tell a
            // completed session from an early close.
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("is_finish_one_red_rain", finishOneRedRain)
            })
            finish()
        }
    }
}
