package com.garrilix.common.bean

/**
 * Why a server call failed: the envelope's code and message, or -1 and the error's message when
 * the call got no readable answer (no connection, an HTTP error, bad JSON).
 */
data class RequestFailModel(val code: Int, val errMsg: String)
