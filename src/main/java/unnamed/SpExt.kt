package unnamed

/** Int settings by key as plain functions and String extensions (see [SpUtils]). */

fun getSpInt(key: String): Int = SpUtils.getInt(key)

@JvmName("getSpIntOf")
fun String.getSpInt(): Int = SpUtils.getInt(this)

fun putSpInt(key: String, value: Int) = SpUtils.putInt(key, value)

@JvmName("putSpIntOf")
fun String.putSpInt(value: Int) = SpUtils.putInt(this, value)

fun spDecodeInt(key: String): Int = SpUtils.getInt(key)

fun spEncodeInt(key: String, value: Int) = SpUtils.putInt(key, value)
