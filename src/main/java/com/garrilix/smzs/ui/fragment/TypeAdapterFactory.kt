package com.garrilix.smzs.ui.fragment

import com.garrilix.smzs.ui.adapter.FeedCardScanListAdapter

/**
 * typeAdapter 工厂
 * 用于创建 FeedCardScanListAdapter 实例
 */
val TypeAdapterFactory: () -> FeedCardScanListAdapter
    get() = { FeedCardScanListAdapter() }
