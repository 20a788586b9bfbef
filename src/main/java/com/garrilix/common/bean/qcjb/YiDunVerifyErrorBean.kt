package com.garrilix.common.bean.qcjb

/** A refused captcha: whether today's attempts are used up, and the text to show. */
class YiDunVerifyErrorBean {
    class Result {
        var captcha_verify_out: Boolean? = null
        var captcha_verify_out_text: String? = null
    }
}
