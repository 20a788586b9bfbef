package unnamed

/** dp to px conversions as extensions (see [DimensionUtils]). */

val Int.dp: Int get() = DimensionUtils.dp2px(this)

val Float.dp: Int get() = DimensionUtils.dp2px(this)

val Float.floatDp: Float get() = DimensionUtils.dpToPxF(this)

fun Int.dpToPx(): Int = DimensionUtils.dp2px(this)

fun Int.dpToPxF(): Float = DimensionUtils.dpToPxF(this)

fun Float.floatDpToPx(): Int = DimensionUtils.dp2px(this)

fun dp2px(dp: Int): Int = DimensionUtils.dp2px(dp)
