/*
 * Checks that a watched reward video unlocks the measure result. showAd starts the portrait video
 * activity, and the test builds that activity from the started intent. It then moves the clock
 * past the play time and checks four things: the video closed, exactly one ContinueEvent was
 * posted, adClosed became true, and a per-aiType preference flag was set. The subscriber is
 * registered on the default EventBus before showAd, so it is already listening when the event is
 * posted.
 */
package com.garrilix.znsm.measure_distance

import android.app.Activity
import android.os.Looper
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.garrilix.ad.msdk.MSdkInitializer
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.model.scan.ToolScanMainModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.SpUtils
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MeasureResultRewardAdTest {

    /** Keeps the reward events the video posts. */
    class RewardEvents {
        /**
         * Events are kept in arrival order, so the final check compares the whole sequence and
         * fails on a missing or repeated event.
         */
        val received = mutableListOf<ContinueEvent>()

        @Subscribe
        fun onContinueEvent(event: ContinueEvent) {
            received += event
        }
    }

    @Test
    fun watchedRewardVideoUnlocksTheMeasureResult() {
        MSdkInitializer.init(RuntimeEnvironment.getApplication(), true)
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewModel = MeasureResultViewModel().apply {
            resultBean = ToolScanMainModel.Result.Type.MyList(aiType = 401, adType = 3, unlock_num = 1)
        }

        val rewards = RewardEvents().also { EventBus.getDefault().register(it) }

        viewModel.showAd(screen, AdActionCodes.RESULT_AD, 3)
        // Runs the work showAd queued on the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(Stub_Standard_Portrait_Activity::class.java.name, intent.component?.className)

        val video = Robolectric.buildActivity(Stub_Standard_Portrait_Activity::class.java, intent).setup().get()
        // Advancing the clock by PLAY_MILLIS lets the video's timed playback end and finish the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Stub_Standard_Portrait_Activity.PLAY_MILLIS))

        assertTrue(video.isFinishing)
        assertEquals(listOf(5000 to AdActionCodes.RESULT_AD), rewards.received.map { it.type to it.code })
        assertEquals(true, viewModel.adClosed.value)
        // The key starts with the 401 aiType given to resultBean.
        assertTrue(SpUtils.getBoolean("401_ad_finish_today"))
        EventBus.getDefault().unregister(rewards)
    }
}
