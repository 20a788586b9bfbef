/*
 * Holds a list of scan record items, a list of type entries and a last_page value; every top-level
 * field is nullable and defaults to an empty list or zero.
 */
package com.garrilix.common.bean.smdr

import com.garrilix.mvvm.room.entity.ScanRecordEntity

//扫描记录实体
data class ToolScanRecordBean(
    var ai_type_list: List<TypeItem>? = listOf(),
    var list: MutableList<ScanItemBean>? = mutableListOf(),
    var last_page: Int? = 0,
) {

    /**
     * Type entry that pairs a name and pic with an ai_type number.
     */
    data class TypeItem(
        var name: String? = "",
        var ai_type: Int? = 0,
        var pic: String? = ""
    )

    /**
     * Only imaUrlFace and imaUrlBack are non-null (default empty), while scanRecordEntity defaults
     * to null.
     */
    data class ScanItemBean(
        var id: Int? = 0,
        val create_time: String? = "",
        val app_id: Int? = 0,
        val uid: Int? = 0,
        val ai_type: Int? = 0,
        val img_url: String? = "",
        val thum_imgurl: String? = "",
        val ai_res: String? = "",
        val title_res: String? = "",
        val status: String? = "",
        val date: String? = "",
        val name: String? = "",
        val ai_type_name: String? = "",
        val dataType: Int? = 0,
        var imaUrlFace: String = "",
        var imaUrlBack : String = "",
        var scanRecordEntity: ScanRecordEntity? = null
    )


}
