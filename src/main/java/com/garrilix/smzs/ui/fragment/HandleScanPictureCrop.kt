/*
 * Asks the fragment to crop the front image by its template, and shows a crop-failure toast when
 * the callback gets a null RectF.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.RectF
import com.luck.picture.lib.utils.ToastUtils

class HandleScanPictureCrop(
    private val fragment: FeedScanPictureEditFragment
) {

    fun run() {
        fragment.cropImageByTemplate { bitmap: RectF? ->
            if (bitmap == null) {
                ToastUtils.showToast(
                    fragment.context,
                    "图片裁剪失败"
                )
            }
        }
    }
}
