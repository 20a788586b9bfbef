/*
 * Opens a URL with an ACTION_VIEW intent. A null context does nothing, and a failure to start,
 * such as no app handling the link, is only printed.
 */
package com.garrilix.smzs.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object BrowserUtils {
    fun openUrl(mContext: Context?, url: String) {
        try {
            val intent = Intent()
                .apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(url)
                }
            mContext?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
