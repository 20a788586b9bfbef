/*
 * Sets resultLoading to false and toasts recognitionFailedText; scanCroppedBitmap runs this on the
 * main thread.
 */
package com.garrilix.smzs.ui.fragment

import com.luck.picture.lib.utils.ToastUtils

fun FeedScanFragment.showMissingBitmapError() {
    mViewModel.resultLoading.value = false
    ToastUtils.showToast(context, recognitionFailedText)
}
