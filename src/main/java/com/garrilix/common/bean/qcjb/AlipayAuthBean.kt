package com.garrilix.common.bean.qcjb

/**
 * The Alipay authorisation the app starts the Alipay sign-in with.
 */
class AlipayAuthBean(val result: Result? = null) {
    class Result(val auth_str: String? = null)
}
