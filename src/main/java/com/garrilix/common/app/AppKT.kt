package com.garrilix.common.app

import android.app.Application
import android.content.pm.ApplicationInfo
import com.weldeza.home.health.activity.AgreementActivity
import unnamed.SpUtils

/**
 * The application base of the app class (com.pelletia.app.App): keeps the context and its state,
 * and has the SDKs started once the user has accepted the agreement.
 */
open class AppKT : Application() {

    @JvmField
    val logTag: String = "App"

    @JvmField
    var isDebug: Boolean = false

    /** Started activities: 0 means the app is in the background. */
    @JvmField
    var mActivityCount = 0

    /** When the app last came to the foreground, and when it last went to the background. */
    @JvmField
    var foregroundTime = 0L

    @JvmField
    var lastTime = 0L

    /** Skips the splash on the next return from the background. */
    @JvmField
    var skipSplash = false

    /** Whether the reward-video tip shows over the ad SDKs' video screens. */
    @JvmField
    var videoTipsEnabled = true

    /** Whether the reward home screen is in the foreground. */
    var isHomeActivityForeground = false

    /** Interstitial ads are allowed unless ads are off for this user. */
    fun isCpAdAllowed(): Boolean = !AppConstants.isAdDisabled()

    override fun onCreate() {
        super.onCreate()
        AppConstants.appContext = this
        isDebug = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        if (SpUtils.getBoolean(AgreementActivity.KEY_AGREEMENT_ACCEPTED)) {
            initSdk()
        }
    }

    /** Starts the SDKs; runs once the agreement is accepted. The app class starts its own here. */
    open fun initSdk() {}

    /** Starts the ad SDK; the app class does it. */
    open fun initMSdkModule() {}
}
