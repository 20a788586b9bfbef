package com.garrilix.common.bean

/**
 * A red-envelope rain withdrawal: its amount (yuan), the withdraw id (tid) and type the server pays
 * it by, whether Alipay (isZf) and WeChat (isWx) are bound, and the checks still needed (captcha,
 * phone).
 */
class RedWithdrawInfoBean(
    val money: String? = null,
    val tid: String? = null,
    val type: String? = null,
    var isZf: Boolean? = null,
    var isWx: Boolean? = null,
    var isVerifyCaptcha: Boolean? = null,
    var isVerifyPhone: Boolean? = null
)
