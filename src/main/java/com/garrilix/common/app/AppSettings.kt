package com.garrilix.common.app

import android.content.pm.ApplicationInfo

/**
 * Process-wide settings of the app: whether the ad SDK has been started, whether a withdrawal's
 * captcha or sign-in has taken the user away from the page, whether a reward video is loading.
 */
class AppSettings private constructor() {

    /** Set once the ad SDK has been started, so it is started only once per process. */
    var isSdkInitialized: Boolean = false

    /** Set when a withdrawal opens its captcha or a sign-in that leaves the page. */
    var isCaptchaShowing: Boolean = false

    /** 1 while a reward video is loaded and waiting to be shown, 0 otherwise. */
    var adLoadState: Int = 0
        private set

    fun setAdLoading(state: Int) {
        adLoadState = state
    }

    /** Whether this is a debuggable build (the captcha's debug log). */
    fun isDebugMode(): Boolean = AppConstants.appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    companion object {
        @JvmField
        val settings = AppSettings()
    }
}
