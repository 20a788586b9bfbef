package com.garrilix.common.bean.walk

/**
 * The hundred-yuan activity: how many users took part and the rolling list of recent winners.
 */
class BaiYuanListBean(
    val totalNum: Int? = null,
    val rollData: List<RollItem>? = null
) {
    class RollItem(val nickname: String = "", val money: String = "")
}
