/*
 * Draws scan-result regions onto bitmaps in two ways: one method paints each distinct region as an
 * outlined, filled oval directly on the given bitmap and returns how many distinct regions it
 * drew. The other copies the source, frames each region with a rectangle on the copy and cuts
 * every region out into its own bitmap. Both read the left, top, width and height of each result
 * location, treat a missing field as 0, and skip results that have no location.
 */
package com.garrilix.smzs.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.garrilix.common.model.scan.ToolScanResultModel

object OvalMarkerAnnotator {
    /**
     * 根据扫描结果，对图片中扫描出的目标进行椭圆形标注（绘制椭圆形）
     * @param scanResult 扫描结果
     * @param targetBitmap 需要进行标注的目标图片，直接在该图片上绘制标注
     * @return 标注的不重复区域数量
     */
    fun drawOvalMarkers(scanResult: ToolScanResultModel, targetBitmap: Bitmap): Int {
        // Each key joins the four location fields with underscores, e.g. "10_20_30_40". The map's
        // final size is the return value, so repeated boxes are drawn and counted once.
        val locationMap = HashMap<String, ToolScanResultModel.Location>()

        // Canvas needs a mutable bitmap, so an immutable targetBitmap makes this throw before
        // anything is drawn.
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
            if (location != null && locationMap[key] == null) {
                // 绘制椭圆
                val x1 = location.left?.toFloat() ?: 0F
                val y1 = location.top?.toFloat() ?: 0F
                val x2 = x1 + (location.width?.toFloat() ?: 0F)
                val y2 = y1 + (location.height?.toFloat() ?: 0F)
                ovalF.set(x1, y1, x2, y2)
                // The stroke is drawn first, then the fill. The stroke straddles the oval's edge,
                // so the fill drawn second lands over its inner half.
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

        // The crops below read from sourceBitmap, not from this copy, so the rectangles drawn on
        // the copy never show up in the crops.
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

                // Size is the truncated width and height, raised to at least one pixel, as
                // createBitmap throws on zero.
                val bitmap = Bitmap.createBitmap(
                    ovalF.width().toInt().coerceAtLeast(1), ovalF.height().toInt().coerceAtLeast(1),
                    sourceBitmap.config)
                // One canvas is pointed at each new crop bitmap in turn, so no canvas is allocated
                // per region.
                drawCanvas.setBitmap(bitmap)
                // roundOut floors left and top and ceils right and bottom. With whole-number
                // coordinates this matches the target size and the copy is one to one; otherwise
                // the source can be a pixel larger and is scaled down slightly.
                val srcRect = Rect().apply { ovalF.roundOut(this) }
                val targetRect = Rect(0, 0, bitmap.width, bitmap.height)
                drawCanvas.drawBitmap(sourceBitmap, srcRect, targetRect, null)
                bitmaps.add(bitmap)

                canvas.drawRect(ovalF, paint)
            }
        }
        // The copy is inserted last, at index 0, so the framed copy leads the list. The list is
        // never empty, and repeated locations are not deduplicated here.
        bitmaps.add(0, ms)
        return bitmaps
    }
}
