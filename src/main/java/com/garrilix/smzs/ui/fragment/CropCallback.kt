package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.utils.ToastUtils
import com.yalantis.ucrop.callback.BitmapCropCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class CropCallback(private val callback: (RectF?) -> Unit) : BitmapCropCallback, (RectF?) -> Unit {

    /**
     * FeedCardScanFragment's crop step: a null rect only shows the failure toast; a rect is cut out
     * of [originalBitmap] and saved as the current page, in the fragment's scope.
     */
    internal constructor(
        fragment: FeedCardScanFragment,
        originalBitmap: Ref.ObjectRef<Bitmap?>
    ) : this({ cropRect: RectF? ->
        // A null rect only shows the failure toast and launches no work.
        if (cropRect == null) {
            ToastUtils.showToast(fragment.context, "图片裁剪失败")
        } else {
            (fragment.lifecycleScope).launch { cropDispatch(fragment, cropRect, originalBitmap) }
        }
    })

    override fun invoke(cropRect: RectF?) {
        callback(cropRect)
    }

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
