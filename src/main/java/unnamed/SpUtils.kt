/*
 * Typed settings in the private "app_settings" preferences file: getters return the default for a
 * missing key, and every put writes through apply().
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.garrilix.common.app.AppConstants

/**
 * Key-value settings of the app, kept in one SharedPreferences file.
 */
object SpUtils {

    /**
     * Looked up from AppConstants.appContext on every use, so that context must be set before any
     * call.
     */
    private val sp: SharedPreferences
        get() = AppConstants.appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, default: Int = 0): Int = sp.getInt(key, default)

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, default: Long = 0L): Long = sp.getLong(key, default)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean = sp.getBoolean(key, default)

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, default: String = ""): String = sp.getString(key, default) ?: default

    /**
     * apply() returns at once; later reads see the new value in memory before it reaches disk.
     */
    @JvmStatic
    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    @JvmStatic
    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    /**
     * A null value removes the key, so getString then returns its default.
     */
    @JvmStatic
    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()

    /** Stores the value under the type it has. */
    @JvmStatic
    fun put(key: String, value: Any?) {
        // Floats, doubles and other objects are stored as their text; null removes the key.
        when (value) {
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Boolean -> putBoolean(key, value)
            else -> putString(key, value?.toString())
        }
    }
}
