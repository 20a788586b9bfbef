package com.garrilix.common.bean

/**
 * The red-envelope rain page's user (`redRainHome` answer): firstEnter 0 before joining the
 * activity, 1 once its 100 yuan are collected, else 2; how often the user joined (bmNum); whether
 * Alipay (isZf) and WeChat (isWx) are bound; the WeChat name and picture; the yuan collected
 * (u_gold) and missing (chaYuan); the rounds left today (gold_yu_shu).
 */
class FirstEnterInfoBean(
    val firstEnter: Int? = null,
    val bmNum: Int? = null,
    var isZf: Boolean? = null,
    var isWx: Boolean? = null,
    var user_name: String? = null,
    var user_pic: String? = null,
    val u_gold: String? = null,
    val chaYuan: String? = null,
    val gold_yu_shu: Int? = null
)
