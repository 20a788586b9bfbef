/*
 * Decodes the image at a Uri and shrinks it when its allocation is 4 MiB or more. It makes sure
 * the bitmap is mutable and then sends it to the view model's aiScan. A missing bitmap or a thrown
 * error switches to the main thread and calls an error helper there.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.net.Uri

import com.garrilix.smzs.utils.BitmapUtils
import kotlin.jvm.internal.Ref
import me.hgj.jetpackmvvm.base.appContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FeedScanFragment.scanCroppedBitmap(resultUri: Uri, bitmapRef: Ref.ObjectRef<Bitmap?>) {
    if (isInvalid()) return
    // The decoded bitmap is stored in bitmapRef so the caller also holds a reference to it.
    bitmapRef.element = BitmapUtils.decodeSampledBitmap(appContext, resultUri, -1, -1)
    try {
        var croppedBitmap = bitmapRef.element
        val maxCompressSize = 4 * 1024 * 1024 // 4M
        // A null bitmap counts as 0 bytes and skips this step. For example, a 3000x2000 ARGB_8888
        // bitmap allocates 24,000,000 bytes, which exceeds 4,194,304, so it is downsampled.
        if ((croppedBitmap?.allocationByteCount ?: 0) >= maxCompressSize) {
            val compressedBitmap = BitmapUtils.downsampleToSize(croppedBitmap, maxCompressSize)
            // The source is recycled only if downsampling returned a different object.
            if (compressedBitmap != croppedBitmap) {
                croppedBitmap?.recycle()
            }
            // An immutable result is copied into a mutable ARGB_8888 bitmap, and the immutable one
            // is recycled.
            croppedBitmap = if (compressedBitmap != null && !compressedBitmap.isMutable) {
                compressedBitmap.copy(Bitmap.Config.ARGB_8888, true).also {
                    if (it != compressedBitmap) {
                        compressedBitmap.recycle()
                    }
                }
            } else {
                compressedBitmap
            }
        }
        // A null bitmap from either decoding or downsampling leads to the missing-bitmap error.
        if (croppedBitmap != null) {
            mViewModel.aiScan(croppedBitmap, scanType.toString())
        } else {
            withContext(context = Dispatchers.Main) {
                showMissingBitmapError()
            }
        }
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        withContext(context = Dispatchers.Main) {
            showDecodeError()
        }
    }
}
