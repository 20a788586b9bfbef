package com.garrilix.common.bean.tx

/**
 * The withdraw page's user: balance (yuan), bound accounts, the amount rules open to them, the
 * coin videos left today (yundong_red_remain), the sign video of the random amount (qdConfig) and
 * the rules page; refreshType echoes why it was loaded.
 */
class WithdrawUserInfo(
    var money: Double? = null,
    var refreshType: String? = null,
    var uname: String? = null,
    var bindWx: Boolean? = null,
    var bindZfb: Boolean? = null,
    var status: String? = null,
    var captchaVerifyOut: Boolean? = null,
    var captchaVerifyOutText: String? = null,
    var yundong_red_remain: Int? = null,
    var qdConfig: QdConfig? = null,
    var txguizeUrl: String? = null,
    var withdrawNoteRules: MutableList<WithdrawNoteRuleBean>? = null,
) {
    class QdConfig(val adId: String? = null)
}
