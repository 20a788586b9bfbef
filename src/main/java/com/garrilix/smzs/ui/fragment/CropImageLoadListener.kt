/*
 * Reacts to the crop image view's load events: on success it fits a rectangle to the area the
 * image fills inside the view, trims fixed dp margins from it, hands it to the overlay, and then
 * copies the overlay's crop rect back to the image view; on failure it shows a toast.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.RectF
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.utils.ToastUtils
import com.yalantis.ucrop.view.TransformImageView
import kotlinx.coroutines.launch
import unnamed.DimensionUtils

class CropImageLoadListener(
    private val fragment: FeedScanAIFaceFragment
) : TransformImageView.TransformImageListener {
    override fun onRotate(angle: Float) = Unit

    override fun onScale(scale: Float) = Unit

    override fun onLoadComplete() {
        // Runs in the fragment's view lifecycle scope, so the work is cancelled with the view, and
        // runCatching discards any exception thrown while measuring.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            runCatching {
                val availableWidth = DimensionUtils.dp2px(15f)
                val availableHeight = DimensionUtils.dp2px(38f)
                val cropImageView = fragment.cropImageView3
                val overlayView = fragment.overlayView3
                val coefficient: Float =
                    cropImageView.drawable.bounds.width().toFloat() / cropImageView.drawable.bounds.height().toFloat()
                // Fit the crop bounds to the area the image actually occupies in the view
                val newCircleRectF = RectF(0f, 0f, 0f, 0f)
                // Example: a 1000x800 view with a 2000x1000 drawable gives coefficient 2 and
                // height 500, so the else branch yields (0,150,1000,650).
                val height = (cropImageView.thisWidth / coefficient).toInt()
                if (height > cropImageView.thisHeight) {
                    val width = (cropImageView.thisHeight * coefficient).toInt()
                    val halfDiffX = (cropImageView.thisWidth - width) / 2
                    newCircleRectF.set(
                        halfDiffX.toFloat(),
                        0f,
                        (width + halfDiffX).toFloat(),
                        cropImageView.thisHeight.toFloat()
                    )
                } else {
                    val halfDiffY = (cropImageView.thisHeight - height) / 2
                    newCircleRectF.set(
                        0f,
                        halfDiffY.toFloat(),
                        cropImageView.thisWidth.toFloat(),
                        (height + halfDiffY).toFloat()
                    )
                }
                // Each inset removes the margin from both sides, so it is applied only when the
                // side exceeds twice the margin.
                if (newCircleRectF.width() > availableWidth * 2) {
                    newCircleRectF.inset(availableWidth.toFloat(), 0f)
                }
                if (newCircleRectF.height() > availableHeight * 2) {
                    newCircleRectF.inset(0f, availableHeight.toFloat())
                }
                overlayView.setupCropBounds(newCircleRectF)
                // Comes after setupCropBounds so that the image view receives the overlay's
                // rectangle as it stands after that call.
                cropImageView.setCropRect(overlayView.cropViewRect)
            }
        }
    }

    override fun onLoadFailure(error: Exception) {
        fragment.lifecycleScope.launch {
            ToastUtils.showToast(fragment.context, "图片加载失败")
        }
    }
}
