package com.pelletia.app

import com.weldeza.home.texts
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smdr.ui.fragment.ZXFragment
import com.garrilix.smzs.ui.fragment.FeedScanFragment
import com.garrilix.walk.home.activity.AboutActivity
import com.weldeza.home.health.activity.AgreementActivity
import com.weldeza.home.health.activity.HomeSplashActivity
import java.time.Duration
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
import org.robolectric.annotation.Config
import standin.server.AppServer
import unnamed.SpUtils

/**
 * The application class's jobs on every screen, as Robolectric builds App from the manifest: the
 * interstitial a second after a screen resumes (past the config's cooldown, not on the skipped
 * screens), the splash on a return from the background, the tips over a reward video, the stack
 * of live screens that the account's cancellation closes.
 */
@RunWith(RobolectricTestRunner::class)
// App reads the time of Robolectric's clock, which the tests move on.
@Config(instrumentedPackages = ["com.pelletia.app"])
class AppLifecycleJobTest {

    private val app = RuntimeEnvironment.getApplication() as App

    @Before
    fun agreedUser() {
        AppServer.startAndPointApp(app)
        // A user who accepted the agreement: the ad SDK runs.
        SpUtils.putBoolean(AgreementActivity.KEY_AGREEMENT_ACCEPTED, true)
        app.initSdk()
        AppConfigModel.mAppConfigBean = AppConfigBean(app_cp_cd_time = 30, videoTextTipsSwitch = 1)
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun nextStarted(): String? = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun aScreenResumedPastTheCooldownShowsTheInterstitial() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup()
        idle(1000)
        // The first resume only starts the cooldown.
        assertNull(nextStarted())
        about.pause()
        idle(30_000)
        about.resume()
        idle(1000)
        assertEquals(Stub_Standard_Portrait_Activity::class.java.name, nextStarted())
    }

    @Test
    fun skippedScreensGetNoInterstitial() {
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java).setup()
        idle(1000)
        agreement.pause()
        idle(30_000)
        agreement.resume()
        idle(1000)
        assertNull(nextStarted())
    }

    @Test
    fun aReturnAfterMoreThanTenSecondsInTheBackgroundOpensTheSplash() {
        AppConfigModel.mAppConfigBean = AppConfigBean()
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup()
        about.pause().stop()
        idle(10_000)
        about.restart().resume()
        assertNull(nextStarted())

        about.pause().stop()
        idle(10_001)
        about.restart().resume()
        assertEquals(HomeSplashActivity::class.java.name, nextStarted())
    }

    @Test
    fun aRewardVideoOverThePhotoScanShowsItsTips() {
        val item = ToolScanMainModel.Result.Type.MyList(aiType = 101, name = "识别", insideTabShow = 1, adType = 0)
        val scan = FeedScanFragment.newInstanceWithSelectedItem(101, item, ToolScanMainModel.Result.Type(listOf(item)))
        Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, BaseReplaceFragmentActivity.createIntent(scan, app)).setup()
        val video = Robolectric.buildActivity(Stub_Standard_Portrait_Activity::class.java).create()
        // What is laid over the video (Robolectric plays the tips' fade-out within about three seconds).
        val laid = ArrayList<String>()
        video.get().findViewById<ViewGroup>(android.R.id.content).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                laid += texts(child)
            }

            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        video.start().resume().visible()
        assertEquals(listOf("图片正在识别", "看视频后解锁"), laid)
    }

    @Test
    fun cancellingTheAccountClosesEveryScreen() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val page = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, BaseReplaceFragmentActivity.createIntent(ZXFragment(), app)).setup().get()
        val cancel = ArrayList<View>().also { page.window.decorView.findViewsWithText(it, "确认注销", View.FIND_VIEWS_WITH_TEXT) }
        cancel.single().performClick()
        for (i in 0 until 50) {
            idle(100)
            if (page.isFinishing) break
            Thread.sleep(100)
        }
        assertTrue(about.isFinishing && page.isFinishing)
    }
}
