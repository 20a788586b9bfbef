package unnamed

/** dp to px conversions as extensions (see [DimensionUtils]). */

val Number.dp: Int get() = DimensionUtils.dp2px(this)

fun Number.dpToPxF(): Float = DimensionUtils.dpToPxF(this)
