package com.garrilix.common.bean

/**
 * One red-envelope rain round (`redFallInfo`, and the `redFallSubmit` answer): the gold a hit
 * packet pays (oneGolds), the most a round can pay (maximumAvailable), isType 1 for the new user's
 * rain (a fixed number of packets) else 0 (it rains for [time] seconds), and the round's withdraw
 * reward (txInfo).
 */
class RedFallInfoBean(
    val maximumAvailable: Int? = null,
    val oneGolds: Int? = null,
    val isType: Int? = null,
    val time: Int? = null,
    val txInfo: RedWithdrawInfoBean? = null
)
