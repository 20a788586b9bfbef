/*
 * Tests the withdraw page against AppServer, with every user created through the app's own
 * ApiClient. Each test starts with a fresh Alipay user, and coinVideo credits the balance as one
 * coin video does. openWithdraw builds WithdrawActivity, takes its first fragment and waits for
 * user info before the data binding is read. Tests drive withdrawals by clicks, direct view model
 * calls or EventBus events. They check the balance text, the dialogs and the records the server
 * returns, and the controller kept in page is destroyed after each test.
 */
package com.garrilix.jxjb.withdraw

import com.weldeza.home.idleUntil
import com.weldeza.home.shownDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.LoginBean
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.WithdrawEvent
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ClickUtils
import com.garrilix.jxjb.withdraw.activity.WithdrawActivity
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import org.junit.Assert.assertEquals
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
import org.greenrobot.eventbus.EventBus
import standin.server.AppServer
import unnamed.ApiRequest
import unnamed.CallbackPair

@RunWith(RobolectricTestRunner::class)
class WithdrawJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper, with real time for the server's answers, until [done]. */
    private fun idleUntil(done: () -> Boolean) = idleUntil(50, 0, 100, done)

    /** A signed-in user with Alipay bound, as the app's client makes them. */
    @Before
    fun user() {
        AppServer.startAndPointApp(app)
        ClickUtils.resetClickState()
        var ready = false
        // nanoTime makes each login id one not used before, so every test gets a new user.
        ApiClient.request(null).login("alipay-test-" + System.nanoTime(), CallbackPair<LoginBean>({ user ->
            ApiClient.request(null).bindAlipay(user!!.uid, "", "auth", object : ApiRequest.RequestCallback<BaseRequestModel> {
                override fun onSuccess(data: BaseRequestModel?, code: Int, msg: String?) { ready = true }
                override fun onFailed(isFromCache: Boolean, code: Int, msg: String?) {}
            })
        }, {}))
        idleUntil { ready }
    }

    /** The gold of one coin video (0.30 yuan). */
    private fun coinVideo() {
        var paid = false
        // Four calls therefore add up to the 1.2 seen in the daily-rule test.
        ApiClient.request(null).withdrawGold(CallbackPair({ paid = true }, {}))
        idleUntil { paid }
    }

    private var page: ActivityController<WithdrawActivity>? = null

    @After
    fun closePage() {
        page?.destroy()
    }

    private fun openWithdraw(): Pair<WithdrawActivity, WithdrawFragment> {
        // The controller is stored in page before get, so closePage destroys it even if a later
        // step fails.
        val activity = Robolectric.buildActivity(WithdrawActivity::class.java).setup().also { page = it }.get()
        // The cast fails unless the first fragment in the manager is the WithdrawFragment.
        val fragment = activity.supportFragmentManager.fragments.first() as WithdrawFragment
        // Waiting on user info makes sure the balance text is filled before the tests read it.
        idleUntil { fragment.mViewModel.userInfoLive().value != null }
        return activity to fragment
    }

    @Test
    fun aWithdrawalWithinTheBalanceLowersItAndIsListed() {
        coinVideo()
        val (activity, fragment) = openWithdraw()
        val money = fragment.mDatabind.includeTop.tvMoney
        // One coin video shows as 0.3.
        assertEquals("0.3", money.text.toString())

        // With the first rule (0.3) selected, submitting withdraws the whole balance, so the text
        // falls to 0.0.
        fragment.mDatabind.ivSubmit.performClick()
        idleUntil { money.text.toString() == "0.0" }
        assertEquals("0.0", money.text.toString())
        val paid = ShadowDialog.getShownDialogs().last().window!!.decorView.findViewById<TextView>(R.id.tvDialogMessage)
        assertTrue(paid.text.contains("0.3 元已打款至支付宝"))

        fragment.mDatabind.tvRecords.performClick()
        // The records page is built from the intent that the click recorded on the activity.
        val records = Robolectric.buildActivity(NewWithDrawDataActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.recycler)
        // Waits for a single row, as only one withdrawal was made.
        idleUntil { list.childCount == 1 }
        assertEquals(1, list.childCount)
        assertTrue(list.getChildAt(0).findViewById<TextView>(R.id.tvRecord).text.startsWith("0.3 元 · 支付宝"))
    }

    @Test
    fun aWithdrawalOverTheBalanceIsRefusedAndTheButtonAsksForCoins() {
        val (_, fragment) = openWithdraw()
        // With no balance, ivVideo is shown, the button that asks for coins.
        assertEquals(View.VISIBLE, fragment.mDatabind.ivVideo.visibility)

        // Called straight on the view model. The refusal reaches payResultLive as a
        // RequestFailModel.
        fragment.mViewModel.submitWithdraw("0.3", "1", "new", "1", "2")
        idleUntil { fragment.mViewModel.payResultLive().value != null }
        assertEquals("余额不足", (fragment.mViewModel.payResultLive().value as RequestFailModel).errMsg)
        var records = -1
        // A null list counts as zero. records starts at -1, so the wait ends on any answer.
        ApiClient.request(null).withdrawRecords("1", CallbackPair({ records = it?.list?.size ?: 0 }, {}))
        idleUntil { records >= 0 }
        assertEquals(0, records)
    }

    @Test
    fun aDailyRuleWaitsForItsTaskVideosThenPays() {
        // Four coin videos give 1.2, enough for the daily rule.
        repeat(4) { coinVideo() }
        val (_, fragment) = openWithdraw()
        val money = fragment.mDatabind.includeTop.tvMoney
        // The third rule in the list is the daily one, as the next line checks.
        fragment.mDatabind.recycler.getChildAt(2).performClick()
        assertEquals("daily", fragment.mViewModel.selectedRuleLive().value?.type)

        EventBus.getDefault().post(WithdrawEvent(AdActionCodes.REQUEST_TASK_VIDEO))
        idleUntil { fragment.mViewModel.taskLive().value != null }
        // One task video makes dayVideo 1, and the unchanged 1.2 shows that the rule has not paid
        // yet.
        assertEquals(1, fragment.mViewModel.selectedRuleLive().value?.dayVideo)
        assertEquals("1.2", money.text.toString())

        // The second task video completes the rule, which pays 1.0: 1.2 minus 1.0 leaves 0.2.
        EventBus.getDefault().post(WithdrawEvent(AdActionCodes.REQUEST_TASK_VIDEO))
        idleUntil { money.text.toString() == "0.2" }
        assertEquals("0.2", money.text.toString())
    }

    /** The extra reward, sent to WeChat from the pay-type dialog, is what gets paid: 0.5 元 to WeChat, not the selected 0.3. */
    @Test
    fun theExtraRewardSentToWechatIsPaidAndNotTheSelectedAmount() {
        // Another user, with only WeChat bound and 0.30 yuan; the first rule (0.3) stays selected.
        var ready = false
        ApiClient.request(null).login("wechat-test-" + System.nanoTime(), CallbackPair<LoginBean>({
            // WeChat is bound on the login's callback, the same chaining that user() uses for
            // Alipay.
            ApiClient.request(null).bindWechat("wx-extra", CallbackPair({ ready = true }, {}))
        }, {}))
        idleUntil { ready }
        coinVideo()
        val (_, fragment) = openWithdraw()
        // The extra task's three videos, then its reward video (their events, as the videos post them).
        repeat(3) { done ->
            EventBus.getDefault().post(WithdrawEvent(AdActionCodes.REQUEST_EXTRA_VIDEO))
            // Each event raises finishNum of the first extra task by one. done runs 0, 1, 2, so
            // the waits expect 1, 2 and 3.
            idleUntil { fragment.mViewModel.ewjlLive().value?.firstOrNull()?.finishNum == done + 1 }
        }
        // The extra block is clicked before the completion event is posted.
        fragment.mDatabind.includeTask.includeExtra.root.performClick()
        EventBus.getDefault().post(WithdrawEvent(AdActionCodes.REQUEST_EXTRA_COMPLETE))
        idleUntil { shownDialog("提现 0.5 元") != null }
        // In this dialog the cancel button is the one that sends the 0.5 to WeChat.
        shownDialog("提现 0.5 元")!!.window!!.decorView.findViewById<TextView>(R.id.tvDialogCancel).performClick()
        idleUntil { shownDialog("已打款至") != null }
        // The payout message is read here, before the page is left, and is asserted afterwards.
        val said = shownDialog("已打款至")!!.window!!.decorView.findViewById<TextView>(R.id.tvDialogMessage).text.toString()
        // Left by its close button (放弃 the random amount), the page's next opening starts afresh.
        fragment.mDatabind.ivClose.performClick()
        // Confirms leaving through the cancel button of the 残忍离开 dialog.
        shownDialog("残忍离开")!!.window!!.decorView.findViewById<TextView>(R.id.tvDialogCancel).performClick()

        assertTrue(said.startsWith("0.5 元已打款至微信"))
        var paid: List<Pair<Double, Int>>? = null
        // Maps each record to its money and payType. payType 1 goes with the WeChat payout
        // asserted above.
        ApiClient.request(null).withdrawRecords("1", CallbackPair({ paid = it?.list.orEmpty().map { r -> r.money to r.payType } }, {}))
        idleUntil { paid != null }
        // There is exactly one record, 0.5 with pay type 1, so the selected 0.3 was never paid.
        assertEquals(listOf(0.5 to 1), paid)
    }
}
