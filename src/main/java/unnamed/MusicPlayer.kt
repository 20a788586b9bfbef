package unnamed

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import kotlin.math.PI
import kotlin.math.sin

/**
 * The challenge home's background music: a short tune made here (no audio file ships), looped while
 * it plays. It plays only while the setting KEY_OPEN_ANSWER_MUSIC (default on) is on.
 */
object MusicPlayer {

    private const val RATE = 22050
    private val notes = doubleArrayOf(523.25, 659.25, 783.99, 659.25, 587.33, 698.46, 880.0, 698.46)
    private var track: AudioTrack? = null

    fun play() {
        if (!SpUtils.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)) return
        val player = track ?: create()?.also { track = it } ?: return
        if (player.playState != AudioTrack.PLAYSTATE_PLAYING) player.play()
    }

    fun pause() {
        track?.takeIf { it.playState == AudioTrack.PLAYSTATE_PLAYING }?.pause()
    }

    /** The tune: each note a quarter second, fading out, as 16-bit mono PCM looped from start to end; none where no audio output can be had. */
    private fun create(): AudioTrack? = try {
        val step = RATE / 4
        val pcm = ShortArray(notes.size * step)
        notes.forEachIndexed { n, hz ->
            for (i in 0 until step) pcm[n * step + i] = (sin(2 * PI * hz * i / RATE) * (1.0 - i.toDouble() / step) * 3000).toInt().toShort()
        }
        AudioTrack.Builder()
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
            .setAudioFormat(AudioFormat.Builder().setSampleRate(RATE).setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
            .setTransferMode(AudioTrack.MODE_STATIC)
            .setBufferSizeInBytes(pcm.size * 2)
            .build().apply {
                write(pcm, 0, pcm.size)
                setLoopPoints(0, pcm.size, -1)
            }.takeIf { it.state == AudioTrack.STATE_INITIALIZED }
    } catch (e: Exception) {
        null
    }
}
