package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Sizes a view to make room for the status bar: a top padding, or the height of a spacer view.
 */
object ViewPaddingUtils {

    /** Sets the top padding of [view], keeping the other three. */
    @JvmStatic
    fun setPaddingTop(view: View?, top: Int) {
        view ?: return
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
    }

    /** Sets the layout height of [view]. */
    @JvmStatic
    fun setViewHeight(view: View?, height: Int) {
        view ?: return
        val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        params.height = height
        view.layoutParams = params
    }
}

/** Sets this view's top padding, keeping the other three. */
fun View.setTopPadding(top: Int) = ViewPaddingUtils.setPaddingTop(this, top)
