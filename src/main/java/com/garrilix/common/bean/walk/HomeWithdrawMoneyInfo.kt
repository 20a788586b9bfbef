package com.garrilix.common.bean.walk

/** An amount the header offers to withdraw. */
class HomeWithdrawMoneyInfo(val money: String = "")
