/*
 * Adds a fixed gap after each item of a RecyclerView, optionally also before the first, and can
 * paint the gaps. getItemOffsets reserves the gap on the side that matches the layout direction.
 * onDraw fills the same bands beneath the items, and both rely on hasGapAfter, so reserved and
 * painted gaps agree.
 */
package com.garrilix.common.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

/**
 * Spacing between the items of a linear list, along the list's orientation. [includeEdge] also
 * puts the spacing before the first and after the last item. A [color] other than 0 fills the gaps
 * with that color, inset by [margin] px at both ends.
 */
class LinearSpacingItemDecoration(
    private val spacing: Float,
    private val color: Int = 0,
    private val includeEdge: Boolean = false,
    private val margin: Int = 0,
) : RecyclerView.ItemDecoration() {

    constructor(spacing: Int, color: Int = 0, includeEdge: Boolean = false) : this(spacing.toFloat(), color, includeEdge)

    private val paint = Paint().apply { color = this@LinearSpacingItemDecoration.color }

    /**
     * A missing layout manager, or one that is not linear, counts as vertical.
     */
    private fun isVertical(parent: RecyclerView): Boolean =
        (parent.layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL

    /**
     * Without includeEdge the last adapter item gets no gap; with no adapter the count is 0, so no
     * position qualifies.
     */
    private fun hasGapAfter(position: Int, parent: RecyclerView): Boolean =
        includeEdge || position < (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // The offset is rounded up to whole pixels, so spacing 2.5 reserves 3 px. Example,
        // vertical with three items and no edge: items 0 and 1 get 3 px below, and item 2 gets
        // none.
        val gap = ceil(spacing).toInt()
        val before = if (includeEdge && position == 0) gap else 0
        val after = if (hasGapAfter(position, parent)) gap else 0
        if (isVertical(parent)) outRect.set(0, before, 0, after) else outRect.set(before, 0, after, 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Color 0 paints nothing, so the reserved gaps show whatever lies behind the list.
        if (color == 0) return
        val vertical = isVertical(parent)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (includeEdge && parent.getChildAdapterPosition(child) == 0) {
                // The leading band sits just above the first item and spans the width minus
                // padding and margin.
                if (vertical) canvas.drawRect((parent.paddingLeft + margin).toFloat(), child.top - spacing,
                    (parent.width - parent.paddingRight - margin).toFloat(), child.top.toFloat(), paint)
                else canvas.drawRect(child.left - spacing, (parent.paddingTop + margin).toFloat(),
                    child.left.toFloat(), (parent.height - parent.paddingBottom - margin).toFloat(), paint)
            }
            if (!hasGapAfter(parent.getChildAdapterPosition(child), parent)) continue
            if (vertical) {
                // Each band starts at the child's bottom edge and runs spacing px down, into the
                // gap reserved below it.
                val top = child.bottom.toFloat()
                canvas.drawRect((parent.paddingLeft + margin).toFloat(), top,
                    (parent.width - parent.paddingRight - margin).toFloat(), top + spacing, paint)
            } else {
                val left = child.right.toFloat()
                canvas.drawRect(left, (parent.paddingTop + margin).toFloat(),
                    left + spacing, (parent.height - parent.paddingBottom - margin).toFloat(), paint)
            }
        }
    }
}
