/*
 * Checks the reward-video gate on ToolMeasureAngleFragment. Built with click data whose unlock_num
 * is 1, the page starts in live measuring with a mark on its button. The first tap is expected to
 * start Stub_Standard_Portrait_Activity, which the test builds and idles for PLAY_MILLIS. After
 * that, the second tap must start nothing and the mark must be gone. Robolectric records started
 * activities without running them, so the video plays only because the test builds it.
 */
package com.garrilix.smzs.ui.fragment

import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.garrilix.ad.msdk.MSdkInitializer
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.tool.scan.databinding.FragmentToolMeasureAngleBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Angle measurement: with no free use left, the first tap plays the reward video, which unlocks taking pictures. */
@RunWith(RobolectricTestRunner::class)
class MeasureAngleUnlockTest {

    private fun tap(view: View) {
        // Advancing the clock a second places each tap later on the main looper's clock than the
        // one before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        // Idling afterwards runs what the click posted, so any started activity is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun rewardVideoUnlocksTheCapture() {
        val app = RuntimeEnvironment.getApplication()
        MSdkInitializer.init(app, true)
        ClickUtils.resetClickState()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val item = ToolScanMainModel.Result.Type.MyList(aiType = 503, name = "测角度", adType = 3, unlock_num = 1)
        // The item travels under the "CLICK_DATA" argument key, which the fragment reads for its
        // click data.
        val page = ToolMeasureAngleFragment().apply { arguments = Bundle().apply { putParcelable("CLICK_DATA", item) } }
        val screen = Robolectric.buildActivity(
            BaseReplaceFragmentActivity::class.java, BaseReplaceFragmentActivity.createIntent(page, app)
        ).setup().get()
        val binding = page.mDatabind as FragmentToolMeasureAngleBinding
        // live measuring: no photo shown, the button carries the ad mark
        assertEquals(View.GONE, binding.resultBitmapImageView.visibility)
        // Index 0 of compoundDrawablesRelative is the start drawable, the button's mark.
        assertNotNull(binding.ensureTextView.compoundDrawablesRelative[0])

        tap(binding.ensureTextView)
        val videoIntent = shadowOf(screen).nextStartedActivity
        assertEquals(Stub_Standard_Portrait_Activity::class.java.name, videoIntent.component?.className)
        // Building the activity starts the video, and idling for PLAY_MILLIS lets its playing time
        // pass before the page is tapped again.
        val video = Robolectric.buildActivity(Stub_Standard_Portrait_Activity::class.java, videoIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Stub_Standard_Portrait_Activity.PLAY_MILLIS))

        // unlocked for today: the next tap takes the picture instead of another video
        tap(binding.ensureTextView)
        // Null means the second tap started no activity, so no second video.
        assertNull(shadowOf(screen).nextStartedActivity)
        // With no start drawable, the button has lost its mark.
        assertNull(binding.ensureTextView.compoundDrawablesRelative[0])
    }
}
