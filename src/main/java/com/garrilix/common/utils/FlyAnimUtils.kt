package com.garrilix.common.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * "Collect" animations: copies of an image fly from where it is shown to a target view.
 */
object FlyAnimUtils {

    private const val DURATION = 600L
    private const val STAGGER = 100L

    /**
     * Flies [count] copies of [startView]'s image, 100 ms apart, over [rootView] to the centre of
     * [endView], shrinking on the way; each copy is removed when it arrives.
     */
    @JvmStatic
    fun startFlyAnim(startView: ImageView, endView: View, activity: Activity?, rootView: ViewGroup, count: Int) {
        if (activity == null || activity.isFinishing) return
        val root = IntArray(2).also { rootView.getLocationInWindow(it) }
        val start = IntArray(2).also { startView.getLocationInWindow(it) }
        val end = IntArray(2).also { endView.getLocationInWindow(it) }
        val endX = (end[0] - root[0] + (endView.width - startView.width) / 2).toFloat()
        val endY = (end[1] - root[1] + (endView.height - startView.height) / 2).toFloat()
        repeat(count) { index ->
            val flyer = ImageView(activity)
            flyer.setImageDrawable(startView.drawable)
            rootView.addView(flyer, ViewGroup.LayoutParams(startView.width, startView.height))
            flyer.x = (start[0] - root[0]).toFloat()
            flyer.y = (start[1] - root[1]).toFloat()
            flyer.animate()
                .x(endX)
                .y(endY)
                .scaleX(0.5f)
                .scaleY(0.5f)
                .setStartDelay(index * STAGGER)
                .setDuration(DURATION)
                .withEndAction { rootView.removeView(flyer) }
                .start()
        }
    }
}
