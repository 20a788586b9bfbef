package com.garrilix.common.bean.smzs

import com.garrilix.common.model.scan.ToolScanResultModel

/**
 * One saved scan record of the jxjb records list, with its recognition answer as JSON.
 */
data class ScanRecordItemBean(
    val id: Int = 0,
    val ai_type: Int = 0,
    val name: String? = null,
    val img_url: String? = null,
    /** The recognition answer as JSON, read into [AIResBean]. */
    val ai_res: String? = null
) {
    /** Ticked in the list's manage mode. */
    var isChecked: Boolean = false
    var edit: Boolean = false

    /** The recognition answer saved with a record. */
    class AIResBean(
        val list: List<ToolScanResultModel.Item>? = null,
        val text: String? = null
    )
}
