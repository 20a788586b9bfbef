package unnamed

import android.content.SharedPreferences

/**
 * Online recognition parameters stored in the settings: each SDK key that is set there goes into the
 * map, as text, as a number or as a flag. List settings keep "value, label"; only the value is taken.
 */
class OnlineRecogParams {

    private val stringKeys = listOf("vad", "infile", "_language", "_model")
    private val intKeys = listOf("pid", "lm_id", "vad.endpoint-timeout", "prop")
    private val boolKeys = listOf("accept-audio-data", "accept-audio-volume", "disable-punctuation")

    fun fetch(sp: SharedPreferences): MutableMap<String, Any> {
        val params = linkedMapOf<String, Any>()
        for (key in stringKeys) {
            storedValue(sp, key)?.let { params[key] = it }
        }
        for (key in intKeys) {
            storedValue(sp, key)?.toIntOrNull()?.let { params[key] = it }
        }
        for (key in boolKeys) {
            if (sp.contains(key)) params[key] = sp.getBoolean(key, false)
        }
        return params
    }

    private fun storedValue(sp: SharedPreferences, key: String): String? =
        sp.getString(key, null)?.substringBefore(',')?.trim()?.takeIf { it.isNotEmpty() }
}
