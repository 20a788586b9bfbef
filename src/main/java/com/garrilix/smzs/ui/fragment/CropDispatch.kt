/*
 * Runs cropAndSave on the IO dispatcher, so rotation and saving stay off the main thread; its
 * toasts and refresh switch back to Main.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.graphics.RectF

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun cropDispatch(
    fragment: FeedCardScanFragment,
    cropRect: RectF,
    originalBitmap: Ref.ObjectRef<Bitmap?>
) {
    withContext(Dispatchers.IO) {
        cropAndSave(fragment, cropRect, originalBitmap)
    }
}
