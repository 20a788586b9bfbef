/*
 * Holds one page of drawing records; JSON keys match the property names.
 */
package com.garrilix.common.model.scan

data class ToolAIPaintingRecordBean(
    var list: List<AiDrawResultBean>? = listOf(),
    var last_page: Int? = 0,
    var total_num: Int? = 0
)
