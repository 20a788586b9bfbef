package com.garrilix.smzs.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import com.garrilix.feed.scan.databinding.FeedImageParallelViewLayoutBinding

/**
 * A before/after view of a repaired photo: the after picture fills the view and the before picture
 * covers it from the left up to a divider, which the user drags (or [setSchedule] moves).
 */
class FeedImageParallelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = FeedImageParallelViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /** Where the divider stands, from 0 (left edge) to 1 (right edge). */
    private var schedule = 0.5f

    /** Shows [before] left of the divider and [after] right of it. */
    fun setImages(before: Bitmap?, after: Bitmap?) {
        binding.aImageView.setImageBitmap(before)
        binding.bImageView.setImageBitmap(after)
    }

    /** Moves the divider to [value] (0 to 1) of the width. */
    fun setSchedule(value: Float) {
        schedule = value.coerceIn(0f, 1f)
        layoutDivider()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The before picture keeps the full width inside its clip, so both pictures line up.
        binding.aImageView.layoutParams = binding.aImageView.layoutParams.apply { width = w }
        post { layoutDivider() }
    }

    private fun layoutDivider() {
        val splitX = (width * schedule).toInt()
        binding.aClipLayout.layoutParams = binding.aClipLayout.layoutParams.apply { width = splitX }
        binding.divideView.translationX = splitX - binding.divideView.width / 2f
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width <= 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                setSchedule(event.x / width)
            }
        }
        return true
    }
}
