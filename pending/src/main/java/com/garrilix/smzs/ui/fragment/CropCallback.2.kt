package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.graphics.RectF

import androidx.lifecycle.lifecycleScope

import com.luck.picture.lib.utils.ToastUtils

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

internal class CropCallback(
    private val fragment: FeedCardScanFragment,
    private val originalBitmap: Ref.ObjectRef<Bitmap?>
) : (RectF?) -> Unit {
    override fun invoke(cropRect: RectF?) {
        // A null rect only shows the failure toast and launches no work.
        if (cropRect == null) {
            ToastUtils.showToast(fragment.context, "图片裁剪失败")
            return
        }
        (fragment.lifecycleScope).launch { cropDispatch(fragment, cropRect, originalBitmap) }
    }
}
