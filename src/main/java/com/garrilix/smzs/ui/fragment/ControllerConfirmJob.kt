/*
 * Runs the fragment's handleScanPicture on the IO dispatcher within the caller's scope, then
 * suspends until it finishes.
 */
package com.garrilix.smzs.ui.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import me.hgj.jetpackmvvm.util.LogUtils

class ControllerConfirmJob(
    private val fragment: FeedScanPictureEditFragment
) {

    suspend fun run(
        scope: CoroutineScope
    ) {
        val task1 = scope.async(Dispatchers.IO) {
            LogUtils.debugInfo(
                fragment.TAG,
                "---->async io1"
            )

            fragment.handleScanPicture()
        }
        // Awaiting rethrows any exception from handleScanPicture, and run does not return before
        // that work completes.
        task1.await()
    }
}
