package unnamed

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import com.garrilix.common.app.AppConstants

/**
 * dp/sp to px conversion and screen size, from the display metrics of the given context (the app
 * context when none is given).
 */
object DimensionUtils {

    private fun metrics(context: Context?): DisplayMetrics =
        (context ?: AppConstants.appContext).resources.displayMetrics

    /** [dp] in px, rounded to the nearest whole pixel. */
    @JvmStatic
    fun dp2px(context: Context?, dp: Number): Int = (dp.toFloat() * metrics(context).density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Number): Int = dp2px(null, dp)

    /** [dp] in px, unrounded. */
    @JvmStatic
    fun dpToPxF(dp: Number): Float = dp.toFloat() * metrics(null).density

    /** [sp] in px, following the user's font scale. */
    @JvmStatic
    fun sp2px(sp: Number): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), metrics(null))

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = metrics(context).heightPixels
}
