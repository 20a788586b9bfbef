/*
 * Takes the first item of the picture selector's result and, if it is an image, passes its URI to
 * ToolScanFragment.setupImage on the main thread. Cancel, null or empty lists and an invalid
 * fragment do nothing, and a non-image shows a toast.
 */
package com.garrilix.smzs.ui.fragment

import android.net.Uri

import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.ToastUtils

import java.io.File

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AppLogger

internal class SelectImageResultCallback(private val toolScanFragment: ToolScanFragment) : OnResultCallbackListener<LocalMedia> {

  override fun onCancel() {

  }

  override fun onResult(list: ArrayList<LocalMedia>?) {
    AppLogger.d(toolScanFragment.TAG, "PictureSelector onResult $list")
   list?: return
    //为true表示不可操作页面
    if (toolScanFragment.isInvalid()) {
      return
    }
    if (list.isEmpty()) {
      return
    }
    // Only the first selected item is used; any others are ignored.
    val media = list[0] ?: return
    if (PictureMimeType.isHasImage(media.mimeType)) {
      // Builds the URI on the IO dispatcher in the fragment's lifecycle scope, so the work is
      // cancelled with the fragment.
      toolScanFragment.lifecycleScope.launch(Dispatchers.IO) {
        // The content URI is used directly only for media that was neither cropped nor compressed;
        // otherwise availablePath is treated as a file path.
        val pathUri = if (PictureMimeType.isContent(media.availablePath)
          && !media.isCut
          && !media.isCompressed
        ) {
          Uri.parse(media.availablePath)
        } else {
          val file = File(media.availablePath)
          Uri.fromFile(file)
        }
        withContext(Dispatchers.Main) {
          toolScanFragment.setupImage(pathUri)
        }
      }
    } else {
      ToastUtils.showToast(toolScanFragment.context, "图片选择错误")
    }
  }
}
