/*
 * Computes a crop rectangle for the fragment's crop image view, hands it to the overlay view, then
 * copies the overlay's resulting rectangle back to the image view. The rectangle comes from the
 * drawable's aspect ratio and the view's size. runCatching swallows any exception, so a failure
 * skips the rest of the update instead of crashing.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.RectF

import unnamed.DimensionUtils

class CropBoundsUpdater(private val fragment: FeedScanFragment) {
    fun update() {
        runCatching {
            val mRectPadding = DimensionUtils.dp2px(15f)
            val mDesiredCropHeight = DimensionUtils.dp2px(38f)
            val imageWidth = fragment.getCropImageView4().drawable.bounds.width()
            val imageHeight = fragment.getCropImageView4().drawable.bounds.height()
            val imageRatio = imageWidth / imageHeight.toFloat()
            val mCropRect = RectF(0f, 0f, 0f, 0f)
            // Fit the image's aspect ratio into the view, centered, then inset by the paddings
            val cropHeight = (fragment.getCropImageView4().thisWidth / imageRatio).toInt()
            // Example: for a 1080x1920 view and a 4000x3000 image (ratio 1.333), cropHeight is
            // 810, which fits. The else branch then centers it with halfDiff 555, giving
            // 0,555,1080,1365.
            if (cropHeight > fragment.getCropImageView4().thisHeight) {
                val cropWidth = (fragment.getCropImageView4().thisHeight * imageRatio).toInt()
                val halfDiff = (fragment.getCropImageView4().thisWidth - cropWidth) / 2
                mCropRect.set(
                    halfDiff.toFloat(),
                    0f,
                    (cropWidth + halfDiff).toFloat(),
                    fragment.getCropImageView4().thisHeight.toFloat()
                )
            } else {
                val halfDiff = (fragment.getCropImageView4().thisHeight - cropHeight) / 2
                mCropRect.set(
                    0f,
                    halfDiff.toFloat(),
                    fragment.getCropImageView4().thisWidth.toFloat(),
                    (cropHeight + halfDiff).toFloat()
                )
            }
            // inset trims its amount from both sides, so each inset runs only when the side
            // exceeds twice that amount; this keeps the rectangle from inverting.
            if (mCropRect.width() > mRectPadding * 2) {
                mCropRect.inset(mRectPadding.toFloat(), 0f)
            }
            if (mCropRect.height() > mDesiredCropHeight * 2) {
                mCropRect.inset(0f, mDesiredCropHeight.toFloat())
            }
            fragment.getOverlayView4().setupCropBounds(mCropRect)
            fragment.getCropImageView4().setCropRect(fragment.getOverlayView4().cropViewRect)
        }
    }
}
