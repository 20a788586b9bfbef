package unnamed

import android.content.Context

/**
 * Largest size of a centred popup: 80% of the screen width and 85% of its height.
 */
object PopupSizeUtils {

    @JvmStatic
    fun maxWidth(context: Context?): Int = (DimensionUtils.getScreenWidth(context) * 0.8f).toInt()

    @JvmStatic
    fun maxHeight(context: Context?): Int = (DimensionUtils.getScreenHeight(context) * 0.85f).toInt()
}
