package com.garrilix.smzs.ui.fragment

import android.graphics.RectF
import me.hgj.jetpackmvvm.util.LogUtils

/**
 * Applies the crop rectangle from the first crop result model, scaled to the view,
 * to the front crop image and overlay views.
 */
internal fun FeedScanPictureEditFragment.applyCropFromModel() {
    // A null or empty list leaves the current crop unchanged.
    val resultModel = cropResultModels?.getOrNull(0) ?: return
    val originalRect = RectF(resultModel.rect)
    // With scale 0.5, (100, 200, 500, 600) becomes (50, 100, 250, 300).
    val scaledRect = RectF(
        originalRect.left * scale, originalRect.top * scale,
        originalRect.right * scale, originalRect.bottom * scale
    )
    LogUtils.debugInfo(TAG, "---->onLoadComplete resultModel.cropRect=$originalRect")
    LogUtils.debugInfo(TAG, "---->onLoadComplete clipRectF=$scaledRect")
    getFrontCropImageView().setTargetAspectRatio(scaledRect.width() / scaledRect.height())
    getFrontOverlayView().setupCropBounds(scaledRect)
    // The overlay's rect is read after setupCropBounds, so both views share it.
    getFrontCropImageView().setCropRect(getFrontOverlayView().cropViewRect)
}
