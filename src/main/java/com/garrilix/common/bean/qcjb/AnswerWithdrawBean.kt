package com.garrilix.common.bean.qcjb

/**
 * The quiz's wallet (`answerWallet`): the balance (yuan), the withdraw ways bound, the challenge's
 * status (1 not signed up, 2 playing, ...) and energy, the rules page, and the level withdrawals.
 */
class AnswerWithdrawBean {
    class Result {
        var money: String? = null
        var bind_wx: Boolean? = null
        var bind_zfb: Boolean? = null
        var bmCgStatus: Int? = null
        var lives: Int? = null
        var ctivity_rules_link: String? = null
        var level_withdraw: Level_withdraw? = null

        class Level_withdraw {
            var title: String? = null
            var desc: String? = null
            var rule_list: List<Rule_list>? = null
        }

        /**
         * A withdrawal unlocked by levels: withdraw_status 1 levels to pass, 2 ready, 3 done;
         * a reward video first (jlsp_num 1), the phone check (is_verify_phone 1) and captcha.
         */
        class Rule_list {
            var withdraw_id: Int = 0
            var money: Float? = null
            var title: String? = null
            var desc: String? = null
            var withdraw_status: Int = 0
            var jlsp_num: Int = 0
            var is_verify_phone: Int = 0
            var is_verify_captcha: Boolean? = null
            var captcha_id: String? = null
            var verify_mode: String? = null
        }
    }
}
