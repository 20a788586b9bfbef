/*
 * Handles the picture selector's result for FeedScanFragment and uses only the first picked item.
 * If that item is an image, it works out a Uri for it on the IO dispatcher and then passes the Uri
 * to setupImage on the main thread. Anything that is not an image shows an error toast instead.
 */
package com.garrilix.smzs.ui.fragment

import android.net.Uri

import androidx.lifecycle.lifecycleScope

import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.ToastUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.loge

class SelectImageResultListener(
    private val fragment: FeedScanFragment
) : OnResultCallbackListener<LocalMedia> {
    /**
     * Cancelling the picker does nothing, so the fragment keeps whatever image it already had.
     */
    override fun onCancel() = Unit

    override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
        loge(fragment.logTag, "PictureSelector onResult $result")
        if (result == null) return
        if (fragment.isInvalid()) return
        if (result.isEmpty()) return
        // Only the first item is used, and a null first element ends processing here.
        val local = result[0] ?: return
        if (PictureMimeType.isHasImage(local.mimeType)) {
            fragment.lifecycleScope.launch(context = Dispatchers.IO) {
                // A content path is parsed as it is only when the item was neither cropped nor
                // compressed. Otherwise availablePath is treated as a file path.
                val sourceUri = if (PictureMimeType.isContent(local.availablePath) &&
                    !local.isCut && !local.isCompressed
                ) {
                    Uri.parse(local.availablePath)
                } else {
                    Uri.fromFile(File(local.availablePath))
                }
                // setupImage touches the fragment, so it is called back on the main thread.
                withContext(context = Dispatchers.Main) {
                    fragment.setupImage(sourceUri)
                }
            }
        } else {
            ToastUtils.showToast(fragment.context, "图片选择错误")
        }
    }
}
