/*
 * Wraps tag views into rows. setAdapter builds one styled, clickable child per adapter position.
 * onMeasure counts rows and hides the children past the row cap, and onLayout places the visible
 * ones by the same wrap rule, so both passes break rows at the same tags. The styling setters only
 * store values that setAdapter reads, so they must be called before it; the select mode and the
 * listener are read at tap time.
 */
package com.garrilix.znsm.widget.flowlayout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Lays the tags of its [FlowTagAdapter] out in rows that wrap, at most [setMaxLines] rows; with
 * select mode 1 a tap selects one tag (and unselects the others) and reports its index.
 */
class FlowTagLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewGroup(context, attrs) {

    private var selectMode = 0
    private var maxLines = Int.MAX_VALUE
    private var textSizeSp = 14
    private var itemBackground = 0
    private var itemTextColor = 0
    private val itemPadding = IntArray(4)
    /**
     * Gap of 8dp between tags and between rows; at density 2 it is 16px.
     */
    private val gap = (8 * resources.displayMetrics.density).toInt()
    /**
     * Minimum width of each TextView tag, 72dp, which is 144px at density 2.
     */
    private val minTagWidth = (72 * resources.displayMetrics.density).toInt()
    private var onTagSelected: ((Int) -> Unit)? = null

    /** 0: tags can't be selected; 1: one tag at a time. */
    fun setSelectMode(mode: Int) {
        selectMode = mode
    }

    /** Padding inside each tag, in px. */
    fun setItemPadding(left: Int, top: Int, right: Int, bottom: Int) {
        itemPadding[0] = left
        itemPadding[1] = top
        itemPadding[2] = right
        itemPadding[3] = bottom
    }

    fun setMaxLines(lines: Int) {
        maxLines = lines
        // A new cap changes which tags fit, so the rows are measured again.
        requestLayout()
    }

    /** Tag text size in sp. */
    fun setTextSize(sp: Int) {
        textSizeSp = sp
    }

    /** Drawable resource (a selector on the selected state) behind each tag. */
    fun setItemBackground(resId: Int) {
        itemBackground = resId
    }

    /** Colour state list resource of the tag texts. */
    fun setItemTextColor(resId: Int) {
        itemTextColor = resId
    }

    fun setOnTagSelectedListener(listener: (Int) -> Unit) {
        onTagSelected = listener
    }

    /** Replaces the tags with those of [adapter]. */
    fun setAdapter(adapter: FlowTagAdapter) {
        removeAllViews()
        for (i in 0 until adapter.count) {
            val tag = adapter.getView(i, null, this)
            (tag as? TextView)?.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat())
                if (itemTextColor != 0) setTextColor(ContextCompat.getColorStateList(context, itemTextColor))
                minWidth = minTagWidth
            }
            if (itemBackground != 0) tag.setBackgroundResource(itemBackground)
            tag.setPadding(itemPadding[0], itemPadding[1], itemPadding[2], itemPadding[3])
            // Each child captures its own i, and children are added in adapter order after
            // removeAllViews, so the index that select reports is the adapter position.
            tag.setOnClickListener { select(i) }
            addView(tag)
        }
    }

    private fun select(index: Int) {
        // Under mode 0, or any mode but 1, a tap changes no selection and tells no listener.
        if (selectMode != 1) return
        // Clears every other child, so at most one tag holds the selected state; tapping the
        // selected tag again keeps it selected and reports it again.
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
        onTagSelected?.invoke(index)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0
        var rowHeight = 0
        var height = 0
        var rows = 1
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // Checking x > 0 keeps the first tag of a row on that row even when it is wider than
            // the row, so a wide tag gets a row to itself. Example: with a width of 700px, 144px
            // tags and a 16px gap, x runs 0, 160, 320, 480; the fifth tag at 640 would end at 784,
            // which is over 700, so it wraps.
            if (x > 0 && x + child.measuredWidth > width) {
                // A cap below 1 never equals rows, which starts at 1, so such a cap hides nothing.
                if (rows == maxLines) {
                    markHidden(i)
                    break
                }
                rows++
                height += rowHeight + gap
                x = 0
                rowHeight = 0
            }
            // Tags hidden by an earlier pass with a lower cap or a narrower width are shown again
            // when they now fit.
            child.visibility = View.VISIBLE
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        // The loop only adds rows that wrapped, so the last row's height is added here; the gap
        // after the last tag of a row is never counted.
        height += rowHeight
        // Width is always the spec's size, even under wrap_content. Height is the row total,
        // clipped or kept by resolveSize against the height spec.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    /** Tags from [from] on don't fit in [maxLines] rows. */
    private fun markHidden(from: Int) {
        for (i in from until childCount) getChildAt(i).visibility = View.GONE
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l - paddingLeft - paddingRight
        var x = 0
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Tags that markHidden set to GONE take no place, so the visible ones fill the same
            // rows that onMeasure counted.
            if (child.visibility == View.GONE) continue
            if (x > 0 && x + child.measuredWidth > width) {
                y += rowHeight + gap
                x = 0
                rowHeight = 0
            }
            // x and y are offset by paddingLeft and paddingTop, so the padding frames the rows.
            child.layout(paddingLeft + x, y, paddingLeft + x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
