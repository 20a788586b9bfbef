package com.garrilix.common.network

import com.garrilix.common.bean.RequestFailModel

/**
 * What [ApiClient] hands an answer to; each callback type the callers use implements it.
 */
interface ApiCallback<T> {

    /** The envelope's code was 200; [data] is its result, [msg] its message. */
    fun answered(data: T?, msg: String)

    /** Another code, an HTTP error or an unreadable answer. */
    fun failed(fail: RequestFailModel)
}
