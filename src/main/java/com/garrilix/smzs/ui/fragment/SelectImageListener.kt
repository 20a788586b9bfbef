/*
 * Receives the picture selector's result and loads the first picked image into the scan fragment.
 * A null or empty result, or a destroyed fragment, is ignored; the URI is built on the IO
 * dispatcher, then the image is set up and a success toast is shown on the main thread.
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
import unnamed.AppLogger

class SelectImageListener(private val fragment: FeedCardScanFragment) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        AppLogger.d(fragment.TAG, "PictureSelector onResult $result")
        if (result == null) {
            return
        }
        if (fragment.isInvalid()) {
            //界面已销毁
            return
        }
        if (result.isEmpty()) {
            //没有选中图片
            return
        }
        val localMedia = result[0] ?: return
        if (PictureMimeType.isHasImage(localMedia.mimeType)) {
            //选中的是图片类型
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                // An untouched content path is parsed as it is; once cut or compressed, or when
                // not a content path, the available path is treated as a file.
                val uri =if (PictureMimeType.isContent(localMedia.availablePath) && !localMedia.isCut && !localMedia.isCompressed) {
                    //content类型
                    Uri.parse(localMedia.availablePath)
                } else {
                    Uri.fromFile(File(localMedia.availablePath))
                }
                //回到主线程更新界面
                withContext(Dispatchers.Main) {
                    fragment.setupImage(uri)
                    ToastUtils.showToast(fragment.context, "图片导入成功")
                }
            }
        } else {
            // A non-image pick gets the crop-failed toast.
            ToastUtils.showToast(fragment.context, "图片裁剪失败")
        }
    }

    override fun onCancel() {

    }
}
