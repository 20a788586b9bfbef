/*
 * Shows a crop-failure toast when rotating the bitmap returns null.
 */
package com.garrilix.smzs.ui.fragment

import com.luck.picture.lib.utils.ToastUtils

/**
 * 旋转裁剪图片失败
 */
internal fun showCropFailToastRotated(fragment: FeedCardScanFragment) {
    ToastUtils.showToast(fragment.context, "图片裁剪失败")
}
