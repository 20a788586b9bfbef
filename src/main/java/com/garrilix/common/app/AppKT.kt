package com.garrilix.common.app

import android.app.Application
import android.content.pm.ApplicationInfo
import com.garrilix.ad.msdk.MSdkInitializer
import com.weldeza.home.health.activity.AgreementActivity
import unnamed.SpUtils

/**
 * The application base: keeps the context and starts the SDKs once the user has accepted the
 * agreement.
 */
open class AppKT : Application() {

    @JvmField
    val logTag: String = "App"

    @JvmField
    var isDebug: Boolean = false

    override fun onCreate() {
        super.onCreate()
        AppConstants.appContext = this
        isDebug = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        if (SpUtils.getBoolean(AgreementActivity.KEY_AGREEMENT_ACCEPTED)) {
            initSdk()
        }
    }

    /** Starts the SDKs; runs once the agreement is accepted. The app adds its own here. */
    open fun initSdk() {
        if (!AppSettings.settings.isSdkInitialized) initMSdkModule()
    }

    /** Starts the ad SDK. */
    open fun initMSdkModule() {
        MSdkInitializer.init(this, isDebug)
    }
}
