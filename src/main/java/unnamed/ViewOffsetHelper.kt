package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Moves and sizes views in design units: values are given for a 750-unit-wide design and scaled to
 * the screen by [getScaleFactor].
 */
object ViewOffsetHelper {

    private const val DESIGN_WIDTH = 750f
    private const val DEFAULT_DURATION = 300L

    /** Screen px per design unit. */
    @JvmStatic
    fun getScaleFactor(context: Context): Float = DimensionUtils.getScreenWidth(context) / DESIGN_WIDTH

    /**
     * Animates [view] after [startDelay] ms, over [duration] ms, to the offset ([offsetX],
     * [offsetY]) from its laid-out position.
     */
    @JvmStatic
    fun animateView(view: View, startDelay: Int, duration: Int, offsetX: Int, offsetY: Int) {
        val scale = getScaleFactor(view.context)
        view.animate()
            .translationX(offsetX * scale)
            .translationY(offsetY * scale)
            .setStartDelay(startDelay.toLong())
            .setDuration(duration.toLong())
            .start()
    }

    /** [animateView] with the default duration of 300 ms. */
    @JvmStatic
    fun animateViewDelayed(view: View, startDelay: Int, offsetX: Int, offsetY: Int) {
        animateView(view, startDelay, DEFAULT_DURATION.toInt(), offsetX, offsetY)
    }

    /** Sets the layout width and height and the top margin of [view]; values of 0 are left as laid out. */
    @JvmStatic
    fun applySize(view: View, width: Int, height: Int, marginTop: Int) {
        val params = view.layoutParams ?: return
        val scale = getScaleFactor(view.context)
        if (width > 0) params.width = (width * scale).toInt()
        if (height > 0) params.height = (height * scale).toInt()
        if (marginTop > 0 && params is ViewGroup.MarginLayoutParams) params.topMargin = (marginTop * scale).toInt()
        view.layoutParams = params
    }
}
