package com.garrilix.common.utils

import unnamed.SpUtils

/**
 * Once-a-day checks: each id names a setting that holds the date (yyyy-MM-dd) on which something
 * was last shown; the checks tell whether that date is today.
 */
object DateUtils2 {

    private val dateKeys = mapOf(
        7 to "KEY_CP_AD_LIFE",
        52 to "KEY_SHOW_ANSWER_LEVEL",
        62 to "KEY_WELFARE_SIGN_IN_DIALOG",
        63 to "KEY_ad_type_3",
        65 to "KEY_TOOL_CALCULATE_PAGE",
        66 to "KEY_HOME_PAGE",
        67 to "KEY_MINE_RECOGNITION_PAGE",
    )

    /** Today as yyyy-MM-dd, the form stored under the date keys. */
    @JvmStatic
    fun getCurrentDate(): String = DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd")

    /** True when the date stored for [id] is today. */
    @JvmStatic
    fun hasShownToday(id: Int): Boolean {
        val key = dateKeys[id] ?: return false
        return SpUtils.getString(key) == getCurrentDate()
    }
}
