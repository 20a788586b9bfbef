package unnamed

import com.google.gson.Gson

/**
 * JSON conversion with one shared Gson.
 */
object GsonUtils {

    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    /** Null when [json] is null or empty. */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T = gson.fromJson(json, type)
}
