/*
 * Shows a fixed toast reporting that taking the photo failed.
 */
package com.garrilix.smzs.ui.fragment

import com.luck.picture.lib.utils.ToastUtils

class PhotoFailedToast(private val fragment: FeedScanFragment) {
    fun show() {
        ToastUtils.showToast(fragment.context, "拍摄失败")
    }
}
