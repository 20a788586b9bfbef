package com.garrilix.common.helper

import com.garrilix.common.app.AppConstants

/**
 * Facts about the app shown on its About page.
 */
object AppInfoHelper {

    /** The app's ICP filing number, the string resource "filing_number"; empty when there is none. */
    @JvmStatic
    fun getFilingNumber(): String {
        val context = AppConstants.appContext
        val id = context.resources.getIdentifier("filing_number", "string", context.packageName)
        return if (id != 0) context.getString(id) else ""
    }
}
