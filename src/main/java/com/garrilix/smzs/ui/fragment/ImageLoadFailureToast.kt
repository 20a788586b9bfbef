/*
 * Shows a fixed toast reporting that the image failed to load.
 */
package com.garrilix.smzs.ui.fragment

import com.luck.picture.lib.utils.ToastUtils

class ImageLoadFailureToast(private val fragment: FeedScanFragment) {
    fun show() {
        ToastUtils.showToast(fragment.context, "图片加载失败")
    }
}
