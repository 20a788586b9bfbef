package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Runs tasks on the main thread after a delay.
 */
object TaskUtils {

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Posts [task] to the main looper, to run after [delayMillis] ms. */
    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(task, delayMillis)
    }
}
