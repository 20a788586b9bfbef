package com.garrilix.znsm.ui.fragment

import com.weldeza.home.idleUntil
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import androidx.lifecycle.LiveData
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.garrilix.ad.msdk.MSdkInitializer
import com.garrilix.common.bean.smdr.ToolScanRecordBean
import com.garrilix.common.network.ApiClient
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.ToolFragmentErrorCorrectionBinding
import com.garrilix.znsm.databinding.ToolFragmentTextEmotionBinding
import com.garrilix.znsm.viewmodel.ToolScanTextViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.AppServer
import unnamed.CallbackPair
import java.time.Duration

/**
 * Text error correction (301) from the text-tools list: unlocked by a video, corrected by the
 * server, and two results in a row saved.
 */
@RunWith(RobolectricTestRunner::class)
class TextErrorCorrectionScreenTest {

    private fun idleUntil(done: () -> Boolean) = idleUntil(50, 0, 100, done)

    private fun <T> LiveData<T>.await(): T? {
        idleUntil { value != null }
        return value
    }

    @Test
    fun typosAreCorrectedAfterTheUnlockVideoAndEachResultSaved() {
        val app = RuntimeEnvironment.getApplication()
        AppServer.startAndPointApp(app)
        MSdkInitializer.init(app, true)
        val item = ToolScanTextViewModel().apply { requestScanText() }.listData.await()!!.first { it.aiType == 301 }

        val intent = BaseReplaceFragmentActivity.createIntent(ToolTextErrorCorrectionFragment.newInstance(1, item), app)
        val screen = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.supportFragmentManager.fragments.single() as ToolTextErrorCorrectionFragment
        val binding = page.mDatabind as ToolFragmentErrorCorrectionBinding

        // no free use left and no unlock today: the identify button carries the ad mark
        val adMark = binding.shapeLinearLayout.getChildAt(0)
        assertEquals(View.VISIBLE, adMark.visibility)

        screen.findViewById<EditText>(R.id.etInput).setText("我因该早点出发")
        binding.shapeLinearLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // the unlock video (ad stand-in) plays to its end and closes
        val videoIntent = shadowOf(screen).nextStartedActivity
        assertEquals(Stub_Standard_Portrait_Activity::class.java.name, videoIntent.component?.className)
        val video = Robolectric.buildActivity(Stub_Standard_Portrait_Activity::class.java, videoIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Stub_Standard_Portrait_Activity.PLAY_MILLIS))
        assertTrue(video.isFinishing)

        // then the text goes to the server and the corrected text is shown, the fix highlighted
        idleUntil { binding.tvSecondaryAction.text.toString() == "我应该早点出发" }
        assertEquals("我应该早点出发", binding.tvSecondaryAction.text.toString())
        assertEquals(View.VISIBLE, binding.tvSecondaryAction.visibility)
        val spans = (binding.tvSecondaryAction.text as Spanned).getSpans(0, 7, ForegroundColorSpan::class.java)
        assertTrue(spans.isNotEmpty())
        // unlocked for today: the ad mark is gone
        assertEquals(View.GONE, adMark.visibility)

        // the result is saved, then the next text's result too: the records hold both
        val save = binding.linearLayout.getChildAt(1)
        val dialogs = ShadowDialog.getShownDialogs().size
        save.performClick()
        idleUntil { ShadowDialog.getShownDialogs().size == dialogs + 1 }
        screen.findViewById<EditText>(R.id.etInput).setText("我以经到了")
        binding.shapeLinearLayout.performClick()
        idleUntil { binding.tvSecondaryAction.text.toString() == "我已经到了" }
        save.performClick()
        idleUntil { ShadowDialog.getShownDialogs().size == dialogs + 2 }
        var records: ToolScanRecordBean? = null
        ApiClient.request(null).getToolScanRecord("301", "1", CallbackPair({ records = it }, {}))
        idleUntil { records != null }
        assertEquals(2, records!!.list!!.size)
    }

    /** Opened from the feed home with no tool item, the correction and emotion pages show their results and stay. */
    @Test
    fun pagesOpenedWithoutAnItemShowTheirResultsAndStay() {
        val app = RuntimeEnvironment.getApplication()
        AppServer.startAndPointApp(app)
        MSdkInitializer.init(app, true)

        // FeedMainActivity opens both pages with no arguments; neither asks for a video first
        val correction = Robolectric.buildActivity(
            BaseReplaceFragmentActivity::class.java,
            BaseReplaceFragmentActivity.createIntent(ToolTextErrorCorrectionFragment(), app)
        ).setup().get()
        val corrected = (correction.supportFragmentManager.fragments.single() as ToolTextErrorCorrectionFragment)
            .mDatabind as ToolFragmentErrorCorrectionBinding
        corrected.etInput.setText("我因该早点出发")
        corrected.shapeLinearLayout.performClick()
        idleUntil { corrected.tvSecondaryAction.text.toString() == "我应该早点出发" }
        assertEquals("我应该早点出发", corrected.tvSecondaryAction.text.toString())
        assertFalse(correction.isFinishing)

        val emotion = Robolectric.buildActivity(
            BaseReplaceFragmentActivity::class.java,
            BaseReplaceFragmentActivity.createIntent(ToolTextEmotionFragment(), app)
        ).setup().get()
        val recognised = (emotion.supportFragmentManager.fragments.single() as ToolTextEmotionFragment)
            .mDatabind as ToolFragmentTextEmotionBinding
        recognised.editText.setText("我很生气")
        recognised.shapeLinearLayout.performClick()
        idleUntil { recognised.emotionTitle.text.isNotEmpty() }
        assertEquals("负向情绪：愤怒", recognised.emotionTitle.text.toString())
        assertFalse(emotion.isFinishing)
    }
}
