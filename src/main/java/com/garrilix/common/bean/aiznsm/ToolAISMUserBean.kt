package com.garrilix.common.bean.aiznsm

import com.google.gson.annotations.SerializedName

/**
 * The user-centre drawer: its entries and the account-cancellation page.
 */
class ToolAISMUserBean(
    val zx_url: String? = null,
    @SerializedName("about_list")
    val aboutList: List<MineItem>? = null
) {
    /** One drawer entry: 1 records, 5 about, 7 settings, 8 AI paintings, any other a web page. */
    class MineItem(
        val type: Int? = null,
        val url: String? = null,
        val text: String? = null
    )
}
