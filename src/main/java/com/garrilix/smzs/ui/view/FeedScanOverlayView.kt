package com.garrilix.smzs.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.yalantis.ucrop.view.OverlayView

/**
 * The crop frame of the Feed scan screens; it can also draw an outline picture (a guide of what to
 * frame) stretched over the crop rect.
 */
class FeedScanOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OverlayView(context, attrs, defStyleAttr) {

    private var cropOutlineBitmap: Bitmap? = null
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /** Draws [bitmap] over the crop rect from now on; null removes it. */
    fun setCropOutlineBitmap(bitmap: Bitmap?) {
        cropOutlineBitmap = bitmap
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = cropOutlineBitmap ?: return
        if (cropViewRect.isEmpty || bitmap.isRecycled) return
        canvas.drawBitmap(bitmap, null, cropViewRect, outlinePaint)
    }
}
