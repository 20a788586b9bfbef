package unnamed

/**
 * Analytics events. No analytics SDK is part of this build: each event is written to the log.
 * The first argument of every call is the context the SDK took; it is not needed for logging.
 */
object AnalyticsAgent {

    private const val TAG = "Analytics"

    @JvmStatic
    fun getInstance(): AnalyticsAgent = this

    /** Records [event] with its optional [values]. */
    fun onEvent(context: Any?, event: String, vararg values: String?) {
        AppLogger.i(TAG, if (values.isEmpty()) event else "$event ${values.joinToString(", ")}")
    }

    /** Records that [page] was shown. */
    fun onPageStart(context: Any?, page: String) {
        AppLogger.i(TAG, "page start $page")
    }

    /** Records that [page] was left. */
    fun onPageEnd(context: Any?, page: String) {
        AppLogger.i(TAG, "page end $page")
    }
}
