package com.garrilix.smzs.ui.fragment

import android.graphics.RectF
import android.net.Uri
import com.yalantis.ucrop.callback.BitmapCropCallback

class CropCallback(private val callback: (RectF?) -> Unit) : BitmapCropCallback {
    override fun onBitmapCropped(
        resultUri: Uri,
        offsetX: Int,
        offsetY: Int,
        imageWidth: Int,
        imageHeight: Int
    ) {
        // The callback gets the crop area as a rectangle: offset (10, 20) with size 100x50 gives
        // RectF(10, 20, 110, 70).
        callback(
            RectF(
                offsetX.toFloat(), offsetY.toFloat(),
                offsetX + imageWidth.toFloat(), offsetY + imageHeight.toFloat()
            )
        )
    }

    /**
     * On failure the callback gets null, so it must handle a missing rectangle.
     */
    override fun onCropFailure(t: Throwable) {
        t.printStackTrace()
        callback(null)
    }

}
