/*
 * Checks when SignInHelper shows the sign-in calendar by itself and when on a tap, with an
 * AppCompatActivity host and the server AppServer starts. The last argument true stands for a tap.
 */
package com.garrilix.common

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.walk.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.AppServer

@RunWith(RobolectricTestRunner::class)
class SignInHelperTest {

    /**
     * Twenty rounds of idling the main looper and sleeping 50 ms give the server's answers real
     * time; the count is of all dialogs shown so far in the test that hold signInBtn.
     */
    private fun calendarsShown(): Int {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return ShadowDialog.getShownDialogs().count { it.findViewById<android.view.View>(R.id.signInBtn) != null }
    }

    @Test
    fun theCalendarOpensByItselfOnceADayButOnEveryTap() {
        AppServer.startAndPointApp(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val open = NewerSevenSignInBean(signed_finish = false, today_finish = false)
        val helper = SignInHelper.getInstance()

        helper.showSignInDialog(activity, null, open, false) {}
        // The first automatic showing of the day opens the calendar.
        assertEquals(1, calendarsShown())
        helper.showSignInDialog(activity, null, open, false) {}
        // A second automatic showing the same day adds none.
        assertEquals(1, calendarsShown())
        helper.showSignInDialog(activity, null, open, true) {}
        // A tap opens it again.
        assertEquals(2, calendarsShown())
        helper.showSignInDialog(activity, null, NewerSevenSignInBean(signed_finish = true, today_finish = true), true) {}
        // Once signing is finished even a tap adds none.
        assertEquals(2, calendarsShown())
    }
}
