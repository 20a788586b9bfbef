// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no Maven registry serves.
package me.hgj.jetpackmvvm.util

import android.util.Log

/**
 * Debug logging to logcat.
 */
object LogUtils {

    /** Logs [msg] at debug level under [tag]; a null message logs nothing. */
    fun debugInfo(tag: String?, msg: String?) {
        if (msg == null) return
        Log.d(tag, msg)
    }
}
