/*
 * Shows the crop-failure toast on whichever thread calls run.
 */
package com.garrilix.smzs.ui.fragment

import com.luck.picture.lib.utils.ToastUtils

class ScanCropErrorTask(private val fragment: ToolCardScanFragment) {
    fun run() {
        ToastUtils.showToast(fragment.context, "图片裁剪失败")
    }

}
