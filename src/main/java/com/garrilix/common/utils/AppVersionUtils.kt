/*
 * Reads the installed app's version name and version code from the package manager, looking up the
 * package info again on every call.
 */
package com.garrilix.common.utils

import android.content.pm.PackageInfo
import android.os.Build
import com.garrilix.common.app.AppConstants

/**
 * The installed app's version.
 */
object AppVersionUtils {

    private fun packageInfo(): PackageInfo {
        val context = AppConstants.appContext
        return context.packageManager.getPackageInfo(context.packageName, 0)
    }

    @JvmStatic
    fun getVersionName(): String = packageInfo().versionName.orEmpty()

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getVersionCode(): Int {
        val info = packageInfo()
        // From Android P on, toInt() keeps only the low 32 bits of longVersionCode; older versions
        // read the deprecated versionCode field.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt() else info.versionCode
    }
}
