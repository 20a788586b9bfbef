/*
 * Checks two screens under Robolectric: the main activity ends setup with exactly one view under
 * its content root, and the router resolves a known route to the guide screen, whose pager and
 * back key are then tried. Robolectric records started activities instead of launching them, so
 * the intent is popped from the application's shadow and passed to a new activity controller.
 */
package com.weldeza.home.health.activity

import android.view.KeyEvent
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import androidx.viewpager2.widget.ViewPager2
import com.weldeza.home.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.RouterUtils

@RunWith(RobolectricTestRunner::class)
class CoreScreensTest {

    @Test
    fun mainActivitySetsItsContentThroughTheWovenAspects() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // One child under android.R.id.content means the content view was set during setup,
        // neither left empty nor added twice.
        assertEquals(1, activity.findViewById<ViewGroup>(android.R.id.content).childCount)
    }

    @Test
    fun routeOpensTheGuideWhoseBackKeyLeavesIt() {
        // The unknown path must give false, so the intent popped below is taken to be the one from
        // the known route.
        assertFalse(RouterUtils.navigate("/library_mvvm/NoSuchActivity"))
        assertTrue(RouterUtils.navigate("/library_mvvm/ToolGuideActivity"))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ToolGuideActivity::class.java.name, intent.component?.className)

        val guide = Robolectric.buildActivity(ToolGuideActivity::class.java, intent).setup().get()
        assertEquals(3, guide.findViewById<ViewPager2>(R.id.vpGuide).adapter?.itemCount)
        // The key-up is handed straight to the activity rather than dispatched, and finishing is
        // checked at once, without idling the looper.
        guide.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(guide.isFinishing)
    }
}
