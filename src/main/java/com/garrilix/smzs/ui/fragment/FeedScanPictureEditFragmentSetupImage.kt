/*
 * Loads an image into the fragment's front crop view. The output file in the activity cache
 * directory is chosen by type. A listener is registered that launches applyCropFromModel once
 * loading completes, or shows a failure toast if loading fails. Any exception thrown during setup
 * is caught and shown as the same toast.
 */
package com.garrilix.smzs.ui.fragment

import android.net.Uri
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.utils.ToastUtils
import com.yalantis.ucrop.view.TransformImageView
import java.io.File
import kotlinx.coroutines.launch

internal fun setupImage(fragment: FeedScanPictureEditFragment, type: Int, uri: Uri?) {
    try {
        // Type 1 writes to destinationFileName and type 2 to destinationBackFileName; any other
        // type passes a null output uri.
        val outputUri: Uri? = when (type) {
            1 -> Uri.fromFile(File(fragment.requireActivity().cacheDir, fragment.destinationFileName))
            2 -> Uri.fromFile(File(fragment.requireActivity().cacheDir, fragment.destinationBackFileName))
            else -> null
        }
        // 监听图片加载结果
        fragment.getFrontCropImageView().setTransformImageListener(object : TransformImageView.TransformImageListener {
            // Rotate and scale events are ignored.
            override fun onRotate(arg0: Float) { }
            override fun onScale(arg0: Float) { }
            override fun onLoadComplete() {
                // Uses the fragment's own lifecycle scope, not the view lifecycle scope that the
                // back-side variant uses.
                fragment.lifecycleScope.launch {
                    fragment.applyCropFromModel() }
            }
            override fun onLoadFailure(e: Exception) {
                fragment.lifecycleScope.launch {
                    ToastUtils.showToast(fragment.context, "图片加载失败")    }
            }
        })
        fragment.getFrontCropImageView().setScaleType(ImageView.ScaleType.CENTER_INSIDE)
        // A null uri makes the non-null assertion throw, which the catch below turns into the
        // failure toast.
        fragment.getFrontCropImageView().setImageUri(uri!!, outputUri)
    }catch (e: Throwable){    ToastUtils.showToast(fragment.context, "图片加载失败") }
}
