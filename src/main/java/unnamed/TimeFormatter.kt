package unnamed

import java.util.Locale

/**
 * Formats a count of seconds as a countdown text, HH:mm:ss.
 */
object TimeFormatter {

    /** 3725 seconds gives "01:02:05"; negative values count as 0. */
    @JvmStatic
    fun formatSeconds(seconds: Number): String {
        val total = seconds.toLong().coerceAtLeast(0L)
        return String.format(Locale.US, "%02d:%02d:%02d", total / 3600, total % 3600 / 60, total % 60)
    }
}
