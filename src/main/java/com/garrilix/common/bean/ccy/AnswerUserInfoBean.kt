package com.garrilix.common.bean.ccy

/** The quiz user's energy (`answerUserInfo`). */
class AnswerUserInfoBean {
    val live: Live = Live()

    /** Energy left and the seconds until the next unit comes back (0: full). */
    class Live {
        var lives: Int = 0
        var next_live_time: Int = 0
    }
}
