/*
 * Handles the uCrop image view's load events: a successful load recomputes the crop bounds in the
 * view lifecycle's scope, and a failed load shows a toast. Rotation and scale callbacks do
 * nothing.
 */
package com.garrilix.smzs.ui.fragment

import androidx.lifecycle.lifecycleScope

import com.yalantis.ucrop.view.TransformImageView

import kotlinx.coroutines.launch

class CropImageListener(private val fragment: FeedScanFragment) : TransformImageView.TransformImageListener {
    override fun onRotate(currentAngle: Float) {
    }

    override fun onScale(currentScale: Float) {
    }

    override fun onLoadComplete() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            CropBoundsUpdater(fragment).update()
        }
    }

    override fun onLoadFailure(e: Exception) {
        fragment.lifecycleScope.launch {
            ImageLoadFailureToast(fragment).show()
        }
    }
}
