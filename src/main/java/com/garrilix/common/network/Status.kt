package com.garrilix.common.network

/**
 * Which state a [PageState] is in.
 */
enum class Status {
    LOADING,
    SUCCESS,
    EMPTY,
    FAIL
}
