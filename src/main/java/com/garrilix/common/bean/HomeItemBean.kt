package com.garrilix.common.bean

/**
 * One row of the jxjb home list: a group title (itemType 0) or a tool of a group.
 */
class HomeItemBean {
    /** 0 group title, 1 tool of the first group, 2 tool of another group, 3 the wide tool (108). */
    var itemType: Int = 0
    var type_title: String? = null
    var ai_type: Int? = null
    var pic: String? = null
    var top_text: String? = null
    var bottom_text: String? = null
    var unlock_num: Int? = null
    var free_use_count: Int? = null
    var ad_type: Int? = null
}
