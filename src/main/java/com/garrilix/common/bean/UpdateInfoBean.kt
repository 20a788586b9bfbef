package com.garrilix.common.bean

/**
 * The app version the server offers: its code, where to download it, what is new and whether the
 * update is forced.
 */
class UpdateInfoBean(
    val version: Int = 0,
    val download_url: String? = null,
    val content: String? = null,
    val force: Boolean = false
)
