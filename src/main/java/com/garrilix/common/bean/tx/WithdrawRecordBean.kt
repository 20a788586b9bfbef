package com.garrilix.common.bean.tx

/**
 * One page of the user's payouts (`withdrawRecords`): amount, channel (1 WeChat, 2 Alipay), time, state.
 */
class WithdrawRecordBean(val list: List<Item>? = null, val last_page: Int = 0) {
    class Item(val money: Double = 0.0, val payType: Int = 0, val time: String? = null, val status: String? = null)
}
