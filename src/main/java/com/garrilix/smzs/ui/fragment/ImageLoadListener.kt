/*
 * Responds to the crop image view's load events for a FeedCardScanFragment. On success it centres
 * a rectangle the size of cropFrame inside cropImageView and gives the view that aspect ratio. It
 * then sets the overlay bounds and the crop rect from that rectangle, and posts handleScanPicture.
 * On failure it shows a toast, and rotate and scale events are ignored.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.RectF
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.utils.ToastUtils
import com.yalantis.ucrop.view.TransformImageView
import kotlinx.coroutines.launch

/**
 * 图片加载监听器类
 * 处理图片加载完成后的效果
 */
class ImageLoadListener(private val fragment: FeedCardScanFragment) : TransformImageView.TransformImageListener {
    
        override fun onRotate(currentAngle: Float) {
    
        }
        
        override fun onScale(currentScale: Float) {
    
        }
        
        override fun onLoadComplete() {
            fragment.lifecycleScope.launch {
                   val dataBinding= fragment.mDatabind
                   // Example: a 1080-wide view and an 800-wide frame give left 140; dividing by 2f
                   // keeps a half pixel when the difference is odd.
                   val left=(fragment.cropImageView.width - dataBinding.cropFrame.width)/2f
                   val top=(fragment.cropImageView.height - dataBinding.cropFrame.height)/2f
                   // 裁剪框在裁剪视图中居中
                  val cropRectF = RectF(left, top, dataBinding.cropFrame.width + left, dataBinding.cropFrame.height + top)
                   // Aspect ratio is the frame's width over height, so an 800x600 frame gives
                   // about 1.33.
                   fragment.cropImageView.setTargetAspectRatio(cropRectF.width() / cropRectF.height())
                   
                   // 设置裁剪框的初始布局
                  fragment.overlayView.setupCropBounds(cropRectF)
                   
                   // 将裁剪区域同步为裁剪框的区域
                  fragment.cropImageView.setCropRect(fragment.overlayView.getCropViewRect())
                  
                  // 使用post方法在视图的消息队列中执行后续处理
                  fragment.cropImageView.post {
                      // The scan runs only after work already queued on the view has finished.
                      alignCropView(fragment)
                  }
            }
        }
        
        override fun onLoadFailure(e: Exception) {
            fragment.lifecycleScope.launch {
                // lifecycleScope runs on the main thread, so the toast is shown from the UI
                // thread.
                ToastUtils.showToast(fragment.context, "图片加载失败")
            }
        }
        

        
        /**
         * 对齐裁剪视图的私有函数
         */
        private fun alignCropView(fragment: FeedCardScanFragment) {
            fragment.handleScanPicture()
        }
    }
