/*
 * Drives the login screen under Robolectric against AppServer, which each test starts and points
 * the app at before the activity is built. Each test clicks one login button through login, and
 * nextStarted then waits until an activity start is recorded. The WeChat path needs a second
 * activity built from that intent before home starts. Tests check the started class and the
 * withdraw-way extra, which is 1 for WeChat and 2 for Alipay. They also check whether UserManager
 * holds a numeric user id or an empty one.
 */
package com.garrilix.jxjb.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.AppServer
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        AppServer.startAndPointApp(app)
    }

    /** Runs the main looper, with real time for the server's answers, until [next] starts an activity. */
    private fun nextStarted(seconds: Int = 5): Intent? {
        // Polls ten times a second, so the default of 5 gives 50 rounds and about five seconds of
        // sleeping before it gives up with null.
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idle()
            // The return leaves nextStarted itself because repeat is inline. nextStartedActivity
            // also removes the recorded intent, so each start is seen once.
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    private fun login(button: Int): Pair<Activity, Intent?> {
        // setup takes the activity through create, start and resume, so its buttons are laid out
        // and clickable.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(button).performClick()
        return login to nextStarted()
    }

    @Test
    fun wechatLoginReturnsThroughTheSignInActivityAndOpensHomeWithTheServersUser() {
        val (_, wechat) = login(R.id.dctvWechatLogin)
        assertEquals(com.garrilix.walk.home.activity.WeChatSignInActivity::class.java.name, wechat?.component?.className)
        // Building the sign-in activity from the recorded intent runs its flow, which leads to the
        // home start awaited next.
        Robolectric.buildActivity(com.garrilix.walk.home.activity.WeChatSignInActivity::class.java, wechat).setup()
        val home = nextStarted()
        assertEquals(HomeActivity::class.java.name, home?.component?.className)
        assertEquals(1, home?.getIntExtra("newer_red_packet_withdraw_way", 0))
        assertTrue(UserManager.getInstance().getUserId().matches(Regex("\\d+")))
    }

    @Test
    fun alipayLoginOpensHomeWithTheServersUser() {
        val (_, home) = login(R.id.dctvAlipayLogin)
        assertEquals(HomeActivity::class.java.name, home?.component?.className)
        assertEquals(2, home?.getIntExtra("newer_red_packet_withdraw_way", 0))
        assertTrue(UserManager.getInstance().getUserId().matches(Regex("\\d+")))
    }

    @Test
    fun skipOpensHomeSignedOut() {
        val (_, home) = login(R.id.tvBtnJump)
        assertEquals(HomeActivity::class.java.name, home?.component?.className)
        // Skipping leaves the user id empty, which shows that no sign-in happened.
        assertEquals("", UserManager.getInstance().getUserId())
    }
}
