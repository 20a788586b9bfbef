package com.garrilix.common.bean.qcjb

/** The server's check of a passed captcha (`verifyCaptcha`): result true when it holds. */
class YiDunVerifyBean {
    class Result {
        var result: Boolean? = null
    }
}
