/*
 * Shows the image-crop-failed toast in the scan fragment's context when run.
 */
package com.garrilix.smzs.ui.fragment

import com.luck.picture.lib.utils.ToastUtils

class CropFailureToastTask(private val fragment: FeedCardScanFragment) {


    suspend fun run() {
        ToastUtils.showToast(fragment.context, "图片裁剪失败")
    }

}
