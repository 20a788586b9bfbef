package unnamed

/**
 * Reports login and bind results. No analytics SDK is part of this build: each report is written
 * to the log.
 */
object EventReporter {

    private const val TAG = "EventReporter"

    /** Reports [event] with its optional [values] (for example result and duration). */
    fun report(event: String, vararg values: String?) {
        AppLogger.i(TAG, if (values.isEmpty()) event else "$event ${values.joinToString(", ")}")
    }

    /** Reports an authorization result of [event]. */
    fun reportAuthorize(event: String, result: String, duration: String, isClick: String, type: String) {
        AppLogger.i(TAG, "$event authorize result=$result duration=$duration is_click=$isClick type=$type")
    }
}
