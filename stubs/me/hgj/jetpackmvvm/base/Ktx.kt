// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no Maven registry serves.
package me.hgj.jetpackmvvm.base

import android.app.Application
import com.garrilix.common.app.AppConstants

/** The application context, the one the app class stores in [AppConstants.appContext] in onCreate. */
val appContext: Application
    get() = AppConstants.appContext
