package com.garrilix.smzs.ui.fragment

import android.graphics.RectF

import unnamed.DimensionUtils

class CropBoundsUpdater(private val fragment: FeedScanFragment) {
    fun update() {
        // Any failure, such as no drawable yet, is swallowed and leaves the bounds unchanged.
        runCatching {
            val mRectPadding = DimensionUtils.dp2px(15f)
            val mDesiredCropHeight = DimensionUtils.dp2px(38f)
            val imageWidth = FeedScanFragment.cropImageViewFrom(fragment).drawable.bounds.width()
            val imageHeight = FeedScanFragment.cropImageViewFrom(fragment).drawable.bounds.height()
            val imageRatio = imageWidth / imageHeight.toFloat()
            val mCropRect = RectF(0f, 0f, 0f, 0f)
            // Fit the image's aspect ratio into the view, centered, then inset by the paddings
            val cropHeight = (FeedScanFragment.cropImageViewFrom(fragment).thisWidth / imageRatio).toInt()
            // If fitting to the width is too tall, fit to the height and center horizontally.
            if (cropHeight > FeedScanFragment.cropImageViewFrom(fragment).thisHeight) {
                val cropWidth = (FeedScanFragment.cropImageViewFrom(fragment).thisHeight * imageRatio).toInt()
                val halfDiff = (FeedScanFragment.cropImageViewFrom(fragment).thisWidth - cropWidth) / 2
                mCropRect.set(
                    halfDiff.toFloat(),
                    0f,
                    (cropWidth + halfDiff).toFloat(),
                    FeedScanFragment.cropImageViewFrom(fragment).thisHeight.toFloat()
                )
            } else {
                val halfDiff = (FeedScanFragment.cropImageViewFrom(fragment).thisHeight - cropHeight) / 2
                mCropRect.set(
                    0f,
                    halfDiff.toFloat(),
                    FeedScanFragment.cropImageViewFrom(fragment).thisWidth.toFloat(),
                    (cropHeight + halfDiff).toFloat()
                )
            }
            // Inset only when the rect exceeds twice the inset, so it never inverts.
            if (mCropRect.width() > mRectPadding * 2) {
                mCropRect.inset(mRectPadding.toFloat(), 0f)
            }
            if (mCropRect.height() > mDesiredCropHeight * 2) {
                mCropRect.inset(0f, mDesiredCropHeight.toFloat())
            }
            FeedScanFragment.overlayViewOf(fragment).setupCropBounds(mCropRect)
            // The image view takes the overlay's rect, which keeps both in step.
            FeedScanFragment.cropImageViewFrom(fragment).cropRect = FeedScanFragment.overlayViewOf(fragment).cropViewRect
        }
    }
}
