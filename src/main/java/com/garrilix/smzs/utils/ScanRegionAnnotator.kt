/*
 * Marks the regions found in a scan result on bitmaps. drawOvalMarkers paints a translucent oval
 * with an outline over each distinct box on the caller's bitmap and counts them.
 * cropDetectedRegions leaves the source untouched and returns a framed copy followed by one
 * cut-out bitmap per located result. Missing coordinates count as 0.
 */
package com.garrilix.smzs.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.garrilix.common.model.scan.ToolScanResultModel

object ScanRegionAnnotator {
    /**
     * 根据扫描结果，对图片中扫描出的目标进行椭圆形标注（绘制椭圆形）
     * @param scanResult 扫描结果
     * @param targetBitmap 需要进行标注的目标图片，直接在该图片上绘制标注
     * @return 标注的不重复区域数量
     */
    fun drawOvalMarkers(scanResult: ToolScanResultModel, targetBitmap: Bitmap): Int {
        // A second result with identical left, top, width and height builds the same key and is
        // skipped, so the count is of distinct boxes, not of results.
        val locationMap = HashMap<String, ToolScanResultModel.Location>()

        val canvas = Canvas(targetBitmap)
        val paintOvalFill = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = Color.parseColor("#8874CE11")
        }
        val paintOvalStoke = Paint().apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            color = Color.parseColor("#EE74CE11")
            strokeWidth = 8F
        }
        val ovalF = RectF()
        scanResult.list?.forEach {
            val location = it.location
            val key = "${location?.left}_${location?.top}_${location?.width}_${location?.height}"
            // A null location is skipped even though a key made of four nulls was built for it.
            if (location != null && locationMap[key] == null) {
                // 绘制椭圆
                val x1 = location.left?.toFloat() ?: 0F
                val y1 = location.top?.toFloat() ?: 0F
                val x2 = x1 + (location.width?.toFloat() ?: 0F)
                // Right and bottom are left plus width and top plus height. For example, left 10
                // and width 30 give x2 = 40; a null width gives a zero-width oval.
                val y2 = y1 + (location.height?.toFloat() ?: 0F)
                ovalF.set(x1, y1, x2, y2)
                canvas.drawOval(ovalF, paintOvalStoke)
                canvas.drawOval(ovalF, paintOvalFill)
                locationMap[key] = location
            }
        }
        return locationMap.size
    }

    /**
     * 根据扫描结果，从原图上截取需要的区域，并返回截取后的图列表
     * @param scanResult 扫描结果
     * @param sourceBitmap 截图的目标图片
     * @return 第一张为画出区域框的原图副本，其后为各个截取的区域图
     */
    fun cropDetectedRegions(scanResult: ToolScanResultModel, sourceBitmap: Bitmap): List<Bitmap> {
        val bitmaps = arrayListOf<Bitmap>()

        // Passing true asks for a mutable copy, so the Canvas below can draw frames on it while
        // sourceBitmap stays unchanged.
        val ms = sourceBitmap.copy(sourceBitmap.config, true)
        val canvas = Canvas(ms)
        val paint = Paint().apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            color = Color.parseColor("#0073EB")
            strokeWidth = 5F
        }
        val ovalF = RectF()
        val drawCanvas = Canvas()

        scanResult.list?.forEach {
            val location = it.location
            if (location != null) {
                val x1 = location.left?.toFloat() ?: 0F
                val y1 = location.top?.toFloat() ?: 0F
                val x2 = x1 + (location.width?.toFloat() ?: 0F)
                val y2 = y1 + (location.height?.toFloat() ?: 0F)
                ovalF.set(x1, y1, x2, y2)

                // For example, a 30 by 40 region gives a 30×40 bitmap, while a region with a null
                // width still gets a bitmap one pixel wide.
                val bitmap = Bitmap.createBitmap(
                    ovalF.width().toInt().coerceAtLeast(1), ovalF.height().toInt().coerceAtLeast(1),
                    sourceBitmap.config)
                drawCanvas.setBitmap(bitmap)
                val srcRect = Rect().apply { ovalF.roundOut(this) }
                val targetRect = Rect(0, 0, bitmap.width, bitmap.height)
                // Pixels come from sourceBitmap, so the blue frames drawn on the copy never appear
                // in the crops.
                drawCanvas.drawBitmap(sourceBitmap, srcRect, targetRect, null)
                bitmaps.add(bitmap)

                // The frame is stroked along the rectangle's edge with width 5, so half of the
                // stroke falls inside the region.
                canvas.drawRect(ovalF, paint)
            }
        }
        // With the framed copy at index 0, the crop for the i-th located result sits at position i
        // + 1, in scan-list order.
        bitmaps.add(0, ms)
        return bitmaps
    }
}
