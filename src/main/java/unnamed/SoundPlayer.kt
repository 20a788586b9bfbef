package unnamed

import android.media.AudioManager
import android.media.ToneGenerator

/** The idiom quiz's sounds: a short beep for a tap and a longer one for a reward (system tones; no audio file ships). */
object SoundPlayer {

    private var tones: ToneGenerator? = null

    fun playClick() = tone(ToneGenerator.TONE_PROP_BEEP, 60)

    fun playReward() = tone(ToneGenerator.TONE_PROP_ACK, 200)

    /** Gets the tones ready again once the page is back. */
    fun resume() {
        generator()
    }

    fun release() {
        tones?.release()
        tones = null
    }

    private fun generator(): ToneGenerator? = tones ?: try {
        ToneGenerator(AudioManager.STREAM_MUSIC, 60).also { tones = it }
    } catch (e: RuntimeException) {
        null
    }

    private fun tone(type: Int, millis: Int) {
        generator()?.startTone(type, millis)
    }
}
