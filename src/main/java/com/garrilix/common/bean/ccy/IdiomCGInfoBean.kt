package com.garrilix.common.bean.ccy

/**
 * The challenge as the quiz shows it: levels passed (cgNum) and left to the cash (distanceGk,
 * cashMoney), seconds left, today's fast passes, ad passes (with their cooldown) and lottery draws,
 * today's sign-in (isSign -1 none, 0 due, 1 done), the withdraw levels, the double-speed energy time.
 */
class IdiomCGInfoBean {
    var cgNum: Int = 0
    var distanceGk: Int = 0
    var cashMoney: String = ""
    var remainingTime: Long = 0
    var partTime: Int = 0
    var partTimeMax: Int = 0
    var fastNum: Int = 0
    var isSign: Int = -1
    var cj_surplus_count: Int = 0
    var cj_cd_time: Int = 0
    var sjjsb_time: Int = 0
    var adReward: AdReward? = null
    var gkList: List<IdiomLevel>? = null

    class AdReward {
        var gqNum: Int = 0
        var cgLookSkipDayNum: Int = 0
        var cgLookSkipCd: Int = 0
    }

    /** A withdraw level: its number, status (1 passed, 2 next, 3 later) and what it pays. */
    class IdiomLevel {
        var gkNum: Int = 0
        var gkStatus: Int = 0
        var withdraMsg: String? = null
        var currentGk: Int = 0
    }
}
