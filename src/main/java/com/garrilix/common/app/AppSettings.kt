package com.garrilix.common.app

/**
 * Process-wide settings of the app: whether the ad SDK has been started.
 */
class AppSettings private constructor() {

    /** Set once the ad SDK has been started, so it is started only once per process. */
    var isSdkInitialized: Boolean = false

    companion object {
        @JvmField
        val settings = AppSettings()
    }
}
