/*
 * Decodes the crop outline bitmap on the calling dispatcher, then sets it on the overlay on the
 * main thread, where views must be updated.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FeedScanAIFaceFragment.loadCropOutline() {
    val bitmap = BitmapFactory.decodeResource(
        mActivity.resources,
        com.garrilix.feed.scan.R.mipmap.icon_feed_crop_outline
    )
    withContext(Dispatchers.Main) {
        overlayView3.setCropOutlineBitmap(bitmap)
    }
}
