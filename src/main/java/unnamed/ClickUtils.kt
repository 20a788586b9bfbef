package unnamed

import android.view.View

/**
 * The visibility binding used by the data-binding classes.
 */
object ClickUtils {

    /** Shows [view] when [visible], otherwise removes it from the layout (GONE). */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
