package com.garrilix.walk.update

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.garrilix.common.utils.AppVersionUtils
import com.garrilix.smzs.utils.BrowserUtils

/**
 * Asks the server for a newer app version and, when there is one, offers it in a dialog; shows
 * nothing otherwise.
 */
class UpdateHelper(private val activity: Activity) {

    /**
     * True after the user left to download a forced update: the host checks again when it comes
     * back, so the update is offered until it is installed.
     */
    var needRecheck = false
        private set

    /** Checks for a newer version of the app for [channel] ("" for the default channel). */
    fun checkUpdate(channel: String) {
        // server call: requestNewVersion(AppVersionUtils.getVersionCode().toString(), channel)
        //   → on its answer: onVersionInfo(version, downloadUrl, content, force)
    }

    /**
     * The server's answer: the latest [version] code, where to download it, what is new and
     * whether the update is forced. Offers it when it is newer than the installed version.
     */
    private fun onVersionInfo(version: Int, downloadUrl: String?, content: String?, force: Boolean) {
        needRecheck = false
        if (version <= AppVersionUtils.getVersionCode() || downloadUrl.isNullOrEmpty()) return
        if (activity.isFinishing || activity.isDestroyed) return
        val builder = AlertDialog.Builder(activity)
            .setTitle("发现新版本")
            .setMessage(content.orEmpty())
            .setCancelable(!force)
            .setPositiveButton("立即更新") { _, _ ->
                needRecheck = force
                BrowserUtils.openUrl(activity, downloadUrl)
            }
        if (!force) builder.setNegativeButton("以后再说", null)
        builder.show()
    }
}
