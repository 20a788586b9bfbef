package unnamed

/**
 * Parses stored text values.
 */
object ParseUtils {

    /** The gold amount in [text]; 0 when it is not a whole number. */
    @JvmStatic
    fun parseGold(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0
}
