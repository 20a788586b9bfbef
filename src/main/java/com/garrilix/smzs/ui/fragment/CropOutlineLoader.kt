/*
 * Decodes the crop outline image from app resources on the caller's dispatcher, then switches to
 * the main thread to set it on the overlay view.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.BitmapFactory

import com.garrilix.feed.scan.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CropOutlineLoader(private val fragment: FeedScanFragment) {
    suspend fun load() {
        val bitmap =
            BitmapFactory.decodeResource(
                fragment.mActivity.resources,
                R.mipmap.icon_feed_crop_outline,
            )
        withContext(Dispatchers.Main) {
            CropOutlineApplier(fragment, bitmap).applyOutline()
        }
    }
}
