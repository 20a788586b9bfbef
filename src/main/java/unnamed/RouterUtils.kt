package unnamed

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.garrilix.common.app.AppConstants

/**
 * Opens an activity by the path of its @Route annotation. @Route is not kept at run time, so each
 * routed activity the manifest declares carries the same path as its "route" meta-data.
 */
object RouterUtils {

    private val routes: Map<String, String> by lazy {
        val context = AppConstants.appContext
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES or PackageManager.GET_META_DATA)
        info.activities.orEmpty().mapNotNull { activity -> activity.metaData?.getString("route")?.let { it to activity.name } }.toMap()
    }

    /** Starts the activity routed at [path]; false when no declared activity has that path. */
    @JvmStatic
    @JvmOverloads
    fun navigate(path: String, bundle: Bundle? = null): Boolean {
        val activity = routes[path] ?: return false
        val context = AppConstants.appContext
        val intent = Intent().setClassName(context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        bundle?.let { intent.putExtras(it) }
        context.startActivity(intent)
        return true
    }
}
