/*
 * Each call returns a new empty MutableLiveData for the selected card item, so its value starts as
 * null.
 */
package com.garrilix.smzs.ui.fragment

import androidx.lifecycle.MutableLiveData

import com.garrilix.smzs.ui.adapter.FeedCardScanListAdapter

internal object SelectTypeLiveDataFactory : () -> MutableLiveData<FeedCardScanListAdapter.FeedCardItem?> {
    override fun invoke(): MutableLiveData<FeedCardScanListAdapter.FeedCardItem?> = MutableLiveData()
}
