/*
 * Crops one template region of the source bitmap, saves it as a temp file, records it in the
 * fragment's result list and moves to the next index. For some card types the bitmap is first
 * rotated and the region centered. Any failure shows a toast on the main thread and returns
 * without advancing currentIndex. On success, refreshCropState runs on the main thread.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF

import com.garrilix.smzs.model.FeedCropResultModel
import com.garrilix.smzs.utils.FeedTempImageFileUtils
import com.garrilix.smzs.utils.rotateBitmap

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun cropAndSave(
    fragment: FeedCardScanFragment,
    cropRect: RectF,
    originalBitmap: Ref.ObjectRef<Bitmap?>
) {
    var rect = Rect()
    // roundOut expands the float rect outward to whole pixels, so a left edge of 10.4 becomes 10.
    cropRect.roundOut(rect)
    // 准备裁剪区域的Bitmap
    var croppedBitmap = originalBitmap.element
    if (croppedBitmap == null) {
        // A missing source bitmap aborts this step, leaving currentIndex where it was.
        withContext(Dispatchers.Main) { CropFailureToastTask(fragment).run() }
        return
    }

    // 根据类型处理不同的裁剪逻辑
    val rotate270 = arrayOf(
        1,
        4,
        5,
        6,
        7
    )
    val curType = fragment.selectTypeData.value?.type ?: 0
    // Types 1, 4, 5, 6 and 7 take the rotate-and-center path; every other type, including a
    // missing selection (0), uses the rounded-out rect as given.
    if (curType in rotate270) {
        // 旋转+中心裁剪
        croppedBitmap = rotateBitmap(croppedBitmap, 270) ?: run {
            withContext(Dispatchers.Main) { showCropFailToastRotated(fragment) }
            return
        }

        // 更新rect位置和大小
        val matrix = Matrix().apply {
            setRotate(270f, cropRect.centerX(), cropRect.centerY())
        }
        // This rotates cropRect in place about its own center, changing the caller's RectF and
        // swapping its width and height, so a 100x40 rect becomes 40x100.
        matrix.mapRect(cropRect)
        rect = Rect().apply { cropRect.round(this) }

        // 中心裁剪
        val left = (croppedBitmap.width - rect.width()) / 2
        // This centers the region in the rotated bitmap: a 400-pixel-wide bitmap with a
        // 100-pixel-wide rect gives left = 150.
        val top = (croppedBitmap.height - rect.height()) / 2
        rect.set(left, top, left + rect.width(), top + rect.height())
    }
    // 验证裁剪区域
    if (rect.left < 0 || rect.top < 0 ||
        rect.right > croppedBitmap.width || rect.bottom > croppedBitmap.height) {
        // An out-of-range rect aborts the step without saving.
        withContext(Dispatchers.Main) { showCropFailToastBounds(fragment) }
        return
    }
    // 更新结果模型
    if (fragment.currentIndex < fragment.resultModels.size) {
        // The saved file is stored in the model together with the final rect.
        fragment.resultModels[fragment.currentIndex] = FeedCropResultModel(
            FeedTempImageFileUtils.saveBitmap(croppedBitmap, fragment.currentIndex),
            rect
        )
    }
    // currentIndex still advances when it is past the end of the list and nothing is saved.
    fragment.currentIndex++
    // 更新UI
    withContext(Dispatchers.Main) {
        refreshCropState(fragment)
    }
}
