package com.garrilix.common.bean.xyjb

/** The challenge home's withdrawals (`winRolling`) and the latest ones of other users (lb_list). */
class WithdrawInfoBean {
    var list: List<WithdrawList>? = null
    var lb_list: List<Lb_list>? = null

    /**
     * A withdrawal: its span (place), money, way (txfs 1 by amount, 2 Alipay), levels to pass, a
     * video (jlsp_num 1), the phone check and captcha.
     */
    class WithdrawList {
        var withdraw_id: Int? = null
        var place: Int? = null
        var money: String? = null
        var title: String? = null
        var txfs: Int? = null
        var status: Int? = null
        var jlsp_num: Int? = null
        var is_verify_phone: Int? = null
        var is_verify_captcha: Boolean? = null
        var captcha_id: String? = null
        var verify_mode: String? = null
    }

    class Lb_list {
        var nickname: String? = null
        var money: String? = null
    }
}
