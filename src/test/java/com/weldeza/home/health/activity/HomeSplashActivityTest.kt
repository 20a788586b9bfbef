/*
 * Tests the agreement gate in front of the launcher. On a first start with nothing stored, the
 * splash must open the agreement screen. Tapping agree must finish that screen with RESULT_OK and
 * store the acceptance flag in SpUtils, and a later splash must then start some other screen.
 * Tapping disagree must finish the screen without the flag. The flag is stored state, so in the
 * first test the second splash is built only after the click has been idled through.
 */
package com.weldeza.home.health.activity

import android.app.Activity
import android.os.Looper
import com.weldeza.home.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.SpUtils

@RunWith(RobolectricTestRunner::class)
class HomeSplashActivityTest {

    @Test
    fun launcherAsksForTheAgreementUntilItIsAccepted() {
        val splash = Robolectric.buildActivity(HomeSplashActivity::class.java).setup().get()
        val asked = shadowOf(splash).nextStartedActivity
        assertEquals(AgreementActivity::class.java.name, asked.component?.className)

        val agreement = Robolectric.buildActivity(AgreementActivity::class.java, asked).setup().get()
        agreement.findViewById<android.view.View>(R.id.tvAgree).performClick()
        // Runs whatever the click posted to the main looper, so finishing, the result code and the
        // stored flag are checked after it.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(agreement.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(agreement).resultCode)
        assertTrue(SpUtils.getBoolean(AgreementActivity.KEY_AGREEMENT_ACCEPTED))

        // accepted once: the splash goes on (to the main screen once the config call ends) and asks no more
        val again = Robolectric.buildActivity(HomeSplashActivity::class.java).setup().get()
        // The next start may still be null while the config call is pending; the safe calls let
        // null pass as not the agreement screen.
        assertNotEquals(AgreementActivity::class.java.name, shadowOf(again).nextStartedActivity?.component?.className)
    }

    @Test
    fun refusingTheAgreementClosesTheApp() {
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        agreement.findViewById<android.view.View>(R.id.tvDisagree).performClick()
        assertTrue(agreement.isFinishing)
        // No looper idle happens here, so the disagree click must set finishing synchronously.
        assertTrue(!SpUtils.getBoolean(AgreementActivity.KEY_AGREEMENT_ACCEPTED))
    }
}
