/*
 * Plays the quiz wallet page against the server AppServer starts. user() chains login, an optional
 * Alipay bind, a gold withdrawal, then fetching and submitting one question, and marks the user
 * ready only when the last call succeeds. The tests then open the wallet page, tap the first
 * level's withdraw button and read the balance text and the last dialog shown. The page's
 * controller is kept in a field so that @After destroys it even when a test fails.
 */
package com.garrilix.answer

import com.weldeza.home.idleUntil
import android.os.Looper
import android.widget.TextView
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.garrilix.ad.msdk.MSdkInitializer
import com.garrilix.answer.mvvm.ui.adapter.WithdrawTaskAdapter
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.LoginBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.WeChatSignInActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.AppServer
import unnamed.ApiRequest
import unnamed.CallbackPair

@RunWith(RobolectricTestRunner::class)
class UserWalletJobTest {

    /**
     * A getter, so every use makes a new ApiClient request.
     */
    private val api get() = ApiClient.request(null)

    private fun idleUntil(done: () -> Boolean) = idleUntil(60, 200, 50, done)

    /** A signed-in user, with Alipay bound when [alipay], 0.30 yuan (a coin video) and the first level passed. */
    private fun user(alipay: Boolean) {
        AppServer.startAndPointApp(RuntimeEnvironment.getApplication())
        ClickUtils.resetClickState()
        var ready = false
        val funded = {
            api.withdrawGold(CallbackPair({
                api.answerQuestion(CallbackPair<QuestionIdiomBean>({ page ->
                    val question = page!!.questions!!
                    api.answerSubmit(question.id.toString(), question.question_num.toString(), "0", CallbackPair({ ready = true }, {}))
                }, {}))
            }, {}))
        }
        api.login("wallet-" + System.nanoTime(), CallbackPair<LoginBean>({ user ->
            if (!alipay) funded() else api.bindAlipay(user!!.uid, "", "auth", object : ApiRequest.RequestCallback<BaseRequestModel> {
                override fun onSuccess(data: BaseRequestModel?, code: Int, msg: String?) { funded() }

                override fun onFailed(isFromCache: Boolean, code: Int, msg: String?) {}
            })
        }, {}))
        idleUntil { ready }
    }

    /**
     * Set by openWallet; stays null for a test that never opens the page.
     */
    private var page: ActivityController<BaseReplaceFragmentActivity>? = null

    /** Closes the wallet page (its fragment then leaves the event bus). */
    @After
    fun closePage() {
        page?.destroy()
    }

    /** The wallet page, open with its levels listed. */
    private fun openWallet(): Pair<BaseReplaceFragmentActivity, UserWalletFragment> {
        val intent = BaseReplaceFragmentActivity.createIntent(UserWalletFragment(), RuntimeEnvironment.getApplication())
        // The controller is kept before get(), so the @After step has it.
        val activity = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().also { page = it }.get()
        val wallet = activity.supportFragmentManager.fragments.first() as UserWalletFragment
        // The levels are listed only once the wallet data has loaded.
        idleUntil { wallet.mDatabind.recyclerView.childCount > 0 }
        return activity to wallet
    }

    /** Withdraws the first level's 0.3 yuan from the wallet page: what the paid dialog says. */
    private fun withdrawFirstLevel(): String {
        val (_, wallet) = openWallet()
        val money = wallet.mDatabind.tvMoney
        // The 0.30 yuan user() funded, as the page shows it.
        assertEquals("0.3", money.text.toString())

        val first = wallet.mDatabind.recyclerView.getChildAt(0).findViewById<TextView>(R.id.stv_status_btn)
        assertEquals("提现", first.text.toString())
        first.performClick()
        // Nothing bound: WeChat authorises and comes back through the app's sign-in screen.
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { Robolectric.buildActivity(WeChatSignInActivity::class.java, it).setup() }
        // The shown balance drops to 0.0 once the server has paid.
        idleUntil { money.text.toString() == "0.0" }
        assertEquals("0.0", money.text.toString())
        // The message of the dialog shown last, which is the paid notice.
        return ShadowDialog.getShownDialogs().last().window!!.decorView.findViewById<TextView>(R.id.tvDialogMessage).text.toString()
    }

    @Test
    fun theWalletShowsTheServersBalanceAndAWithdrawalWithinItGoesThrough() {
        user(alipay = true)
        assertTrue(withdrawFirstLevel().startsWith("0.3 元已打款至支付宝"))

        var records = 0
        // Page "1" of the withdrawal records; the single record is the one just paid.
        api.withdrawRecords("1", CallbackPair({ records = it?.list?.size ?: 0 }, {}))
        idleUntil { records > 0 }
        assertEquals(1, records)
    }

    @Test
    fun aUserWithNothingBoundIsPaidToTheWeChatTheyBindAndTheDialogSaysSo() {
        user(alipay = false)
        assertTrue(withdrawFirstLevel().startsWith("0.3 元已打款至微信"))
    }

    /** A level asking for the reward video and the captcha: after the video the captcha runs, then the level is paid. */
    @Test
    fun aLevelWithAVideoAndACaptchaRunsTheCaptchaAfterTheVideoAndPays() {
        user(alipay = true)
        // The ad SDK is started before the page opens, so the reward video can be played.
        MSdkInitializer.init(RuntimeEnvironment.getApplication(), true)
        val (activity, wallet) = openWallet()
        val money = wallet.mDatabind.tvMoney
        // The first level as a server asking for both sends it (the stand-in's levels ask for one or the other).
        (wallet.mDatabind.recyclerView.adapter as WithdrawTaskAdapter).getItem(0).apply { jlsp_num = 1; is_verify_captcha = true }

        wallet.mDatabind.recyclerView.getChildAt(0).findViewById<TextView>(R.id.stv_status_btn).performClick()
        // Read once straight away, in case the video started during the click; the wait keeps
        // polling until it has.
        var video = shadowOf(activity).nextStartedActivity
        idleUntil { video = video ?: shadowOf(activity).nextStartedActivity; video != null }
        assertEquals(Stub_Standard_Portrait_Activity::class.java.name, video.component?.className)
        // The video's activity is set up, and the main looper's clock then runs for its full play
        // time so it plays to its end.
        Robolectric.buildActivity(Stub_Standard_Portrait_Activity::class.java, video).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Stub_Standard_Portrait_Activity.PLAY_MILLIS))
        idleUntil { money.text.toString() == "0.0" }
        assertEquals("0.0", money.text.toString())
        // The captcha ran after the video, and the level was paid to the bound Alipay.
        assertTrue(ShadowDialog.getShownDialogs().last().window!!.decorView.findViewById<TextView>(R.id.tvDialogMessage).text.startsWith("0.3 元已打款至支付宝"))

        // The server has the user's captcha done: the level that asks for one (the third) no longer does.
        var asks: Boolean? = null
        // Index 2 is the third level.
        api.answerWallet(CallbackPair({ asks = it?.level_withdraw?.rule_list?.get(2)?.is_verify_captcha }, {}))
        idleUntil { asks != null }
        assertEquals(false, asks)
    }
}
