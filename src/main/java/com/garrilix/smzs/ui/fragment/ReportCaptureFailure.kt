/*
 * Shows a toast telling the user that capture failed, using the fragment's context.
 */
package com.garrilix.smzs.ui.fragment

import com.luck.picture.lib.utils.ToastUtils

internal fun FeedScanAIFaceFragment.reportCaptureFailure() {
    ToastUtils.showToast(context, "拍摄失败")
}
