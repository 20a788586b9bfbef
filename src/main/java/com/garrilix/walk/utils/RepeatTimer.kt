package com.garrilix.walk.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs a block on the main thread after a delay and then every period, until cancelled. Scheduling
 * again replaces the running block.
 */
class RepeatTimer {

    private val handler = Handler(Looper.getMainLooper())
    private var task: Runnable? = null

    fun schedule(delay: Long, period: Long, block: () -> Unit) {
        cancel()
        task = object : Runnable {
            override fun run() {
                block()
                if (task === this) handler.postDelayed(this, period)
            }
        }.also { handler.postDelayed(it, delay) }
    }

    fun cancel() {
        task?.let { handler.removeCallbacks(it) }
        task = null
    }
}
