package com.garrilix.common.app

import android.app.Application
import unnamed.SpUtils

/**
 * App-wide state: the application context, the login state and whether ads are off.
 */
object AppConstants {

    private const val KEY_LOGGED_IN = "KEY_LOGGED_IN"

    @JvmStatic
    lateinit var appContext: Application

    /** Whether a user is logged in; set on login and cleared on logout, kept across launches. */
    @JvmStatic
    var loggedIn: Boolean
        get() = SpUtils.getBoolean(KEY_LOGGED_IN)
        set(value) = SpUtils.putBoolean(KEY_LOGGED_IN, value)

    /** Whether ads are off for this user (e.g. a VIP); set when the user's state is known. */
    @JvmStatic
    var adDisabled: Boolean = false

    fun isLogin(): Boolean = loggedIn

    fun isAdDisabled(): Boolean = adDisabled
}
