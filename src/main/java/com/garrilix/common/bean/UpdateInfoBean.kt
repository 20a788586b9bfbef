package com.garrilix.common.bean

/**
 * The app version the server offers.
 */
class UpdateInfoBean(val version: Int = 0)
