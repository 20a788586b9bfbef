package com.garrilix.common.bean.walk

/**
 * A withdrawal that arrived: the way it was paid (1 WeChat, 2 Alipay), the amount, and whether to
 * offer the sign-in reminder. As the `submitWithdraw` answer, prepay is "1" when the request was
 * only checked (a big amount's first request), "0" when it was paid.
 */
class WithdrawResult(
    val payType: Int = 0,
    val money: String = "",
    val isShowCalendarRemind: Boolean = false,
    val prepay: String? = null
)
