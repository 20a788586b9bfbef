package com.garrilix.common.bean.qcjb

/** A withdrawal of the quiz's wallet or challenge: its money and the tip shown once it was paid. */
class WithdrawResultBean {
    class Result {
        var money: String? = null
        var withdraw_tips_title: String? = null
        var withdraw_tips: String? = null
    }
}
