package unnamed

import android.content.pm.PackageManager
import com.garrilix.common.app.AppConstants

/**
 * Build facts of the app read from its manifest.
 */
object AppUtils {

    /** The app type from the manifest meta-data "APP_TYPE"; 0 when it is not declared. */
    @JvmStatic
    fun getAppType(): Int {
        val context = AppConstants.appContext
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getInt("APP_TYPE", 0) ?: 0
    }
}
