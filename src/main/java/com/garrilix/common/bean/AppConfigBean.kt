package com.garrilix.common.bean

/**
 * The app config the server sends. Every value defaults to off or empty, so an empty config is valid.
 * Switches are 1 for on; `*_num` and `*_rate` values mean "every Nth time", 0 for never.
 */
data class AppConfigBean(
    /** Seconds between two interstitials shown on entering a screen; 0 shows none. */
    var app_cp_cd_time: Int = 0,
    /** 1 shows the tip over ad video screens. */
    var videoTextTipsSwitch: Int = 0,
    /** 1 shows an interstitial on opening the app. */
    var qdapp_cqp_switch: Int = 0,
    /** 1 shows an interstitial on the first entry to the home screen each day. */
    var mtscjrsy_cqp_switch: Int = 0,
    var rewardGoldAdSwitch: Int = 0,
    var xxlWrongClickSwitch: Int = 0,
    /** Seconds before a dialog jumps on by itself; 0 for no countdown. */
    var auto_jump_time: Int = 0,
    /** Whether dialogs show an ad at their bottom. */
    var isDialog_bottom_ad_switch: Boolean = false,
    var home_per_chapin: Int = 0,
    var psjmfhsy_cp_rate: Int = 0,
    var smjlyfh_cqp_switch: Int = 0,
    /** 0 hides the top banner of the tool home screen. */
    var smjlsydt_switch: Int = 0,
    /** Result screens show an interstitial every N saved records; 1 also marks one for the return. */
    var smjlbcfz_cqp_switch: Int = 0,
    var cpggcl_csmjlxqyfhwdsmjljm: Int = 0,
    var cpggcl_dtscjrwdsmjljm: Int = 0,
    var wzsb_yysb_cqp_switch: Int = 0,
    var sbjgfhpsjm_cqp_rate: Int = 0,
    var gbzjsm_cqp_rate: Int = 0,
    var cljcfhpsjm_cp_num: Int = 0,
    var wbjcfhzy_cp_num: Int = 0,
    var dhqxsbfhzy_cp_num: Int = 0,
    var lzpxffhsy_cp_num: Int = 0,
    /** Address of the distance-measuring tutorial page. */
    var zncj_jaocheng_url: String = "",
    /** Folder in the OSS bucket that uploaded images go to. */
    var oss_region: String = "",
    /** Address that hands out OSS upload credentials. */
    var oss_auth_url: String = "",
    /** Text of the login screen's withdraw button. */
    var dltx_text: String = "",
    /** Image of the login screen's badge. */
    var dzgk_src: String = "",
    var userData: UserDataBean = UserDataBean()
) {

    /** What the config says about the current user and the new-user red packet. */
    data class UserDataBean(
        var isOld: Boolean = false,
        var bind_wx: Boolean = false,
        /** Red packet amount shown to a new user, e.g. "8.88". */
        var nuser_red_money: String = "",
        /** Red packet text, may hold HTML. */
        var money: String = "",
        var nuserRedSwitch: Int = 0,
        /** Seconds of the new-user red packet countdown. */
        var nuser_red_time: Int = 0,
        /** Seconds of the double red packet countdown. */
        var nuser_red_double_time: Int = 0
    )
}
