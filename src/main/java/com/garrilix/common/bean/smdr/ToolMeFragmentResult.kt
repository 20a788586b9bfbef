package com.garrilix.common.bean.smdr

import com.google.gson.annotations.SerializedName

/**
 * The smdr "me" page: the user, whether Alipay is bound and the page's two entry lists.
 */
class ToolMeFragmentResult(
    val user_name: String? = null,
    val user_img: String? = null,
    val user_id: String? = null,
    @get:JvmName("isIs_zf")
    val is_zf: Boolean = false,
    val list: List<InfoItemBean> = emptyList(),
    @SerializedName("sz_list")
    val szList: List<InfoItemBean> = emptyList()
) {
    /** One entry: 1 records, 3 about, 6 settings; in szList 2 holds the cancellation page. */
    class InfoItemBean(
        val text: String? = null,
        val type: Int = 0,
        val url: String? = null,
        val img: String? = null
    )
}
