package com.garrilix.common.bean.qcjb

/** The quiz's 7-day sign-in (`answerSignInfo`): all days signed or not, and each day's energy. */
class AnswerSignInBean {
    class Result {
        var signed_finish: Boolean? = false
        val daily_gold: List<Daily_gold> = emptyList()

        /** A day: its number, the energy it gives, signed or not, and whether it is today. */
        class Daily_gold {
            var day: Int = 0
            var gold: Int = 0
            var is_sign: Boolean = false
            var is_today: Boolean = false
        }
    }
}
