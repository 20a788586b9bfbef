/*
 * Drives a welfare tab that reloads its data each time it becomes visible, after certain dialogs
 * or screens close, and after a login. The observer in createObserver keeps the latest payload in
 * welfareBean and uses it to fill the header, the limited-time list and an optional automatic
 * sign-in dialog. It also starts a one-second countdown on the first list row whose url contains
 * "choutixian". Row taps are routed by item type and url substring to a web page, the sign-in
 * dialog, a lottery dialog or a red-envelope-rain screen. WeChat and Alipay helpers report login
 * results back through this class, and EventBus delivers refresh and WeChat auth-code events
 * between initView and onDestroyView.
 */
package com.garrilix.scan_smzs.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.answer.mvvm.ui.fragment.NineLotteryFragment
import com.garrilix.common.SignInHelper
import com.garrilix.common.bean.smzs.TakeWelfareBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.network.Status
import com.garrilix.common.network.LoadState
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DateUtils2
import com.garrilix.common.utils.toCountDownTime
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFallingFragment
import com.garrilix.jxjb.ui.activity.ScanRecordActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.scan_smzs.ui.adapter.LimitedWelfareAdapter
import com.garrilix.scan_smzs.ui.dialog.SelectLoginWayDialog
import com.garrilix.scan_smzs.viewmodel.TakeWelfareViewModel
import com.garrilix.smdr.ui.fragment.ToolSettingFragment
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentTakeWelfareBinding
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.common.app.AppConstants
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import unnamed.AlipayHelper
import unnamed.LoginResultListener
import unnamed.AnalyticsAgent
import unnamed.AppLogger
import unnamed.CloseDialogEvent
import unnamed.StatusBarUtils
import unnamed.SpUtils
import unnamed.WechatHelper
import unnamed.dp
import unnamed.dpToPxF

/**
 * 领福利
 */
class TakeWelfareFragment : BaseDbFragment<TakeWelfareViewModel, FragmentTakeWelfareBinding>(), LoadState,
    LoginResultListener {

    /**
     * Single list shown in rvWelfare; its data list also holds the countdown row that
     * countDownIndex points at.
     */
    private val limitedWelfareAdapter by lazy {
        LimitedWelfareAdapter()
    }
    private val signInHelper: SignInHelper by lazy { SignInHelper.getInstance() }

    /**
     * Created in initView with this fragment as the result listener, so login outcomes arrive in
     * the onWechat and onAlipay callbacks below; they stay null until then, hence the safe calls.
     */
    private var wechatLoginHelper: WechatHelper? = null
    private var aliLoginHelper: AlipayHelper? = null

    /**
     * Replaced by every observer emission that carries data. The login callbacks and the sign-in
     * dialog set bind_wx, bind_ali or sign on it locally, and the next response overwrites those
     * values.
     */
    private var welfareBean: TakeWelfareBean? = null
    /**
     * Set only just before the red-rain screen is launched; onResume consumes it once to reload
     * data when the user comes back.
     */
    private var needRefresh = false
    private var countDownTimer: CountDownTimer? = null
    /**
     * Adapter position of the row driven by the countdown timer, or -1 until such a row has been
     * found.
     */
    private var countDownIndex = -1

    /**
     * Stays null until registerRedRainLauncher runs; the launch site skips opening the screen if
     * it is still null.
     */
    private var redRainLauncher: ActivityResultLauncher<Intent>? = null

    override fun layoutId(): Int = R.layout.fragment_take_welfare

    /**
     * The isRegistered guard matters because EventBus throws when the same subscriber is
     * registered twice. The login helpers need the host activity, and initRecyclerView must set
     * the adapter before initAdapter attaches the click handling.
     */
    override fun initView(savedInstanceState: Bundle?) {
        signInHelper.attach(this)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mDatabind.includeTop.root.setBackgroundColor(Color.WHITE)
        wechatLoginHelper = WechatHelper(this.activity, this)
        aliLoginHelper = AlipayHelper(this.activity, this)
        initRecyclerView()
        initAdapter()
        setStatusBar()
        registerRedRainLauncher()
    }

    /**
     * 更新用户信息
     */
    private fun updateUserInfo() {
        mDatabind.apply {
            // The "not logged in" chip appears only when the app reports no login and neither bind
            // flag is true. A null welfareBean counts as unbound, so the chip also shows before
            // the first response arrives.
            if (!AppConstants.isLogin() && welfareBean?.bind_wx != true && welfareBean?.bind_ali != true) {
                tvLogin.text = "未登录"
                tvLogin.setTextColor(Color.WHITE)
                tvLogin.textSize = 14f
                tvLogin.setPadding(12.dp, 0, 12.dp, 0)
                tvLogin.setBackgroundResource(R.drawable.bg_2c57fb_radius_12)
            } else {
                // The nickname may be null when the payload has no user_data.
                tvLogin.text = welfareBean?.user_data?.nickname
                tvLogin.setTextColor(tvLogin.resources.getColor(R.color.color_282829))
                tvLogin.textSize = 18f
                tvLogin.setPadding(0, 0, 0, 0)
                tvLogin.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    /**
     * 签到弹窗
     */
    private fun showSignInDialog() {
        // The dialog receives the current sign_data. A callback result of 1 marks the bean as
        // signed at once, and data is reloaded for every result so the list and header catch up.
        signInHelper.showSignInDialog(this.activity, this, welfareBean?.sign_data, true) {
            AppLogger.d(
                "签到调用35531",
                ""
            )
            if (it == 1) {
                welfareBean?.set_sign(true)
            }
            requestData()
        }
    }

    /**
     * 取消倒计时
     */
    private fun cancelCountDown() {
        // Nulling the field lets startCountDown and onDestroyView call this any number of times.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun requestData() {
        if (mViewModel == null) {
            return
        }
        // Callers include visibility changes, login callbacks, dialog closes and retry; the
        // response always arrives through the observer in createObserver.
        mViewModel.requestWelfare()
    }

    /**
     * 统计
     */
    private fun reportClick(sp: String, event: String) {
        // Per-key click counter kept in SpUtils, incremented before it is bucketed, so the first
        // click reports bucket 1. For example, a stored 2 becomes 3, is reported as the
        // three-or-more bucket, and 3 is saved. The counter keeps growing after 3 while the bucket
        // stays the same.
        var count = SpUtils.getInt(sp, 0)
        count++
        val realCount = when (count) {
            1 -> {
                "点击1次用户数"
            }
            2 -> {
                "点击2次用户数"
            }
            else -> {
                "点击3次及以上用户数"
            }
        }
        AnalyticsAgent.onEvent(
            AppConstants.appContext,
            "Welfare-receive",
            event,
            realCount
        )
        SpUtils.putInt(sp, count)
    }


    private fun setStatusBar() {
        StatusBarUtils.initStatusBar(this.activity)
    }

    private fun initRecyclerView() {
        val rv = mDatabind.rvWelfare
        rv.layoutManager = LinearLayoutManager(activity)
        // With no item animator, the notifyItemChanged call made every second by the countdown
        // redraws the row without a change animation.
        rv.itemAnimator = null
        val spacing = LinearSpacingItemDecoration(
            0.5f.dpToPxF(),
            rv.context.getColor(R.color.color_29995C42), false,
            15.dp
        )
        rv.addItemDecoration(spacing)
        rv.adapter = limitedWelfareAdapter
    }


    /**
     * 开启定时器
     */
    private fun startCountDown(total: Long) {
        // total is in milliseconds and ticks come every 1000 ms. Cancelling first ensures that
        // only one timer writes into the countdown row.
        cancelCountDown()
        countDownTimer = object : CountDownTimer(total, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                if (isInvalid()) {
                    return
                }
                limitedWelfareAdapter.apply {
                    // The bounds check is needed because setList may have replaced the data since
                    // countDownIndex was computed.
                    if (countDownIndex != -1 && countDownIndex < data.size) {
                        (data[countDownIndex] as TakeWelfareBean.Xsfl_list).apply {
                            // Remaining time is truncated to whole seconds. For example, 89500 ms
                            // becomes 89 and is formatted for the button. djs_time is also what
                            // the click handler checks to block taps during the cooldown.
                            this.djs_time = (millisUntilFinished / 1000L).toInt()
                            this.btn_text = (millisUntilFinished / 1000L).toCountDownTime()
                        }
                        notifyItemChanged(countDownIndex)
                    }
                }
            }

            override fun onFinish() {
                if (isInvalid()) {
                    return
                }
                limitedWelfareAdapter.apply {
                    if (countDownIndex != -1 && countDownIndex < data.size) {
                        (data[countDownIndex] as TakeWelfareBean.Xsfl_list).apply {
                            // Resetting djs_time to 0 ends the cooldown check in the click
                            // handler, so the row becomes tappable again.
                            this.btn_text = "去领取"
                            this.djs_time = 0
                        }
                        notifyItemChanged(countDownIndex)
                    }
                }
            }
        }.apply {
            start()
        }
    }


    private fun registerRedRainLauncher() {
        redRainLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The home pager switches to the red-rain page only when the screen returns RESULT_OK
            // with the extra set to true. A missing result intent gives null, which is treated as
            // not finished.
            if (it.resultCode == Activity.RESULT_OK) {
                val intent = it.data
                val one = intent?.getBooleanExtra("is_finish_one_red_rain", false)
                AppLogger.d(
                    "完成一次红包雨",
                    one.toString()
                )
                if (one == true) {
                    EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_HBY_PAGE))
                }
            }

        }
    }

    private fun initAdapter() {
        limitedWelfareAdapter.apply {
            // Only taps on the stv_btn child view reach the handler below.
            addChildClickViewIds(R.id.stv_btn)
            setOnItemChildClickListener { _, _, position ->
                val item = getItem(position)
                if (TextUtils.equals(
                        item.btn_text,
                        "已完成"
                    )
                ) {
                    return@setOnItemChildClickListener
                }
                // Blocks the "choutixian" row while its countdown still has seconds left.
                if (item.url?.contains("choutixian") == true && (item.djs_time ?: 0) > 0) {
                    ToastUtils2.show("冷却中,请稍后～～")
                    return@setOnItemChildClickListener
                }
                // Type 2 always opens the url in the web view. Any other type is matched by url
                // substring in the order qiandao, choutixian, zhifubao, hongbaoyu, and a url that
                // matches none of them does nothing.
                when (item.type) {
                    2 -> {
                        val intent = Intent(
                            mActivity,
                            WebViewActivity::class.java
                        )
                        intent.putExtras(
                            bundleOf(
                                Pair("Url", item.url),
                                Pair("isShowClose", true)
                            )
                        )
                        startActivity(intent)
                    }
                    else -> {
                        if (item.url?.contains("qiandao") == true) {
                            //签到弹窗
                            AppConfigModel.mAppConfigBean.userData?.apply {
                                // New and old users are each reported at most once per install,
                                // tracked by separate SpUtils flags. When userData is null nothing
                                // is reported, but the dialog still opens.
                                if (!this.isOld && !SpUtils.getBoolean(
                                        "KEY_IS_REPORT_NEW_USER_CLICK_SIGN_IN",
                                        false
                                    )
                                ) {
                                    AnalyticsAgent.onEvent(
                                        AppConstants.appContext,
                                        "Welfare-receive",
                                        "signup-click",
                                        "新用户"
                                    )
                                    SpUtils.putBoolean(
                                        "KEY_IS_REPORT_NEW_USER_CLICK_SIGN_IN",
                                        true
                                    )
                                } else {
                                    if (this.isOld && !SpUtils.getBoolean(
                                            "KEY_IS_REPORT_OLD_USER_CLICK_SIGN_IN",
                                            false
                                        )
                                    ) {
                                        AnalyticsAgent.onEvent(
                                            AppConstants.appContext,
                                            "Welfare-receive",
                                            "signup-click",
                                            "老用户"
                                        )
                                        SpUtils.putBoolean(
                                            "KEY_IS_REPORT_OLD_USER_CLICK_SIGN_IN",
                                            true
                                        )
                                    }
                                }
                            }
                            showSignInDialog()
                        } else if (item.url?.contains("choutixian") == true) {
                            //打开抽提现页
                            reportClick(
                                "KEY_CLICK_NINT_LOTTERY_COUNT",
                                "Welfare-receive"
                            )
                            // When this dialog closes with a result, onCloseDialogFragmentEvent
                            // reloads the data.
                            NineLotteryFragment.newInstance().showDialog(
                                activity?.supportFragmentManager
                            )
                        } else if (item.url?.contains("zhifubao") == true) {
                            reportClick(
                                "KEY_CLICK_ALIPAY_TASK_COUNT",
                                "Alipay-task-click"
                            )
                            val intent = Intent(
                                mActivity,
                                WebViewActivity::class.java
                            )
                            intent.putExtras(
                                bundleOf(
                                    Pair("Url", item.url),
                                    Pair("isShowClose", true)
                                )
                            )
                            startActivity(intent)
                        } else if (item.url?.contains("hongbaoyu") == true) {
                            reportClick(
                                "KEY_CLICK_RED_RAIN_COUNT",
                                "packetrain-click"
                            )
                            // A null from is_lq or is_join_hby matches neither comparison, so that
                            // row goes to the else branch and launches the rain screen.
                            if (item.is_lq() == true || item.is_join_hby() == false) {
                                EventBus.getDefault().post(
                                    HomeViewPageEvent(
                                        HomeViewPageEvent.HOME_HBY_PAGE
                                    )
                                )
                            } else {
                                needRefresh = true
                                redRainLauncher?.let { launcher ->
                                    BaseReplaceFragmentActivity.start(
                                        RedEnvelopRainFallingFragment(),
                                        activity,
                                        launcher
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        // Page state is updated for every emission before the validity check. welfareBean is
        // replaced whenever data is present, but the UI below is updated only on SUCCESS.
        mViewModel.getWelfareData().observe(this) { status ->
            mDatabind.setPageState(status)
            if (isInvalid() || status?.getData() == null) {
                return@observe
            }
            welfareBean = status.getData() as TakeWelfareBean
            when (status.getStatus()) {
                Status.SUCCESS -> {
                    //首次弹窗
                    if (welfareBean?.zfb_auto_frame == true) {
                        // The sign-in dialog opens automatically when no date is stored yet, or
                        // when DateUtils2.hasShownToday(62) returns false. The current date is stored
                        // only when the dialog is actually shown.
                        if (!DateUtils2.hasShownToday(62) || TextUtils.isEmpty(
                                SpUtils.getString(
                                    "KEY_WELFARE_SIGN_IN_DIALOG", ""
                                )
                            )
                        ) {
                            // The automatic dialog opens only if the user has not signed in and
                            // the tab is currently visible to the user.
                            if (welfareBean?.is_sign() == false && userVisibleHint) {
                                showSignInDialog()
                                SpUtils.putString(
                                    "KEY_WELFARE_SIGN_IN_DIALOG",
                                    DateUtils2.getCurrentDate()
                                )
                            }
                        }
                    }
                    //主ui
                    mViewModel.getUid().value = welfareBean?.user_data?.uid
                    // Pushed into view-model LiveData that the data-bound layout reads.
                    mViewModel.getBannerImg().value =
                        welfareBean?.banner_list?.img
                    mViewModel.getUserHead().value =
                        welfareBean?.user_data?.userhead
                    updateUserInfo()
                    //限时福利列表
                    limitedWelfareAdapter.setList(welfareBean?.xsfl_list)
                    //限时福利倒计时
                    val dataList = mutableListOf<Any>()
                    // Every adapter item is cast to Xsfl_list. Only the first row whose url
                    // contains "choutixian" drives the countdown.
                    limitedWelfareAdapter.data.forEach {
                        it as TakeWelfareBean.Xsfl_list
                        if (it.url?.contains("choutixian") == true) {
                            dataList.add(it)
                        }
                    }
                    if (dataList.isNotEmpty()) {
                        countDownIndex = limitedWelfareAdapter.data.indexOf(dataList[0])
                        // djs_time is in seconds. For example, 300 sets the button text from 300
                        // seconds and starts a 300000 ms timer. A value of 0 or null starts no new
                        // timer.
                        val prize = (dataList[0] as TakeWelfareBean.Xsfl_list).djs_time ?: 0
                        if (prize > 0 && countDownIndex != -1 && countDownIndex <= limitedWelfareAdapter.data.size) {
                            limitedWelfareAdapter.apply {
                                val item = data[countDownIndex] as
                                        TakeWelfareBean.Xsfl_list
                                item.btn_text = (prize.toLong()).toCountDownTime()
                                startCountDown(prize * 1000L)
                            }
                        }
                    }
                }
                else -> {

                }
            }

        }
    }

    override fun initData() {
        // Binds this fragment, the view model and a new Controller into the layout; the layout's
        // click handlers call the Controller methods.
        mDatabind.setFragment(this)
        mDatabind.setViewModel(mViewModel)
        mDatabind.setController(Controller())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseDialogFragmentEvent(event: CloseDialogEvent?) {
        if (isInvalid()) {
            return
        }
        // Only a close event tagged with NineLotteryFragment's tag and carrying a non-null result
        // triggers a reload.
        if (event?.getTag() == NineLotteryFragment.getTag() && event.getResult() != null) {
            requestData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        if (isInvalid()) {
            return
        }
        wechatLoginHelper?.let {
            // The position must equal the TAKE_WELFARE code that onLoginClick passes to
            // requestLogin, so only WeChat logins started from this screen are completed here.
            if (event != null && !TextUtils.isEmpty(event.code) &&
                TextUtils.equals(event.position, "${AdActionCodes.TAKE_WELFARE}")
            ) {
                it.onCodeReceived(event.code)
            }
        }
    }

    override fun onDestroyView() {
        // Unregistering and cancelling the timer before super keeps events and ticks from reaching
        // a view that is being torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        cancelCountDown()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so only the first resume after the red-rain launch
        // triggers a refresh.
        if (needRefresh) {
            needRefresh = false
            requestData()
        }
        StatusBarUtils.initStatusBar(activity)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each time the tab is shown, the status bar is reapplied, a once-per-install show event
        // is sent for new or old users, and data is reloaded.
        if (isVisibleToUser) {
            StatusBarUtils.initStatusBar(activity)
            AppConfigModel.mAppConfigBean.userData?.apply {
                if (!this.isOld && !SpUtils.getBoolean(
                        "KEY_IS_REPORT_NEW_USER_SHOW_TAKE_WELFARE",
                        false
                    )
                ) {
                    AnalyticsAgent.onEvent(
                        AppConstants.appContext,
                        "Welfare-receive",
                        "Welfarereceive-show",
                        "新用户"
                    )
                    SpUtils.putBoolean(
                        "KEY_IS_REPORT_NEW_USER_SHOW_TAKE_WELFARE",
                        true
                    )
                } else {
                    if (this.isOld && !SpUtils.getBoolean(
                            "KEY_IS_REPORT_OLD_USER_SHOW_TAKE_WELFARE",
                            false
                        )
                    ) {
                        AnalyticsAgent.onEvent(
                            AppConstants.appContext,
                            "Welfare-receive",
                            "Welfarereceive-show",
                            "老用户"
                        )
                        SpUtils.putBoolean(
                            "KEY_IS_REPORT_OLD_USER_SHOW_TAKE_WELFARE",
                            true
                        )
                    }
                }
            }
            requestData()
        }
    }

    override fun onAlipayLoginSuccess() {
        if (isInvalid()) {
            return
        }
        ToastUtils2.show("支付宝登录成功")
        // Setting bind_ali locally lets updateUserInfo show the nickname straight away, before
        // requestData brings the server's view.
        welfareBean?.bind_ali = true
        updateUserInfo()
        requestData()
    }

    override fun onWechatLoginFailed(error: String?) {
        if (isInvalid()) {
            return
        }
        ToastUtils2.show("登录失败")
    }

    override fun onAlipayLoginFailed(error: String?) {
        if (isInvalid()) {
            return
        }
        ToastUtils2.show("支付宝登录失败")
    }

    override fun onWechatLoginSuccess(wechatBean: WechatBean?) {
        if (isInvalid()) {
            return
        }
        ToastUtils2.show("登录成功")
        welfareBean?.bind_wx = true
        // Unlike the Alipay path, this also marks the global config's user data as WeChat-bound.
        AppConfigModel.mAppConfigBean.userData.bind_wx = true
        updateUserInfo()
        requestData()
    }

    /**
     * Retry from the page-state view, from the LoadState interface, simply repeats the request.
     */
    override fun onRetry() {
        requestData()
    }

    /**
     * Click targets for the data-bound layout. Each handler is debounced through
     * ClickUtils.isValidClick with its own key and a 700 ms window.
     */
    inner class Controller {

        //banner
        fun onBannerClick() {
            if (!ClickUtils.isValidClick("goBanner", 700)) {
                return
            }
            reportClick(
                "KEY_CLICK_TAKE_BANNER_COUNT",
                "Welfarereceive-click-banner"
            )
            // Users who have not signed in see the sign-in dialog instead of the banner page. A
            // null bean gives null here, which is not false, so the web page opens.
            if (welfareBean?.is_sign() ==
                false
            ) {
                showSignInDialog()
                return
            }
            val intent = Intent(
                mActivity,
                WebViewActivity::class.java
            )
            intent.putExtras(
                bundleOf(
                    Pair("Url", welfareBean?.banner_list?.url),
                    Pair("isShowClose", true)
                )
            )
            startActivity(intent)
        }

        //设置
        fun onSettingClick() {
            if (!ClickUtils.isValidClick("goSetting", 700)) {
                return
            }
            BaseReplaceFragmentActivity.start(
                ToolSettingFragment(), activity
            )
        }

        //提现记录
        fun onWithdrawRecordClick() {
            if (!ClickUtils.isValidClick("goWithdrawRecord", 700)) {
                return
            }
            val intent = Intent(
                mActivity,
                NewWithDrawDataActivity::class.java
            )
            // The rule link is read from the view model's LiveData rather than from welfareBean.
            intent.putExtras(
                bundleOf(
                    Pair("ruleLink", mViewModel.getWelfareData().value?.getData()?.txguize_url)
                )
            )
            startActivity(intent)
        }

        //扫码记录
        fun onScanRecordClick() {
            if (!ClickUtils.isValidClick("goScanRecord", 700)) {
                return
            }
            startActivity(Intent(context, ScanRecordActivity::class.java))
        }

        fun onLoginClick() {
            if (!ClickUtils.isValidClick("goLogin", 700)) {
                return
            }
            // The dialog is skipped once the user is logged in or either account is bound.
            if (AppConstants.isLogin() || welfareBean?.bind_wx == true || welfareBean?.bind_ali == true) {
                return
            }
            SelectLoginWayDialog.show(this@TakeWelfareFragment.activity!!) {
                // Choice 1 starts the Alipay login; any other choice starts the WeChat login,
                // tagged with the position code that onBindWXEvent filters on.
                if (it == 1) {
                    aliLoginHelper?.login()
                } else {
                    wechatLoginHelper?.requestLogin("${AdActionCodes.TAKE_WELFARE}")
                }
            }
        }
    }

}
