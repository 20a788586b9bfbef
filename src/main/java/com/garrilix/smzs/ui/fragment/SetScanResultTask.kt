/*
 * Records the front side of a scan. On the IO dispatcher it rounds the crop rectangle outward,
 * logs the sizes and saves resultBitmap to a temporary file named by the current millisecond
 * timestamp, keeping the returned Uri as firstEditUri. It fills slot 0 of croppedModels with
 * frontUri and the rectangle. With more than one crop result model it continues with
 * handleScanPictureBack; otherwise it delivers croppedModels through setResult on the main thread.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import com.garrilix.smzs.model.FeedCropResultModel
import com.garrilix.smzs.utils.FeedTempImageFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.util.LogUtils

internal suspend fun FeedScanPictureEditFragment.setScanResultTask(
    cropRect: RectF,
    resultBitmap: Bitmap,
) {
    withContext(Dispatchers.IO) {
        val offsetRect = Rect().apply {
            cropRect.roundOut(this)
        }

        LogUtils.debugInfo(
            TAG,
            "---->handleScanPicture resultBitmap.width()=${resultBitmap.width}"
        )
        LogUtils.debugInfo(
            TAG,
            "---->handleScanPicture resultBitmap.height()=${resultBitmap.height}"
        )
        LogUtils.debugInfo(
            TAG,
            "---->handleScanPicture cropRect=$offsetRect"
        )
        LogUtils.debugInfo(
            TAG,
            "---->handleScanPicture cropRect.width()=${offsetRect.width()}"
        )
        LogUtils.debugInfo(
            TAG,
            "---->handleScanPicture cropRect.height()=${offsetRect.height()}"
        )


        firstEditUri = FeedTempImageFileUtils.saveBitmapWithName(
            resultBitmap,
            System.currentTimeMillis().toString()
        )
        LogUtils.debugInfo(TAG, "---->handleScanPicture editUri1=$firstEditUri")

        // frontUri!! throws if it is null; slot 1 is filled separately by setScanResultBackTask.
        croppedModels[0] = FeedCropResultModel(frontUri!!, offsetRect)

        // cropResultModels!! throws if it is null; only a single model sends the front result
        // straight to setResult.
        if (cropResultModels!!.size > 1) {
            handleScanPictureBack()
        } else {
            withContext(Dispatchers.Main) {
                setResult(croppedModels)
            }
        }
    }
}
