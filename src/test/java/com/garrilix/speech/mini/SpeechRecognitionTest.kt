/*
 * Two speech tests: one reads ActivityMiniRecog's demo log, the other holds the voice page's
 * button inside FeedMainActivity. Both store the sentence under SpUtils' speech_transcript key
 * before the screen starts. Both then advance the main looper's clock so recognition events can
 * arrive: five seconds for the demo, and 900 ms while the button is held for the voice page. The
 * voice page is reached by selecting the third bottom-navigation item and waiting for
 * ToolMainFragment's resultLiveData. After that, exactly one ToolScanVoiceFragment is expected
 * among the activity's fragments.
 */
package com.garrilix.speech.mini

import android.Manifest
import android.os.Looper
import android.view.MotionEvent
import android.widget.Button
import android.widget.TextView
import com.garrilix.speech.R
import com.garrilix.znsm.ui.fragment.ToolMainFragment
import com.garrilix.znsm.ui.fragment.ToolScanVoiceFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weldeza.home.health.activity.FeedMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.AppServer
import unnamed.SpUtils
import java.time.Duration
import com.weldeza.home.R as MainR

@RunWith(RobolectricTestRunner::class)
class SpeechRecognitionTest {

    @Test
    fun demoScreenLogsTheSpokenSentence() {
        SpUtils.putString("speech_transcript", "打电话给李四")
        val screen = Robolectric.buildActivity(ActivityMiniRecog::class.java).setup().get()

        screen.findViewById<Button>(R.id.btn).performClick()
        // Five seconds of looper time lets the recognition events reach the log.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        val log = screen.findViewById<TextView>(R.id.txtLog).text.toString()
        assertTrue(log, log.contains("临时识别结果"))
        // The final-result entry carries JSON whose best_result is the stored sentence.
        assertTrue(log, log.contains("最终识别结果") && log.contains("\"best_result\":\"打电话给李四\""))
        // asr.finish is the event name logged at the end of recognition.
        assertTrue(log, log.contains("name: asr.finish"))
    }

    @Test
    fun holdingTheVoicePageButtonPutsTheTranscriptInTheBox() {
        val app = RuntimeEnvironment.getApplication()
        AppServer.startAndPointApp(app)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        SpUtils.putString("speech_transcript", "今天天气怎么样")
        val main = Robolectric.buildActivity(FeedMainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(MainR.id.bottomNavigation).selectedItemId = MainR.id.navigation_third
        val home = main.supportFragmentManager.fragments.filterIsInstance<ToolMainFragment>().single()
        // Polls up to 50 times with 100 ms sleeps, about five seconds, until the home's data
        // arrives.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (home.mViewModel.resultLiveData.value != null) break
            Thread.sleep(100)
        }
        val page = main.supportFragmentManager.fragments.filterIsInstance<ToolScanVoiceFragment>().single()
        val box = page.mDatabind.editText

        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; the press
        // starts at time 0 at (10, 10).
        page.mDatabind.pressedView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        // Partway through the hold, the box shows the first four characters of the seven-character
        // sentence.
        assertEquals("今天天气", box.text.toString())
        // The release at event time 900 matches the time the button was held; after it, the full
        // sentence replaces the partial text.
        page.mDatabind.pressedView.dispatchTouchEvent(MotionEvent.obtain(0, 900, MotionEvent.ACTION_UP, 10f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("今天天气怎么样", box.text.toString())
    }
}
