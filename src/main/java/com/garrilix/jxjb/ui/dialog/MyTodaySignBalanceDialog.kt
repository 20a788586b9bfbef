/*
 * Full-screen popup showing today's sign-in amount, with an optional bottom banner ad, a
 * withdraw-rules link and an auto-jump countdown. The constructor is protected, so show() builds
 * it: it fills the lateinit fields and only then displays it through XPopup, so onShowPopup finds
 * them set. Every way out goes through swapping dismissCallback for a no-op before calling the
 * saved one, so the caller gets one result. That result is 0 for close, 1 for open, and 2 when the
 * countdown ends or for any other dismissal.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.garrilix.ad.msdk.presenter.BannerAdPresenter2
import com.garrilix.answer.mvvm.ui.dialog.base.BaseFullPopupView
import com.garrilix.common.app.AppConstants
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

@SuppressLint("ViewConstructor")
class MyTodaySignBalanceDialog protected constructor(activity: Activity) :
    BaseFullPopupView(activity) {

    private var showCountDown: Boolean = false
    private var showBottomAd: Boolean = false

    /**
     * Auto-jump wait in milliseconds. showCountDownText turns it into whole seconds.
     */
    var defaultAutoWait: Long = 0
    private lateinit var activity: Activity
    private lateinit var adPosId: String
    private lateinit var moneyText: String
    private lateinit var dismissCallback: (Int) -> Unit
    lateinit var webUrl: String
    /**
     * Read by the countdown loop after each one-second wait. Once true, the loop stops and hides
     * its label instead of closing.
     */
    var stopCountDown: Boolean = false

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_my_sign_balance
    }

    private fun loadBottomAd(view: View) {
        // Returns quietly if the layout has no ad slot. When ads are disabled the slot is
        // INVISIBLE, so it still takes its space.
        val adPanel = view.findViewById<FrameLayout>(R.id.adContainerFly) ?: return
        if (AppConstants.isAdDisabled()) {
            adPanel.visibility = View.INVISIBLE
        } else {
            // The banner loads only when the popup's context is an Activity.
            if (context is Activity) {
                val adLoader = BannerAdPresenter2.getInstance(context as Activity)
                adLoader.setup(true, adPosId, "")
                adLoader.showBanner(context as Activity, adPanel)
            }
        }
    }

    private fun launchAutoClick(descTv: TextView, less: Ref.LongRef) {
        // Runs on the popup's lifecycle scope. For example, less 3 shows 3s, 2s and 1s one second
        // apart, then reaches 0 and closes with result 2.
        lifecycleScope.launch {
            while (true) {
                descTv.text = less.element.toString() + "s自动跳转"
                delay(1000)
                less.element--
                if (less.element <= 0 || stopCountDown) {
                    break;
                }
            }
            if (!stopCountDown) {
                closeWithResult(2)
            } else {
                descTv.visibility = View.INVISIBLE
            }
        }
    }

    private fun showCountDownText() {
        val descTv = findViewById<TextView>(R.id.descTv)
        descTv.visibility = View.VISIBLE
        val less = Ref.LongRef()
        // Integer division, so autoWait 2500 gives 2. Anything below 1000 gives 0, and the loop
        // still waits one second before closing.
        less.element = defaultAutoWait / 1000
        descTv.text = less.element.toString() + "s自动跳转"
        descTv.post {
            launchAutoClick(descTv, less)
        }
    }

    private fun onCloseClick(view: View) {
        closeWithResult(0)
    }

    private fun onOpenClick(view: View) {
        closeWithResult(1)
    }

    // Swap in a no-op first so the dismiss path does not report a second result
    private fun closeWithResult(result: Int) {
        val temp = dismissCallback
        dismissCallback = {}
        dismiss()
        // The saved callback runs after dismiss(). The onDismissPopup that dismiss() leads to only
        // reaches the no-op.
        temp(result)
    }

    private fun onWithdrawRuleClick(view: View) {
        WebViewActivity.start(activity, webUrl, "", false)
        // Stops the countdown so the popup stays open while the rules page is shown.
        stopCountDown = true
    }

    override fun onShowPopup() {
        super.onShowPopup()
        findViewById<View>(R.id.closeIv).setOnClickListener {
            onCloseClick(it)
        }
        findViewById<View>(R.id.openIv).setOnClickListener {
            onOpenClick(it)
        }
        val withdrawRuleIv = findViewById<View>(R.id.withdrawRuleTv)
        // An empty webUrl hides the rules link completely.
        if (TextUtils.isEmpty(webUrl)) {
            withdrawRuleIv.visibility = View.GONE
        } else {
            withdrawRuleIv.visibility = View.VISIBLE
            // findViewById on a view whose own id matches returns that same view.
            withdrawRuleIv.findViewById<View>(R.id.withdrawRuleTv).setOnClickListener {
                onWithdrawRuleClick(it)
            }
        }
        findViewById<TextView>(R.id.contentMoneyTv).text = moneyText
        // The bottom ad needs both an adPosId from show() and the config switch to be on.
        if (showBottomAd && AppConfigModel.mAppConfigBean.isDialog_bottom_ad_switch) {
            loadBottomAd(rootView)
        }
        if (showCountDown) {
            showCountDownText()
        }
    }

    override fun onDismissPopup() {
        super.onDismissPopup()
        // Dismissals not started by closeWithResult report 2. After the swap, any later dismissal
        // reports nothing.
        val tem = dismissCallback
        dismissCallback = {}
        tem(2)
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    companion object {
        /**
         * Shows today's sign-in reward [moneyText]. With [autoWait] ms above 0 it jumps on by itself
         * (result 2); with [adPosId] it fills its bottom ad slot; [webUrl] is the withdraw rules page.
         * [dismissCallback] gets 0 closed, 1 opened, 2 otherwise.
         */
        fun show(activity: Activity, moneyText: String, webUrl: String, autoWait: Long, adPosId: String?, dismissCallback: (Int) -> Unit) =
            MyTodaySignBalanceDialog(activity).apply {
                this.activity = activity
                this.moneyText = moneyText
                this.webUrl = webUrl
                defaultAutoWait = autoWait
                // A countdown is shown only for a positive wait.
                showCountDown = autoWait > 0
                // An empty adPosId string still counts as given and enables the ad.
                showBottomAd = adPosId != null
                this.adPosId = adPosId.orEmpty()
                this.dismissCallback = dismissCallback
                XPopup.Builder(activity).asCustom(this).show()
            }
    }
}
