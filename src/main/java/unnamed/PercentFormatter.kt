package unnamed

import java.text.DecimalFormat

/**
 * Formats a percent value with two decimals: 87.3215 gives "87.32".
 */
object PercentFormatter {

    @JvmStatic
    fun format(percent: Number): String = DecimalFormat("0.00").format(percent.toDouble())
}
