package unnamed

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.garrilix.common.app.AppConstants
import java.io.DataInputStream

/**
 * Opens an activity by the path of its @Route annotation. The paths are read from the activities
 * the manifest declares; @Route is kept in their class files only, so those are read.
 */
object RouterUtils {

    private const val ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;"

    private val routes: Map<String, String> by lazy {
        val context = AppConstants.appContext
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
        info.activities.orEmpty().mapNotNull { activity -> routeOf(activity.name)?.let { it to activity.name } }.toMap()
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

    private fun routeOf(className: String): String? {
        val stream = RouterUtils::class.java.classLoader?.getResourceAsStream(className.replace('.', '/') + ".class") ?: return null
        DataInputStream(stream.buffered()).use { input ->
            input.skipBytes(8)
            val pool = arrayOfNulls<Any>(input.readUnsignedShort())
            var i = 1
            while (i < pool.size) {
                when (input.readUnsignedByte()) {
                    1 -> pool[i] = input.readUTF()
                    3, 4, 9, 10, 11, 12, 17, 18 -> input.skipBytes(4)
                    5, 6 -> { input.skipBytes(8); i++ }
                    15 -> input.skipBytes(3)
                    else -> input.skipBytes(2)
                }
                i++
            }
            input.skipBytes(6)
            input.skipBytes(2 * input.readUnsignedShort())
            repeat(2) { repeat(input.readUnsignedShort()) { input.skipBytes(6); skipAttributes(input) } }
            repeat(input.readUnsignedShort()) {
                val name = pool[input.readUnsignedShort()]
                val length = input.readInt()
                if (name != "RuntimeInvisibleAnnotations") {
                    input.skipBytes(length)
                    return@repeat
                }
                repeat(input.readUnsignedShort()) {
                    val type = pool[input.readUnsignedShort()]
                    repeat(input.readUnsignedShort()) {
                        val element = pool[input.readUnsignedShort()]
                        val value = readElement(input, pool)
                        if (type == ROUTE && element == "path") return value as String
                    }
                }
            }
        }
        return null
    }

    private fun skipAttributes(input: DataInputStream) {
        repeat(input.readUnsignedShort()) { input.skipBytes(2); input.skipBytes(input.readInt()) }
    }

    private fun readElement(input: DataInputStream, pool: Array<Any?>): Any? = when (input.readUnsignedByte().toChar()) {
        'e' -> input.skipBytes(4)
        '@' -> {
            input.skipBytes(2)
            repeat(input.readUnsignedShort()) { input.skipBytes(2); readElement(input, pool) }
        }
        '[' -> repeat(input.readUnsignedShort()) { readElement(input, pool) }
        else -> pool[input.readUnsignedShort()]
    }
}
