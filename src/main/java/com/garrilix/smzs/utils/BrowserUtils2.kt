/*
 * Opens a URL with an ACTION_VIEW intent on the given context, letting the system pick an app that
 * handles it.
 */
package com.garrilix.smzs.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object BrowserUtils2 {
    fun openUrl(context: Context?, url: String) {
        try {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            val contentUrl = Uri.parse(url)
            intent.data = contentUrl
            // A null context makes this do nothing, and an exception from startActivity is only
            // printed.
            context?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
