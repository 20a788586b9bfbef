/*
 * Adapts uCrop's crop callback to a BitmapCallback. It reports the cropped area as a RectF, or
 * null on failure.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.RectF
import android.net.Uri
import com.yalantis.ucrop.callback.BitmapCropCallback
import unnamed.BitmapCallback

class CropRectCallback(val callback: BitmapCallback<RectF?, Unit>):BitmapCropCallback {

    override fun onBitmapCropped(
        resultUri: Uri,
        offsetX: Int,
        offsetY: Int,
        imageWidth: Int,
        imageHeight: Int
    ) {
        // Right and bottom are offset plus size; for example, offset (10, 20) with size 100×50
        // gives RectF(10, 20, 110, 70).
        callback.invoke(
            RectF(
                offsetX.toFloat(),
                offsetY.toFloat(),
                offsetX.toFloat()+imageWidth.toFloat(),
                offsetY.toFloat()+imageHeight.toFloat()
            )
        )

    }

    override fun onCropFailure(t: Throwable) {
       t.printStackTrace()
        // Null is the only failure signal the caller receives.
        callback.invoke(null)
    }

}
