/*
 * Walks both bottom-navigation shells end to end against a local AppServer the app is pointed at.
 * One path runs from the launcher to FeedMainActivity, the other from the guide's back key to
 * ToolMainActivity. Each shell's ViewPager2 is checked page by page through texts found in its
 * view tree. Those texts come from the server asynchronously, so the test polls with idleFor. The
 * tool shell test also opens the first scan entry into a camera screen, then answers the exit
 * dialog twice, cancel before ok.
 */
package com.weldeza.home.health.activity

import com.weldeza.home.idleUntil
import com.weldeza.home.texts
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smdr.ui.fragment.ExitAppDialogFragment
import com.garrilix.smzs.ui.fragment.ToolScanFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weldeza.home.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.AppServer
import unnamed.SpUtils

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * idleFor(5) gives 50 tries: each runs the looper tasks that are due without advancing its
     * clock, then sleeps 100 ms, so about 5 seconds of wall time in all.
     */
    private fun idleFor(seconds: Int, until: () -> Boolean) = idleUntil(seconds * 10, 0, 100, until)

    @Test
    fun launcherOpensTheMainScreenWithTheServersToolsAndItsThreePages() {
        AppServer.startAndPointApp(RuntimeEnvironment.getApplication())
        // With acceptance stored beforehand, the splash skips the agreement, so its next start
        // should be the main screen.
        SpUtils.putBoolean(AgreementActivity.KEY_AGREEMENT_ACCEPTED, true)
        val splash = Robolectric.buildActivity(HomeSplashActivity::class.java).setup().get()
        var next = shadowOf(splash).nextStartedActivity
        // The start may be recorded at once on the splash's shadow or later on the application's
        // after the config call; nextStartedActivity pops, so `next ?:` keeps the first one found
        // instead of overwriting it with a later null.
        idleFor(5) { next = next ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        assertEquals(FeedMainActivity::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(FeedMainActivity::class.java, next).setup().get()
        val page = main.findViewById<ViewPager2>(R.id.viewPager)
        // Waits until the first page shows a tool label served by AppServer; if 5 seconds are not
        // enough, the assert below fails.
        idleFor(5) { texts(page).contains("植物识别") }
        assertTrue(texts(page).contains("植物识别"))

        val navigation = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // Selecting the menu item is expected to move the pager, which is checked through
        // currentItem 1 and the second page's label.
        navigation.selectedItemId = R.id.navigation_second
        idleFor(5) { texts(page).contains("文本纠错") }
        assertEquals(1, page.currentItem)
        assertTrue(texts(page).contains("文本纠错"))
        navigation.selectedItemId = R.id.navigation_third
        // The third page gets only a single idle, not a poll, so its label must be present once
        // the due tasks have run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, page.currentItem)
        assertTrue(texts(page).contains("识别语言"))
    }

    @Test
    fun leavingTheToolGuideOpensTheToolShellWhoseScanHomeOpensTheCameraAndWhoseBackAsks() {
        val app = RuntimeEnvironment.getApplication()
        AppServer.startAndPointApp(app)
        val guide = Robolectric.buildActivity(ToolGuideActivity::class.java).setup().get()
        // Here leaving the guide must also start the tool shell, beyond the finishing that
        // CoreScreensTest checks.
        guide.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ToolMainActivity::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(ToolMainActivity::class.java, next).setup().get()
        val page = main.findViewById<ViewPager2>(R.id.viewPager)
        idleFor(5) { texts(page).contains("植物识别") }
        assertTrue(texts(page).contains("植物识别"))
        // Resets ClickUtils' click state right before the scan entry is tapped, so the tap is
        // handled whatever state was left earlier in the run.
        ClickUtils.resetClickState()
        // Taps the first laid-out child of the top scan list; if the list has laid out no child
        // yet, getChildAt(0) gives null and the test fails here.
        main.findViewById<RecyclerView>(com.garrilix.smdr.R.id.rvTopScan).getChildAt(0).performClick()
        // The started intent is replayed into a BaseReplaceFragmentActivity, whose first fragment
        // must then be the scan fragment.
        val camera = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(camera.supportFragmentManager.fragments[0] is ToolScanFragment)

        val navigation = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        navigation.selectedItemId = R.id.navigation_second
        idleFor(5) { texts(page).contains("测距离") }
        assertEquals(1, page.currentItem)
        assertTrue(texts(page).contains("测距离"))
        navigation.selectedItemId = R.id.navigation_third
        idleFor(5) { texts(page).contains("浏览记录") }
        assertEquals(2, page.currentItem)
        assertTrue(texts(page).contains("浏览记录"))

        // Each round presses back and idles so the dialog fragment gets committed. It then needs
        // exactly one ExitAppDialogFragment (single() throws on none or two), taps the given
        // button and idles again.
        fun askToLeave(button: Int) {
            main.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = main.supportFragmentManager.fragments.filterIsInstance<ExitAppDialogFragment>().single()
            dialog.requireView().findViewById<View>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Cancel goes first because ok finishes the activity; the second round also needs cancel
        // to have removed the first dialog fragment, or single() would find two.
        askToLeave(com.garrilix.smdr.R.id.cencal_btn)
        assertFalse(main.isFinishing)
        askToLeave(com.garrilix.smdr.R.id.ok_btn)
        assertTrue(main.isFinishing)
    }
}
