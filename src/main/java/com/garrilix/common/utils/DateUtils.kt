package com.garrilix.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Current time and date formatting.
 */
object DateUtils {

    /** [millis] (epoch ms) formatted with [pattern], e.g. "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun format(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** Now in epoch milliseconds. */
    @JvmStatic
    fun nowMills(): Long = System.currentTimeMillis()

    /** Now in epoch seconds. */
    @JvmStatic
    fun nowSeconds(): Long = System.currentTimeMillis() / 1000L

    /** Today's folder name for saved and uploaded images, e.g. "20240105". */
    @JvmStatic
    fun getSaveDir(): String = format(nowMills(), "yyyyMMdd")
}
