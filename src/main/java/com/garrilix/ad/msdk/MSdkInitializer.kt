package com.garrilix.ad.msdk

import android.app.Application
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.garrilix.common.app.AppSettings
import unnamed.AdConfig
import unnamed.AppLogger

/**
 * Starts the mediation ad SDK (Pangle with GroMore mediation) once per process.
 */
object MSdkInitializer {

    private const val TAG = "MSdkInitializer"

    /** Starts the SDK for [app]; [debug] turns on the SDK's logs. Later calls do nothing. */
    @JvmStatic
    fun init(app: Application, debug: Boolean) {
        if (AppSettings.settings.isSdkInitialized) return
        val config = TTAdConfig.Builder()
            .appId(AdConfig.APP_ID)
            .appName(app.applicationInfo.loadLabel(app.packageManager).toString())
            .debug(debug)
            .useMediation(true)
            .build()
        TTAdSdk.init(app, config)
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                AppLogger.d(TAG, "ad SDK started")
            }

            override fun fail(code: Int, msg: String) {
                AppLogger.e(TAG, "ad SDK failed to start: $code $msg")
            }
        })
        AppSettings.settings.isSdkInitialized = true
    }
}
