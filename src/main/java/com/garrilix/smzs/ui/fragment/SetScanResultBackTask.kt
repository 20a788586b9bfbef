/*
 * Records the back side of a scan and delivers the combined crop results. On the IO dispatcher it
 * rounds the crop rectangle outward to integer bounds, logs the bitmap and rectangle sizes, and
 * keeps resultUri as secondEditUri. It then fills slot 1 of croppedModels with backUri and that
 * rectangle, and hands the whole list to setResult on the main thread.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import com.garrilix.smzs.model.FeedCropResultModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.util.LogUtils

internal suspend fun FeedScanPictureEditFragment.setScanResultBackTask(
    cropRect: RectF,
    resultBitmap: Bitmap,
    resultUri: Uri
) {
    withContext(Dispatchers.IO) {
        // roundOut floors left and top and ceils right and bottom, so the integer rect covers the
        // whole float area; for example, left 10.6 and right 99.2 become 10 and 100.
        val offsetRect = Rect().apply {
            cropRect.roundOut(this)
        }

        LogUtils.debugInfo(
            TAG,
            "---->setScanResultBack resultBitmap.width()=${resultBitmap.width}"
        )
        LogUtils.debugInfo(
            TAG,
            "---->setScanResultBack resultBitmap.height()=${resultBitmap.height}"
        )
        LogUtils.debugInfo(
            TAG,
            "---->setScanResultBack cropRect=$offsetRect"
        )
        LogUtils.debugInfo(
            TAG,
            "---->setScanResultBack cropRect.width()=${offsetRect.width()}"
        )
        LogUtils.debugInfo(
            TAG,
            "---->setScanResultBack cropRect.height()=${offsetRect.height()}"
        )

        secondEditUri = resultUri
        LogUtils.debugInfo(TAG, "---->setScanResultBack editUri2=$secondEditUri")

        // backUri!! throws if it is null; index 1 is the back slot, while index 0 is written by
        // setScanResultTask.
        croppedModels[1] = FeedCropResultModel(backUri!!, offsetRect)

        // Switches back to the main dispatcher so that setResult runs on the UI thread.
        withContext(Dispatchers.Main) {
            setResult(croppedModels)
        }
    }
}
