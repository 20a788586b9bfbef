package com.garrilix.common.bean

/**
 * Where a red-envelope rain round leaves the user (`redRainUpdate` answer): the round's gold
 * (result_gold) and its yuan (goldYuan), the yuan collected towards the activity's 100 (u_gold,
 * "100" once reached), the yuan and gold still missing (chaYuan, chaGold), is_type 2 for a user who
 * joined the activity (else 1) and the rounds left today (gold_yu_shu).
 */
class RedUpdateInfoBean(
    val result_gold: String? = null,
    val goldYuan: String? = null,
    val u_gold: String? = null,
    val chaYuan: String? = null,
    val chaGold: String? = null,
    val is_type: Int? = null,
    val gold_yu_shu: Int? = null
)
