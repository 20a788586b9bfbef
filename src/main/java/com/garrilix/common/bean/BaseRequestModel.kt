package com.garrilix.common.bean

/**
 * The server's answer envelope without its result: what calls whose result nobody reads hand on.
 */
data class BaseRequestModel(val code: Int = 0, val msg: String? = "")
