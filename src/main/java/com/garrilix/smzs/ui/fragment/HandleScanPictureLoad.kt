/*
 * Copies the bitmap from the fragment's front crop view into the caller's shared ref, so the
 * caller can read it once run returns.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import com.luck.picture.lib.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class HandleScanPictureLoad(
    private val originalBitmap: Ref.ObjectRef<Bitmap>,
    private val fragment: FeedScanPictureEditFragment
) {

    suspend fun run() {

        // Overwrites any earlier element, even with null.
        originalBitmap.element = fragment.getFrontCropImageView().viewBitmap

        // A null element means failure, and the toast is posted on the main dispatcher whichever
        // dispatcher run was called on.
        if (originalBitmap.element == null) withContext(Dispatchers.Main) {
            ToastUtils.showToast(
                fragment.context,
                "图片裁剪失败"
            )
        }
    }
}
