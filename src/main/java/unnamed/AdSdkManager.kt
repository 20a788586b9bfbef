package unnamed

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.garrilix.common.app.AppSettings

/**
 * Hands out ad loaders of the mediation SDK once it was started (MSdkInitializer).
 */
class AdSdkManager private constructor() {

    /** A loader for ads shown in [context]; throws IllegalStateException before the SDK was started. */
    fun createAdNative(context: Context): TTAdNative {
        check(AppSettings.settings.isSdkInitialized) { "the ad SDK was not started" }
        return TTAdSdk.getAdManager().createAdNative(context)
    }

    companion object {
        private val instance = AdSdkManager()

        @JvmStatic
        fun get(): AdSdkManager = instance
    }
}
