/*
 * Tests the 福利 tab of HomeActivity against AppServer. Each test starts the server, initialises
 * MSdkInitializer and sets an empty AppConfigBean before the home is built. openWelfare selects
 * the tab by its title and waits for the task list. button scrolls to a task by title and returns
 * its action view, so taps go through the real adapter. Starts are read from the application with
 * nextStarted, dialogs are found by their text, later screens are built from the recorded intents,
 * and the home controller in screen is torn down after each test.
 */
package com.garrilix.scan_smzs.ui.fragment

import com.weldeza.home.idleUntil
import com.weldeza.home.texts
import com.weldeza.home.shownDialog
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.ad.msdk.MSdkInitializer
import com.garrilix.answer.mvvm.ui.fragment.NineLotteryFragment
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.network.ApiClient
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.utils.DateUtils2
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.jxjb.ui.activity.ScanRecordActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.scan_smzs.ui.adapter.LimitedWelfareAdapter
import com.garrilix.smdr.ui.fragment.ToolSettingFragment
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.walk.home.activity.WeChatSignInActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowToast
import standin.server.AppServer
import unnamed.CallbackPair
import unnamed.SpUtils
import java.time.Duration

/** The reward shell's welfare centre (TakeWelfareFragment, HomeActivity's 福利 page) on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class TakeWelfareJobTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Nullable rather than lateinit, so close can skip teardown when no home was built.
     */
    private var screen: ActivityController<HomeActivity>? = null
    private lateinit var home: HomeActivity

    @Before
    fun startServer() {
        AppServer.startAndPointApp(app)
        MSdkInitializer.init(app, true)
        AppConfigModel.mAppConfigBean = AppConfigBean()
    }

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
    }

    private fun idleUntil(done: () -> Boolean) = idleUntil(60, 100, 50, done)

    private fun dialog(text: String): Dialog {
        idleUntil { shownDialog(text) != null }
        return shownDialog(text)!!
    }

    private fun nextStarted(): Intent {
        var intent: Intent? = null
        // The assignment sits inside the condition so the intent is kept. nextStartedActivity
        // removes it, and a second read would find nothing.
        idleUntil { intent = shadowOf(app).nextStartedActivity; intent != null }
        return intent!!
    }

    /** Opens the reward home and its 福利 tab, and waits for the tasks. */
    private fun openWelfare(): RecyclerView {
        screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home = screen!!.get()
        val navigation = home.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // Picks the menu item titled 福利 rather than a fixed id. first throws if no item has that
        // title.
        navigation.selectedItemId = (0 until navigation.menu.size()).map { navigation.menu.getItem(it) }.first { it.title == "福利" }.itemId
        val list = home.findViewById<RecyclerView>(R.id.rvWelfare)
        // A null adapter counts as zero items.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    private fun adapter() = home.findViewById<RecyclerView>(R.id.rvWelfare).adapter as LimitedWelfareAdapter

    /** The button of the task titled [title]. */
    private fun button(title: String): TextView {
        val list = home.findViewById<RecyclerView>(R.id.rvWelfare)
        val position = adapter().data.indexOfFirst { it.title == title }
        // Scrolls first so the holder of a task lower in the list gets bound. Idling lets the
        // layout run before findViewHolderForAdapterPosition.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.stv_btn)
    }

    @Test
    fun theWelfarePageListsTheServersTasksAndAWebTaskOpensItsPage() {
        openWelfare()
        // The five titles are checked in the server's order.
        assertEquals(listOf("每日签到", "幸运抽提现", "支付宝红包", "红包雨", "赚钱攻略"), adapter().data.map { it.title })

        button("赚钱攻略").performClick()
        val guide = nextStarted()
        assertEquals(WebViewActivity::class.java.name, guide.component?.className)
        // Web tasks hand their page to WebViewActivity in the Url extra.
        assertTrue(guide.getStringExtra("Url")!!.endsWith("web/welfare_guide"))

        button("支付宝红包").performClick()
        assertTrue(nextStarted().getStringExtra("Url")!!.endsWith("web/zhifubao"))
    }

    @Test
    fun theLotteryDrawsAPrizeThenTheTaskCoolsDownAndRefusesToOpen() {
        openWelfare()
        button("幸运抽提现").performClick()
        val lottery = dialog("幸运抽提现")
        val draw = lottery.findViewById<TextView>(R.id.tvDraw)
        // An enabled draw button and a filled prize label show that the prizes have loaded.
        idleUntil { draw.isEnabled && lottery.findViewById<TextView>(R.id.tvPrize0).text.isNotEmpty() }
        draw.performClick()
        val result = lottery.findViewById<TextView>(R.id.tvResult)
        idleUntil { result.text.startsWith("恭喜抽中") }
        assertTrue(result.text.startsWith("恭喜抽中"))
        // After a draw the button is disabled and shows an hh:mm:ss countdown. The regex accepts
        // 00:10:ss or 00:09:ss, so the minute may already have ticked down once.
        assertTrue(!draw.isEnabled && draw.text.matches(Regex("00:(09|10):\\d\\d")))

        lottery.findViewById<View>(R.id.ivClose).performClick()
        idleUntil { button("幸运抽提现").text.matches(Regex("00:(09|10):\\d\\d")) }
        assertTrue(button("幸运抽提现").text.matches(Regex("00:(09|10):\\d\\d")))
        // Tapping during the cooldown shows a toast and adds no NineLotteryFragment.
        button("幸运抽提现").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("冷却中,请稍后～～", ShadowToast.getTextOfLatestToast())
        assertNull(home.supportFragmentManager.findFragmentByTag(NineLotteryFragment.getTag()))
    }

    @Test
    fun theSignInTaskSignsTodayAndIsThenDone() {
        // The home's own calendar (it opens by itself once a day) was seen today, so the calendar signed is the page's.
        SpUtils.putString("sign_in_auto_shown", DateUtils2.getCurrentDate())
        openWelfare()
        button("每日签到").performClick()
        // The dialog is found by its title, and its sign-in button is tapped.
        dialog("每日签到领现金").findViewById<View>(R.id.signInBtn).performClick()
        idleUntil { button("每日签到").text == "已完成" }
        assertEquals("已完成", button("每日签到").text.toString())
    }

    @Test
    fun theHeaderOpensTheSettingsTheWithdrawRecordsAndTheScanRecords() {
        openWelfare()
        home.findViewById<View>(R.id.tvSetting).performClick()
        // Settings open as a BaseReplaceFragmentActivity, so the started intent is built into one
        // and checked for ToolSettingFragment.
        val settings = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, nextStarted()).setup().get()
        assertTrue(settings.supportFragmentManager.fragments.any { it is ToolSettingFragment })

        home.findViewById<View>(R.id.tvWithdrawRecord).performClick()
        val records = nextStarted()
        assertEquals(NewWithDrawDataActivity::class.java.name, records.component?.className)
        // The records screen receives the rule page through the ruleLink extra.
        assertTrue(records.getStringExtra("ruleLink")!!.endsWith("web/withdraw_rules"))

        home.findViewById<View>(R.id.tvScanRecord).performClick()
        assertEquals(ScanRecordActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun signingInWithWechatFromTheWelfarePageShowsTheWechatName() {
        openWelfare()
        val login = home.findViewById<TextView>(R.id.tvLogin)
        assertEquals("未登录", login.text.toString())
        login.performClick()
        // In the login-choice dialog, the cancel button is the WeChat choice.
        dialog("选择登录方式").findViewById<View>(R.id.tvDialogCancel).performClick()
        val wechat = nextStarted()
        assertEquals(WeChatSignInActivity::class.java.name, wechat.component?.className)
        Robolectric.buildActivity(WeChatSignInActivity::class.java, wechat).setup()
        idleUntil { login.text.startsWith("微信用户") }
        // The shown name is 微信用户 followed by the last four characters of the stored
        // wechat_auth_code.
        assertEquals("微信用户" + SpUtils.getString("wechat_auth_code").takeLast(4), login.text.toString())
    }

    @Test
    fun theRainTaskShowsTheRainPageUntilJoinedThenStartsTheRainWhoseEndShowsTheRainPage() {
        openWelfare()
        val pager = home.findViewById<ViewPager2>(R.id.viewPager)
        val navigation = home.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // The 福利 item is remembered so the test can return to it.
        val welfare = navigation.selectedItemId
        button("红包雨").performClick()
        // Before the user has joined, the rain task only switches the pager to the rain page.
        idleUntil { pager.currentItem == HomeViewPageEvent.HOME_HBY_PAGE }
        assertEquals(HomeViewPageEvent.HOME_HBY_PAGE, pager.currentItem)

        // Joined (with WeChat bound to be paid out to), back on the welfare page, which loads again.
        var joined = false
        // Bind, then join, chained through callbacks. joined turns true only when both succeed.
        ApiClient.request(null).bindWechat("wx-rain", CallbackPair({
            ApiClient.request(null).redRainSignIn("1", CallbackPair({ joined = true }, {}))
        }, {}))
        idleUntil { joined }
        navigation.selectedItemId = welfare
        // Reselecting the tab reloads the list, and the wait lasts until the rain task reports
        // that the user has joined.
        idleUntil { adapter().data.firstOrNull { it.title == "红包雨" }?.is_join_hby() == true }
        button("红包雨").performClick()
        val rain = nextStarted()
        assertEquals(BaseReplaceFragmentActivity::class.java.name, rain.component?.className)
        // Delivers the result that a finished rain sends back, which again moves the pager to the
        // rain page.
        shadowOf(home).receiveResult(rain, Activity.RESULT_OK, Intent().putExtra("is_finish_one_red_rain", true))
        idleUntil { pager.currentItem == HomeViewPageEvent.HOME_HBY_PAGE }
        assertEquals(HomeViewPageEvent.HOME_HBY_PAGE, pager.currentItem)
    }

    @Test
    fun aPageThatFailedToLoadLoadsFromItsRetry() {
        // The real address is saved so it can be put back before the retry.
        val server = SpUtils.getString("api_base_url")
        // Nothing listens on port 1 of localhost, so the requests fail and the default page shows.
        SpUtils.putString("api_base_url", "http://127.0.0.1:1/")
        screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home = screen!!.get()
        val navigation = home.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        navigation.selectedItemId = (0 until navigation.menu.size()).map { navigation.menu.getItem(it) }.first { it.title == "福利" }.itemId
        // The retry button sits in the default page, found from the list's root view.
        val retry = home.findViewById<RecyclerView>(R.id.rvWelfare).rootView.findViewById<View>(R.id.layoutDefaultPage).findViewById<TextView>(R.id.tvAction)
        idleUntil { retry.isShown }
        assertEquals("重新加载", retry.text.toString())

        SpUtils.putString("api_base_url", server)
        // With the address restored, the retry loads the list again.
        retry.performClick()
        idleUntil { adapter().itemCount > 0 }
        // The same five tasks as in the first test.
        assertEquals(5, adapter().itemCount)
        assertTrue(!retry.isShown)
    }
}
