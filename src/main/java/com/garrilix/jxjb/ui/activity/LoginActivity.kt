/*
 * Shows a login screen offering Alipay login, WeChat login or skipping, and fills its money text,
 * withdraw text and animated badge from the app config. Skip, back, the Home/Back keys and each
 * successful login call goToHome, which opens HomeActivity with the incoming extras plus a
 * withdraw-way code (1 WeChat, 2 Alipay). The login helpers report back through the
 * LoginResultListener callbacks, while a WeChat auth code arrives on the EventBus and is handed to
 * the WeChat helper. A success received while the activity is not resumed is held in
 * awaitingLoginResult until onResume, and the EventBus registration made in initView is undone in
 * onDestroy.
 */
package com.garrilix.jxjb.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.KeyEvent
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.utils.DateUtils
import com.garrilix.jxjb.viewmodel.LoginViewModel
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ActivityLoginBinding
import com.garrilix.walk.home.activity.HomeActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityCallbacks
import unnamed.AlipayHelper
import unnamed.AnalyticsAgent
import unnamed.DimensionUtils
import unnamed.EventReporter
import unnamed.LoginResultListener
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.ViewPaddingUtils
import unnamed.WechatHelper
import unnamed.clickWithTrigger

class LoginActivity : BaseDbActivity<LoginViewModel, ActivityLoginBinding>(), LoginResultListener, ActivityCallbacks {

    /**
     * Set true by a success callback and consumed by onResume when the activity was not resumed at
     * that moment; each login click and each failure clears it, so an older success cannot trigger
     * navigation later.
     */
    private var awaitingLoginResult = false
    /**
     * True only between onResume and the next onPause or onStop; the success callbacks use it to
     * choose between navigating now and deferring.
     */
    private var resumed = false
    private var alipayHelper: AlipayHelper? = null
    private var wechatHelper: WechatHelper? = null
    /**
     * Holds the click time in seconds until a success, after which it is overwritten with the
     * elapsed duration.
     */
    private var wechatClickTime = 0L
    private var alipayClickTime = 0L

    // 新人红包提现方式：1-微信，2-支付宝
    private var withdrawWay = 1

    override fun layoutId(): Int = R.layout.activity_login

    override fun initView(savedInstanceState: Bundle?) {
        awaitingLoginResult = false
        window.statusBarColor = Color.TRANSPARENT
        SpUtils.put("KEY_SHOW_LOGIN_PAGE", true)
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        applyStatusBarPadding()
        initClickEvents()
        bindAppConfig()
        wechatHelper = WechatHelper(this, this)
        alipayHelper = AlipayHelper(this, this)
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Handles a login success that arrived while the activity was not in the foreground.
        if (awaitingLoginResult) {
            awaitingLoginResult = false
            goToHome()
        }
        AnalyticsAgent.onEvent(AppConstants.appContext, "user-login-show", "count-login-show", "浏览次数")
        EventReporter.report("loginpage-show")
        StatusBarUtils.initStatusBar(this)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onStop() {
        super.onStop()
        resumed = false
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        // 返回键：直接进入首页
        withdrawWay = 1
        // Back always reports withdraw way 1 and leaves the login page, even after an Alipay
        // success has set it to 2.
        goToHome()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            withdrawWay = 1
            goToHome()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun applyStatusBarPadding() {
        // The status bar is made transparent in initView, so this placeholder is padded by the bar
        // height to keep content below it.
        ViewPaddingUtils.setPaddingTop(mDatabind.flStatusBar, StatusBarUtils.getStatusBarHeight(this))
    }

    private fun initClickEvents() {
        // 支付宝登录
        mDatabind.dctvAlipayLogin.clickWithTrigger {
            awaitingLoginResult = false
            AnalyticsAgent.onEvent(AppConstants.appContext, "user-login-show", "count-login-click", "点击支付宝登录")
            alipayClickTime = DateUtils.nowSeconds()
            alipayHelper?.login()
        }
        // 微信登录
        mDatabind.dctvWechatLogin.clickWithTrigger {
            awaitingLoginResult = false
            AnalyticsAgent.onEvent(AppConstants.appContext, "user-login-show", "count-login-click", "点击微信登录")
            wechatClickTime = DateUtils.nowSeconds()
            wechatHelper?.requestLogin(AdActionCodes.WECHAT_LOGIN.toString())
        }
        // 跳过登录（直接进首页）
        mDatabind.tvBtnJump.clickWithTrigger {
            withdrawWay = 1
            AnalyticsAgent.onEvent(AppConstants.appContext, "user-login-show", "count-login-click", "点击跳过")
            goToHome()
        }
    }

    private fun bindAppConfig() {
        val config = AppConfigModel.mAppConfigBean

        // 新人红包金额显示
        var redMoney = config?.userData?.nuser_red_money ?: "0.00"
        // A null config or field, or the value "0", is shown as "0.00"; any other value is used as
        // given, so "12.5" becomes "12.5元".
        if (TextUtils.equals(redMoney, "0")) {
            redMoney = "0.00"
        }
        val moneyStr = "${redMoney}元"
        val span = SpannableString(moneyStr)
        val len = moneyStr.length
        // Only the last character, the 元 suffix, gets the 20dp size; for "0.00元" the length is 5
        // and the span covers index 4 to 5.
        span.setSpan(AbsoluteSizeSpan(20, true), len - 1, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mDatabind.tvRedMoney.text = span

        // 立即提现文案
        val withdrawText = config?.dltx_text
        // A null or empty configured text falls back to the string resource.
        mDatabind.tvDltx.text = if (TextUtils.isEmpty(withdrawText)) {
            getString(R.string.login_immediately_withdraw)
        } else withdrawText

        // 标识图
        Glide.with(this)
            .load(config?.dzgk_src)
            .error(R.mipmap.login_badge)
            .placeholder(R.mipmap.login_badge)
            .fallback(R.mipmap.login_badge)
            .into(mDatabind.ivBadge)
        // Posting waits until layout has run, because before that ivBadge.width is still 0.
        mDatabind.root.post { adjustBadgeMargin() }

        // 标识图动画
        val anim = AnimationUtils.loadAnimation(this, R.anim.anim_login_badge)
        mDatabind.ivBadge.animation = anim
    }

    private fun adjustBadgeMargin() {
        val params = mDatabind.ivBadge.layoutParams as ConstraintLayout.LayoutParams
        // marginEnd is the badge width minus 20dp converted to pixels; a badge narrower than 20dp
        // would give a negative margin.
        params.marginEnd = mDatabind.ivBadge.width - DimensionUtils.dp2px(20)
        mDatabind.ivBadge.layoutParams = params
    }

    private fun goToHome() {
        val intent = Intent(this, HomeActivity::class.java)
        // Forwards whatever extras started this page and adds the withdraw-way key to them.
        val bundle = this.intent.extras ?: Bundle()
        bundle.putInt("newer_red_packet_withdraw_way", withdrawWay)
        intent.putExtras(bundle)
        startActivity(intent)
        // HomeActivity is started at once, while finish is delayed 400 ms and runs on the root
        // view's queue.
        mDatabind.root.postDelayed({ finish() }, 400)
    }

    // 微信登录回调
    override fun onWechatLoginSuccess(info: WechatBean?) {
        // Callbacks that arrive after the activity is destroyed are ignored.
        if (isDestroyed) return
        ToastUtils2.show("微信登录成功")
        withdrawWay = 1
        awaitingLoginResult = true
        // When resumed, navigation happens now and the flag is cleared; otherwise onResume
        // navigates later.
        if (resumed) {
            goToHome()
            awaitingLoginResult = false
        }
        // Elapsed seconds from click to success: a click at 1000 and success at 1007 reports "7",
        // while a result of 0 or less reports "1".
        val costTime = DateUtils.nowSeconds() - wechatClickTime
        wechatClickTime = costTime
        EventReporter.report("wechat-login", "1", if (costTime <= 0) "1" else costTime.toString())
    }

    override fun onWechatLoginFailed(msg: String?) {
        if (isDestroyed) return
        // A failure keeps the user on the login page and cancels any pending navigation.
        awaitingLoginResult = false
        EventReporter.report("wechat-login", "0")
        ToastUtils2.show("微信登录失败")
    }

    // 支付宝登录回调
    override fun onAlipayLoginSuccess() {
        if (isDestroyed) return
        ToastUtils2.show("支付宝登录成功")
        // Alipay success sets withdraw way 2, which goToHome passes to HomeActivity.
        withdrawWay = 2
        awaitingLoginResult = true
        if (resumed) {
            goToHome()
            awaitingLoginResult = false
        }
        val costTime = DateUtils.nowSeconds() - alipayClickTime
        alipayClickTime = costTime
        EventReporter.report("Alipay-login", "1", if (costTime <= 0) "1" else costTime.toString())
    }

    override fun onAlipayLoginFailed(msg: String?) {
        if (isDestroyed) return
        awaitingLoginResult = false
        EventReporter.report("Alipay-login", "0")
        ToastUtils2.show("支付宝登录失败")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        // Delivered on the main thread; it is ignored after destroy or before initView has created
        // the helper.
        if (isDestroyed || wechatHelper == null) return
        // Only a non-empty code whose position matches the WECHAT_LOGIN code sent by requestLogin
        // is forwarded, so codes with any other position are dropped.
        if (event != null && !TextUtils.isEmpty(event.code) &&
            TextUtils.equals(event.position, AdActionCodes.WECHAT_LOGIN.toString())
        ) {
            wechatHelper?.onCodeReceived(event.code)
        }
    }
}
