package unnamed

/**
 * State of the full-screen ad on screen, shared by the ad presenters.
 */
object AdStatus {

    /** A full-screen ad (reward video, full-screen video or interstitial) is on screen. */
    @Volatile
    var playing: Boolean = false

    /** A reward video was opened. */
    @Volatile
    var rewardVideoOpen: Boolean = false

    /** Type of the reward the reward video on screen granted; 0 while none was granted. */
    @Volatile
    var rewardType: Int = 0

    /** Clears the outcome of the last ad before the next one shows. */
    fun reset() {
        rewardType = 0
    }
}
