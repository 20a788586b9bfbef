/*
 * Grabs the crop view's current bitmap into the shared reference; when that yields null, the
 * crop-failed toast is shown on the main thread.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import com.luck.picture.lib.utils.ToastUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadOriginalBitmapTask(
    private val originalBitmap: Ref.ObjectRef<Bitmap?>,
    private val fragment: FeedCardScanFragment
) {


    suspend fun run() {
        originalBitmap.element = fragment.cropImageView.getViewBitmap()
        if (originalBitmap.element != null) {
            return
        }
        withContext(Dispatchers.Main) {
            ToastUtils.showToast(fragment.context, "图片裁剪失败")
        }
    }

}
