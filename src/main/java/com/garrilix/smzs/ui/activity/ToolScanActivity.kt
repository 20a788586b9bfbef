/*
 * Hosts the tool scan screen, pairing ToolScanViewModel with the ToolActivityScanBinding layout
 * through BaseDbActivity; its only own setup is initialising the status bar.
 */
package com.garrilix.smzs.ui.activity

import android.os.Bundle
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.smzs.viewmodel.ToolScanViewModel
import com.garrilix.tool.scan.databinding.ToolActivityScanBinding
import unnamed.StatusBarUtils

class ToolScanActivity : BaseDbActivity<ToolScanViewModel, ToolActivityScanBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
         StatusBarUtils.initStatusBar(this)
    }
}
