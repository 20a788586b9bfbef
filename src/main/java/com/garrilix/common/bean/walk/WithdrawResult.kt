package com.garrilix.common.bean.walk

/**
 * A withdrawal that arrived: the way it was paid (1 WeChat, 2 Alipay), the amount, and whether to
 * offer the sign-in reminder.
 */
class WithdrawResult(
    val payType: Int = 0,
    val money: String = "",
    val isShowCalendarRemind: Boolean = false
)
