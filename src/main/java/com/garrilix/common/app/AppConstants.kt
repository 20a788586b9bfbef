package com.garrilix.common.app

import android.app.Application

/**
 * App-wide state: the application context.
 */
object AppConstants {

    @JvmStatic
    lateinit var appContext: Application
}
