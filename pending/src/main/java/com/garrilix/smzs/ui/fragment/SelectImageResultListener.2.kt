/*
 * Takes the first item the picture selector returns and, if it is an image, builds a Uri for it on
 * the IO dispatcher. It then hands that Uri to the scan fragment's setupImageOf on the main thread
 * and shows a success toast. A non-image item shows a failure toast. A null or empty list, or
 * fragment.isInvalid() returning true, ends the call silently.
 */
package com.garrilix.smzs.ui.fragment

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.ToastUtils
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppLogger

class SelectImageResultListener(private val fragment: ToolCardScanFragment) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        AppLogger.d(fragment.getLogTag(), "PictureSelector onResult $result")
        run {
            // run is inline, so each return in this block leaves onResult itself.
            result ?: return
            if (fragment.isInvalid()) {
                return
            }

            if (result.isEmpty()) {
                return
            }
            val file = result[0] ?: return
            if (PictureMimeType.isHasImage(file.mimeType)) {
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    val uri =
                        //未裁剪、未压缩的 content 地址
                        if (PictureMimeType.isContent(file.availablePath) && !file.isCut && !file.isCompressed) {
                            Uri.parse(file.availablePath)
                        }
                        //本地文件路径
                        else {
                            val localFile = File(file.availablePath)
                            Uri.fromFile(localFile)
                        }
                    // Switches back to Main because the Uri was built inside an IO launch.
                    withContext(Dispatchers.Main) {
                        fragment.setupImageOf(uri)
                        ToastUtils.showToast(fragment.context, "图片导入成功")
                    }
                }

            } else {
                ToastUtils.showToast(fragment.context, "图片裁剪失败")
            }
        }
    }

    override fun onCancel() {
    }

}
