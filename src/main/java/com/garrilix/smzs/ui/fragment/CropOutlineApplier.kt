/*
 * Sets the given bitmap as the overlay view's crop outline image.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap

class CropOutlineApplier(private val fragment: FeedScanFragment, private val bitmap: Bitmap) {
    fun applyOutline() {
        fragment.getOverlayView4().setCropOutlineBitmap(bitmap)
    }
}
