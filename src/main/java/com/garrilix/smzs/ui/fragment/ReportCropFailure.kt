/*
 * Clears the view model's processing flag, then shows the recognition-failed message as a toast.
 */
package com.garrilix.smzs.ui.fragment

import com.luck.picture.lib.utils.ToastUtils

internal fun FeedScanAIFaceFragment.reportCropFailure() {
    mViewModel.processing.value = false
    ToastUtils.showToast(context, recognitionFailedMessage)
}
