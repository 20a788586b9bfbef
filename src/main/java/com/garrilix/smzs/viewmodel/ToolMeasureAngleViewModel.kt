/*
 * Renders a measuring view into a bitmap and adds the saved image to the device album.
 */
package com.garrilix.smzs.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import com.garrilix.common.app.AppConstants
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.utils.ImageSaver
import com.garrilix.smzs.BaseScanAdViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsAgent

/**
 * 测量角度
 */
class ToolMeasureAngleViewModel : BaseScanAdViewModel() {

    fun captureView(view: View, width: Int, height: Int): Bitmap {
        // The view draws at its current layout into a new ARGB_8888 bitmap; anything beyond width
        // by height is cut off.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        Log.e("zhangsan", "生成的bitmap:$bitmap")
        return bitmap
    }

    fun saveBitmap(bitmap: Bitmap) {
        // The file is written on the main thread, and only adding it to the album moves to IO. The
        // toast and analytics event fire only when addToAlbum returns true.
        viewModelScope.launch(Dispatchers.Main) {
            val path = ImageSaver.saveBitmap(bitmap)
            Log.e("zhangsan","savePath:${path}")
            withContext(Dispatchers.IO) {
                if (ImageSaver.addToAlbum(context = AppConstants.appContext, savePath = path)) {
                    ToastUtils2.show("加入相册成功")
                    AnalyticsAgent.getInstance().onEvent(AppConstants.appContext, "jdcl-camera-click")
                }
            }
        }
    }
}
