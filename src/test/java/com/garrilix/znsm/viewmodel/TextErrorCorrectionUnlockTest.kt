package com.garrilix.znsm.viewmodel

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.LiveData
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.garrilix.ad.msdk.MSdkInitializer
import com.garrilix.common.event.AdActionCodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.AppServer
import java.time.Duration

/**
 * Text error correction (301) as its screen drives it: the server's item has no free use left, so
 * identify plays the unlock video first; when it closes the text goes to the server and comes back
 * corrected, and the tool stays unlocked for the day.
 */
@RunWith(RobolectricTestRunner::class)
class TextErrorCorrectionUnlockTest {

    private fun <T> LiveData<T>.await(): T? {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(100)
        }
        return value
    }

    @Test
    fun typoIsCorrectedAfterTheUnlockVideo() {
        val app = RuntimeEnvironment.getApplication()
        AppServer.startAndPointApp(app)
        MSdkInitializer.init(app, true)
        val item = ToolScanTextViewModel().apply { requestScanText() }.listData.await()!!.first { it.aiType == 301 }

        val viewModel = ToolTextErrorCorrectionViewModel().apply {
            currentItem = item
            updateAdState()
        }
        assertEquals(true, viewModel.showAdButton.value)

        // what ToolTextErrorCorrectionFragment does: identify waits for the unlock, then sends the text
        viewModel.unlockLiveData.observeForever { unlocked ->
            if (unlocked) viewModel.requestToolTextScan("我因该早点出发", "301")
        }
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        viewModel.showAd(screen, AdActionCodes.ACTION_1, item.adType!!)
        shadowOf(Looper.getMainLooper()).idle()
        val videoIntent = shadowOf(screen).nextStartedActivity
        assertEquals(Stub_Standard_Portrait_Activity::class.java.name, videoIntent.component?.className)
        val video = Robolectric.buildActivity(Stub_Standard_Portrait_Activity::class.java, videoIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Stub_Standard_Portrait_Activity.PLAY_MILLIS))
        assertTrue(video.isFinishing)

        assertEquals("我应该早点出发", viewModel.resultLiveData.await()!!.list.correctQuery)
        viewModel.updateAdState()
        assertEquals(false, viewModel.showAdButton.value)
    }
}
