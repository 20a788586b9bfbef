/*
 * Loads an image into the fragment's back crop view, with the same output-file choice as the front
 * side. When loading completes, it restores the second saved crop result. The saved rectangle is
 * multiplied by fragment.scale, then applied in order as the target aspect ratio, the overlay
 * bounds, and the image view's crop rect. If cropResultModels is null or has no second entry, no
 * saved crop is applied.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.RectF
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.utils.ToastUtils
import com.yalantis.ucrop.view.TransformImageView
import java.io.File
import kotlinx.coroutines.launch

internal fun setupImageBack(fragment: FeedScanPictureEditFragment, type: Int, uri: Uri?) {
    try {
        // Type 1 maps to destinationFileName and type 2 to destinationBackFileName; other types
        // give a null output uri.
        val outputUri: Uri? = when (type) {
            1 -> Uri.fromFile(File(fragment.requireActivity().cacheDir, fragment.destinationFileName))
            2 -> Uri.fromFile(File(fragment.requireActivity().cacheDir, fragment.destinationBackFileName))
            else -> null
        }
        // 监听图片加载结果
        fragment.getBackCropImageView().setTransformImageListener(object : TransformImageView.TransformImageListener {
            override fun onRotate(arg0: Float) { }
            override fun onScale(arg0: Float) { }
            override fun onLoadComplete() {
                // Tied to the view lifecycle, so this work is cancelled if the fragment's view is
                // destroyed first.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    val resultList = fragment.cropResultModels?:return@launch
                    // Returns quietly when the list has fewer than two entries.
                    val resultModel = resultList.getOrNull(1)?:return@launch
                    val cropRect = RectF(resultModel.rect)
                    // Example: with scale 0.5, a rect (100, 200, 500, 600) becomes (50, 100, 250,
                    // 300), giving a 200 by 200 area and an aspect ratio of 1.
                    val rect = RectF(
                        fragment.scale * cropRect.left,
                        fragment.scale * cropRect.top,
                        fragment.scale * cropRect.right,
                        fragment.scale * cropRect.bottom
                    )
                    fragment.getBackCropImageView().setTargetAspectRatio(rect.width() / rect.height())
                    fragment.getBackOverlayView().setupCropBounds(rect)
                    // The crop rect is read back from the overlay after setupCropBounds, so the
                    // image view receives the overlay's resulting rect rather than the raw scaled
                    // one.
                    fragment.getBackCropImageView().setCropRect(fragment.getBackOverlayView().getCropViewRect())
                }
            }
            override fun onLoadFailure(e: Exception) {
                fragment.lifecycleScope.launch {
                    ToastUtils.showToast(fragment.context, "图片加载失败")    }
            }
        })
        // A null uri throws here and is reported by the catch as the failure toast.
        fragment.getBackCropImageView().setImageUri(uri!!, outputUri)
    }catch (e: Throwable){    ToastUtils.showToast(fragment.context, "图片加载失败") }
}
