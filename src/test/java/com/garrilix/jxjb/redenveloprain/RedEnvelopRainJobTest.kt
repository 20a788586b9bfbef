/*
 * Plays the red-envelope rain as a user of this device who is not logged in, against the server
 * AppServer starts. Each test starts the ad SDK and a default app config, binds Alipay when it
 * needs payouts, opens the falling-rain page, taps packets at their centres as they fall into
 * view, and then reads the dialogs, texts and server balance. The view model's random source is
 * set to always return 0, which the exact gold totals asserted below depend on. The open page's
 * controller sits in one field so that @After destroys it.
 */
package com.garrilix.jxjb.redenveloprain

import com.weldeza.home.idleUntil
import com.weldeza.home.texts
import com.weldeza.home.shownDialog
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.garrilix.ad.msdk.MSdkInitializer
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.tx.WithdrawUserInfo
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFallingFragment
import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment
import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainSignFragment
import com.garrilix.walk.home.activity.HomeActivity
import org.greenrobot.eventbus.EventBus
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import java.time.Duration
import java.util.Random
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.server.AppServer
import unnamed.ApiRequest
import unnamed.CallbackPair

/** The red-envelope rain on the server stand-in, as a user plays it. */
@RunWith(RobolectricTestRunner::class)
class RedEnvelopRainJobTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Holds whichever page a test opened; a test that destroys its page itself sets it back to
     * null.
     */
    private var page: ActivityController<*>? = null

    /** A new user of this device (not logged in, so reward videos play). */
    @Before
    fun user() {
        AppServer.startAndPointApp(app)
        // The ad SDK is started in every test so that reward videos can play.
        MSdkInitializer.init(app, true)
        // A fresh default config object for every test, since the field is shared.
        AppConfigModel.mAppConfigBean = AppConfigBean()
        ClickUtils.resetClickState()
    }

    private fun bindAlipay() {
        var ready = false
        // The bind is made for this device's user, who never logged in.
        ApiClient.request(null).bindAlipay("", "", "auth", object : ApiRequest.RequestCallback<BaseRequestModel> {
            override fun onSuccess(data: BaseRequestModel?, code: Int, msg: String?) { ready = true }
            override fun onFailed(isFromCache: Boolean, code: Int, msg: String?) {}
        })
        idleUntil { ready }
    }

    @After
    fun close() {
        page?.destroy()
    }

    private fun idleUntil(done: () -> Boolean) = idleUntil(200, 100, 20, done)

    private fun dialog(text: String): Dialog {
        // Waits until a dialog holding the text is shown, then looks it up once more to return it.
        idleUntil { shownDialog(text) != null }
        return shownDialog(text)!!
    }

    private fun balance(): Double {
        var info: WithdrawUserInfo? = null
        // Asks the server for the balance rather than trusting the page.
        ApiClient.request(null).withdrawUserInfo("1", "", CallbackPair({ info = it }, {}))
        idleUntil { info != null }
        return info!!.money!!
    }

    /** Opens the rain as the welfare page does, for a user with Alipay bound; every tapped packet holds gold. */
    private fun openRain(): RedEnvelopRainFallingFragment {
        // Bound first, so that withdrawals from the rain are paid to Alipay.
        bindAlipay()
        val intent = BaseReplaceFragmentActivity.createIntent(RedEnvelopRainFallingFragment(), app)
        val controller = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup()
        page = controller
        // single() fails if the page holds more than one fragment.
        val fragment = controller.get().supportFragmentManager.fragments.single() as RedEnvelopRainFallingFragment
        // Set before the round info arrives, so each draw in the round returns 0.
        fragment.mViewModel.random = object : Random() {
            override fun nextInt(bound: Int) = 0
        }
        // The round's info has to arrive before packets fall.
        idleUntil { fragment.mViewModel.mRedFallInfoBean.value != null }
        return fragment
    }

    /** Taps [count] packets as they come into view, then lets the rain end. */
    private fun tapPackets(fragment: RedEnvelopRainFallingFragment, count: Int) {
        val rain = fragment.mDatabind.redPacketView
        var tapped = 0
        idleUntil {
            // Each pass taps at most one packet already in view (y at least 0), and none once
            // count is reached.
            rain.items.firstOrNull { it.y >= 0 && tapped < count }?.let {
                val now = SystemClock.uptimeMillis()
                // A single ACTION_DOWN at the packet's centre.
                rain.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, it.x + it.width / 2, it.y + it.height / 2, 0))
                tapped++
            }
            // The wait ends when the round's result is posted, that is when the rain is over.
            fragment.mViewModel.mRedFallResultBean.value != null
        }
        assertEquals(count, tapped)
    }

    @Test
    fun theTappedGoldIsPaidAndItsResultShows() {
        val fragment = openRain()
        tapPackets(fragment, 4)
        // Four taps gave 1200 gold, 300 each.
        assertEquals(1200, fragment.mViewModel.goldCount)

        // skipView passes over the withdrawal-reward offer; the gold dialog follows.
        dialog("恭喜获得提现奖励").findViewById<View>(R.id.skipView).performClick()
        val result = dialog("恭喜获得金币").findViewById<TextView>(R.id.tvDialogMessage).text.toString()
        // 1200 gold is paid as about 0.12 yuan, which the balance confirms.
        assertEquals("本场抢到 1200 金币，到账 1200 金币（约 0.12 元）", result)
        assertEquals(0.12, balance(), 1e-9)
    }

    /** Plays the reward video the last tap opened to its end. */
    private fun watchVideo() {
        val started = shadowOf(app)
        // Read once straight away, then polled until the video activity has started.
        var intent = started.nextStartedActivity
        idleUntil { intent = intent ?: started.nextStartedActivity; intent != null }
        assertEquals(Stub_Standard_Portrait_Activity::class.java.name, intent.component?.className)
        Robolectric.buildActivity(Stub_Standard_Portrait_Activity::class.java, intent).setup()
        // Running the main looper's clock for the full play time plays the video to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Stub_Standard_Portrait_Activity.PLAY_MILLIS))
    }

    @Test
    fun tapsPastTheRoundsMaximumScoreNothingAndTheMaximumPaysTheWithdrawalAfterItsVideo() {
        val fragment = openRain()
        tapPackets(fragment, 12)
        // At 300 a tap, 3000 gold is reached on the tenth tap; taps 11 and 12 add nothing, and the
        // last shows 空.
        assertEquals(3000, fragment.mViewModel.goldCount)
        assertEquals("空", fragment.mDatabind.clickResultView.text.toString())
        // 3000 gold is 0.3 yuan, the same rate as 1200 to 0.12.
        assertEquals(0.3, balance(), 1e-9)

        // A user whose phone and captcha were never checked passes both before being paid, allowing the phone's state when asked.
        val tx = fragment.mViewModel.mRedFallInfoBean.value!!.txInfo!!
        assertTrue(tx.isVerifyCaptcha == true && tx.isVerifyPhone == true)
        // This tap starts the withdrawal's reward video.
        dialog("恭喜获得提现奖励").findViewById<View>(R.id.animation).performClick()
        watchVideo()
        // The system's permission dialog, answered with 允许.
        var request: Intent? = null
        // Each call takes the next started intent, so the poll goes on until the permission
        // request comes up.
        idleUntil { request = shadowOf(app).nextStartedActivity; request?.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
        val names = request!!.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE), names.toList())
        // The permission is granted first, then the result is handed to the page's activity as the
        // system dialog would hand it.
        shadowOf(app).grantPermissions(*names)
        shadowOf(page!!.get()).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(PackageManager.PERMISSION_GRANTED)))
        val paid = dialog("打款成功").findViewById<TextView>(R.id.tvDialogMessage).text.toString()
        assertTrue(paid, paid.startsWith("0.3 元已打款至支付宝"))
        // The same txInfo object now shows both checks as done.
        assertTrue(tx.isVerifyCaptcha == false && tx.isVerifyPhone == false)
        // The 0.3 yuan has been paid out, leaving 0.
        assertEquals(0.0, balance(), 1e-9)
    }

    @Test
    fun closingDuringTheCountInStopsIt() {
        val fragment = openRain()
        // Closed between a number's end and the next one's start.
        idleUntil { fragment.animationCount < 4 }
        fragment.mDatabind.ivClose.performClick()
        // The page is destroyed here and page set to null, so @After does not destroy it twice.
        page!!.pause().stop().destroy()
        page = null
        // Three seconds of looper clock let any count-in callback still queued run against the
        // closed page; the test passes if none throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    @Test
    fun joiningFromTheRainPageBindsAPayoutAccountFirstThenShowsTheSignUpsMoney() {
        page = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = page!!.get() as HomeActivity
        // The event moves the home page to its red-envelope rain tab.
        EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_HBY_PAGE))
        dialog("报名红包雨即得99元").findViewById<View>(R.id.tvDialogConfirm).performClick()
        // Nothing is bound yet: the server refuses, and the way to be paid is asked.
        dialog("选择提现方式").findViewById<View>(R.id.tvDialogConfirm).performClick()

        val started = shadowOf(app)
        var intent = started.nextStartedActivity
        idleUntil { intent = intent ?: started.nextStartedActivity; intent != null }
        // The started intent opens the sign-up page.
        val sign = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        val signPage = sign.supportFragmentManager.fragments.filterIsInstance<RedEnvelopRainSignFragment>().single()
        // payType 2 is the payout account chosen in the dialog.
        assertEquals(2, signPage.requireArguments().getInt("payType"))
        idleUntil { signPage.mDatabind.moneyTv.text.toString() == "99" }
        assertEquals("99", signPage.mDatabind.moneyTv.text.toString())

        val rainPage = home.supportFragmentManager.fragments.filterIsInstance<RedEnvelopRainFragment>().single()
        // The rain tab, back on the home page, shows the same 99 and now offers to start.
        idleUntil { rainPage.mDatabind.tvMoney.text.toString() == "已集 99 元" }
        assertEquals("已集 99 元", rainPage.mDatabind.tvMoney.text.toString())
        assertEquals("开始抢红包", rainPage.mDatabind.tvAction.text.toString())
    }

    /** A joined user whose round brought the total to 99.3 yuan sees it count up to "99.30", then the sign page moves on to its result. */
    @Test
    fun aSignUpTotalWithOneDecimalCountsUpThenMovesOn() {
        bindAlipay()
        var joined = false
        // The user joins with "2" before playing, so the round adds to the sign-up total.
        ApiClient.request(null).redRainSignIn("2", CallbackPair({ joined = true }, {}))
        idleUntil { joined }
        // openRain binds Alipay again before the ten taps.
        tapPackets(openRain(), 10)

        val intent = BaseReplaceFragmentActivity.createIntent(RedEnvelopRainSignFragment().apply { arguments = bundleOf("payType" to 2) }, app)
        val sign = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        val signPage = sign.supportFragmentManager.fragments.filterIsInstance<RedEnvelopRainSignFragment>().single()
        // The sign page finishes once its count-up ends.
        idleUntil { sign.isFinishing }
        assertEquals("99.30", signPage.mDatabind.moneyTv.text.toString())
        assertTrue(sign.isFinishing)
        // As it finishes, it starts another BaseReplaceFragmentActivity.
        assertEquals(BaseReplaceFragmentActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
