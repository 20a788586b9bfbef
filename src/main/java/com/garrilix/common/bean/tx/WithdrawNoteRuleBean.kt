package com.garrilix.common.bean.tx

/**
 * One withdraw amount rule (提现档位) of the withdraw page, or its extra-reward task: the amount, how
 * it is paid (payType 1 WeChat, 2 Alipay), the task videos of the day (dayVideo of needVideo), the
 * random amount's unlocks (jhjiesuo: video, qdjiesuo: sign video), the checks still needed
 * (isVerifyCaptcha, isVerifyPhone 1) and, for the extra task, its progress (finishNum of needNum).
 */
class WithdrawNoteRuleBean(
    var withdrawId: Int? = null,
    var type: String? = null,
    var money: Double? = null,
    var isSelect: Boolean = false,
    var needVideo: Int? = null,
    var dayVideo: Int? = null,
    var payType: Int? = null,
    var jhjiesuo: Boolean? = null,
    var qdjiesuo: Boolean? = null,
    var isVerifyCaptcha: Boolean? = null,
    var isBig: Boolean? = null,
    var isVerifyPhone: Int? = null,
    var needNum: Int? = null,
    var finishNum: Int? = null,
)
