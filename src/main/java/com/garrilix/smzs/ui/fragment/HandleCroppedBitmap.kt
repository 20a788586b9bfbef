/*
 * Loads the cropped image at resultUri into bitmapRef, shrinks it when it reaches the 4 MB limit,
 * and passes it to the view model's aiScan with the fragment's scan type. A null bitmap or any
 * thrown error instead clears scanInProgress and shows the fail toast.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.net.Uri

import com.garrilix.smzs.utils.ImageUtils
import com.luck.picture.lib.utils.ToastUtils

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.base.appContext

internal suspend fun handleCroppedBitmap(
  fragment: ToolScanFragment,
  bitmapRef: Ref.ObjectRef<Bitmap?>,
  resultUri: Uri
) {
  // Returns before loading anything when the fragment reports itself invalid, so no scan state
  // changes.
  if (fragment.isInvalid()) return
  bitmapRef.element = ImageUtils.loadSampledBitmap(appContext, resultUri, -1, -1)
  runCatching {
    var resultBitmap = bitmapRef.element
    // bitmaps of 4 MB or more are scaled down and made mutable
    if ((resultBitmap?.allocationByteCount ?: 0) >= 4194304) {
      val scaled = ImageUtils.scaleToMaxBytes(resultBitmap, 4194304)
      // Recycles the original only when scaling returned a different object, so an unchanged
      // bitmap stays usable.
      if (scaled != resultBitmap) {
        resultBitmap?.recycle()
      }
      // An immutable scaled bitmap is copied to a mutable ARGB_8888 one and then recycled; a null
      // or already mutable result is used as-is.
      if (scaled != null && !scaled.isMutable) {
        resultBitmap = scaled.copy(Bitmap.Config.ARGB_8888, true)
        if (resultBitmap != scaled) {
          scaled.recycle()
        }
      } else {
        resultBitmap = scaled
      }
    }

    if (resultBitmap != null) {
      fragment.mViewModel.aiScan(resultBitmap, fragment.scanType.toString())
    } else {
      // Switches to the main dispatcher before changing scanInProgress and showing the toast.
      withContext(Dispatchers.Main) {
        fragment.mViewModel.scanInProgress.value = false
        ToastUtils.showToast(fragment.context, fragment.scanFailText)
      }
    }
  }.onFailure {
    it.printStackTrace()
    withContext(Dispatchers.Main) {
      fragment.mViewModel.scanInProgress.value = false
      ToastUtils.showToast(fragment.context, fragment.scanFailText)
    }
  }
}
