/*
 * Shows the challenge home screen: state comes from AnswerWinHomeViewModel LiveData observed in
 * createObserver and is rendered by bmCgStatus, together with a countdown, a rolling info strip
 * and a grid of withdrawal tiers. The play button passes through canEnterAnswer and goAnswer,
 * which sign up, open AnswerQYActivity, offer energy, or post a tab change. A withdrawal runs
 * through verifyAndWithdraw, which is re-entered after each gate is passed: a WeChat or Alipay
 * bind, phone verification, a reward video and a captcha, each clearing its flag on
 * selectedWithdraw. applyWithdraw is sent first with withdrawType 1 and then, from
 * onWithdrawResult, with 2. Visibility is tracked through setUserVisibleHint and onResume with
 * isFirstVisible and hasLoadedData, and onCreateView resets these flags for each new view.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.ad.msdk.presenter.RewardAdPresenter
import com.garrilix.ad.msdk.presenter.RewardApiCallback
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FramentAnswerWinHomeBinding
import com.garrilix.answer.databinding.ItemWithdrawInfoBinding
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.adapter.PassWithdrawAdapter
import com.garrilix.answer.mvvm.ui.dialog.AnswerResultDialog
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.FinalPassFailDialog
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.answer.mvvm.ui.dialog.PassSecurityVerificationDialog
import com.garrilix.answer.mvvm.ui.dialog.PassSelectWithdrawWayDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.AppSettings
import com.garrilix.common.app.appViewModel
import com.garrilix.common.auth.yidun.YiDunHelper
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.TabBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.xyjb.AnswerWinHomeBean
import com.garrilix.common.bean.xyjb.WithdrawInfoBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.TabChangeEvent
import com.garrilix.common.event.WatchVideoEvent
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.network.LoadState
import com.garrilix.common.network.PageState
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DialogUtils
import unnamed.DimensionUtils
import unnamed.RouterUtils
import com.garrilix.common.utils.DateUtils
import com.garrilix.common.utils.ali.AliAuthHelper
import com.garrilix.common.widget.PullRefreshLayout
import com.garrilix.common.webview.WebActivity
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AliBindCallback
import unnamed.AnalyticsAgent
import unnamed.AppLogger
import unnamed.CashoutHelper
import unnamed.MusicPlayer
import unnamed.SpUtils
import unnamed.TimeFormatter
import unnamed.EventReporter
import unnamed.StatusBarUtils
import unnamed.ViewPaddingUtils
import unnamed.WechatBindCallback
import unnamed.WechatHelper
import unnamed.clickWithTrigger

/**
 * Implements the WeChat and Alipay bind callbacks, which the helpers created in initView call back
 * into because they are given this fragment.
 */
class AnswerWinHomeFragment : BaseVmDbFragment<AnswerWinHomeViewModel, FramentAnswerWinHomeBinding>(), LoadState,
    WechatBindCallback, AliBindCallback {

    /**
     * Used as the log tag and also as the position value passed to the bind-phone route;
     * onUserVerityEvent only reacts to events whose position equals it.
     */
    val logTag: String = AnswerWinHomeFragment::class.java.simpleName

    private var energyOverDialog: BasePopupView? = null//能量不足弹窗
    private var securityVerifyDialog: BasePopupView? = null//安全验证弹窗
    private var selectWithdrawWayDialog: BasePopupView? = null//选择提现方式弹窗
    private var payBindDialog: BasePopupView? = null//无提现方式时绑定弹窗
    private var finalPassFailDialog: BasePopupView? = null//最终未通过弹窗
    /**
     * Latest home data, assigned in onHomeDataChanged before rendering. Several handlers update
     * its bind flags locally, so verifyAndWithdraw sees the new state without a reload.
     * onCreateView doesn't clear it, so it survives view recreation.
     */
    private var homeBean: AnswerWinHomeBean? = null
    /**
     * Tier the user tapped, read by verifyAndWithdraw; each passed gate (phone, video, captcha)
     * clears the matching flag on this object so the next pass skips that gate.
     */
    private var selectedWithdraw: WithdrawInfoBean.WithdrawList? = null
    private var rewardVideoPresenter: RewardAdPresenter? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Time in ms taken when the Alipay branch of the bind dialog starts, used by onBindAliSuccess
     * for the elapsed-time report.
     */
    private var bindAliTime: Long = 0L
    /**
     * Set on the first drag of the withdrawal grid and keeps the scroll tip hidden until the view
     * is recreated.
     */
    private var userScrolled = false
    /**
     * Set when canEnterAnswer starts a sign-up, so onBmStatusResult continues into goAnswer
     * instead of just reloading.
     */
    private var pendingGoAnswer = false
    /**
     * Set by goAnswer before leaving the screen so the next onResume reloads home and rolling
     * data.
     */
    private var needRefreshOnResume = false
    /**
     * Limits onFirstVisible to one loadAllData per view creation.
     */
    private var hasLoadedData = false
    /**
     * True until the first onResume after view creation; setUserVisibleHint only restores music
     * and runs onFirstVisible once this is false.
     */
    private var isFirstVisible = true
    /**
     * Gates the one-time music start when home data first arrives.
     */
    private var firstDataLoad = true
    /**
     * Set when the countdown ends or the app-wide finish signal arrives. The next successful
     * render with no remaining time then schedules the task-list load and clears it.
     */
    private var checkResultOnLoad = false
    private var resultPending = false   // 标记 QY 结果是否等待显示
    /**
     * 1 for the first applyWithdraw request, switched to 2 by onWithdrawResult for the second; the
     * video and captcha gates in verifyAndWithdraw only apply while it is 2.
     */
    private var withdrawType: Int? = 1
    /**
     * Payout way sent with applyWithdraw: 1 or 2 once verifyAndWithdraw has chosen one, -1 before
     * that.
     */
    private var withdrawWay = -1
    /**
     * Rebuilt for each result; a previous one that is still showing is dismissed first.
     */
    private var resultDialog: BasePopupView? = null
    private var wechatHelper: WechatHelper? = null
    private var cashoutHelper: CashoutHelper? = null
    /**
     * Built on the first captcha start and reused for every later Captcha init.
     */
    private var captchaListener: CaptchaListener? = null

    /**
     * Handles the sign-up status. On "1" the local state becomes 2 so goAnswer's check passes,
     * then the flow either continues into the quiz (when the sign-up came from canEnterAnswer) or
     * reloads. pendingGoAnswer is cleared on every result, so a failed sign-up doesn't leave a
     * later result jumping into the quiz.
     */
    private fun onBmStatusResult(bs: String?) {
        if (!isInvalid() && bs == "1") {
            homeBean?.bmCgStatus = 2
            if (pendingGoAnswer) goAnswer() else loadAllData()
        }
        pendingGoAnswer = false
    }

    /**
     * Sizes the grid from the highest place value, where a missing place counts as 1. An odd
     * maximum is doubled: a max of 3 gives 6 spans, 1 gives 2, and 4 stays 4. An empty or null
     * list also counts as 1 and gives 2. The scroll tip is checked in a post so the new items are
     * laid out before the scroll range is measured.
     */
    private fun onWithdrawListLoaded(w: WithdrawInfoBean?) {
        (mDatabind.rvWithdraw.layoutManager as GridLayoutManager).apply {
            val maxPlace = w?.list?.maxOfOrNull { it.place ?: 1 } ?: 1
            spanCount = if (maxPlace % 2 != 0) maxPlace * 2 else maxPlace
        }
        passWithdrawAdapter.setList(w?.list)
        mDatabind.root.post { updateScrollTip() }
        showRollingInfo(w?.lb_list)
    }

    /**
     * Enters the quiz only with state 2 or at least one life; otherwise the energy dialog opens.
     * State 2 launches AnswerQYActivity, while lives in any other state post the tab change from
     * sendWinEvent. needRefreshOnResume is set on both paths so the data reloads when the user
     * returns.
     */
    private fun goAnswer() {
        val needWin = homeBean?.bmCgStatus == 2 || (homeBean?.live?.lives ?: 0) > 0
        if (!needWin) {
            showEnergyOverDialog()
            return
        }
        needRefreshOnResume = true
        if (homeBean?.bmCgStatus == 2) {
            startActivity(Intent(activity, AnswerQYActivity::class.java))
        } else {
            sendWinEvent()
        }
    }

    /**
     * Requests the home data, delivered to onHomeDataChanged, and the rolling and withdrawal list,
     * delivered to onWithdrawListLoaded; each result arrives through its own observer.
     */
    private fun loadAllData() {
        mViewModel.loadHomeData()
        mViewModel.loadRollingData()
    }

    /**
     * Rebuilds the flipper from scratch: flipping stops and old children are removed, then one
     * data-bound item view is added per entry and flipping restarts. An empty or null list leaves
     * the flipper empty and hidden.
     */
    private fun showRollingInfo(lbList: List<WithdrawInfoBean.Lb_list>?) {
        if (lbList.isNullOrEmpty()) {
            mDatabind.vfRollingInfo.removeAllViews()
            if (mDatabind.vfRollingInfo.isFlipping) {
                mDatabind.vfRollingInfo.stopFlipping()
            }
            mDatabind.vfRollingInfo.gone()
        } else {
            mDatabind.vfRollingInfo.visible()
            mDatabind.vfRollingInfo.removeAllViews()
            if (mDatabind.vfRollingInfo.isFlipping) {
                mDatabind.vfRollingInfo.stopFlipping()
            }
            lbList.forEach { item ->
                val binding = ItemWithdrawInfoBinding.inflate(layoutInflater)
                binding.item = item
                mDatabind.vfRollingInfo.addView(binding.root)
            }
            mDatabind.vfRollingInfo.startFlipping()
        }
    }

    /**
     * The tip shows only when the grid's content is taller than its visible extent and the user
     * hasn't dragged it yet.
     */
    private fun updateScrollTip() {
        val canScroll = mDatabind.rvWithdraw.computeVerticalScrollRange() > mDatabind.rvWithdraw.computeVerticalScrollExtent()
        if (canScroll && !userScrolled) {
            mDatabind.stvScrollTip.visible()
        } else {
            mDatabind.stvScrollTip.gone()
        }
    }

    /**
     * Returns true for any state other than 1, including when no data is loaded (treated as 0). In
     * state 1 it always returns false. With bm_count at 0 or below it flags pendingGoAnswer and
     * signs up, so onBmStatusResult carries on into goAnswer. With a positive count it only
     * schedules the delayed task-list load.
     */
    private fun canEnterAnswer(): Boolean {//是否报名过了
        val bmCgStatus = homeBean?.bmCgStatus ?: 0
        if (bmCgStatus != 1) {
            //报名过了
            return true
        }
        val bmCount = homeBean?.bm_count ?: 0
        if (bmCount <= 0) {//剩余报名次数
            pendingGoAnswer = true
            mViewModel.signUp()
        } else {

            AppLogger.d("报名结果44", "${homeBean?.bm_count ?: 0}")
            scheduleRefresh()
        }
        return false
    }

    /**
     * Renders the loaded state. The music start runs before the SUCCESS check, so it fires on the
     * first delivery that carries data. Rendering branches on bmCgStatus, and values outside 1 to
     * 4 change no text.
     */
    @SuppressLint("SetTextI18n")
    private fun handleHomeBean(state: PageState<AnswerWinHomeBean>?) {
        if (isInvalid()) return
        if (homeBean != null && firstDataLoad) {
            MusicPlayer.play()
            firstDataLoad = false
        }
        if (state?.status != Status.SUCCESS) return
        // The flag is cleared in every state except 3, so the state-3 branch below schedules its
        // refresh once each time the state enters 3.
        if ((homeBean?.bmCgStatus ?: 0) != 3) {
            SpUtils.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)
        }
        val cgingInfo = homeBean?.cgingInfo
        // 倒计时结束后需要再查一次闯关结果
        if ((cgingInfo?.remainingTime ?: 0) <= 0 && checkResultOnLoad) {
            // Cleared before scheduling so later loads don't schedule it again.
            checkResultOnLoad = false
            AppLogger.d("报名结果11", "${cgingInfo?.remainingTime ?: 0}   $checkResultOnLoad")
            scheduleRefresh()
        }
        when (homeBean?.bmCgStatus) {
            1 -> {
                mDatabind.tvPassTip.text = "请点击下方按钮去参与闯关吧！"
                mDatabind.tpbPassProgressbar.gone()
                mDatabind.tvPassReward.text = Html.fromHtml("报名闯关，最高可得<font color='#F54322'>1000元</font>", Html.FROM_HTML_MODE_LEGACY)
                // State 1 re-checks sign-up on every render: with no count left it signs up,
                // otherwise it schedules the task-list load. This is the same split as
                // canEnterAnswer, but without setting pendingGoAnswer.
                if ((homeBean?.bm_count ?: 0) <= 0) {
                    mViewModel.signUp()
                } else {
                    AppLogger.d("报名结果22", "${homeBean?.bm_count ?: 0}")
                    scheduleRefresh()
                }
            }
            2 -> {
                val cgNum = cgingInfo?.cgNum ?: 0
                // remainingTime is in seconds; the text is drawn now and then redrawn each second
                // by the timer.
                showCountdownText((cgingInfo?.remainingTime ?: 0).toLong())
                mDatabind.tpbPassProgressbar.visible()
                // Shows the remaining stages as 1000 minus the completed count, e.g. cgNum 250
                // shows 750; the progress bar uses the same maximum of 1000.
                mDatabind.tvPassReward.text = Html.fromHtml("再过<font color='#F54322'>" + (1000 - cgNum) + "</font>关，即可赢取<font color='#F54322'>1000</font>元现金", Html.FROM_HTML_MODE_LEGACY)
                mDatabind.tpbPassProgressbar.max = 1000
                mDatabind.tpbPassProgressbar.progress = cgNum
                // Any running timer is cancelled before a new one starts, so repeated loads don't
                // leave two timers ticking. With no time left, no timer is started.
                cancelCountDownTimer()
                if ((cgingInfo?.remainingTime ?: 0) > 0) {
                    // Converted to ms for CountDownTimer, e.g. 90 s becomes 90000.
                    startCountDown((cgingInfo?.remainingTime ?: 0) * 1000L)
                }
            }
            3 -> {
                mDatabind.tvPassTip.text = "闯关活动已结束"
                mDatabind.tpbPassProgressbar.gone()
                val drawRule = homeBean?.drawRule
                // A missing money value counts as "0", which selects the routine_money text; a
                // positive amount selects the num and money text.
                val money = drawRule?.money ?: "0"
                mDatabind.tvPassReward.text = if (money.toFloat() > 0f) {
                    Html.fromHtml("再闯<font color='#F54322'>" + drawRule?.num + "关，</font>可提现<font color='#F0393A'>" + drawRule?.money + "元</font>", Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml("再赚<font color='#F54322'>" + drawRule?.routine_money + "</font>元，即可提现", Html.FROM_HTML_MODE_LEGACY)
                }
                // Runs once per entry into state 3: the flag is set here and only cleared by a
                // render in another state.
                if (!SpUtils.getBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)) {
                    AppLogger.d("报名结果33", SpUtils.getBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false).toString())
                    scheduleRefresh()
                    SpUtils.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                }
            }
            4 -> {
                val drawRule = homeBean?.drawRule
                mDatabind.tvPassTip.text = "闯关活动已结束,恭喜您闯关成功"
                mDatabind.tpbPassProgressbar.gone()
                mDatabind.tvPassReward.text = Html.fromHtml("再赚<font color='#F54322'>" + drawRule?.routine_money + "</font>元，即可提现", Html.FROM_HTML_MODE_LEGACY)
            }
        }
    }

    /**
     * Builds the countdown sentence and enlarges the time part to 16 dp and colours it white. The
     * spans start after the 7-character prefix and stop before the 4-character suffix. For an
     * 8-character time the text is 19 long, so the spans cover index 7 up to 15, whatever
     * TimeFormatter returns.
     */
    private fun showCountdownText(seconds: Long) {
        val text = SpannableString("闯关进度将于 " + TimeFormatter.formatSeconds(seconds) + " 后失效")
        val end = text.length - 4
        text.setSpan(AbsoluteSizeSpan(16, true), 7, end, 33)
        text.setSpan(ForegroundColorSpan(Color.WHITE), 7, end, 33)
        mDatabind.tvPassTip.text = text
    }

    /**
     * Switches playback and icon together. Playback only resumes once home data exists, while
     * pausing happens regardless.
     */
    private fun updateMusicSwitch(isOn: Boolean) {
        if (isOn) {
            if (homeBean != null) MusicPlayer.play()
            mDatabind.ivMusicSwitch.setImageResource(R.drawable.ic_voice_open)
        } else {
            MusicPlayer.pause()
            mDatabind.ivMusicSwitch.setImageResource(R.drawable.ic_voice_close)
        }
    }

    /**
     * Shows the result only while the fragment is visible to the user. Otherwise resultPending
     * defers it until setUserVisibleHint(true), which re-reads the LiveData's current value.
     */
    private fun onAnswerQYResult(result: AnswerQYResultBean.Result?) {
        if (isInvalid() || result == null) return
        if (userVisibleHint) {
            handleQYResult(result)
        } else {
            resultPending = true
        }
    }

    /**
     * Status 2 opens the result dialog as type 0. Status 5 opens type 1 while sign-up attempts
     * remain, and the final-fail dialog when bm_surplus_count is 0 or missing. Other statuses show
     * nothing.
     */
    private fun handleQYResult(result: AnswerQYResultBean.Result?) {
        if (result == null) return
        when (result.bm_cg_status) {
            2 -> showChallengeResultDialog(0)
            5 -> {
                if ((result.bm_surplus_count ?: 0) <= 0) {
                    showFinalPassFailDialog()
                } else {
                    showChallengeResultDialog(1)
                }
            }
        }
    }

    /**
     * After a successful bind the local flag is set, so later withdraw actions skip the security
     * dialog, and the flow moves straight on to choosing a withdrawal way.
     */
    private fun onBindPhoneResult(success: Boolean) {
        if (success) {
            homeBean?.bind_phone = true
            securityVerifyDialog?.dismiss()
            showSelectWithdrawWayDialog()
        }
    }

    /**
     * The energy dialog closes whatever the result; only a non-null result reloads data and shows
     * the success toast.
     */
    private fun onTakeLivesResult(result: TakeLivesBean.Result?) {
        energyOverDialog?.dismiss()
        if (result != null) {
            loadAllData()
            ToastUtils2.show("免费领能量成功")
        }
    }

    /**
     * Prepares the phone-auth helper at view init. The callback passed to prepare opens the
     * bind-phone screen if the fragment is still valid when it runs.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        if (activity == null) return
        YiDunHelper.getInstance().prepare(activity!!) {
            if (!isInvalid()) jumpToBindPhone()
        }
    }

    /**
     * Replaces any showing result dialog with a new one bound to the current QY result. The first
     * callback maps action 0 to a new sign-up and action 1 to withdrawal, going through the
     * security dialog only when bind_phone is exactly false. The second callback posts the tab
     * change only for type 1.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showChallengeResultDialog(type: Int) {
        if (activity == null) return
        if (resultDialog?.isShow == true) {
            resultDialog?.dismiss()
        }
        val builder = DialogUtils.builder(requireActivity())
        val dialog = AnswerResultDialog(activity!!, type, mViewModel.answerQyResult().value, { action ->
            if (action == 0) {
                mViewModel.signUp()
            } else if (action == 1) {
                if (homeBean?.bind_phone == false) {
                    showSecurityVerifyDialog()
                } else {
                    showSelectWithdrawWayDialog()
                }
            }
        }, {
            if (type == 1) sendWinEvent()
        })
        builder.asCustom(dialog)
        resultDialog = dialog
        dialog.show()
    }

    /**
     * When the server reports captcha_verify_out, the captcha SDK instance is destroyed and any
     * exception is only printed. The server's text is toasted if present.
     */
    private fun onYiDunVerifyError(result: YiDunVerifyErrorBean.Result?) {
        if (isInvalid() || result == null) return
        if (result.captcha_verify_out == true) {
            try {
                Captcha.getInstance().destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (!TextUtils.isEmpty(result.captcha_verify_out_text)) {
            ToastUtils2.show(result.captcha_verify_out_text.toString())
        }
    }

    /**
     * Raises the app-wide captcha flag, builds the listener on first use, then starts the captcha
     * for the selected tier. A non-empty validate token goes to verifyCaptcha with the tier's
     * captcha_id, and the reply arrives in onYiDunVerifySuccess. An empty token reports failure to
     * the view model. With no selected tier or an empty captcha_id, no captcha is shown.
     */
    private fun startYiDunCaptcha() {
        AppSettings.settings.isCaptchaShowing = true
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        AppLogger.d(logTag, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        AppLogger.d(logTag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        AppLogger.d(logTag, "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    AppLogger.d(logTag, "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    AppLogger.d(logTag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    AppLogger.d(logTag, "YiDunVerify result = $result validate = $validate msg = $msg")
                    if (!TextUtils.isEmpty(validate)) {
                        AppLogger.d(logTag, "YiDunVerify 验证成功 ")
                        if (selectedWithdraw != null) {
                            mViewModel.verifyCaptcha(validate, selectedWithdraw?.captcha_id ?: "")
                        }
                    } else {
                        AppLogger.d(logTag, "YiDunVerify 验证失败 ")
                        mViewModel.onCaptchaVerifyFailed()
                    }
                }
            }
        }
        val sel = selectedWithdraw ?: return
        if (!TextUtils.isEmpty(sel.captcha_id)) {
            val captchaId = sel.captcha_id
            val captchaMode = CaptchaConfiguration.ModeType.MODE_CAPTCHA
            // A verify_mode equal to the SDK's MODE_CAPTCHA name keeps that mode; any other value,
            // including null, uses the no-sense intelligent mode.
            val isModeCaptcha = captchaMode.toString() == sel.verify_mode
            AppLogger.d(logTag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            val configuration = CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .size("small")
                .mode(if (!isModeCaptcha) CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE else captchaMode)
                .listener(captchaListener)
                .timeout(10000L)
                .debug(AppSettings.settings.isDebugMode())
                .build(activity)
            // Each start re-inits the shared SDK instance with the configuration just built,
            // including the 10 s timeout.
            Captcha.getInstance().init(configuration).validate()
        }
    }

    /**
     * Replaces any shown final-fail dialog with a new one; confirming calls confirmFinalPassFail,
     * whose success lands in onFinalPassResult.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showFinalPassFailDialog() {
        if (activity == null) return
        if (finalPassFailDialog?.isShow == true) {
            finalPassFailDialog?.dismiss()
        }
        val builder = DialogUtils.builder(requireActivity())
        val dialog = FinalPassFailDialog(activity!!) { mViewModel.confirmFinalPassFail() }
        builder.asCustom(dialog)
        finalPassFailDialog = dialog
        dialog.show()
    }

    /**
     * Built once and reused, 40 dp narrower than the screen; its action requests lives, and the
     * answer arrives in onTakeLivesResult.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        if (activity == null) return
        if (energyOverDialog == null) {
            val builder = DialogUtils.builder(requireActivity())
            builder.popupWidth(DimensionUtils.getScreenWidth(context) - DimensionUtils.dp2px(40))
            val dialog = EnergyOverDialog(activity!!) { mViewModel.takeLives() }
            builder.asCustom(dialog)
            energyOverDialog = dialog
        }
        energyOverDialog?.show()
    }

    /** The quiz's tasks: going to answer or sign in opens the quiz, the withdraw task the wallet; a task taken reloads the home. */
    private fun showGameTaskDialog() {
        // The AnswerHomeViewModel given to the dialog is scoped to this fragment through
        // ViewModelProvider(this); the first and last callbacks both go through canEnterAnswer
        // before goAnswer.
        val activity = activity ?: return
        DialogUtils.builder(activity).asCustom(GameTaskDialog(activity, ViewModelProvider(this)[AnswerHomeViewModel::class.java],
            { if (canEnterAnswer()) goAnswer() }, { BaseReplaceFragmentActivity.start(UserWalletFragment(), activity) },
            { loadAllData() }, { if (canEnterAnswer()) goAnswer() })).show()
    }

    /**
     * Does nothing when no timer exists, so callers invoke it unconditionally.
     */
    private fun cancelCountDownTimer() {
        val timer = countDownTimer
        if (timer != null) {
            timer.cancel()
            countDownTimer = null
        }
    }

    /**
     * Passes logTag as position so the verification result can be matched in onUserVerityEvent.
     */
    private fun jumpToBindPhone() {
        RouterUtils.navigate("/b_walk_feed/MessageAuthActivity", bundleOf("position" to logTag))
    }

    /**
     * Ticks once a second, and millisUntilFinished is truncated to whole seconds, e.g. 5400 ms
     * shows 5. On finish it sets checkResultOnLoad and reloads, so the next render can check the
     * result.
     */
    private fun startCountDown(millis: Long) {
        cancelCountDownTimer()
        val timer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                showCountdownText(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                cancelCountDownTimer()
                checkResultOnLoad = true
                loadAllData()
            }
        }
        countDownTimer = timer
        timer.start()
    }

    /**
     * Built once and reused. The keyboard opens with it and the dialog moves up above it. It gets
     * the view model, whose bindPhoneResult reaches onBindPhoneResult.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSecurityVerifyDialog() {
        if (activity == null) return
        if (securityVerifyDialog == null) {
            val builder = DialogUtils.builder(requireActivity())
            builder.autoOpenSoftInput(true)
            builder.moveUpToKeyboard(true)
            val dialog = PassSecurityVerificationDialog(activity!!, mViewModel)
            builder.asCustom(dialog)
            securityVerifyDialog = dialog
        }
        securityVerifyDialog?.show()
    }

    /**
     * Built once and reused, 40 dp narrower than the screen, sharing the fragment's view model.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSelectWithdrawWayDialog() {
        if (activity == null) return
        if (selectWithdrawWayDialog == null) {
            val builder = DialogUtils.builder(requireActivity())
            builder.popupWidth(DimensionUtils.getScreenWidth(context) - DimensionUtils.dp2px(40))
            val dialog = PassSelectWithdrawWayDialog(activity!!, mViewModel)
            builder.asCustom(dialog)
            selectWithdrawWayDialog = dialog
        }
        selectWithdrawWayDialog?.show()
    }

    /**
     * Reuses one presenter and loads the ad for the given position, with null or empty task and
     * did ids sent as empty strings, then shows it. The ad-loading flag is reset to 0 before
     * showing and raised to 1 by RewardVideoCallback on preload success. The withdrawal doesn't
     * continue here; it resumes in onWatchVideoEvent.
     */
    private fun playRewardVideo(param: RewardVideoParam) {
        if (rewardVideoPresenter == null) {
            rewardVideoPresenter = RewardAdPresenter.getInstance(activity)
        }
        val taskId = param.taskId
        val did = param.did
        rewardVideoPresenter?.loadAd(
            param.position,
            if (taskId.isNullOrEmpty()) "" else taskId,
            if (did.isNullOrEmpty()) "" else did
        )
        rewardVideoPresenter?.setCallback(RewardVideoCallback())
        AppSettings.settings.setAdLoading(0)
        rewardVideoPresenter?.showAd(param.type, activity)
    }

    /**
     * Posts a tab change from id 22 to id 21 on the default EventBus; this fragment has no
     * subscriber for that event.
     */
    private fun sendWinEvent() {
        val winTab = TabBean()
        winTab.id = 22
        winTab.name = "赢千元"
        val targetTab = TabBean()
        targetTab.id = 21
        EventBus.getDefault().post(TabChangeEvent(winTab, targetTab))
    }

    /**
     * Makes the status bar transparent and sizes the placeholder view to the status bar height so
     * content starts below it.
     */
    private fun initStatusBar() {
        StatusBarUtils.setTransparent(activity)
        ViewPaddingUtils.setViewHeight(mDatabind.flStatusBar, StatusBarUtils.getStatusBarHeight(activity))
    }

    /**
     * The play button gets a scale animation. The guide image's shake plays 6 times (repeatCount
     * 5), then onAnimationEnd posts a restart 1 s later, so it keeps looping in bursts.
     */
    private fun initAnimations() {
        val animation = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
        mDatabind.clGoAnswer.animation = animation
        val shakeAnimator = AnimatorInflater.loadAnimator(context, R.animator.anim_infinite_shake) as ObjectAnimator
        shakeAnimator.repeatCount = 5
        shakeAnimator.setTarget(mDatabind.ivAnswerGuide)
        shakeAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                mDatabind.ivAnswerGuide.postDelayed(ShakeRestartRunnable(shakeAnimator), 1000L)
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}

            override fun onAnimationStart(animator: Animator) {}
        })
        shakeAnimator.start()
    }

    /**
     * A true result clears the tier's captcha flag, so verifyAndWithdraw passes the captcha gate
     * and reaches applyWithdraw.
     */
    private fun onYiDunVerifySuccess(data: YiDunVerifyBean.Result?) {
        if (isInvalid()) return
        if (data?.result == true) {
            selectedWithdraw?.is_verify_captcha = false
            verifyAndWithdraw()
        }
    }

    /**
     * Success clears the phone flag and resumes the withdrawal; failure prepares the auth helper,
     * whose callback opens the bind-phone screen.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun onPhoneVerifyResult(success: Boolean) {
        if (isInvalid()) return
        if (success) {
            selectedWithdraw?.is_verify_phone = 0
            ToastUtils2.show("手机号认证成功")
            verifyAndWithdraw()
        } else {
            YiDunHelper.getInstance().prepare(activity!!) {
                if (!isInvalid()) jumpToBindPhone()
            }
        }
    }

    /**
     * Gate chain, re-run after each step; every early return leads to a dialog, permission
     * request, ad or captcha whose success path calls this again. With Alipay bound, the way is 2.
     * Otherwise txfs 1 uses way 1 for amounts of 0.3 or more and way 2 below, so "0.5" picks 1 and
     * needs WeChat bound, while "0.2" picks 2 and needs Alipay. txfs 2 always needs Alipay, and
     * other txfs values keep the previous way.
     */
    private fun verifyAndWithdraw() {
        val sel = selectedWithdraw ?: return
        if (homeBean?.bind_ali == false) {
            if (sel.txfs == 1) {
                AppLogger.d("闯关提现", "${sel.money?.toFloat() ?: 0f}")
                // A missing amount counts as 0 and takes the Alipay branch.
                if ((sel.money?.toFloat() ?: 0f) >= 0.3f) {
                    AppLogger.d("闯关提现111", "${sel.money?.toFloat() ?: 0f}")
                    withdrawWay = 1
                    if (homeBean?.bind_wx == false) {
                        showPayBindDialog(1)
                        return
                    }
                } else {
                    withdrawWay = 2
                    if (homeBean?.bind_ali == false) {
                        showPayBindDialog(2)
                        return
                    }
                }
            } else if (sel.txfs == 2) {
                withdrawWay = 2
                if (homeBean?.bind_ali == false) {
                    showPayBindDialog(2)
                    return
                }
            }
        } else {
            withdrawWay = 2
        }
        // The phone gate comes before the video and captcha gates and applies in both stages.
        if (sel.is_verify_phone == 1) {
            checkPhonePermission()
            return
        }
        // The video and captcha gates only run in stage 2. In stage 1, onWithdrawResult checks the
        // same flags before sending stage 2.
        if (withdrawType == 2) {
            if (sel.jlsp_num == 1) {
                ADTransitionDialog.showTransition(activity) {
                    playRewardVideo(RewardVideoParam().apply { position = AdActionCodes.JLSP_UNLOCK; type = 20050 })
                }
                return
            }
            if (sel.is_verify_captcha == true) { startYiDunCaptcha(); return }
        }
        // Sends the stage, the tier id and the chosen way as strings; the reply reaches
        // onWithdrawResult.
        mViewModel.applyWithdraw(withdrawType.toString(), sel.withdraw_id.toString(), withdrawWay.toString())
    }

    /**
     * Skips the request when ClickUtils rejects the click.
     */
    private fun checkPhonePermission() {
        if (isInvalid()) return
        if (!ClickUtils.isValidClick()) return
        requestPermission()
    }

    /**
     * Android 11 and later check READ_PHONE_NUMBERS, earlier versions READ_PHONE_STATE. If the
     * permission is already held, the phone token is fetched: two non-empty values go to
     * submitYiDunToken, answered in onPhoneVerifyResult, and anything else opens the bind-phone
     * screen. Otherwise the permission is requested with code 1000, which
     * onRequestPermissionsResult matches.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun requestPermission() {
        val permissions = ArrayList<String>()
        val ctx = context ?: return
        val permission = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            android.Manifest.permission.READ_PHONE_NUMBERS
        } else {
            android.Manifest.permission.READ_PHONE_STATE
        }
        try {
            if (ContextCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission)
            }
        } catch (e: Exception) { e.printStackTrace() }
        if (permissions.isEmpty()) {
            YiDunHelper.getInstance().getPhoneToken { accessToken, openId ->
                if (accessToken.isNotEmpty() && openId.isNotEmpty()) {
                    if (!isInvalid()) mViewModel.submitYiDunToken(accessToken, openId)
                } else {
                    if (!isInvalid()) jumpToBindPhone()
                }
            }
        } else {
            requestPermissions(permissions.toTypedArray(), 1000)
        }
    }

    /**
     * Shown after stage 2 succeeds. Way 1 maps to dialog type 1, and any other way, including -1,
     * maps to 0. The dialog is full screen width with a dark shadow.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun showWithdrawPaymentDialog(money: String?, withdrawWay: Int?) {
        if (activity != null && !isInvalid()) {
            val wayType = if (withdrawWay == 1) 1 else 0
            val builder = DialogUtils.builder(activity!!)
            builder.popupWidth(DimensionUtils.getScreenWidth(activity))
            builder.maxWidth(DimensionUtils.getScreenHeight(activity))
            builder.shadowBgColor(Color.parseColor("#cc000000"))
            val dialog = MakePaymentDialog(activity!!, money ?: "0.00",
                wayType, null, "赢千元首页提现打款", true, null, null) {}
            builder.asCustom(dialog)
            dialog.show()
        }
    }

    /**
     * Replaces any shown bind dialog. Type 1 starts the WeChat bind; any other type records the
     * start time and starts the Alipay bind. Successful binds come back through onBindWxSuccess or
     * onBindAliSuccess.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun showPayBindDialog(type: Int) {
        if (activity != null && !isInvalid()) {
            if (payBindDialog?.isShow == true) {
                payBindDialog?.dismiss()
            }
            val builder = DialogUtils.builder(activity!!)
            builder.popupWidth(DimensionUtils.getScreenWidth(activity) - DimensionUtils.dp2px(80))
            val dialog = PayBindDialog(activity!!, type, {
                if (type == 1) {
                    wechatHelper?.startBind()
                } else {
                    bindAliTime = DateUtils.nowMills()
                    cashoutHelper?.startBind()
                }
            })
            builder.asCustom(dialog)
            payBindDialog = dialog
            dialog.show()
        }
    }

    /**
     * The way dialog closes on any result; only success shows the toast.
     */
    private fun onApplyWithdrawResult(success: Boolean) {
        if (isInvalid()) return
        selectWithdrawWayDialog?.dismiss()
        if (success) {
            ToastUtils2.show(getString(R.string.apply_withdraw_success))
        }
    }

    /**
     * Confirming the final failure closes the dialog and switches tabs.
     */
    private fun onFinalPassResult(success: Boolean) {
        if (success) {
            finalPassFailDialog?.dismiss()
            sendWinEvent()
        }
    }

    /**
     * Loads the task list 600 ms later, posted on the root view.
     */
    private fun scheduleRefresh() {
        mDatabind.root.postDelayed({ mViewModel.loadTaskList() }, 600L)
    }

    /**
     * Restarts the shake once the delay posted in initAnimations has passed.
     */
    private class ShakeRestartRunnable(private val animator: ObjectAnimator) : Runnable {
        override fun run() {
            animator.start()
        }
    }

    /**
     * Tracks preload state in the app-wide ad-loading flag; onReward does nothing here.
     */
    private class RewardVideoCallback : RewardApiCallback {
        override fun onPreloadSuccess() { AppSettings.settings.setAdLoading(1) }
        override fun onPreloadFail() { AppSettings.settings.setAdLoading(0) }
        override fun onPreloadFail(errorMsg: String) { AppSettings.settings.setAdLoading(0) }
        override fun onReward(position: String?, adSource: String?, adTraffic: String?) {}
    }

    /**
     * Starts with 6 spans; onWithdrawListLoaded replaces the count once data arrives.
     */
    private fun initRecycler() {
        mDatabind.rvWithdraw.apply {
            layoutManager = GridLayoutManager(context, 6)
            adapter = passWithdrawAdapter
        }
    }

    /**
     * The spinner normally stops when home data arrives in onHomeDataChanged; the 4 s post stops
     * it if no reply comes. initView disables the gesture at start.
     */
    private fun onPullToRefresh() {
        mDatabind.root.postDelayed({
            if (!isInvalid()) mDatabind.srlRefresh.setRefreshing(false)
        }, 4000L)
        loadAllData()
    }

    /**
     * Wires all click, scroll and refresh handlers; called once from initView.
     */
    private fun initEvent() {
        mDatabind.srlRefresh.setOnRefreshListener(PullRefreshLayout.OnRefreshListener { onPullToRefresh() })
        mDatabind.sclMusicSwitch.clickWithTrigger {
            // Music defaults to on; the toggle flips the stored value and applies it right away.
            val isOn = !SpUtils.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
            SpUtils.putBoolean("KEY_OPEN_ANSWER_MUSIC", isOn)
            updateMusicSwitch(isOn)
        }
        mDatabind.rvWithdraw.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The first drag hides the tip and, through userScrolled, keeps it hidden on later
                // updates.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolled = true
                    mDatabind.stvScrollTip.gone()
                }
            }
        })
        // Only the withdraw button inside each tile reports clicks through the adapter.
        passWithdrawAdapter.addChildClickViewIds(R.id.scl_immediately_withdraw)
        passWithdrawAdapter.setOnItemChildClickListener { adapter, view, position ->
            onWithdrawItemClick(adapter, view, position)
        }
        mDatabind.stvRule.clickWithTrigger {
            val url = homeBean?.ctivity_rules_link
            // The rules page opens only with a non-empty link; otherwise a toast is shown.
            if (!TextUtils.isEmpty(url)) {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtras(bundleOf(
                    "web_url" to url,
                    "web_title" to "闯关活动规则"
                ))
                activity?.startActivity(intent)
            } else {
                ToastUtils2.show("暂无链接")
            }
        }
        mDatabind.tvTasks.clickWithTrigger { showGameTaskDialog() }
        mDatabind.clGoAnswer.clickWithTrigger {
            if (!ClickUtils.isValidClick()) return@clickWithTrigger
            // The click count is stored and reported as 1, 2, or a single bucket for 3 and more.
            val count = SpUtils.getInt("KEY_CLICK_WIN_PASS_COUNT", 0) + 1
            AnalyticsAgent.onEvent(AppConstants.appContext, "1000yuan-homepage", "count-play-click", when(count) { 1 -> "1"; 2 -> "2"; else -> "3次及以上" })
            SpUtils.putInt("KEY_CLICK_WIN_PASS_COUNT", count)
            // canEnterAnswer may start a sign-up whose result continues into goAnswer through
            // pendingGoAnswer.
            if (!canEnterAnswer()) return@clickWithTrigger
            goAnswer()
        }
    }

    /**
     * Created on first use, which is in initEvent.
     */
    private val passWithdrawAdapter by lazy { PassWithdrawAdapter() }

    /**
     * Starts a new withdrawal for the tapped tile: it becomes selectedWithdraw, the stage resets
     * to 1, and the gate chain runs.
     */
    private fun onWithdrawItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val sel = passWithdrawAdapter.getItem(position)
        when (view.id) {
            R.id.scl_immediately_withdraw -> {
                if (!ClickUtils.isValidClick()) return
                val count = SpUtils.getInt("KEY_CLICK_WIN_IMMEDIATELY_WITHDRAW_COUNT", 0) + 1
                AnalyticsAgent.onEvent(AppConstants.appContext, "1000yuan-homepage", "count-cashout-click", when(count) { 1 -> "1"; 2 -> "2"; else -> "3次及以上" })
                SpUtils.putInt("KEY_CLICK_WIN_IMMEDIATELY_WITHDRAW_COUNT", count)
                selectedWithdraw = sel
                withdrawType = 1
                verifyAndWithdraw()
            }
        }
    }

    /**
     * Each view-model LiveData maps to one handler, and the app-wide answerFinishData drives
     * onAppRefreshEvent.
     */
    @SuppressLint("SetTextI18n", "UseRequireInsteadOfGet")
    override fun createObserver() {
        mViewModel.homeResult().observe(this) { onHomeDataChanged(it) }
        mViewModel.withdrawListResult().observe(this) { onWithdrawListLoaded(it) }
        mViewModel.bmStatusResult().observe(this) { onBmStatusResult(it) }
        mViewModel.takeLivesResult().observe(this) { onTakeLivesResult(it) }
        mViewModel.answerQyResult().observe(this) { onAnswerQYResult(it) }
        mViewModel.bindPhoneResult().observe(this) { onBindPhoneResult(it) }
        mViewModel.alipayAuthResult().observe(this) { onAlipayAuthResult(it) }
        mViewModel.phoneVerifyResult().observe(this) { onPhoneVerifyResult(it) }
        mViewModel.yiDunVerifyResult().observe(this) { onYiDunVerifySuccess(it) }
        mViewModel.yiDunErrorResult().observe(this) { onYiDunVerifyError(it) }
        mViewModel.withdrawResult().observe(this) { onWithdrawResult(it) }
        mViewModel.applyWithdrawResult().observe(this) { onApplyWithdrawResult(it) }
        mViewModel.finalPassResult().observe(this) { onFinalPassResult(it) }
        appViewModel.answerFinishData
            .observeInFragment(this) { onAppRefreshEvent(it) }
    }

    /**
     * Stops the spinner and binds the page state before rendering; homeBean takes the new data
     * even when the state isn't SUCCESS, including null.
     */
    private fun onHomeDataChanged(state: PageState<AnswerWinHomeBean>?) {
        mDatabind.srlRefresh.setRefreshing(false)
        mDatabind.setState(state)
        homeBean = state?.data
        handleHomeBean(state)
    }

    /**
     * Lets the layout's bindings observe LiveData with this fragment's lifecycle.
     */
    override fun initData() { mDatabind.lifecycleOwner = this }

    /**
     * Registers for EventBus only if not already registered, matching the unregister in
     * onDestroyView; the helpers take this fragment as their bind callback. The countdown and
     * reward texts get initial values until data arrives.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.includeTitle.root.setBackgroundColor(Color.WHITE)
        initStatusBar()
        initEvent()
        initAnimations()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        wechatHelper = WechatHelper(activity, this)
        cashoutHelper = CashoutHelper(activity, this)
        initYiDunAuth()
        // Pull-to-refresh starts disabled.
        mDatabind.srlRefresh.setEnabledRefresh(false)
        initRecycler()
        showCountdownText(0L)
        mDatabind.tvPassReward.text = Html.fromHtml("再过<font color='#F54322'>1000</font>关，即可赢取<font color='#F54322'>1000</font>元现金", Html.FROM_HTML_MODE_LEGACY)
    }

    override fun layoutId(): Int = R.layout.frament_answer_win_home

    /**
     * Only WeChat codes tagged with this screen's position reach the helper; empty codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        if (isInvalid() || event == null) return
        if (TextUtils.isEmpty(event.code)) return
        if (event.position == AdActionCodes.BIND_WX_WIN_HOME.toString()) {
            wechatHelper?.bindWechat(event.code)
        }
    }

    /**
     * Resets per-view flags so a recreated view loads and plays as if new; homeBean and
     * selectedWithdraw are kept.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        needRefreshOnResume = false
        userScrolled = false
        pendingGoAnswer = false
        hasLoadedData = false
        isFirstVisible = true
        firstDataLoad = true
        checkResultOnLoad = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Cancels the timer so no tick runs against the destroyed view, and unregisters from EventBus.
     */
    override fun onDestroyView() {
        cancelCountDownTimer()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    /**
     * On later resumes while visible, music and the flipper restart. The first resume while
     * visible runs onFirstVisible, and after any first resume, visible or not, isFirstVisible
     * turns false. A reload requested by goAnswer runs last.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirstVisible && userVisibleHint) {
            if (homeBean != null) MusicPlayer.play()
            if (!mDatabind.vfRollingInfo.isFlipping) mDatabind.vfRollingInfo.startFlipping()
        }
        if (userVisibleHint && isFirstVisible) onFirstVisible()
        if (isFirstVisible) isFirstVisible = false
        if (needRefreshOnResume) {
            loadAllData()
            needRefreshOnResume = false
        }
    }

    /**
     * The bind-phone screen reports back with logTag as position; the phone flag is cleared and
     * the withdrawal resumes after 300 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (!isInvalid() && event != null && event.position == logTag) {
            selectedWithdraw?.is_verify_phone = 0
            view?.postDelayed({ verifyAndWithdraw() }, 300L)
        }
    }

    /**
     * Reports the entry event once per user type, new or old, guarded by stored flags; nothing is
     * sent without userData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userData = AppConfigModel.mAppConfigBean.userData
        if (userData != null && !userData.isOld && !SpUtils.getBoolean("KEY_IS_REPORT_NEW_USER_ENTER_WIN", false)) {
            AnalyticsAgent.onEvent(AppConstants.appContext, "1000yuanpage-show", "1000yuan-homepage", "新用户")
            SpUtils.putBoolean("KEY_IS_REPORT_NEW_USER_ENTER_WIN", true)
        } else if (userData != null && userData.isOld && !SpUtils.getBoolean("KEY_IS_REPORT_OLD_USER_ENTER_WIN", false)) {
            AnalyticsAgent.onEvent(AppConstants.appContext, "1000yuanpage-show", "1000yuan-homepage", "老用户")
            SpUtils.putBoolean("KEY_IS_REPORT_OLD_USER_ENTER_WIN", true)
        }
    }

    /**
     * Unlock video done: clearing jlsp_num lets verifyAndWithdraw pass the video gate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoEvent(event: WatchVideoEvent?) {
        if (isInvalid()) return
        if (event?.position == AdActionCodes.JLSP_UNLOCK) {
            selectedWithdraw?.jlsp_num = 0
            verifyAndWithdraw()
        }
    }

    /**
     * On becoming visible it replays any deferred QY result and re-inits the status bar. After the
     * first resume, showing the page restores music from the stored switch, re-runs canEnterAnswer
     * when data exists, and calls onFirstVisible. Every other change pauses music, including
     * becoming visible before the first resume.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (resultPending) {
                resultPending = false
                handleQYResult(mViewModel.answerQyResult().value)
            }
            StatusBarUtils.initStatusBar(activity)
        }
        if (!isFirstVisible && isVisibleToUser) {
            updateMusicSwitch(SpUtils.getBoolean("KEY_OPEN_ANSWER_MUSIC", true))
            if (homeBean != null) canEnterAnswer()
            onFirstVisible()
        } else {
            MusicPlayer.pause()
        }
    }

    /**
     * Loads at most once per view creation; music only starts once home data exists.
     */
    private fun onFirstVisible() {
        if (!hasLoadedData) {
            loadAllData()
            hasLoadedData = true
        }
        if (homeBean != null) MusicPlayer.play()
    }

    /**
     * A stage 1 reply switches to stage 2, then stops at the video or captcha gate if needed, or
     * else sends stage 2 right away. A stage 2 reply shows the payout dialog and reloads. A null
     * result is ignored.
     */
    private fun onWithdrawResult(result: WithdrawResultBean.Result?) {
        if (isInvalid() || result == null) return
        when (withdrawType) {
            1 -> {
                withdrawType = 2
                if (selectedWithdraw?.jlsp_num == 1) {
                    ADTransitionDialog.showTransition(activity) {
                        playRewardVideo(RewardVideoParam().apply { position = AdActionCodes.JLSP_UNLOCK; type = 20050 })
                    }
                    return
                }
                if (selectedWithdraw?.is_verify_captcha == true) { startYiDunCaptcha(); return }
                mViewModel.applyWithdraw(withdrawType.toString(), selectedWithdraw?.withdraw_id.toString(), withdrawWay.toString())
            }
            2 -> {
                showWithdrawPaymentDialog(result.money, withdrawWay)
                loadAllData()
            }
        }
    }

    /**
     * Handled like the countdown ending: the timer is cancelled, the result check is flagged, and
     * data reloads.
     */
    private fun onAppRefreshEvent(refresh: Boolean?) {
        if (refresh == true) {
            cancelCountDownTimer()
            checkResultOnLoad = true
            loadAllData()
        }
    }

    /**
     * Pauses under the same homeBean guard that the play calls use.
     */
    override fun onPause() {
        super.onPause()
        if (homeBean != null) MusicPlayer.pause()
    }

    /**
     * Runs the Alipay auth with auth_str, or an empty string if it is missing; success reloads
     * data and failure does nothing.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun onAlipayAuthResult(data: AlipayAuthBean.Result?) {
        if (isInvalid() || data == null || activity == null) return
        AliAuthHelper.auth(activity!!, data.auth_str ?: "",
            { loadAllData() }, {})
    }

    /**
     * Marks WeChat as bound locally and resumes the pending withdrawal; nothing happens without a
     * selected tier.
     */
    override fun onBindWxSuccess(wechatBean: WechatBean?) {
        if (isInvalid() || selectedWithdraw == null) return
        ToastUtils2.show("绑定微信成功")
        homeBean?.bind_wx = true
        verifyAndWithdraw()
    }

    override fun onBindWxFailed(msg: String?) {
        if (isInvalid()) return
        ToastUtils2.show("绑定微信失败")
    }

    /**
     * Reports the bind with the ms elapsed since the bind dialog started it, or "1" when that is
     * not positive. The toast shows even without a selected tier, but the withdrawal only resumes
     * when one is selected.
     */
    override fun onBindAliSuccess() {
        if (isInvalid()) return
        val elapsed = (DateUtils.nowMills() - bindAliTime).also { bindAliTime = it }
        EventReporter.report("Alipay-cashout", "1", if (elapsed <= 0L) "1" else elapsed.toString())
        ToastUtils2.show("绑定支付宝成功")
        if (selectedWithdraw == null) return
        homeBean?.bind_ali = true
        verifyAndWithdraw()
    }

    /**
     * Reports the failure and reopens the bind dialog for the current way; with withdrawWay still
     * -1 this opens the Alipay branch.
     */
    override fun onBindAliFailed(msg: String?) {
        if (isInvalid()) return
        EventReporter.report("Alipay-cashout", "0")
        ToastUtils2.show("绑定支付宝失败")
        showPayBindDialog(withdrawWay)
    }

    /**
     * Answers the code-1000 request from requestPermission by fetching the phone token the same
     * way.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1000) {
            YiDunHelper.getInstance().getPhoneToken { accessToken, openId ->
                if (accessToken.isNotEmpty() && openId.isNotEmpty()) {
                    if (!isInvalid()) mViewModel.submitYiDunToken(accessToken, openId)
                } else {
                    if (!isInvalid()) jumpToBindPhone()
                }
            }
        }
    }

    /**
     * Reloads home and rolling data unless ClickUtils rejects the click.
     */
    fun onPermissionGranted() {
        if (!ClickUtils.isValidClick()) return
        loadAllData()
    }
}
