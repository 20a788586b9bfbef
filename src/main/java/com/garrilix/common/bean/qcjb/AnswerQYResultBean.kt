package com.garrilix.common.bean.qcjb

/** How the challenge ended (`winResult`): status 2 passed, 5 ran out of time; sign-ups left. */
class AnswerQYResultBean {
    class Result {
        var bm_cg_status: Int? = null
        var bm_surplus_count: Int? = null
        var cgNum: Int = 0
        var money: String = ""
    }
}
