/*
 * Shows a crop-failure toast when the rect exceeds the bitmap.
 */
package com.garrilix.smzs.ui.fragment

import com.luck.picture.lib.utils.ToastUtils

/**
 * 裁剪失败-范围
 */
internal fun showCropFailToastBounds(fragment: FeedCardScanFragment) {
    ToastUtils.showToast(fragment.context, "图片裁剪失败")
}
