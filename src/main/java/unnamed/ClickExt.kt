package unnamed

import android.os.SystemClock
import android.view.View

/**
 * Sets a click listener that ignores taps coming less than [interval] ms after the last one it
 * passed on.
 */
fun View.clickWithTrigger(interval: Long = 500L, block: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= interval) {
            lastClick = now
            block(it)
        }
    }
}
