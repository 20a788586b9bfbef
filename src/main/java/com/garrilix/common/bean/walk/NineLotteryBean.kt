package com.garrilix.common.bean.walk

/**
 * The nine-grid lottery: its eight prizes and the seconds left of the user's cooldown; after a
 * draw also the prize drawn ([index] into [prizes]).
 */
data class NineLotteryBean(
    val prizes: List<String>? = null,
    val djs_time: Int = 0,
    val index: Int = -1,
    val prize: String? = null
)
