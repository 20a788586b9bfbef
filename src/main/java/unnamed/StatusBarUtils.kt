package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import com.garrilix.common.app.AppConstants

/**
 * Status bar set-up: a transparent bar the content draws under, dark icons, and the bar's height.
 */
@Suppress("DEPRECATION")
object StatusBarUtils {

    /** Makes the status bar transparent and lets the activity's content draw under it. */
    @JvmStatic
    fun setTransparent(activity: Activity?) {
        val window = activity?.window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        val decor = window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** Dark status bar icons, for a light background behind the bar. */
    @JvmStatic
    fun setLightMode(activity: Activity?) {
        val decor = activity?.window?.decorView ?: return
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /** Transparent bar with dark icons. */
    @JvmStatic
    fun initStatusBar(activity: Activity?) {
        setTransparent(activity)
        setLightMode(activity)
    }

    /** Height of the system status bar in px. */
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val res = (context ?: AppConstants.appContext).resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
