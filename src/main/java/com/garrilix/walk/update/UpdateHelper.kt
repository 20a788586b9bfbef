package com.garrilix.walk.update

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.AppVersionUtils
import com.garrilix.smzs.utils.BrowserUtils
import unnamed.ResponseCallback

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

    /**
     * Asks the server for the latest version and offers it when newer; [channel] ("" for the
     * default channel) is the callers' release channel, which the server's version call does not take.
     */
    fun checkUpdate(channel: String) {
        ApiClient.request(null).requestNewVersion(AppVersionUtils.getVersionCode().toString(), true, ResponseCallback { info ->
            info?.let { onVersionInfo(it.version, it.download_url, it.content, it.force) }
        })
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
