package unnamed

import java.text.DecimalFormat

/**
 * Formats an angle in degrees with two decimals: 12.345 gives "12.35".
 */
object AngleFormatter {

    @JvmStatic
    fun formatAngle(degrees: Number): String = DecimalFormat("0.00").format(degrees.toDouble())
}
