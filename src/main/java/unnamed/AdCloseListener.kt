package unnamed

/**
 * Told what happens to a full-screen ad shown for the caller; only the close must be handled.
 */
interface AdCloseListener {

    /** The ad closed (watched or skipped). */
    fun onAdClose()

    /** The ad is on screen. */
    fun onAdShow() {}

    /** The ad could not be loaded or shown; no close follows. */
    fun onAdError() {}

    /** The ad was clicked. */
    fun onAdClick() {}

    /** The video was watched to the end. */
    fun onAdComplete() {}

    /** The video was skipped. */
    fun onAdSkip() {}
}
