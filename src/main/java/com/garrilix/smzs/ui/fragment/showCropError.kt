/*
 * Sets resultLoading to false and shows recognitionFailedText in a toast.
 */
package com.garrilix.smzs.ui.fragment

import com.luck.picture.lib.utils.ToastUtils

fun FeedScanFragment.showCropError() {
    mViewModel.resultLoading.value = false
    ToastUtils.showToast(context, recognitionFailedText)
}
