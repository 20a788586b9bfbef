package unnamed

/**
 * Unboxes values taken out of a closure's Object[] state.
 */
object ArgConversions {

    @JvmStatic
    fun toInt(value: Any?): Int = (value as Number).toInt()
}
