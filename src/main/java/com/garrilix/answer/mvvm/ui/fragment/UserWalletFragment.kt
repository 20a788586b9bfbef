/*
 * Shows the user's wallet balance and a list of withdrawal rules, and runs the multi-step withdraw
 * flow started from a rule's button. View-model LiveData and EventBus events feed results into
 * handler methods. These handlers read and update shared state: the cached wallet result, the
 * selected rule and its position, the account type and the phase flag hasWithdrawnOnce. A withdraw
 * checks the balance and the bound accounts, may bind an account or verify the phone, then submits
 * a type-1 request. A non-null reply leads through an optional reward ad and captcha to a type-2
 * request, whose result opens the account dialog.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.garrilix.ad.msdk.presenter.RewardAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentUserWalletBinding
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.adapter.WithdrawTaskAdapter
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog
import com.garrilix.answer.mvvm.viewmodel.UserWalletViewModel
import com.garrilix.common.app.AppSettings
import com.garrilix.common.auth.yidun.YiDunHelper
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.event.WithdrawEvent
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.network.Status
import com.garrilix.common.network.PageState
import com.garrilix.common.network.LoadState
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DialogUtils
import unnamed.DimensionUtils
import unnamed.RouterUtils
import com.garrilix.common.webview.WebActivity
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.Captcha.CloseType
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaConfiguration.ModeType
import com.netease.nis.captcha.CaptchaListener

import me.hgj.jetpackmvvm.ext.view.gone

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppLogger
import unnamed.WalletListener
import unnamed.clickWithTrigger
import unnamed.ViewPaddingUtils
import unnamed.StatusBarUtils
import unnamed.WithdrawRuleHelper
import unnamed.OnItemChildClickListener

/**
 * Implements LoadState so the binding's setState can render page states, and WalletListener, whose
 * Alipay binding and wallet refresh callbacks are defined at the bottom.
 */
class UserWalletFragment : BaseVmDbFragment<UserWalletViewModel, FragmentUserWalletBinding>(),
    LoadState, WalletListener {

    val logTag: String = UserWalletFragment::class.java.simpleName

    /**
     * Last wallet payload from the view model, null until the first load. Handlers also change it
     * locally (bmCgStatus, bind_wx, bind_zfb) so later steps see the new state before the next
     * refresh replaces it.
     */
    private var withdrawResult: AnswerWithdrawBean.Result? = null
    private val withdrawTaskAdapter by lazy { WithdrawTaskAdapter() }

    private var ruleHelper: WithdrawRuleHelper? = null
    private var adPresenter: RewardAdPresenter? = null
    private var captchaListener: CaptchaListener? = null

    /**
     * The rule whose button started the current withdraw. Later handlers read and change its
     * flags.
     */
    private var selectedRule: AnswerWithdrawBean.Result.Rule_list? = null
    /**
     * Adapter position of selectedRule, -1 until a status-2 button is tapped. Later handlers call
     * getItem with it.
     */
    private var selectedPosition: Int = -1
    /**
     * Account type for the current withdraw: 1 or 2 as chosen in performWithdraw, -1 before that.
     * It is sent as the last argument of submitWithdraw and passed to the account dialog.
     */
    private var withdrawType: Int = -1
    /**
     * Phase flag. It is false while the first (type 1) submit is pending and true once that submit
     * returned non-null; after that, results count as the final withdraw. Each status-2 tap resets
     * it.
     */
    private var hasWithdrawnOnce: Boolean = false
    /**
     * Set when leaving for another page or after a finished withdraw, so that onResume reloads the
     * wallet once.
     */
    private var needRefreshOnResume: Boolean = false

    /**
     * Both popups are built on first use and then reused.
     */
    private var limitedActivityDialog: BasePopupView? = null
    private var energyOverDialog: BasePopupView? = null

    override fun layoutId(): Int = R.layout.fragment_user_wallet

    override fun initView(savedInstanceState: Bundle?) {
        // Registration here is paired with the unregister in onDestroyView, so subscribers run
        // only while the view exists.
        EventBus.getDefault().register(this)
        mDatabind.includeTitle.root.setBackgroundColor(Color.WHITE)
        // The fragment passes itself as the WalletListener the helper receives.
        ruleHelper = WithdrawRuleHelper(context, this)
        initStatusBar()
        initYiDunAuth()
        initRecyclerView()
        initClickEvents()
    }

    override fun initData() {
        // Set before loading so that views in the layout bound to LiveData can update.
        mDatabind.lifecycleOwner = this
        refreshWalletData()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun createObserver() {
        // Each LiveData is handled by one method below. Together with the EventBus subscribers and
        // WalletListener callbacks, these drive every step of the withdraw flow.
        mViewModel.walletData().observe(this) { onWalletDataLoaded(it) }
        mViewModel.withdrawResultData().observe(this) { onWithdrawResult(it) }
        mViewModel.withdrawStatus().observe(this) { onWithdrawStatusChanged(it) }
        mViewModel.freeEnergyResult().observe(this) { onFreeEnergyResult(it) }
        mViewModel.bindWxResult().observe(this) { handleBindWxResult(it) }
        mViewModel.phoneVerifyResult().observe(this) { onPhoneVerifyResult(it) }
        mViewModel.yiDunVerifyResult().observe(this) { onYiDunVerifyResult(it) }
        mViewModel.yiDunVerifyError().observe(this) { onYiDunVerifyError(it) }
    }

    private fun initStatusBar() {
        StatusBarUtils.setTransparent(activity)
        StatusBarUtils.setLightMode(activity)
        // Pads the status-bar placeholder by the bar height so content sits below the transparent
        // status bar.
        ViewPaddingUtils.setPaddingTop(mDatabind.flStatusBar, StatusBarUtils.getStatusBarHeight(activity))
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        if (activity == null) return
        // If the fragment became invalid while preparation ran, the callback does nothing;
        // otherwise it opens the message auth page.
        YiDunHelper.getInstance().prepare(activity!!) {
            if (isInvalid()) return@prepare
            startMessageAuth()
        }
    }

    private fun initRecyclerView() {
        mDatabind.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                LinearSpacingItemDecoration(
                    DimensionUtils.dp2px(13),
                    0,
                    false
                )
            )
            adapter = withdrawTaskAdapter
        }

        // Only the status button fires child clicks. A withdraw_status of 1 opens the answer flow,
        // 2 starts a withdraw, and any other value does nothing.
        withdrawTaskAdapter.addChildClickViewIds(R.id.stv_status_btn)
        withdrawTaskAdapter.setOnItemChildClickListener(OnItemChildClickListener { _, view, position ->
            val rule = withdrawTaskAdapter.getItem(position)
            if (view.id == R.id.stv_status_btn) {
                when (rule.withdraw_status) {
                    1 -> {
                        needRefreshOnResume = true
                        openAnswerPage()
                    }
                    2 -> {
                        // Each tap starts a fresh two-phase withdraw for this rule.
                        hasWithdrawnOnce = false
                        selectedRule = rule
                        selectedPosition = position
                        performWithdraw()
                    }
                }
            }
        })
    }

    private fun initClickEvents() {
        mDatabind.ivBack.clickWithTrigger(
            block = {
                activity?.finish()
            }
        )
        mDatabind.tvWithdrawDetail.clickWithTrigger(
            block = {
                RouterUtils.navigate("/b_walk_feed/NewWithDrawDataActivity")
            }
        )
        mDatabind.tvBtnWithdraw.clickWithTrigger(
            block = {
                activity?.apply {
                    RouterUtils.navigate("/b_walk_feed/NewWithDrawActivity")
                }
            }
        )
        mDatabind.refreshLayout.setOnRefreshListener { onSwipeRefresh() }
    }

    private fun refreshWalletData() {
        mViewModel.refreshWallet()
    }

    private fun onSwipeRefresh() {
        refreshWalletData()
        // stopRefreshing runs after 4000 ms so the spinner stops even if no wallet result arrives.
        // onWalletDataLoaded clears it earlier when data comes back.
        mDatabind.root.postDelayed({ stopRefreshing() }, 4000)
    }

    private fun onWalletDataLoaded(state: PageState<AnswerWithdrawBean.Result>?) {
        // The state goes to the binding before the validity check, so loading and error views
        // still update.
        mDatabind.setState(state)
        mDatabind.refreshLayout.isRefreshing = false

        if (isInvalid()) return

        state?.apply {
            // The balance text is set for every status, not only SUCCESS, from whatever data the
            // state carries.
            withdrawResult = data
            mDatabind.tvMoney.text = withdrawResult?.money

            when (status) {
                Status.SUCCESS -> {
                    val levelWithdraw = withdrawResult?.level_withdraw
                    with(mDatabind) {
                        tvLevelTitle.text = levelWithdraw?.title
                        tvLevelDesc.text = levelWithdraw?.desc
                        // The list container and tvNoData are opposites. A null or empty rule_list
                        // hides the list and shows the empty view.
                        flLevelRules.isVisible = !levelWithdraw?.rule_list.isNullOrEmpty()
                        withdrawTaskAdapter.setList(levelWithdraw?.rule_list)
                        tvNoData.isVisible = levelWithdraw?.rule_list.isNullOrEmpty()
                    }
                }
                else -> mDatabind.tvNoData.gone()
            }
        }
    }

    private fun onWithdrawStatusChanged(status: String?) {
        if (isInvalid()) return
        // "1" means joining the limited activity succeeded. The dialog is dismissed and bmCgStatus
        // is set to 2 locally so the gate in openAnswerPage lets the user through, then the answer
        // page opens.
        if (status == "1") {
            limitedActivityDialog?.dismiss()
            withdrawResult?.bmCgStatus = 2
            openAnswerPage()
        }
    }

    private fun onWithdrawResult(result: WithdrawResultBean.Result?) {
        if (isInvalid()) return
        // In the first phase the type-1 submit acts as a pre-check. A null result leaves the flag
        // false and the flow stops. A non-null result moves on to the reward ad when jlsp_num is
        // 1; otherwise it goes straight to requestWithdraw(true), which may show the captcha.
        if (!hasWithdrawnOnce) {
            hasWithdrawnOnce = result != null
            if (result != null) {
                if (selectedRule?.jlsp_num == 1) {
                    showRewardAd()
                } else {
                    requestWithdraw(true)
                }
            }
            return
        }

        // In the second phase a non-null result is the finished withdraw. It shows the account
        // dialog with the returned money and tips, and reloads the wallet now and again on resume.
        if (result != null) {
            needRefreshOnResume = true
            showWithdrawAccountDialog(
                result.money ?: "",
                result.withdraw_tips_title ?: "",
                result.withdraw_tips ?: "",
                withdrawType
            )
            refreshWalletData()
        } else if (!TextUtils.isEmpty(null)) {
            ToastUtils2.show("")
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun performWithdraw() {
        // Example: a rule money of 1.0 against a balance of "0.5" shows the balance toast and
        // stops. The wallet money is parsed with toFloat, so it must be numeric text; a null
        // balance counts as 0.
        val ruleMoney = selectedRule?.money ?: 0f
        val walletMoney = withdrawResult?.money?.toFloat() ?: 0f

        if (ruleMoney > walletMoney) {
            ToastUtils2.show("账户余额不足\n无法提现")
            return
        }

        val bindWx = withdrawResult?.bind_wx
        val bindZfb = withdrawResult?.bind_zfb

        if (activity == null) return

        // Neither account bound: below 0.3 the helper opens with type 2, otherwise a wx login
        // starts with type 1. The flow then resumes from the bind callback. Example: 0.2 with
        // nothing bound sets type 2 and shows the helper.
        if (bindZfb == false && bindWx == false) {
            AppSettings.settings.isCaptchaShowing = true
            if (ruleMoney < 0.3) {
                withdrawType = 2
                ruleHelper?.show()
            } else {
                withdrawType = 1
                mViewModel.bindWxLogin(activity!!)
            }
            return
        } else if (bindZfb == false) {
            if (ruleMoney < 0.3) {
                withdrawType = 2
                AppSettings.settings.isCaptchaShowing = true
                ruleHelper?.show()
                return
            } else {
                withdrawType = 1
                if (bindWx == false) {
                    AppSettings.settings.isCaptchaShowing = true
                    mViewModel.bindWxLogin(activity!!)
                    return
                }
            }
        } else {
            // Alipay is bound, or bind_zfb is null, so type 2 is used without any binding step.
            withdrawType = 2
        }

        // When is_verify_phone is 1, phone verification runs first, and its success handler calls
        // requestWithdraw itself.
        if (selectedRule?.is_verify_phone == 1) {
            ensurePhoneAuth()
        } else {
            requestWithdraw(false)
        }
    }

    private fun showRewardAd() {
        // The presenter is fetched once and reused. loadAd is tagged with AdActionCodes.WITHDRAW,
        // the same code onUserWalletWithdrawEvent matches.
        if (adPresenter == null) {
            adPresenter = RewardAdPresenter.getInstance(activity)
        }
        adPresenter?.apply {
            loadAd(AdActionCodes.WITHDRAW, "", "")
            setCallback(null)
            showAd(1014, activity)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        if (activity == null) return

        // Built once. Its button asks the view model for free energy, and onFreeEnergyResult then
        // dismisses it.
        if (energyOverDialog == null) {
            energyOverDialog = DialogUtils.builder(requireActivity())
                .popupWidth(DimensionUtils.getScreenWidth(context) - DimensionUtils.dp2px(40))
                .asCustom(EnergyOverDialog(activity!!) {
                    mViewModel.requestFreeEnergy()
                })
        }
        energyOverDialog?.show()
    }

    private fun onFreeEnergyResult(result: TakeLivesBean.Result?) {
        // Dismisses whether or not the request worked; only a non-null result shows the success
        // toast.
        energyOverDialog?.dismiss()
        if (result != null) {
            ToastUtils2.show("免费领能量成功")
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLimitedActivityDialog() {
        // Built once, and only when an activity exists. Confirm calls joinLimitedActivity, whose
        // status reaches onWithdrawStatusChanged.
        if (limitedActivityDialog == null && activity != null) {
            limitedActivityDialog = DialogUtils.builder(requireActivity())
                .popupWidth(DimensionUtils.getScreenWidth(context))
                .asCustom(LimitedActivityDialog(activity!!, object : LimitedActivityDialog.Listener {
                    override fun onConfirmClick() {
                        mViewModel.joinLimitedActivity()
                    }

                    override fun onCancelClick() {}

                    override fun onRulesClick() {
                        // Opens the rules link in WebActivity with the web_titlebar_bg_is_alpha
                        // flag set. A null or empty link shows a toast instead.
                        val rulesLink = withdrawResult?.ctivity_rules_link
                        if (!TextUtils.isEmpty(rulesLink)) {
                            activity?.startActivity(Intent(context, WebActivity::class.java).apply {
                                putExtras(
                                    bundleOf(
                                        "web_url" to rulesLink,
                                        "web_titlebar_bg_is_alpha" to true
                                    )
                                )
                            })
                        } else {
                            ToastUtils2.show("暂无链接")
                        }
                    }
                }))
        }
        limitedActivityDialog?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawAccountDialog(money: String, tipsTitle: String, tips: String, typeToUse: Int?) {
        if (activity == null) return

        // Unlike the cached popups, a new dialog is built on every call. Its action button sets
        // the refresh flag and opens the answer page.
        DialogUtils.builder(requireActivity()).popupWidth(DimensionUtils.getScreenWidth(context))
            .asCustom(
                WithdrawAccountDialog(
                    activity!!,
                    money,
                    tipsTitle,
                    tips,
                    typeToUse
                ) {
                    needRefreshOnResume = true
                    openAnswerPage()
                }).show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1000 matches the request code used in requestPhonePermissions. The callback is
        // registered whether or not the permission was granted. Non-empty iccid and imsi are
        // submitted for verification; anything else falls back to message auth.
        if (requestCode == 1000) {
            YiDunHelper.getInstance().setPermissionCallback { iccid, imsi ->
                if (iccid.isNotEmpty() && imsi.isNotEmpty()) {
                    if (!isInvalid()) {
                        mViewModel.submitPhoneInfo(iccid, imsi)
                    }
                } else {
                    if (!isInvalid()) {
                        startMessageAuth()
                    }
                }
            }
        }
    }

    private fun startMessageAuth() {
        try {
            // The auth activity is loaded by class name. If the class is missing, the exception is
            // caught and printed, and nothing opens.
            val intent = Intent(
                activity,
                Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity")
            )
            // Uses the same WX_BIND position that onBindWxEvent requires on incoming events.
            intent.putExtra("position", AdActionCodes.WX_BIND)
            activity?.apply {
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openAnswerPage() {
        // Gate order: first the limited activity (bmCgStatus 1), then energy, then the target
        // page.
        if (showLimitedActivityIfNeeded()) return

        val hasEnergy = withdrawResult?.bmCgStatus == 2
        // The user is out of energy when bmCgStatus is not 2 and lives is null or at most 0.
        // Example: bmCgStatus 0 with lives 0 shows the energy dialog, while bmCgStatus 2 skips
        // this check even with 0 lives.
        if (hasEnergy.not() && withdrawResult?.lives ?: 0 <= 0) {
            showEnergyOverDialog()
            return
        }
        // bmCgStatus 2 opens AnswerQYActivity. Any other value opens AnswerIdiomThousandFragment
        // inside BaseReplaceFragmentActivity.
        if (withdrawResult?.bmCgStatus != 2) {
            BaseReplaceFragmentActivity.start(AnswerIdiomThousandFragment(), activity)
        } else {
            startActivity(Intent(activity, AnswerQYActivity::class.java))
        }
    }

    private fun showLimitedActivityIfNeeded(): Boolean {
        // A null bmCgStatus counts as 0, so only an explicit 1 shows the dialog and stops
        // openAnswerPage.
        if (withdrawResult?.bmCgStatus ?: 0 == 1) {
            showLimitedActivityDialog()
            return true
        }
        return false
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @TargetApi(Build.VERSION_CODES.M)
    fun requestPhonePermissions() {
        val perms = arrayListOf<String>()
        if (context == null) return
        // API 30 and above check READ_PHONE_NUMBERS; older versions check READ_PHONE_STATE.
        val permission = if (Build.VERSION.SDK_INT >= 30) {
            Manifest.permission.READ_PHONE_NUMBERS
        } else {
            Manifest.permission.READ_PHONE_STATE
        }
        try {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                perms.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // If the permission is missing, it is requested with code 1000 and the flow continues in
        // onRequestPermissionsResult. If it is already granted, the same iccid/imsi callback is
        // registered directly.
        if (perms.isNotEmpty()) {
            requestPermissions(perms.toTypedArray(), 1000)
        } else {
            YiDunHelper.getInstance().setPermissionCallback { iccid, imsi ->
                if (iccid.isNotEmpty() && imsi.isNotEmpty()) {
                    if (!isInvalid()) {
                        mViewModel.submitPhoneInfo(iccid, imsi)
                    }
                } else {
                    if (!isInvalid()) {
                        startMessageAuth()
                    }
                }
            }
        }
    }

    private fun handleBindWxResult(success: Boolean) {
        // Runs after bindWxCode. Marks wx as bound locally so a retry skips the binding branch,
        // then continues with phone verification or the submit.
        if (success) {
            ToastUtils2.show("绑定微信成功")
            withdrawResult?.bind_wx = true
            if (selectedRule?.is_verify_phone == 1) {
                ensurePhoneAuth()
            } else {
                requestWithdraw(false)
            }
        } else {
            ToastUtils2.show("绑定微信失败")
        }
    }

    /**
     * Shared entry for phone verification, used by every step that finds is_verify_phone 1.
     */
    private fun ensurePhoneAuth() {
        // Does nothing after detach or when ClickUtils.isValidClick() returns false.
        if (isInvalid() || !ClickUtils.isValidClick()) {
            return
        }
        requestPhonePermissions()
    }

    private fun onPhoneVerifyResult(success: Boolean) {
        if (isInvalid()) return
        if (success) {
            // Clears the phone requirement on both the adapter item and selectedRule. They were
            // the same object at tap time, but a wallet refresh calls setList with new items.
            withdrawTaskAdapter.getItem(selectedPosition).is_verify_phone = 0
            selectedRule?.is_verify_phone = 0
            ToastUtils2.show("手机号认证成功")
            // requestWithdraw(false) skips the captcha check and takes the submit type from
            // hasWithdrawnOnce.
            requestWithdraw(false)
        } else {
            // On failure, YiDun is prepared again and the flow falls back to message auth, as in
            // initYiDunAuth.
            YiDunHelper.getInstance().prepare(activity!!) {
                if (isInvalid()) return@prepare
                startMessageAuth()
            }
        }
    }

    private fun showYiDunCaptcha() {
        // Marks the captcha as showing in the shared settings, as the binding branches in
        // performWithdraw do.
        AppSettings.settings.isCaptchaShowing = true
        // The listener is created once and reused by later captcha runs.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    AppLogger.d(logTag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    AppLogger.d(logTag, "YiDunVerify result = $result validate = $validate msg = $msg")
                    // A non-empty validate token is sent with the rule's captcha_id. The view
                    // model's answers arrive through yiDunVerifyResult and yiDunVerifyError. An
                    // empty token resets the captcha in the view model.
                    if (!TextUtils.isEmpty(validate)) {
                        AppLogger.d(logTag, "YiDunVerify 验证成功 ")
                        selectedRule?.apply {
                            mViewModel.verifyCaptcha(validate, captcha_id ?: "")
                        }
                    } else {
                        AppLogger.d(logTag, "YiDunVerify 验证失败 ")
                        mViewModel.resetCaptcha()
                    }
                }

                // Close and error callbacks only log; they do not move the withdraw flow forward.
                override fun onClose(closeType: CloseType) {
                    when (closeType) {
                        CloseType.USER_CLOSE -> {
                            AppLogger.d(logTag, "YiDunVerify onClose 用户关闭验证码 ")
                        }

                        CloseType.VERIFY_SUCCESS_CLOSE -> {
                            AppLogger.d(logTag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        }

                        CloseType.TIP_CLOSE -> {
                            AppLogger.d(logTag, "YiDunVerify onClose loading关闭")
                        }

                        else -> {}
                    }
                }

                override fun onError(code: Int, msg: String) {
                    AppLogger.d(logTag, "YiDunVerify code = $code msg = $msg")
                }
            }
        }

        selectedRule?.apply {
            // Without a captcha_id nothing is shown and the flow stops here.
            if (!TextUtils.isEmpty(captcha_id)) {
                val currentId = captcha_id
                // verify_mode must equal ModeType.MODE_CAPTCHA.toString() to get that mode. Any
                // other value, including null, uses MODE_INTELLIGENT_NO_SENSE.
                val modelCaptcha = ModeType.MODE_CAPTCHA.toString() == verify_mode
                AppLogger.d(logTag, "YiDunVerify captchaId = $currentId isModeCaptcha = $modelCaptcha")
                val captcha = CaptchaConfiguration.Builder()
                    .captchaId(currentId)
                    .size("small")
                    .mode(
                        if (modelCaptcha) {
                            ModeType.MODE_CAPTCHA
                        } else {
                            ModeType.MODE_INTELLIGENT_NO_SENSE
                        }
                    )
                    .listener(captchaListener)
                    .timeout(10 * 1000L)
                    .debug(AppSettings.settings.isDebugMode())
                    .build(activity)
                Captcha.getInstance().init(captcha).validate() // 加载组件
            }
        }
    }

    private fun onYiDunVerifyResult(result: YiDunVerifyBean.Result) {
        if (isInvalid()) return
        // Only an explicit true moves on. It clears the captcha requirement on the adapter item
        // and selectedRule, then continues with phone verification or the submit. The captcha
        // opens only after a non-null first result, so hasWithdrawnOnce is true here and the
        // submit sends type 2.
        if (result.result == true) {
            withdrawTaskAdapter.getItem(selectedPosition).is_verify_captcha = false
            selectedRule?.is_verify_captcha = false
            if (selectedRule?.is_verify_phone == 1) {
                ensurePhoneAuth()
            } else {
                requestWithdraw(false)
            }
        }
    }

    private fun onYiDunVerifyError(result: YiDunVerifyErrorBean.Result?) {
        if (isInvalid()) return
        result?.apply {
            // When captcha_verify_out is true, the captcha instance is destroyed, and errors from
            // destroy are caught and printed. Any non-empty captcha_verify_out_text is shown as a
            // toast.
            if (captcha_verify_out == true) {
                try {
                    Captcha.getInstance().destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!TextUtils.isEmpty(captcha_verify_out_text)) {
                ToastUtils2.show(captcha_verify_out_text.toString())
            }
        }
    }

    private fun requestWithdraw(validateCaptcha: Boolean) {
        // The captcha is considered only when the caller passes true and the rule still has
        // is_verify_captcha set. Callers that pass false go straight to the submit.
        if (validateCaptcha && selectedRule?.is_verify_captcha == true) {
            showYiDunCaptcha()
        } else {
            // Sends 1 while still in the pre-check phase and 2 once hasWithdrawnOnce is set. The
            // last argument is the account type chosen in performWithdraw.
            val withDrawType = if (!hasWithdrawnOnce) 1 else 2
            mViewModel.submitWithdraw(withDrawType.toString(), "${selectedRule?.withdraw_id}", "$withdrawType")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(messageEvent: BindWXEvent?) {
        if (isInvalid()) return
        // Ignores null events, empty codes and any position other than WX_BIND. A matching code
        // goes to bindWxCode, whose result reaches handleBindWxResult.
        if (messageEvent != null && !TextUtils.isEmpty(messageEvent.code)) {
            if (TextUtils.equals(messageEvent.position, AdActionCodes.WX_BIND.toString())) {
                mViewModel.bindWxCode(messageEvent.code)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isInvalid()) return
        // A successful user verification reloads the wallet and resubmits without the captcha
        // check.
        if (event != null && event.isSuccess) {
            refreshWalletData()
            requestWithdraw(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWalletWithdrawEvent(event: WithdrawEvent?) {
        if (event != null && event.code == AdActionCodes.WITHDRAW) {
            // A WITHDRAW event means the reward ad finished. Zeroing jlsp_num keeps this rule from
            // playing the ad again; a rule that needs the captcha still shows it first.
            selectedRule?.jlsp_num = 0
            withdrawTaskAdapter.getItem(selectedPosition).jlsp_num = 0
            requestWithdraw(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared after refreshing, so one return to the page triggers one reload.
        if (needRefreshOnResume) {
            refreshWalletData()
            needRefreshOnResume = false
        }
    }

    private fun stopRefreshing() {
        // The delayed call can fire after the view is gone; this check keeps it from touching the
        // binding then.
        if (isInvalid()) return
        mDatabind.refreshLayout.isRefreshing = false
    }

    override fun onDestroyView() {
        // Unregisters before the view is torn down, so subscribers that use mDatabind stop
        // receiving events.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onBindAlipaySuccess() {
        // Marks Alipay as bound locally, then continues like handleBindWxResult. With no selected
        // rule, only the toast shows.
        if (isInvalid()) return
        ToastUtils2.show("绑定支付宝成功")
        if (selectedRule == null) return
        withdrawResult?.bind_zfb = true
        if (selectedRule?.is_verify_phone == 1) {
            ensurePhoneAuth()
        } else {
            requestWithdraw(false)
        }
    }

    override fun onBindAlipayFailed(info: String?) {
        if (isInvalid()) return
        ToastUtils2.show("绑定支付宝失败，请稍后再试！")
    }

    /**
     * WalletListener callback that reloads the wallet through the view model.
     */
    override fun onWalletRefresh() {
        refreshWalletData()
    }
}
