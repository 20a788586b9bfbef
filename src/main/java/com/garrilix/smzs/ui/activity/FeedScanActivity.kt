/*
 * Hosts the feed scan screen, pairing FeedScanViewModel with the FeedActivityScanBinding layout
 * through BaseDbActivity; its only own setup is initialising the status bar.
 */
package com.garrilix.smzs.ui.activity

import android.os.Bundle
import com.garrilix.feed.scan.databinding.FeedActivityScanBinding
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.smzs.viewmodel.FeedScanViewModel
import unnamed.StatusBarUtils

class FeedScanActivity : BaseDbActivity<FeedScanViewModel, FeedActivityScanBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.initStatusBar(this)
    }
}
