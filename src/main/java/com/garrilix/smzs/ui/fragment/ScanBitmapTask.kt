/*
 * Stores the crop view's bitmap in a shared reference that the caller reads after run returns. If
 * the bitmap is null, the reference stays null and a crop-failure toast is shown on the main
 * thread.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import com.luck.picture.lib.utils.ToastUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 擷取圖片
 */
class ScanBitmapTask(
    private val fragment: ToolCardScanFragment,
    private val originalBitmap: Ref.ObjectRef<Bitmap?>
) {
    suspend fun run() {
        originalBitmap.element = fragment.cropImageView.viewBitmap
        if (originalBitmap.element != null) {
            //裁剪完成
            return
        }
        withContext(Dispatchers.Main) {
            ToastUtils.showToast(fragment.context, "图片裁剪失败")
        }
    }

}
