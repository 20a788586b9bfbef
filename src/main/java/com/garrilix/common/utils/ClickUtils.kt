package com.garrilix.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import com.garrilix.common.app.AppConstants

/**
 * Click debouncing by tag: a click is allowed when the last allowed click with the same tag was at
 * least the given interval ago. Calls without a tag share one default tag. Every check name below
 * returns true when the click is allowed.
 */
object ClickUtils {

    private const val DEFAULT_TAG = "default"
    private const val DEFAULT_INTERVAL = 500L

    private val lastClickTimes = HashMap<String, Long>()

    /** True, and the click is recorded, when [tag] had no allowed click in the last [interval] ms. */
    @JvmStatic
    @JvmOverloads
    fun isValidClick(tag: String = DEFAULT_TAG, interval: Long = DEFAULT_INTERVAL): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes[tag]
        if (last != null && now - last < interval) return false
        lastClickTimes[tag] = now
        return true
    }

    /** Forgets all recorded clicks, so the next click of every tag is allowed. */
    @JvmStatic
    fun resetClickState() {
        lastClickTimes.clear()
    }

    /** True when the device has a network connection with internet access. */
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val manager = AppConstants.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
