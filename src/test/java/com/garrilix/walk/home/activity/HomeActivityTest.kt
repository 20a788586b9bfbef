/*
 * Runs HomeActivity against the server from AppServer.startAndPointApp, with MSdkInitializer set
 * up and the config reset to AppConfigBean defaults before each test. Most tests build the
 * activity through openHome, which waits for the home's 看视频领金币 text. They then tap through dialogs
 * found by their text and end each reward video with watchVideo. watchVideo builds the recorded
 * Stub_Standard_Portrait_Activity and idles for PLAY_MILLIS. Gold is read from the tvGold header,
 * where the assertions pair 0.30元 with 3000 金币 and 100 金币 with about 0.01元. Every test must assign
 * screen, because closeHome tears it down after each one.
 */
package com.garrilix.walk.home.activity

import com.weldeza.home.idleUntil
import com.weldeza.home.texts
import com.weldeza.home.shownDialog
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.garrilix.ad.msdk.MSdkInitializer
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.jxjb.home.fragment.HomeFragment
import com.garrilix.jxjb.withdraw.activity.WithdrawActivity
import com.garrilix.walk.R
import com.garrilix.walk.dialog.NewBYHongBaoDialogFragment
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.AppServer
import unnamed.SpUtils
import java.time.Duration

/** The reward shell's home on the server stand-in, as a user goes through it. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /**
     * closeHome reads this after every test, so a test that never assigns it fails there with
     * UninitializedPropertyAccessException.
     */
    private lateinit var screen: ActivityController<HomeActivity>
    private lateinit var home: HomeActivity

    @Before
    fun startServer() {
        AppServer.startAndPointApp(RuntimeEnvironment.getApplication())
        MSdkInitializer.init(RuntimeEnvironment.getApplication(), true)
        // The config's defaults: reward videos play (other tests may have loaded the server's config).
        AppConfigModel.mAppConfigBean = AppConfigBean()
        // No tap of an earlier test (on its own, later clock) swallows this test's taps.
        ClickUtils.resetClickState()
    }

    private fun openHome() {
        screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home = screen.get()
        idleUntil { texts(home.window.decorView).contains("看视频领金币") }
    }

    @After
    fun closeHome() {
        // Takes the activity through pause, stop and destroy, so the next test starts from a new
        // instance.
        screen.pause().stop().destroy()
    }

    /**
     * Fixes the shared helper's leading arguments; only the stop condition varies.
     */
    private fun idleUntil(done: () -> Boolean) = idleUntil(50, 100, 50, done)

    /** The dialog on screen that shows [text]. */
    private fun dialog(text: String): Dialog {
        idleUntil { shownDialog(text) != null }
        // Looked up again after the wait; !! fails the test if the dialog never showed.
        return shownDialog(text)!!
    }

    /** Plays the reward video the last tap opened to its end. */
    private fun watchVideo() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent = app.nextStartedActivity
        // The elvis keeps the first intent found and only pops the queue while none is held, so a
        // later started activity is not consumed here.
        idleUntil { intent = intent ?: app.nextStartedActivity; intent != null }
        // The intent must name Stub_Standard_Portrait_Activity; anything else fails the test here.
        assertEquals(Stub_Standard_Portrait_Activity::class.java.name, intent.component?.className)
        Robolectric.buildActivity(Stub_Standard_Portrait_Activity::class.java, intent).setup()
        // Idling for PLAY_MILLIS runs the video's time to its end before the test moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Stub_Standard_Portrait_Activity.PLAY_MILLIS))
    }

    private fun header(): String = home.findViewById<TextView>(R.id.tvGold).text.toString()

    @Test
    fun homePageShowsTheServersToolsAndItsFreeUseOfferThatAVideoExtends() {
        openHome()
        // The ViewPager's texts must include these tool names.
        assertTrue(texts(home.findViewById(R.id.viewPager)).containsAll(listOf("识万物", "植物识别")))
        val offer = dialog("看视频解锁")
        // The countdown must start with 00:09 or 00:10 and then two digits, e.g. "00:09:58".
        assertTrue(offer.findViewById<TextView>(R.id.countdownText).text.matches(Regex("00:(09|10):\\d\\d")))

        val fragment = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // The free-use count before the video, compared with the count after it.
        val before = fragment.mViewModel.freeInfo.value!!.getFreeNum()
        offer.findViewById<View>(R.id.openView).performClick()
        watchVideo()
        idleUntil { fragment.mViewModel.freeInfo.value!!.getFreeNum() > before }
        // The uses the unlock leaves are told and kept; right after it the offer is not due again.
        val uses = fragment.mViewModel.freeInfo.value!!.getFreeNum()
        // The toast names the new count; 3 uses, for example, gives "恭喜获得3次免费使用特权".
        assertEquals("恭喜获得${uses}次免费使用特权", ShadowToast.getTextOfLatestToast().toString())
        assertEquals(uses, SpUtils.getInt("new_free_num"))
        // Five more seconds pass, and the offer must not show again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(null, shownDialog("看视频解锁"))
    }

    @Test
    fun signingInTodayPaysTheDaysMoneyAsGold() {
        openHome()
        // The head tasks open today's sign-in calendar by themselves.
        dialog("每日签到领现金").findViewById<View>(R.id.signInBtn).performClick()
        // The reward dialog shows the day's money as 0.30元.
        assertEquals("0.30元", dialog("今日签到奖励已到账").findViewById<TextView>(R.id.contentMoneyTv).text.toString())
        val sign = home.findViewById<View>(R.id.tvSign)
        // The header and the sign button both update after the dialog, so the wait covers both
        // together.
        idleUntil { header() == "3000 金币" && sign.visibility == View.GONE }
        assertEquals("3000 金币", header())
        assertEquals(View.GONE, sign.visibility)
    }

    @Test
    fun aTaskVideoPaysItsGoldOnceUntilItCoolsDown() {
        openHome()
        // The task row is the grandparent of its title view, and the click goes to that row.
        val task = home.findViewById<View>(R.id.tvTaskTitle).parent.parent as View
        task.performClick()
        watchVideo()
        idleUntil { header() == "200 金币" }
        assertEquals("200 金币", header())
        val action = home.findViewById<TextView>(R.id.tvTaskAction)
        // After paying, the action is disabled and shows a countdown starting 00:04 or 00:05.
        assertTrue(!action.isEnabled && action.text.matches(Regex("00:0[45]:\\d\\d")))
    }

    @Test
    fun theFloatingRedPacketPaysGoldAndItsVideoDoublesItOnceThenWaits() {
        openHome()
        home.findViewById<View>(R.id.floatingWidget).performClick()
        dialog("零门槛红包").findViewById<View>(R.id.btnLay).performClick()
        watchVideo()
        // The first reward is 50 gold; the double button plays a second video.
        dialog("恭喜获得50金币").findViewById<View>(R.id.doubleBtnIv).performClick()
        watchVideo()
        // The doubled reward shows with only a close button; closing it reloads the home.
        dialog("约0.01元").findViewById<View>(R.id.closeIv).performClick()
        // 50 doubled is 100 gold, which shows in the header only after the home reloads.
        idleUntil { header() == "100 金币" }
        assertEquals("100 金币", header())
        // The floating widget is hidden once its red packet is used.
        assertEquals(View.GONE, home.findViewById<View>(R.id.floatingWidget).visibility)
    }

    @Test
    fun theRedPacketOfAUserWithMoneyOffersTheWithdrawPage() {
        openHome()
        // Signing in first gives 3000 金币, and with it the red packet's reward dialog is 恭喜提现
        // rather than the gold one.
        dialog("每日签到领现金").findViewById<View>(R.id.signInBtn).performClick()
        dialog("今日签到奖励已到账").dismiss()
        idleUntil { header() == "3000 金币" }
        home.findViewById<View>(R.id.floatingWidget).performClick()
        dialog("零门槛红包").findViewById<View>(R.id.btnLay).performClick()
        watchVideo()
        dialog("恭喜提现").findViewById<View>(R.id.doubleBtnIv).performClick()
        // That dialog's button must start WithdrawActivity, read from the application's
        // started-activity queue.
        assertEquals(WithdrawActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
    }

    @Test
    fun aHomeThatFailedToLoadShowsItsRetryWhichLoadsIt() {
        val server = SpUtils.getString("api_base_url")
        // The saved URL is replaced with port 1 on the loopback address, so the home's first load
        // fails and shows the empty view.
        SpUtils.putString("api_base_url", "http://127.0.0.1:1/")
        screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home = screen.get()
        val retry = home.findViewById<View>(R.id.empty_view)
        idleUntil { retry.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, retry.visibility)

        // Restoring the saved URL before the retry lets the second load reach the server.
        SpUtils.putString("api_base_url", server)
        retry.performClick()
        idleUntil { texts(home.window.decorView).contains("看视频领金币") }
        assertEquals(View.GONE, retry.visibility)
        // A fresh user starts with 0 金币.
        assertEquals("0 金币", header())
    }

    @Test
    fun aNewUserFromTheLoginGetsTheRedPacketPaidToTheirWayThenItsDouble() {
        // Set after the @Before defaults, giving a new-user red packet of 8.88 with its switch at
        // 1.
        AppConfigModel.mAppConfigBean = AppConfigBean(userData = AppConfigBean.UserDataBean(nuser_red_money = "8.88", nuserRedSwitch = 1))
        // The intent carries KEY_WITHDRAW_WAY set to 2 into HomeActivity.
        val login = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra(HomeActivity.KEY_WITHDRAW_WAY, 2)
        screen = Robolectric.buildActivity(HomeActivity::class.java, login).setup()
        home = screen.get()
        dialog("看视频领取").findViewById<View>(R.id.watch_video).performClick()
        watchVideo()
        val paid = dialog("提现已到账")
        assertEquals("+8.88", paid.findViewById<TextView>(R.id.moneyTv).text.toString())
        paid.findViewById<View>(R.id.close_btn).performClick()

        dialog("再领8.88元现金").findViewById<View>(R.id.openBtn).performClick()
        watchVideo()
        // Waits until exactly one showing dialog carries 提现已到账, the second payout.
        idleUntil { ShadowDialog.getShownDialogs().count { it.isShowing && texts(it.window!!.decorView).contains("提现已到账") } == 1 }
        // getShownDialogs also keeps the closed first payout, so two dialogs with that text have
        // been shown in all.
        assertEquals(2, ShadowDialog.getShownDialogs().count { texts(it.window!!.decorView).contains("提现已到账") })
    }

    /** The hundred-yuan cash page opened from the home's entry stays with its dialog when the screen turns. */
    @Test
    fun theHundredYuanCashPageKeepsItsDialogWhenRecreated() {
        openHome()
        home.findViewById<View>(R.id.animationLay).performClick()
        // The cash page's intent is read from the application's started-activity queue.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CashRedEnvelopeActivity::class.java.name, intent?.component?.className)
        val cash = Robolectric.buildActivity(CashRedEnvelopeActivity::class.java, intent).setup()
        // Waits until the first instance shows its dialog.
        dialog("人领到百元现金")

        // The turned-away instance is not finished (that would end the page), and the new one shows the dialog.
        val turned = cash.get()
        cash.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog fragment is looked up by its tag in the new instance; null or a hidden dialog
        // fails the assert below.
        val kept = cash.get().supportFragmentManager.findFragmentByTag(NewBYHongBaoDialogFragment.getTagName()) as DialogFragment?
        assertFalse(turned.isFinishing)
        assertTrue(!cash.get().isFinishing && kept?.dialog?.isShowing == true)
    }
}
