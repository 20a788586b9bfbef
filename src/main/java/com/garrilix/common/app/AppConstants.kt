package com.garrilix.common.app

import android.app.Application
import unnamed.UserManager

/**
 * App-wide state: the application context, the login state and whether ads are off.
 */
object AppConstants {

    @JvmStatic
    lateinit var appContext: Application

    /** Whether ads are off for this user (e.g. a VIP); set when the user's state is known. */
    @JvmStatic
    var adDisabled: Boolean = false

    /** Whether a user is signed in (see UserManager). */
    fun isLogin(): Boolean = UserManager.getInstance().isLogin()

    fun isAdDisabled(): Boolean = adDisabled
}
