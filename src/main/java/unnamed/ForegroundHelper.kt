package unnamed

import android.os.SystemClock

/**
 * Times how long the app has been in its current foreground or background stretch.
 */
object ForegroundHelper {

    /** When the current stretch started (elapsed-realtime ms). */
    private var startTime: Long = SystemClock.elapsedRealtime()

    /** Starts timing a new stretch from now. */
    @JvmStatic
    fun resetTimer() {
        startTime = SystemClock.elapsedRealtime()
    }
}
