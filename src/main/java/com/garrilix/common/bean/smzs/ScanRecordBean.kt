package com.garrilix.common.bean.smzs

/**
 * One page of the jxjb scan records, grouped by day.
 */
data class ScanRecordBean(var list: List<DateBean> = ArrayList()) {

    /** The records of one day. */
    data class DateBean(
        val date: String? = null,
        val list: List<ScanRecordItemBean> = ArrayList()
    ) {
        var edit: Boolean = false
    }
}
