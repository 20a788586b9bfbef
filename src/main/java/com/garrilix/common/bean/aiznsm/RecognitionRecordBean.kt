/*
 * Models a page of recognition records, each item optionally linked to a ScanRecordEntity2 row.
 */
package com.garrilix.common.bean.aiznsm

import com.garrilix.mvvm.room.entity.ScanRecordEntity2

/**
 * Property names act directly as keys since no SerializedName is used; list defaults to empty, not
 * null.
 */
data class RecognitionRecordBean(
    var list: MutableList<RecordItemBean>? = mutableListOf(),
    var last_page: Int? = 0
) {

    /**
     * Only id, imaUrlFace, imaUrlBack and scanRecordEntity can change after construction; both
     * image URL fields are non-null.
     */
    data class RecordItemBean(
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
        var imaUrlBack: String = "",
        var scanRecordEntity : ScanRecordEntity2?=null
    )
}
