package com.garrilix.common.bean.walk

/**
 * The header row of the reward home: the user's balances and the home's switches (the `homeUser`
 * answer), with the header tasks that arrive separately.
 */
class NewHomeMainUserInfo(val data: Data? = null) {

    /** The header tasks (sign-in and timed red packets); null until they arrived. */
    var taskBeanList: List<MainHeaderTaskBean?>? = null

    var headTaskLoaded: Boolean = false

    /**
     * gold: gold coins; money: their value in yuan; pfhb_icon: the floating red packet's icon
     * (empty: none); cgpfrk_icon: the idiom challenge's icon (empty: none); yundong_red_time:
     * seconds until the next step red packet; isBaiyuan_guide: show the hundred-yuan entry.
     */
    class Data(
        var gold: Int = 0,
        val money: String = "",
        val pfhb_icon: String? = null,
        val cgpfrk_icon: String? = null,
        var yundong_red_time: Int? = null,
        val isBaiyuan_guide: Boolean = false
    )
}
