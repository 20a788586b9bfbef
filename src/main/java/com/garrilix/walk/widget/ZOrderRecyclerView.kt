/*
 * Draws a RecyclerView's children with one chosen child index swapped to the end of the drawing
 * order, so that child paints over its neighbours.
 */
package com.garrilix.walk.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class ZOrderRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {
    private var selectedPosition: Int

    // Draws the selected child last so it appears on top of the others
    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        // Example with five children and selection 2: slot 4 returns child 2, slot 2 returns child
        // 4, and other slots map to themselves. A value of -1 keeps the default order.
        if (selectedPosition < 0) {
            return drawingPosition
        }
        var position = drawingPosition
        if (drawingPosition == childCount - 1) {
            if (selectedPosition <= position) {
                position = selectedPosition
            }
        } else if (drawingPosition == selectedPosition) {
            position = childCount - 1
        }
        return position
    }

    fun setSelectItem(position: Int) {
        selectedPosition = position
    }

    init {
        // Without this flag the framework does not consult getChildDrawingOrder.
        isChildrenDrawingOrderEnabled = true
        selectedPosition = -1
    }
}
