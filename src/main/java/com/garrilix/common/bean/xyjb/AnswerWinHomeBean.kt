package com.garrilix.common.bean.xyjb

import com.garrilix.common.bean.ccy.AnswerUserInfoBean

/**
 * The challenge home (`winHome`): status (1 not signed up, 2 playing, 3 ended short, 4 passed),
 * sign-ups made, energy, the running challenge, what is left to withdraw, the ways bound and the
 * rules page.
 */
class AnswerWinHomeBean {
    var bmCgStatus: Int? = null
    var bm_count: Int? = null
    var live: AnswerUserInfoBean.Live? = null
    var cgingInfo: CgingInfo? = null
    var drawRule: DrawRule? = null
    var bind_phone: Boolean? = null
    var bind_wx: Boolean? = null
    var bind_ali: Boolean? = null
    var ctivity_rules_link: String? = null

    class CgingInfo {
        var cgNum: Int? = null
        var remainingTime: Int? = null
    }

    /** Levels (num) to pass for money, else routine_money to earn before a withdrawal. */
    class DrawRule {
        var num: Int? = null
        var money: String? = null
        var routine_money: String? = null
    }
}
