/*
 * Receives picture-selector results and keeps only the first picked item. When that item is an
 * image, its path is turned into a Uri on the IO dispatcher and passed to the fragment's
 * setupImage on the main thread. A pick that is not an image gets a fixed error toast, and
 * cancelling does nothing.
 */
package com.garrilix.smzs.ui.fragment

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayList
import unnamed.AppLogger

class FeedScanPictureSelectCallback(private val fragment: FeedScanAIFaceFragment) :
    OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>?) {
        AppLogger.d(fragment.logTag, "PictureSelector onResult $result")
        // Stops on a null list, an invalid fragment, an empty list or a null first item, checked
        // in that order.
        if (result == null) return
        if (fragment.isInvalid()) return
        if (result.isEmpty()) return
        val media = result[0]
        if (media == null) return
        if (PictureMimeType.isHasImage(media.mimeType)) {
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                // A content path is used as it stands only when the item was neither cropped nor
                // compressed; otherwise the path is wrapped as a file Uri.
                val uri = if (PictureMimeType.isContent(media.availablePath)
                    && !media.isCut && !media.isCompressed
                ) {
                    Uri.parse(media.availablePath)
                } else {
                    Uri.fromFile(File(media.availablePath))
                }
                withContext(Dispatchers.Main) {
                    fragment.setupImage(uri)
                }
            }
        } else {
            ToastUtils.showToast(fragment.context, "图片选择错误")
        }
    }

    override fun onCancel() {}
}
