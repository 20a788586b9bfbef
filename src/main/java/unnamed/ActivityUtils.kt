package unnamed

import android.app.Activity

/**
 * Activity state checks.
 */
object ActivityUtils {

    /** True while [activity] is neither finishing nor destroyed. */
    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed
}
