package unnamed

import java.util.Calendar

/**
 * Calendar-day checks on timestamps.
 */
object TimeUtils {

    /** True when [millis] (epoch ms) falls on today's date in the device time zone. */
    @JvmStatic
    fun isToday(millis: Long): Boolean {
        val then = Calendar.getInstance().apply { timeInMillis = millis }
        val now = Calendar.getInstance()
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }
}
