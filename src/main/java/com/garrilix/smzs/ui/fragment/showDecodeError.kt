/*
 * Turns resultLoading off and toasts recognitionFailedText; scanCroppedBitmap calls this on the
 * main thread.
 */
package com.garrilix.smzs.ui.fragment

import com.luck.picture.lib.utils.ToastUtils

fun FeedScanFragment.showDecodeError() {
    mViewModel.resultLoading.value = false
    ToastUtils.showToast(context, recognitionFailedText)
}
