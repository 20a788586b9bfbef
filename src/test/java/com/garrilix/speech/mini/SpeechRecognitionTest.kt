package com.garrilix.speech.mini

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Button
import android.widget.TextView
import com.garrilix.speech.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.RecogEngine
import unnamed.RecogListener
import unnamed.SpeechParams
import unnamed.SpUtils
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SpeechRecognitionTest {

    @Test
    fun demoScreenLogsTheSpokenSentence() {
        SpUtils.putString("speech_transcript", "打电话给李四")
        val screen = Robolectric.buildActivity(ActivityMiniRecog::class.java).setup().get()

        screen.findViewById<Button>(R.id.btn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        val log = screen.findViewById<TextView>(R.id.txtLog).text.toString()
        assertTrue(log, log.contains("临时识别结果"))
        assertTrue(log, log.contains("最终识别结果") && log.contains("\"best_result\":\"打电话给李四\""))
        assertTrue(log, log.contains("name: asr.finish"))
    }

    @Test
    fun releasingTheButtonGivesTheFinalTranscript() {
        SpUtils.putString("speech_transcript", "今天天气怎么样")
        val texts = mutableListOf<Pair<Int, String>>()
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                texts += msg.arg1 to msg.obj.toString()
            }
        }
        val engine = RecogEngine(RuntimeEnvironment.getApplication(), RecogListener(handler))

        engine.setParams(SpeechParams.createParams())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        engine.stop()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("今天", "今天天气"), texts.dropLast(1).map { it.second })
        assertEquals(6 to "今天天气怎么样", texts.last())
        engine.destroy()
    }
}
