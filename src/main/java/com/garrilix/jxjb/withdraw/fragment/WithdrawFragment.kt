/*
 * Shows the withdrawal screen as a dialog fragment: a three-column grid of withdrawal rules, the
 * balance, the extra-reward progress and a submit button. Its state changes in view-model LiveData
 * observers that read and write the shared fields `userInfo`, `selectedNoteRule`, `payType` and
 * `startTime`. A submit click goes through `chooseWithdrawAction`, which tries video tasks,
 * account binding, pay-type choice, captcha and phone checks and ad unlocks in a fixed order
 * before `submitWithdraw`. When a check stops the flow, the observer for that result clears the
 * flag and calls the flow again. `initView` must run before `initData`, because the observers and
 * the recycler need the binding, adapter and view-model setup done there.
 */
package com.garrilix.jxjb.withdraw.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawSelectPayTypeDialog
import com.garrilix.common.auth.yidun.YiDunHelper
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.tx.WithdrawNoteRuleBean
import com.garrilix.common.bean.tx.WithdrawUserInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DateUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.jxjb.ui.dialog.WithdrawBigVerifyDialog
import com.garrilix.jxjb.ui.dialog.WithdrawCloseExtraDialog
import com.garrilix.jxjb.ui.dialog.WithdrawGoldDialogFragment
import com.garrilix.jxjb.ui.dialog.WithdrawTaskDialog
import com.garrilix.jxjb.ui.dialog.WithdrawTipDialog
import com.garrilix.jxjb.withdraw.activity.WithdrawActivity
import com.garrilix.jxjb.withdraw.adapter.WithdrawItemAdapter
import com.garrilix.jxjb.withdraw.viewmodel.WithdrawViewModel
import com.garrilix.mvvm.base.BaseVmDbDialogFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentWithdrawBinding
import com.garrilix.walk.dialog.RandomTxGoldDialog
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import unnamed.DimensionUtils
import unnamed.EventReporter
import unnamed.StatusBarUtils
import unnamed.TrackEvent
import unnamed.UserManager

class WithdrawFragment : BaseVmDbDialogFragment<WithdrawViewModel, FragmentWithdrawBinding>() {
    companion object {
        /**
         * One cached fragment shared by all callers; it is cleared only by `finishOrDismiss` when
         * hosted in `WithdrawActivity`, so elsewhere the same object and its field state are
         * reused between shows.
         */
        private var instance: WithdrawFragment? = null
        var TAG = "WithdrawFragment"
            private set

        @JvmStatic
        fun getFragmentInstance(): WithdrawFragment {
            if (instance == null) {
                instance = WithdrawFragment()
            }
            return instance!!
        }
    }

    /**
     * Latest value from `userInfoLive`; null until the first emission, so click handlers guard on
     * it or use safe calls.
     */
    private var userInfo: WithdrawUserInfo? = null
    /**
     * The rule that the submit button and the withdraw flow act on; it is set by default
     * selection, by a grid click, or after a random unlock.
     */
    private var selectedNoteRule: WithdrawNoteRuleBean? = null

    /**
     * Pay type sent as a string with every submit; this code only assigns 1 or 2, and the dialogs
     * map 2 to 0 and any other value to 1.
     */
    private var payType = 2
    /**
     * Holds the time the bind dialog was confirmed; the bind-result observer then replaces it with
     * the elapsed milliseconds.
     */
    private var startTime = 0L
    /**
     * Set by `showFragment(fragmentManager, id)` and matched against each rule's `withdrawId`
     * string by `selectDefaultNoteRule`; null means the first rule is picked.
     */
    private var selectedWithdrawId: String? = null

    private val withdrawAdapter by lazy { WithdrawItemAdapter() }

    /**
     * Darkens the background only when an activity of type `WithdrawActivity` hosts the fragment,
     * attaches `ProxyClick` for the layout's click bindings, and sets up the grid before the
     * observers start filling it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (activity is WithdrawActivity) {
            mDatabind.mainLayout.setBackgroundResource(R.color.color_99000000)
        }
        mDatabind.adapterClick = ProxyClick()
        activity?.let { StatusBarUtils.setTransparent(it) }
        initRecyclerView()
        mViewModel.init(this.requireActivity())
    }

    /**
     * Starts three loads whose results arrive through the observers in `createObserver`; the
     * user-info load passes "userInfo" here and "random" after an unlock, and the observer reacts
     * to a `refreshType` of "random".
     */
    override fun initData() {
        super.initData()
        mViewModel.loadData(requireContext())
        mViewModel.loadUserInfo(UserManager.getInstance().getUserId(), "1", "userInfo")
        mViewModel.loadWithdrawRules("1")
    }

    override fun createObserver() {
        // User-info observer: refreshes the balance, re-resolves the current rule against the new
        // list, auto-selects unlocked random rules, applies the one-time default selection, then
        // hands the list to the grid.
        mViewModel.userInfoLive().observe(this) {
            userInfo = it
            mDatabind.includeTop.tvMoney.text = it?.money?.toString()
            // Replaces the held rule with the matching entry from the fresh list so the button
            // state reflects the new data; the button is refreshed only if a match comes back.
            if (selectedNoteRule != null && userInfo?.withdrawNoteRules != null && !userInfo?.withdrawNoteRules.isNullOrEmpty()) {
                selectedNoteRule = mViewModel.refreshNoteRule(selectedNoteRule, userInfo)
                if (selectedNoteRule != null) {
                    refreshSubmitButton()
                }
            }
            // After a random unlock, every random-type rule with non-zero money is marked selected
            // and published; if several match, the last one stays in `selectedNoteRule`.
            if ("random" == it?.refreshType) {
                userInfo?.withdrawNoteRules?.let { items ->
                    for (item in items) {
                        if ("random" == item.type) {
                            if (item.money != 0.00) {
                                item.isSelect = true
                                selectedNoteRule = item
                                mViewModel.selectedRuleLive().value = selectedNoteRule
                            }
                        }
                    }
                }
            }
            val items = userInfo?.withdrawNoteRules
            // The default selection runs only while the view model reports a pending refresh; the
            // flag is cleared first, so later emissions keep the user's choice.
            if (mViewModel.needRefresh()) {
                mViewModel.setNeedRefresh(false)
                selectDefaultNoteRule()
            }
            // The list is set last so the `isSelect` flags changed above are drawn.
            withdrawAdapter.setList(items)
        }
        // Extra-reward observer: only the first item is shown; a null or empty list hides the
        // whole progress block.
        mViewModel.ewjlLive().observe(this) {
            if (it != null && it.isNotEmpty()) {
                mDatabind.includeTask.includeExtra.progressLayout.visibility = View.VISIBLE
                val ewjlItem = it[0]
                if (ewjlItem.finishNum == null) ewjlItem.finishNum = 0
                mDatabind.includeTask.includeExtra.tvTip.text = mViewModel.progressText()
                if (ewjlItem.needNum!! > 0) {
                    // Negative counts are clamped to 0 before the integer percentage is taken:
                    // finishNum 3 and needNum 8 give 300 / 8 = 37.
                    val finishNum = if (ewjlItem.finishNum!! < 0) 0 else ewjlItem.finishNum!!
                    mDatabind.includeTask.includeExtra.progressBar.progress = finishNum * 100 / ewjlItem.needNum!!
                }
                // Done only when at least one is needed and the finished count has reached it;
                // then the bar is hidden and the waiting icon is shown.
                val isFinished = ewjlItem.needNum!! > 0 && ewjlItem.needNum!! <= ewjlItem.finishNum!!
                mDatabind.includeTask.includeExtra.ivStatus.setImageResource(if (isFinished) R.mipmap.withdraw_wait else R.mipmap.withdraw_to_finish)
                mDatabind.includeTask.includeExtra.progressBar.visibility = if (isFinished) View.GONE else View.VISIBLE
            } else mDatabind.includeTask.includeExtra.progressLayout.visibility = View.GONE
        }
        mViewModel.resultLive().observe(this) {
            // A successful bind returns the nickname; the fragment records the bind, switches to
            // pay type 1 and resumes through `requestWithdraw`, which may still stop for
            // verification.
            if (it is WechatBean) {
                userInfo?.uname = it.nickname
                userInfo?.bindWx = true
                ToastUtils2.show("微信绑定成功")
                payType = 1
                requestWithdraw()
            } else ToastUtils2.show("绑定失败，请稍后再试！")
        }
        mViewModel.alipayBindLive().observe(this) {
            // Compares with a boxed `Int` 200, so the branch runs only when the value is exactly
            // that `Int`.
            if (it.equals(200)) {
                userInfo?.bindZfb = true
                ToastUtils2.show("支付宝绑定成功")
                // A bind for the extra reward goes on with the extra, as requestWithdraw does.
                if (mViewModel.showPayTypeLive().value == true) requestWithdraw() else chooseWithdrawAction()
                // Elapsed time since the bind dialog was confirmed, e.g. a start of 1000 and now
                // 4500 report "3500"; zero or negative is reported as "1".
                val diff = DateUtils.nowMills() - startTime
                startTime = diff
                EventReporter.report(
                    "Alipay-cashout",
                    "1",
                    if (diff <= 0L) "1" else diff.toString()
                )
            } else {
                EventReporter.report("Alipay-cashout", "0")
                ToastUtils2.show("支付宝绑定失败")
            }
        }
        // Withdraw results arrive as different types: a `WithdrawResult`, a captcha pass, the
        // strings "random" or "sign" after an ad unlock, or a failure model whose message is
        // shown.
        mViewModel.payResultLive().observe(this) {
            if (it is WithdrawResult) {
                // A prepay reply switches the pay state sent with later submits to "2" and runs
                // the flow again instead of showing success.
                if (it.prepay.equals("1")) {
                    mViewModel.payTypeLive().value = "2"
                    chooseWithdrawAction()
                } else {
                    // In the extra-reward flow the paid amount is the first extra item's money;
                    // the flag is reset so that later results use the selected rule.
                    if (mViewModel.showPayTypeLive().value == true) {
                        mViewModel.showPayTypeLive().value = false
                        val money = mViewModel.ewjlLive().value?.get(0)?.money
                        showWithdrawSuccessDialog(money)
                    } else {
                        val money = selectedNoteRule?.money
                        showWithdrawSuccessDialog(money)
                    }
                    // Tells other screens through the event bus to refresh the main home position
                    // after a payout.
                    EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))
                }
            } else if (it is YiDunVerifyBean) {
                selectedNoteRule?.isVerifyCaptcha = false
                if (payType == 1) requestWithdraw() else chooseWithdrawAction()
            } else if (it.equals("random")) {
                ToastUtils2.show("已解锁提现金额")
                mViewModel.loadUserInfo(UserManager.getInstance().getUserId(), "1", "random")
                showRandomTxUnlockedDialog()
            } else if (it.equals("sign")) {
                selectedNoteRule?.qdjiesuo = false
                if (userInfo?.withdrawNoteRules?.isNotEmpty()!!) chooseWithdrawAction()
            } else if (it is RequestFailModel) ToastUtils2.show(it.errMsg)
        }
        // Receives either the two phone tokens from `onRequestPermissionsResult` or an empty list,
        // which falls back to manual phone verification.
        mViewModel.permissionLive().observe(this) {
            if (it.isNotEmpty()) {
                mViewModel.verifyOneClickLogin(it[0], it[1])
            } else {
                mViewModel.verifyPhoneManually(requireActivity())
            }
        }
        // Phone verified: `isVerifyPhone` 0 is the only value that lets `shouldBlockSubmit` pass
        // its phone check.
        mViewModel.verifyHandlerLive().observe(this) {
            selectedNoteRule?.isVerifyPhone = 0
            if (payType == 1) requestWithdraw() else chooseWithdrawAction()
        }
        mViewModel.taskLive().observe(this) { showTaskVideoDialog() }
        // Extra-reward submit: runs only when there are extra items and the value is not false
        // (null counts as a request).
        mViewModel.showPayTypeLive().observe(this) { show ->
            if (!mViewModel.ewjlLive().value.isNullOrEmpty() && show != false) {
                val ewjlItem = mViewModel.ewjlLive().value?.get(0)
                // With `bindZfb` true the first extra item is submitted at once; the return leaves
                // the observer.
                if (userInfo?.bindZfb == true) {
                    mViewModel.submitWithdraw(
                        ewjlItem?.money.toString(),
                        ewjlItem?.withdrawId.toString(),
                        ewjlItem?.type.toString(),
                        mViewModel.payTypeLive().value!!,
                        payType.toString()
                    )
                    return@observe
                }
                // Amounts below 0.3 force pay type 2 and the bind dialog; larger ones let the user
                // pick the pay type.
                if (ewjlItem?.money!! < 0.3) {
                    payType = 2
                    showPayBindDialog()
                } else {
                    showPayTypeSelectDialog(ewjlItem.money)
                }
            }
        }
        mViewModel.goldLive().observe(this) { showGoldDialog() }
        // Submits the selected rule with the pay state fixed to "2", unlike the flow paths that
        // read `payTypeLive`.
        mViewModel.submitLive().observe(this) {
            mViewModel.submitWithdraw(
                selectedNoteRule?.money.toString(),
                selectedNoteRule?.withdrawId.toString(),
                selectedNoteRule?.type.toString(),
                "2",
                payType.toString()
            )
        }
    }

    override fun layoutId(): Int = R.layout.fragment_withdraw

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Called before the base class inflates the layout.
        setStatusBarHeight(80)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1000 is handled; the phone token is fetched for it and the grant
        // results are not read.
        if (requestCode == 1000) {
            YiDunHelper.getInstance().getPhoneToken { s: String, s2: String ->
                val items: MutableList<String> = ArrayList()
                // Both tokens must be non-empty to form the two-element list the observer expects;
                // otherwise an empty list is posted.
                if (s.isNotEmpty() && s2.isNotEmpty()) {
                    items.add(s)
                    items.add(s2)
                    mViewModel.permissionLive().setValue(items)
                } else mViewModel.permissionLive().setValue(items)
            }
        }
    }

    /**
     * The plain overload resets `selectedWithdrawId` to null, so the id must be assigned after
     * that call or it is lost.
     */
    fun showFragment(fragmentManager: FragmentManager?, id: Int) {
        showFragment(fragmentManager)
        selectedWithdrawId = id.toString()
    }

    /**
     * A null manager does nothing; the current host is closed or dismissed first, then the
     * companion's cached instance is shown, which need not be this object.
     */
    fun showFragment(fragmentManager: FragmentManager?) {
        if (fragmentManager == null) return
        finishOrDismiss()
        instance?.show(fragmentManager, TAG)
        selectedWithdrawId = null
    }

    @TrackEvent(
        name = "money-unlock",
        desc = "随机金额解锁弹窗",
        key = "money-unlock-show"
    )
    fun showRandomTxUnlockedDialog() {
        if (activity == null) return
        val builder = XPopup.Builder(activity)
        val popup: BasePopupView = RandomTxGoldDialog(activity!!) { }
        builder.asCustom(popup)
        popup.show()
    }

    @TrackEvent(
        name = "cashout",
        desc = "打款失败弹窗",
        key = "cashout-popup-show"
    )
    /**
     * The current `payType` tells the dialog which account to bind; confirming records `startTime`
     * and starts the bind, whose result comes back through `alipayBindLive` or `resultLive`.
     */
    fun showPayBindDialog() {
        if (activity == null) return
        val builder = XPopup.Builder(activity)
        val popup: BasePopupView = PayBindDialog(
            activity!!,
            payType,
            { startTime = DateUtils.nowMills(); mViewModel.bindAccount(it) },
            { }
        )
        builder.asCustom(popup)
        popup.show()
    }

    @TrackEvent(
        name = "cashout",
        desc = "提现到账弹窗",
        key = "cashout-popup-show"
    )
    /**
     * A null amount prints as "null"; pay type 2 is passed as 0 and any other value as 1.
     */
    private fun showWithdrawSuccessDialog(money: Double?) {
        if (activity == null) return
        val builder = XPopup.Builder(activity)
        builder.shadowBgColor(Color.parseColor("#cc000000"))
        val popup: BasePopupView = MakePaymentDialog(
            activity!!,
            money.toString(),
            if (payType == 2) 0 else 1,
            "",
            "",
            false
        ) { }
        builder.asCustom(popup)
        popup.show()
    }

    /**
     * This file uses code 5 when the user status is "2" and code 2 when the rule data is missing.
     */
    fun showErrorTipDialog(errorCode: Int, tipMsg: String) {
        if (activity == null) return
        val builder = XPopup.Builder(activity)
        val popup: BasePopupView = WithdrawTipDialog(activity!!, errorCode, tipMsg) { }
        builder.asCustom(popup)
        popup.show()
    }

    /**
     * Inside `WithdrawActivity` the singleton is dropped and the activity finishes; anywhere else
     * the dialog is only dismissed and the instance is kept.
     */
    private fun finishOrDismiss() {
        if (activity is WithdrawActivity) {
            instance = null
            activity?.finish()
        } else dismissFragment()
    }

    /**
     * This popup cannot be closed by an outside touch or by back; choice 0 closes the screen and
     * any other choice starts the random-unlock ad.
     */
    private fun showWithdrawExtraCloseDialog() {
        if (activity == null) return
        val builder = XPopup.Builder(activity)
        builder.dismissOnTouchOutside(false)
        builder.dismissOnBackPressed(false)
        val popup: BasePopupView = WithdrawCloseExtraDialog(activity!!) { choice ->
            if (choice == 0) finishOrDismiss()
            else showAdTransitionDialog("random")
        }
        builder.asCustom(popup)
        popup.show()
    }

    private fun requestWithdraw() {
        if (shouldBlockSubmit()) return
        // A true showPayTypeLive means the pay type was picked for the extra reward.
        val rule = if (mViewModel.showPayTypeLive().value == true) mViewModel.ewjlLive().value?.get(0) else selectedNoteRule
        // The verification flags come from `selectedNoteRule` even when the extra item is the one
        // submitted.
        submitWithdraw(
            rule?.money.toString(),
            rule?.withdrawId.toString(),
            rule?.type.toString(),
            mViewModel.payTypeLive().value!!,
            payType.toString()
        )
    }

    private fun submitWithdraw(money: String, withdrawId: String, type: String, payState: String, payType: String) {
        mViewModel.submitWithdraw(money, withdrawId, type, payState, payType)
    }

    /**
     * No-op on a missing or empty list; with no requested id the first rule is selected, otherwise
     * only the rule whose id string matches.
     */
    private fun selectDefaultNoteRule() {
        val items = userInfo?.withdrawNoteRules
        if (items == null || items.isEmpty()) return
        if (TextUtils.isEmpty(selectedWithdrawId)) {
            for (item in items) item.isSelect = false
            items[0].isSelect = true
            selectedNoteRule = items[0]
            refreshSubmitButton()
        } else {
            for (item in items) {
                if (item.withdrawId.toString().equals(selectedWithdrawId)) {
                    item.isSelect = true
                    selectedNoteRule = item
                } else item.isSelect = false
            }
            refreshSubmitButton()
        }
    }

    private fun refreshSubmitButton() {
        // Every reselection resets the pay state to "1"; a prepay result later switches it to "2".
        mViewModel.payTypeLive().value = "1"
        mViewModel.selectedRuleLive().value = selectedNoteRule
        val info = userInfo
        if (info != null) {
            mDatabind.includeTask.llTask.visibility = View.VISIBLE
            val anim = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            // Checks run in order and the first match returns: random with `jhjiesuo` shows the
            // locked video button; random with only `qdjiesuo` shows the video button; other
            // random rules with `jhjiesuo` false disable it.
            if ("random" == selectedNoteRule?.type &&
                selectedNoteRule?.jhjiesuo == true
            ) {
                mDatabind.ivSubmit.isEnabled = true
                mDatabind.ivSubmit.setImageResource(R.mipmap.withdraw_locked_submit_video)
                mDatabind.ivVideo.visibility = View.GONE
                mDatabind.ivSubmit.animation = anim
                return
            }
            if ("random" == selectedNoteRule?.type &&
                selectedNoteRule?.qdjiesuo == true && selectedNoteRule?.jhjiesuo == false
            ) {
                mDatabind.ivSubmit.isEnabled = true
                mDatabind.ivSubmit.setImageResource(R.mipmap.withdraw_submit_video)
                mDatabind.ivVideo.visibility = View.GONE
                mDatabind.ivSubmit.animation = anim
                return
            }
            if ("random" == selectedNoteRule?.type && selectedNoteRule?.jhjiesuo == false) {
                mDatabind.ivSubmit.isEnabled = false
                mDatabind.ivSubmit.setImageResource(R.mipmap.withdraw_daily_submit)
                mDatabind.ivVideo.visibility = View.GONE
                mDatabind.includeTask.llTask.visibility = View.GONE
                mDatabind.ivSubmit.animation = null
                return
            }
            // A missing amount is treated as 0.0 so the balance comparison below can always run.
            if (selectedNoteRule?.money == null) selectedNoteRule?.money = 0.0
            // Balance below the rule amount, e.g. 0.5 against 1.0: with no `yundong_red_remain`
            // left the button is disabled; otherwise it shows the video image and makes `ivVideo`
            // visible.
            if (info.money!!.toDouble() < selectedNoteRule?.money!!) {
                mDatabind.ivSubmit.isEnabled = true
                if (userInfo?.yundong_red_remain == 0) {
                    mDatabind.ivVideo.visibility = View.GONE
                    mDatabind.ivSubmit.isEnabled = false
                    mDatabind.ivSubmit.setImageResource(R.mipmap.withdraw_money_submit_unable)
                    mDatabind.ivSubmit.animation = null
                    mDatabind.includeTask.llTask.visibility = View.GONE
                } else {
                    mDatabind.ivSubmit.setImageResource(R.mipmap.withdraw_money_submit_video)
                    mDatabind.ivVideo.visibility = View.VISIBLE
                    mDatabind.ivSubmit.animation = anim
                }
            } else {
                mDatabind.ivSubmit.isEnabled = true
                mDatabind.ivSubmit.setImageResource(R.mipmap.withdraw_submit)
                mDatabind.ivVideo.visibility = View.GONE
                mDatabind.ivSubmit.animation = anim
            }
        }
    }

    private fun shouldBlockSubmit(): Boolean {
        // Returns true to stop the caller; a stopped flow resumes from the captcha or phone-verify
        // observers, which clear the flag they handled.
        if (userInfo?.captchaVerifyOut == true) {
            ToastUtils2.show(userInfo?.captchaVerifyOutText!!)
            return true
        }
        //点击提现, 判断isVerifyCaptcha是否需要验证码验证
        if (selectedNoteRule?.isVerifyCaptcha == true) {
            if (selectedNoteRule?.isBig == true) showBigVerifyDialog()
            else mViewModel.verifyBigCaptcha(this.requireActivity(), selectedNoteRule)
            return true
        }
        // Only an explicit 0 skips phone verification; a null value also starts it.
        if (selectedNoteRule?.isVerifyPhone != null && selectedNoteRule!!.isVerifyPhone == 0) return false
        mViewModel.verifyPhone(this.requireActivity())
        return true
    }

    private fun showBigVerifyDialog() {
        if (activity == null) return
        val builder = XPopup.Builder(activity)
        val popup: BasePopupView = WithdrawBigVerifyDialog(activity!!) {
            mViewModel.verifyBigCaptcha(this.requireActivity(), selectedNoteRule)
        }
        builder.asCustom(popup)
        popup.show()
    }

    /**
     * A result of 0 leaves `payType` unchanged and does nothing else.
     */
    private fun showPayTypeSelectDialog(money: Double?) {
        if (activity == null) return
        val builder = XPopup.Builder(activity)
        val popup: BasePopupView = WithdrawSelectPayTypeDialog(activity!!, money!!) { result ->
            if (result != 0) {
                // Pay type 2 without a bound `bindZfb` account opens binding; pay type 1 submits
                // unless `bindWx` is exactly false, and null counts as bound.
                payType = result
                Log.e("lanxi", "payType:$payType")
                Log.e("lanxi", "withdrawUserInfo?.bindZfb:" + userInfo?.bindZfb)
                if (payType == 2 && userInfo?.bindZfb == false) {
                    showPayBindDialog()
                } else if (payType != 1) {
                    requestWithdraw()
                } else if (userInfo?.bindWx != false) {
                    requestWithdraw()
                } else {
                    showPayBindDialog()
                }
            }
        }
        builder.asCustom(popup)
        popup.show()
    }

    private fun chooseWithdrawAction() {
        if (userInfo?.withdrawNoteRules != null && selectedNoteRule != null) {
            // Unfinished video task first, e.g. needVideo 3 with dayVideo 1; with neither account
            // bound the rule's own pay type is used, otherwise 2 when `bindZfb` is true, else 1.
            if (selectedNoteRule?.needVideo!! > 0 && selectedNoteRule?.dayVideo!! < selectedNoteRule?.needVideo!!) {
                if (userInfo?.bindZfb == false && userInfo?.bindWx == false) {
                    payType = selectedNoteRule?.payType!!
                    showTaskVideoDialog()
                } else {
                    payType = if (userInfo?.bindZfb == true) 2 else 1
                    showTaskVideoDialog()
                }
                return
            }
            // User status "2" blocks the withdrawal with tip code 5.
            if ("2" == userInfo?.status) {
                showErrorTipDialog(5, "")
                return
            }
            // Random rules with lock flags go to their unlock ads; the ad results come back as
            // "random" or "sign" in `payResultLive`.
            if ("random" == selectedNoteRule?.type && selectedNoteRule?.jhjiesuo == true) {
                showAdTransitionDialog("random")
                return
            }
            if ("random" == selectedNoteRule?.type && selectedNoteRule?.jhjiesuo == false && selectedNoteRule?.qdjiesuo == true) {
                showAdTransitionDialog("sign")
                return
            }
            // Amounts under 0.30 need the `bindZfb` account; only an explicit false opens binding.
            if (selectedNoteRule?.money!! < 0.30 && userInfo?.bindZfb == false) {
                payType = 2
                showPayBindDialog()
                return
            }
            //新用户
            if (selectedNoteRule?.money!! == 0.01) {
                payType = 2
                submitWithdraw(
                    selectedNoteRule?.money.toString(),
                    selectedNoteRule?.withdrawId.toString(),
                    selectedNoteRule?.type.toString(),
                    mViewModel.payTypeLive().value!!,
                    payType.toString()
                )
                return
            }
            // Other small amounts go through verification and are always paid with pay type 2.
            if (selectedNoteRule?.money!! < 0.30) {
                if (shouldBlockSubmit()) return
                payType = 2
                submitWithdraw(
                    selectedNoteRule?.money.toString(),
                    selectedNoteRule?.withdrawId.toString(),
                    selectedNoteRule?.type.toString(),
                    mViewModel.payTypeLive().value!!,
                    payType.toString()
                )
                return
            }
            // With `bindZfb` bound the current `payType` is submitted after verification;
            // otherwise pay type 2 is preset and the user picks in the dialog.
            if (userInfo?.bindZfb == true) {
                if (shouldBlockSubmit()) return
                submitWithdraw(
                    selectedNoteRule?.money.toString(),
                    selectedNoteRule?.withdrawId.toString(),
                    selectedNoteRule?.type.toString(),
                    mViewModel.payTypeLive().value!!,
                    payType.toString()
                )
            } else {
                payType = 2
                showPayTypeSelectDialog(selectedNoteRule?.money)
            }
        } else {
            showErrorTipDialog(2, "数据异常")
            return
        }
    }

    @TrackEvent(
        name = "cashout",
        desc = "提现任务弹窗",
        key = "cashout-popup-show"
    )
    private fun showTaskVideoDialog() {
        Log.e("lanxi", "3333")
        // Pay type 2 is passed to the dialog as 0 and any other value as 1; "Go finish" requests
        // the task video.
        var finalPayType = 1
        if (payType == 2) finalPayType = 0
        val dialog = WithdrawTaskDialog.Build().apply {
            setPayType(finalPayType)
            setCallback { go2FinishTask() }
        }.create(requireActivity(), selectedNoteRule?.money.toString(), selectedNoteRule?.dayVideo!!, selectedNoteRule?.needVideo!!)
        val builder = XPopup.Builder(requireContext())
        builder.dismissOnTouchOutside(true)
        builder.dismissOnBackPressed(true)
        builder.asCustom(dialog)
        dialog.show()
        Log.e("lanxi", "44444")
    }

    @TrackEvent(
        name = "cashout",
        desc = "提现任务弹窗-去完成",
        key = "cashout-popup-click"
    )
    private fun go2FinishTask() {
        mViewModel.sendEvent(this.requireActivity(), AdActionCodes.REQUEST_TASK_VIDEO)
    }

    /**
     * `isValidClick` drops repeated taps before a second dialog can open.
     */
    private fun showGoldDialog() {
        if (!ClickUtils.isValidClick()) return
        val dialog = WithdrawGoldDialogFragment.newInstance()
        // the tag is the string form of an empty lambda
        dialog.show(requireFragmentManager(), { }.toString())
    }

    /**
     * Three columns with 8 dp spacing both ways.
     */
    private fun initRecyclerView() {
        mDatabind.recycler.init(GridLayoutManager(context, 3), withdrawAdapter, false)
        mDatabind.recycler.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DimensionUtils.dp2px(activity, 8f),
                DimensionUtils.dp2px(activity, 8f),
                false
            )
        )
        // A tap marks only the tapped rule as selected and redraws the whole grid.
        withdrawAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, view: View, position: Int ->
            for (i in withdrawAdapter.data.indices) {
                (withdrawAdapter.data[i] as WithdrawNoteRuleBean).isSelect = position == i
            }
            withdrawAdapter.notifyDataSetChanged()
            // Clearing the flag ends any extra-reward flow, so later results pay the grid rule.
            mViewModel.showPayTypeLive().value = false
            selectedNoteRule = withdrawAdapter.data[position] as WithdrawNoteRuleBean
            refreshSubmitButton()
        }
    }

    private fun showAdTransitionDialog(scene: String) {
        if (activity == null) return
        val builder = XPopup.Builder(activity)
        val popup: BasePopupView = ADTransitionDialog(activity!!) {
            // "sign" plays the sign video only when `qdConfig` exists; "random" requests the
            // unlock; any other scene, including "coin", "extra" and "sign" without a config,
            // sends the extra-complete request.
            if ("sign" == scene && userInfo?.qdConfig != null) {
                mViewModel.playSignVideo(requireActivity(), userInfo?.qdConfig?.adId)
            } else if ("random" == scene) {
                mViewModel.sendEvent(requireActivity(), AdActionCodes.REQUEST_RANDOM_UNLOCK)
            } else {
                mViewModel.sendEvent(requireActivity(), AdActionCodes.REQUEST_EXTRA_COMPLETE)
            }
        }
        builder.asCustom(popup)
        popup.show()
    }

    /**
     * Click handlers bound to the layout through `adapterClick`.
     */
    inner class ProxyClick {
        fun openWithdrawDataPage() {
            if (!ClickUtils.isValidClick()) return
            startActivity(Intent(activity, NewWithDrawDataActivity::class.java))
        }

        fun showGetCoinDialog() {
            showAdTransitionDialog("coin")
        }

        /**
         * `ivVideo` is made visible only by `refreshSubmitButton` when the balance is short, so
         * that state sends the tap to the coin ad instead of the withdraw flow.
         */
        fun clickWithdrawBtnAction() {
            if (!ClickUtils.isValidClick()) return
            if (mDatabind.ivVideo.visibility == View.VISIBLE) showGetCoinDialog()
            else clickWithdrawBtn()
        }

        @TrackEvent(
            name = "cashout",
            desc = "提现页-立即提现按钮",
            key = "cashout-popup-click"
        )
        /**
         * Does nothing until user info has loaded and a rule is selected.
         */
        fun clickWithdrawBtn() {
            if (selectedNoteRule != null && userInfo != null) chooseWithdrawAction()
        }

        //额外任务
        fun clickExtraTask() {
            if (!ClickUtils.isValidClick()) return
            // When the finished count has reached a positive `needNum`, the extra ad is offered
            // and `extraBtnLive` is set; otherwise another extra video is started.
            val ewjlItem = mViewModel.ewjlLive().value
            if (ewjlItem != null && ewjlItem.isNotEmpty()) {
                val needNum = ewjlItem[0].needNum
                val finishNum = ewjlItem[0].finishNum
                if (needNum!! > 0 && needNum <= finishNum!!) {
                    mViewModel.extraBtnLive().value = true
                    showAdTransitionDialog("extra")
                    return
                }
                startExtraAdVideo()
            }
        }

        /**
         * If any random rule still has `jhjiesuo` set, a confirm dialog is shown instead of
         * closing.
         */
        fun clickClose() {
            if (userInfo != null && !userInfo?.withdrawNoteRules.isNullOrEmpty()) {
                userInfo?.withdrawNoteRules?.let { items ->
                    for (item in items) {
                        if ("random" == item.type && item.jhjiesuo == true) {
                            showWithdrawExtraCloseDialog()
                            return
                        }
                    }
                }
            }
            finishOrDismiss()
        }

        fun startExtraAdVideo() {
            mViewModel.sendEvent(requireActivity(), AdActionCodes.REQUEST_EXTRA_VIDEO)
        }

        /**
         * Opens the rules page URL from user info in the web view.
         */
        fun openWithdrawRules() {
            if (!ClickUtils.isValidClick()) return
            WebViewActivity.start(activity, userInfo?.txguizeUrl, "", false)
        }
    }
}
