/*
 * Lets the user adjust and crop a front picture and an optional back picture in two uCrop-based
 * views, then hands the result back to the hosting activity. The fragment reads a parcelable array
 * from its arguments: the first element becomes the front URI and the second the back URI.
 * setupLayout decodes each picture and sizes its crop view with one scale taken from the front
 * picture. It then configures the overlay and loads the image into the view. The Controller's
 * buttons act on whichever page showingBack selects. confirm crops the front, then the back if
 * there is one, chained through callbacks, and ends in setResult, which finishes the activity.
 */
package com.garrilix.smzs.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garrilix.common.utils.ClickUtils
import unnamed.DimensionUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.model.CropResultModel
import com.garrilix.smzs.ui.view.ScanGestureCropImageView
import com.garrilix.smzs.ui.view.ScanOverlayView
import com.garrilix.smzs.ui.view.ScanUCropView
import com.garrilix.smzs.utils.BitmapUtils
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.FragmentScanPictureEditBinding
import com.luck.picture.lib.utils.ToastUtils
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.OverlayView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.util.LogUtils
import unnamed.AppLogger

import unnamed.DimensionUtils as ScreenUtils
import unnamed.StatusBarUtils

/**
 *  扫描图片裁剪编辑（正面 / 背面）
 */
class ToolScanPictureEditFragment : BaseDbFragment<ToolCameraViewModel, FragmentScanPictureEditBinding>() {

    private var backBitmap: Bitmap? = null
    private var frontBitmap: Bitmap? = null
    /**
     * Selects the page that onRotate and onSelectPictureFull act on: false means front. Only
     * onShowFront and onShowBack change it, and initView resets it to false.
     */
    private var showingBack = false
    /**
     * These two URIs are put into the result intent under "editUri1" and "editUri2".
     */
    private var firstEditUri: Uri? = null
    private var secondEditUri: Uri? = null
    /**
     * Decoded from the arguments in initView. Index 0 gives the front URI and index 1 the back
     * URI; any further elements are not read.
     */
    private var resultList : Array<CropResultModel>? = null
    private val logTag = ToolScanPictureEditFragment::class.java.simpleName
    private var backUri : Uri? = null
    private var frontUri : Uri? = null
    /**
     * The cropped output is written to these files in the cache directory, so the front and back
     * crops end up in separate files.
     */
    private val destFileName = "destinationFileName.jpg"
    private val destBackFileName = "destinationBackFileName.jpg"
    /**
     * Sized in setupLayout to one slot, or to two when a back URI exists, and passed to setResult
     * when cropping succeeds.
     */
    private var cropModels = arrayOf<CropResultModel?>()
    /**
     * The ratio from bitmap pixels to view pixels, computed from the front bitmap in setupLayout.
     * It stays 1.0 when there is no front URI.
     */
    private var scale = 1.0f

    /**
     * These getters go through the binding on each access, so they are only usable while the view
     * binding exists.
     */
    private val frontUCropView : ScanUCropView
        get() = mDatabind.uCropView

    private val backUCropView : ScanUCropView
        get() = mDatabind.uCropViewBack

    private val frontOverlayView : ScanOverlayView
        get() = frontUCropView.overlayView

    private val backOverlayView : ScanOverlayView
        get() = backUCropView.overlayView

    private val frontCropImageView : ScanGestureCropImageView
        get() = frontUCropView.cropImageView

    private val backCropImageView : ScanGestureCropImageView
        get() = backUCropView.cropImageView

    companion object {
        /**
         * The array is stored only when it is non-empty, so a null array and an empty one both
         * leave KEY_RESULT_LIST absent and initView reads null. The type is always stored.
         */
        fun newInstance(uriList: Array<CropResultModel>?, type: Int): ToolScanPictureEditFragment {
            val bundle = Bundle()
            if(uriList != null && uriList.isNotEmpty()){
                bundle.putParcelableArray("KEY_RESULT_LIST", uriList)
            }
            bundle.putInt("KEY_RESULT_TYPE", type)
            val fragment = ToolScanPictureEditFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Ends the flow. It sets RESULT_OK with the two edit URIs, and adds KEY_RESULT_LIST only for a
     * non-empty array, so a null or empty list yields an intent with no list extra. It then
     * finishes the activity.
     */
    private fun setResult(uriList: Array<CropResultModel?>?) {
        LogUtils.debugInfo(logTag, "---->uriList.sise=${uriList?.size}}")
        LogUtils.debugInfo(logTag, "---->setResult")
        val intent = Intent()
        intent.putExtra("editUri1", firstEditUri)
        intent.putExtra("editUri2", secondEditUri)

        val bundle = Bundle()

        if (uriList != null && uriList.isNotEmpty()) {
            bundle.putParcelableArray("KEY_RESULT_LIST", uriList)
        }

        intent.putExtras(bundle)
        mActivity.setResult(Activity.RESULT_OK,intent)
        mActivity.finish()
    }


    private fun cropImageByTemplate(callback: (RectF?) -> Unit) {
        // The overlay's current frame is copied into the image view first, so that the saved
        // region matches the frame the user sees.
        frontCropImageView.setCropRect(frontOverlayView.cropViewRect)
        // The image is saved as a JPEG at quality 90 to the destination set in setupFrontImage.
        // Completion is reported through this callback, not through a return value.
        frontCropImageView.cropAndSaveImage(UCropActivity.DEFAULT_COMPRESS_FORMAT, 90, object : BitmapCropCallback {
            override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                // The offset and size are turned into edges. For example, offset (10, 20) with
                // size 300x400 gives RectF(10, 20, 310, 420).
                val rectF = RectF(offsetX.toFloat(), offsetY.toFloat(), offsetX.toFloat() + imageWidth.toFloat(), offsetY.toFloat() + imageHeight.toFloat())
                LogUtils.debugInfo(logTag, "---->cropImageByTemplate rectF=${rectF}")
                LogUtils.debugInfo(logTag, "---->cropImageByTemplate resultUri=${resultUri}")

                val bitmap = BitmapUtils.getBitmapFromUri(mActivity, resultUri)!!
                setScanResult(resultUri, bitmap, rectF)

                callback.invoke(rectF)
            }

            override fun onCropFailure(t: Throwable) {
                t.printStackTrace()
                // A null rect tells the caller that cropping failed, and handleScanPicture then
                // stops without continuing to the back page or setting a result.
                callback.invoke(null)
            }
        })
    }

    /**
     * This sets up the back page with the same settings as the front. Scaling and rotation are on.
     * Freestyle mode lets the frame be resized freely, there is no grid, and the corners use a 5dp
     * stroke with a 25dp touch length.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun configureBackCropView() {

        backCropImageView.isScaleEnabled = true
        backCropImageView.isRotateEnabled = true
        backCropImageView.setPadding(0, 0, 0, 0)
        backCropImageView.setTargetAspectRatio(0f)

        backOverlayView.setFreestyleCropMode(OverlayView.FREESTYLE_CROP_MODE_ENABLE)
        backOverlayView.setShowCropGrid(false)
        backOverlayView.setPadding(0, 0, 0, 0)
        backOverlayView.cropFrameCornersPaint.setStrokeWidth(DimensionUtils.dp2px(5f).toFloat())
        backOverlayView.setCropRectCornerTouchAreaLineLength(DimensionUtils.dp2px(25f))
    }

    /**
     * Logs the cropped bitmap size and its rect together with the current scale, on
     * lifecycleScope.
     */
    private fun setScanResult(uri: Uri, bitmap: Bitmap, rectF: RectF) {
        lifecycleScope.launch {
            LogUtils.debugInfo(logTag, "---->setScanResult bitmap=${bitmap.width}x${bitmap.height} rectF=${rectF} scale=${scale}")
        }
    }

    private fun setScanResultBack(uri: Uri, bitmap: Bitmap, rectF: RectF) {
        lifecycleScope.launch {
            LogUtils.debugInfo(logTag, "---->setScanResultBack bitmap=${bitmap.width}x${bitmap.height} rectF=${rectF} uri=${uri}")
        }
    }

    /**
     * This is the back-page version of cropImageByTemplate. It copies the frame, saves at quality
     * 90 to the back destination and reports the same left/top/right/bottom rect, or null on
     * failure.
     */
    private fun cropImageByTemplateBack(callback: (RectF?) -> Unit) {
        backCropImageView.setCropRect(backOverlayView.cropViewRect)
        backCropImageView.cropAndSaveImage(UCropActivity.DEFAULT_COMPRESS_FORMAT, 90, object : BitmapCropCallback {
            override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                val rectF = RectF(offsetX.toFloat(), offsetY.toFloat(), offsetX.toFloat() + imageWidth.toFloat(), offsetY.toFloat() + imageHeight.toFloat())
                LogUtils.debugInfo(logTag, "---->cropImageByTemplateBack rectF=${rectF}")
                LogUtils.debugInfo(logTag, "---->cropImageByTemplateBack resultUri=${resultUri}")

                val bitmap = BitmapUtils.getBitmapFromUri(mActivity, resultUri)!!
                setScanResultBack(resultUri, bitmap, rectF)

                callback.invoke(rectF)
            }

            override fun onCropFailure(t: Throwable) {
                t.printStackTrace()
                callback.invoke(null)
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun configureCropView() {
        frontCropImageView.isScaleEnabled = true
        frontCropImageView.isRotateEnabled = true
        frontCropImageView.setPadding(0, 0, 0, 0)
        frontCropImageView.setTargetAspectRatio(0f)

        frontOverlayView.setFreestyleCropMode(OverlayView.FREESTYLE_CROP_MODE_ENABLE)
        frontOverlayView.setShowCropGrid(false)
        frontOverlayView.setPadding(0, 0, 0, 0)
        frontOverlayView.cropFrameCornersPaint.setStrokeWidth(DimensionUtils.dp2px(5f).toFloat())
        frontOverlayView.setCropRectCornerTouchAreaLineLength(DimensionUtils.dp2px(25f))
    }


    /**
     * The arguments are read before setupLayout because the layout branches on whether backUri is
     * set.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            resultList = it.getParcelableArray("KEY_RESULT_LIST")?.map { p -> p as CropResultModel }?.toTypedArray()
            it.getInt("KEY_RESULT_TYPE")

            // The size checks decide how many pages there are. One element fills only frontUri and
            // leaves backUri null, which gives the single-page layout, and a null or empty list
            // leaves both null.
            if ((resultList?.size ?: 0) > 0) {
                frontUri = resultList!![0].uri
            }

            if ((resultList?.size ?: 0) > 1) {
                backUri = resultList!![1].uri
            }

            LogUtils.debugInfo(logTag, "---->uri1=${frontUri}")
            LogUtils.debugInfo(logTag, "---->uri2=${backUri}")
        }

        showingBack = false

        setupStatusBar()

        bindController()

        setupLayout()
    }

    /**
     * With no back URI, both arrows are shown as off, disabled, and the counter reads "1/1".
     * Otherwise both arrows are enabled.
     */
    private fun setupLayout() {
        if (backUri == null) {
            mDatabind.ivActionFour.setImageResource(R.mipmap.icon_previous_off)
            mDatabind.ivActionThree.setImageResource(R.mipmap.icon_next_off)
            mDatabind.ivActionFour.isEnabled = false
            mDatabind.ivActionThree.isEnabled = false

            mDatabind.pageTv.text = "1/1"
            val bitmapArray = arrayOfNulls<Bitmap>(1)
            cropModels = arrayOfNulls<CropResultModel>(1)
        } else {
            mDatabind.ivActionFour.isEnabled = true
            mDatabind.ivActionThree.isEnabled = true
            val bitmapArray = arrayOfNulls<Bitmap>(2)
            cropModels = arrayOfNulls<CropResultModel>(2)
        }

        val padding = 30

        // The screen width in pixels, less 30dp of padding converted to pixels, is the width
        // available to the front crop view.
        val main = ScreenUtils.getScreenWidth(mActivity)
        val paddingPx = DimensionUtils.dp2px(mActivity, padding.toFloat())

        frontUri?.let { uri ->
            configureCropView()

            // 获取 Bitmap，并按屏幕可用宽度计算缩放比例
            val bitmap1 = BitmapUtils.getBitmapFromUri(mActivity, uri)!!
            frontBitmap = bitmap1
            // Example: a 1080px screen with 30dp = 90px at density 3, and a 2000px-wide front
            // bitmap, gives scale (1080 - 90) / 2000 = 0.495.
            scale = (main - paddingPx).toFloat() / bitmap1.width
            val bitmap1Width = bitmap1.width
            val bitmap1Height = bitmap1.height

            // 设定 frontUCropView 的宽高
            val params = frontUCropView.layoutParams
            // Continuing the example, a 2000x1500 bitmap gives a view of 990x742, because 0.495 ×
            // 1500 = 742.5 and toInt truncates it.
            params.width = (this.scale * bitmap1Width).toInt()
            params.height = (this.scale * bitmap1Height).toInt()
            frontUCropView.layoutParams = params

            // 调试信息
            LogUtils.debugInfo(logTag, "---->bitmap1.width=${bitmap1.width}")
            LogUtils.debugInfo(logTag, "---->bitmap1.height=${bitmap1.height}")
            LogUtils.debugInfo(logTag, "---->scale=${this.scale}")
            LogUtils.debugInfo(logTag, "---->params.width=${params.width}")
            LogUtils.debugInfo(logTag, "---->params.height=${params.height}")

            // 使用 lifecycleScope 异步加载前面的图片
            setupFrontImage(uri, 1)
        }

        backUri?.let { uri ->
            configureBackCropView()

            // 获取 Bitmap 的宽高
            val bitmap1 = BitmapUtils.getBitmapFromUri(mActivity, uri)!!
            backBitmap = bitmap1
            val bitmap1Width = bitmap1.width
            val bitmap1Height = bitmap1.height

            // 设定 backUCropView 的宽高
            val params = backUCropView.layoutParams
            // The back view reuses the scale from the front picture, so the front branch must run
            // first. A back bitmap 1000px wide at scale 0.495 gets a 495px-wide view.
            params.width = (this.scale * bitmap1Width).toInt()
            params.height = (this.scale * bitmap1Height).toInt()
            backUCropView.layoutParams = params

            // 使用 lifecycleScope 异步加载背面的图片
            setupBackImage(uri, 2)
        }
    }

    /**
     * Loads the back picture into its crop view on lifecycleScope, with the cache file as the crop
     * output. A null URI loads nothing.
     */
    fun setupBackImage(uri: Uri?, type: Int) {

        if (isInvalid()) return


        lifecycleScope.launch {
            if (uri == null) return@launch
            // setImageUri takes the source and the output URI together, so this call also fixes
            // where cropImageByTemplateBack saves.
            backCropImageView.setImageUri(uri, Uri.fromFile(File(mActivity.cacheDir, destBackFileName)))
        }
    }

    fun setupFrontImage(uri: Uri?, type: Int) {

        if (isInvalid()) return


        lifecycleScope.launch {
            if (uri == null) return@launch
            // The front output goes to destFileName in the cache directory, which is where
            // cropImageByTemplate later writes.
            frontCropImageView.setImageUri(uri, Uri.fromFile(File(mActivity.cacheDir, destFileName)))
        }
    }

    /**
     * Rejects a frame with zero width or height by showing a toast. Otherwise it decodes the back
     * bitmap on the IO dispatcher and logs its width, then crops on the main thread. Only a
     * non-null rect leads on to setResult.
     */
    private fun handleScanPictureBack() {
        if(isInvalid()) return
        try {
            val rectF = backOverlayView.cropViewRect

            // A zero-size frame would give an empty crop, so the toast shows before any coroutine
            // starts.
            if (rectF.width() <= 0f || rectF.height() <= 0f) {
                ToastUtils.showToast(context, "图片裁剪失败")
                return
            }

            lifecycleScope.launch {
                var bitmap: Bitmap? = null

                withContext(Dispatchers.IO) {
                    bitmap = BitmapUtils.getBitmapFromUri(mActivity, backUri)
                    LogUtils.debugInfo(logTag, "---->handleScanPictureBack bitmap=${bitmap?.width}")
                }

                withContext(Dispatchers.Main) {
                    cropImageByTemplateBack { cropRect ->
                        if (cropRect != null) {
                            setResult(cropModels)
                        }
                    }
                }
            }

        } catch (e: Throwable) {
            AppLogger.e(logTag, e.stackTraceToString())
            // 处理异常情况，通知用户
            lifecycleScope.launch {
                ToastUtils.showToast(context, "图片裁剪出现异常")
            }
        }
    }

    /**
     * The front crop always runs first. The back crop starts only from the front callback with a
     * non-null rect, so a failed front crop leaves the activity open and sets no result.
     */
    private fun handleScanPicture() {
        if(isInvalid()) return
        try {
            val rectF = frontOverlayView.cropViewRect

            if (rectF.width() <= 0f || rectF.height() <= 0f) {
                ToastUtils.showToast(context, "图片裁剪失败")
                return
            }

            lifecycleScope.launch {
                var bitmap: Bitmap? = null

                withContext(Dispatchers.IO) {
                    bitmap = BitmapUtils.getBitmapFromUri(mActivity, frontUri)
                    LogUtils.debugInfo(logTag, "---->handleScanPicture bitmap=${bitmap?.width}")
                }

                withContext(Dispatchers.Main) {
                    cropImageByTemplate { cropRect ->
                        if (cropRect != null) {
                            // With a back picture, the flow continues to handleScanPictureBack,
                            // which calls setResult itself. With only a front picture, the result
                            // is set here.
                            if (backUri != null) {
                                handleScanPictureBack()
                            } else {
                                setResult(cropModels)
                            }
                        }
                    }
                }
            }

        } catch (e: Throwable) {
            // Exceptions thrown while checking the frame or launching the coroutine are logged,
            // and the toast is shown from a coroutine on lifecycleScope.
            AppLogger.e(logTag, e.stackTraceToString())
            // 处理异常情况，通知用户
            lifecycleScope.launch {
                ToastUtils.showToast(context, "图片裁剪出现异常")
            }
        }
    }




    /**
     * 初始化状态栏
     */
    private fun setupStatusBar() {
        StatusBarUtils.setTransparent(mActivity)
    }

    /**
     * 初始化相关控制器
     */
    private fun bindController() {
        mDatabind.setController(Controller())
    }

    /**
     * 一些控制操作
     */
    inner class Controller {
        /**
         * Closing finishes the activity without calling setResult.
         */
        fun onClose() {
            if(isInvalid()) return
            mActivity.finish()
        }

        /**
         * Clicks are throttled to one every 500ms under the key "rotationPicture". The visible
         * page turns by 90°, and setImageToWrapCropBounds then moves and scales the image back
         * under the crop frame.
         */
        fun onRotate() {
            if(!ClickUtils.isValidClick("rotationPicture", 500)) return
            if(showingBack) {
                backCropImageView.postRotate(90f)
                backCropImageView.setImageToWrapCropBounds()
            } else {
                frontCropImageView.postRotate(90f)
                frontCropImageView.setImageToWrapCropBounds()
            }
        }

        /**
         * Expands the frame to the whole overlay, from (0, 0) to its width and height. The frame
         * is then pushed into the image view, so the next crop uses the full area.
         */
        fun onSelectPictureFull() {
            if(!ClickUtils.isValidClick("onSelectPictureFull", 500)) return
            if(showingBack) {
                val rect = RectF(0f, 0f, backOverlayView.width.toFloat(), backOverlayView.height.toFloat())
                backOverlayView.setupCropBounds(rect)
                backCropImageView.setCropRect(backOverlayView.cropViewRect)
            } else {
                val rect = RectF(0f, 0f, frontOverlayView.width.toFloat(), frontOverlayView.height.toFloat())
                frontOverlayView.setupCropBounds(rect)
                frontCropImageView.setCropRect(frontOverlayView.cropViewRect)
            }
        }

        /**
         * INVISIBLE, unlike GONE, keeps both crop views laid out at their sizes. The image is
         * loaded only if the view has no drawable yet.
         */
        fun onShowFront() {
            showingBack = false
            frontUCropView.visibility = View.VISIBLE
            backUCropView.visibility = View.INVISIBLE
            mDatabind.ivActionFour.setImageResource(R.mipmap.icon_previous_off)
            mDatabind.ivActionThree.setImageResource(R.mipmap.icon_next_on)

            if (frontCropImageView.drawable == null) setupFrontImage(frontUri, 1)
        }

        /**
         * Shows the back page and switches the arrow icons. With a null backUri, setupBackImage
         * launches a coroutine that loads nothing.
         */
        fun onShowBack() {
            showingBack = true
            frontUCropView.visibility = View.INVISIBLE
            backUCropView.visibility = View.VISIBLE
            mDatabind.ivActionFour.setImageResource(R.mipmap.icon_previous_on)
            mDatabind.ivActionThree.setImageResource(R.mipmap.icon_next_off)

            if (backCropImageView.drawable == null) setupBackImage(backUri, 2)
        }

        /**
         * handleScanPicture only launches coroutines, so runBlocking returns once they are
         * launched. The crops finish later through their callbacks.
         */
        fun confirm() {
            runBlocking {
                handleScanPicture()
            }
        }
    }
}
