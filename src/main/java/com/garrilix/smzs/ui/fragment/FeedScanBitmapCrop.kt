/*
 * Decodes a cropped image from its URI and shrinks it once its pixel buffer reaches 4,194,304
 * bytes. It then hands the bitmap to the fragment's view model for an AI scan. The decoded bitmap
 * is stored in the caller's Ref. A null bitmap or any thrown error ends in one failure path on the
 * main thread.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.net.Uri
import com.garrilix.smzs.utils.BitmapUtils
import com.luck.picture.lib.utils.ToastUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.appContext

/**
 * Clears the view model's processing flag and shows the fragment's failure message; both callers
 * switch to the main dispatcher first.
 */
private fun showRecognitionFailed(fragment: FeedScanAIFaceFragment) {
    fragment.mViewModel.processing.value = false
    ToastUtils.showToast(
        fragment.context,
        fragment.recognitionFailedMessage
    )
}

suspend fun cropResultFor(
    fragment: FeedScanAIFaceFragment,
    bitmap: Ref.ObjectRef<Bitmap>,
    resultUri: Uri?
) {
    if (fragment.isInvalid()) return
    // A null URI falls back to Uri.EMPTY; the -1 sizes are passed through to BitmapUtils
    // unchanged.
    bitmap.element = BitmapUtils.decodeSampledBitmap(appContext, resultUri ?: Uri.EMPTY, -1, -1)
    try {
        var tempBitmap = bitmap.element
        // Bitmaps of 4 MB or more are downsampled before scanning
        if ((tempBitmap?.allocationByteCount ?: 0) >= 4194304) {
            // For example, a 3000 by 2000 ARGB_8888 bitmap holds 24,000,000 bytes, so it is sent
            // to downsampleToSize.
            tempBitmap = BitmapUtils.downsampleToSize(
                tempBitmap!!,
                4194304
            )
            // The original is recycled only when downsampling returned a different object.
            if (tempBitmap != bitmap.element) {
                bitmap.element?.recycle()
            }
            // An immutable result is replaced by a mutable ARGB_8888 copy, and the immutable one
            // is recycled.
            if (tempBitmap != null && !tempBitmap.isMutable) {
                val newBitmap = tempBitmap.copy(Bitmap.Config.ARGB_8888, true)
                if (newBitmap != tempBitmap) {
                    tempBitmap.recycle()
                }
                tempBitmap = newBitmap
            }
        }
        if (tempBitmap != null) {
            fragment.mViewModel.aiScan(tempBitmap, fragment.scanType.toString())
        } else {
            withContext(Dispatchers.Main) {
                showRecognitionFailed(fragment)
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            showRecognitionFailed(fragment)
        }
    }
}
