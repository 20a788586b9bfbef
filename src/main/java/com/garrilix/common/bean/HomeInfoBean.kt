package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

/**
 * The home tool groups (the `requestMain` answer) read as rows of the jxjb home list.
 */
class HomeInfoBean(
    @SerializedName("type_list")
    val typeList: List<Group?>? = null
) {
    class Group(
        @SerializedName("type_title")
        val typeTitle: String? = null,
        val list: List<HomeItemBean>? = null
    )
}
