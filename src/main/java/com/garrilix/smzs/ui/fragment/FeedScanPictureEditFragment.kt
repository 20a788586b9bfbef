/*
 * Shows one or two scanned pictures (front at index 0 of the argument array, back at index 1) in
 * two crop views, lets the user rotate or reframe them, then crops them and returns the results to
 * the hosting activity. initView reads the arguments, binds the Controller used by the layout's
 * click handlers, and sizes and loads both views. Confirming crops the front first and, only if a
 * back picture exists, the back afterwards. Each crop success records the saved file URI and the
 * matching input model, and the last step in the chain calls setResult, which finishes the
 * activity with RESULT_OK.
 */
package com.garrilix.smzs.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garrilix.common.utils.ClickUtils
import unnamed.DimensionUtils
import com.garrilix.feed.scan.R
import com.garrilix.feed.scan.databinding.FragmentFeedScanPictureEditBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.model.FeedCropResultModel
import com.garrilix.smzs.ui.view.FeedScanGestureCropImageView
import com.garrilix.smzs.ui.view.FeedScanOverlayView
import com.garrilix.smzs.ui.view.FeedScanUCropView
import com.garrilix.smzs.utils.BitmapUtils
import com.garrilix.smzs.viewmodel.FeedCameraViewModel
import com.luck.picture.lib.utils.ToastUtils
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.callback.BitmapCropCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.util.LogUtils
import unnamed.AppLogger


import unnamed.StatusBarUtils
import java.io.File

/**
 * Fragment state is split between the two sides; isBackMode decides which side the rotate and
 * full-crop actions touch, and croppedModels must be sized by refreshImageViews before any crop
 * callback writes into it.
 */
class FeedScanPictureEditFragment :
    BaseDbFragment<FeedCameraViewModel, FragmentFeedScanPictureEditBinding>() {


    internal var firstEditUri: Uri? = null
    internal var secondEditUri: Uri? = null

    internal var cropResultModels: Array<FeedCropResultModel>? = null

    private var backBitmap: Bitmap? = null
    private var frontBitmap: Bitmap? = null
    private var isBackMode = false  // 是否在查看背面



    internal var backUri: Uri? = null
    internal var frontUri: Uri? = null


    companion object {
        /**
         * Builds the argument bundle; a null or empty list leaves the key out, so initView gets no
         * models and neither frontUri nor backUri is set.
         */
        fun newInstance(
            cropResultModels: Array<FeedCropResultModel>?, ossType: Int
        ): FeedScanPictureEditFragment {
            val args = Bundle()
            if (cropResultModels != null && cropResultModels.isNotEmpty()) {
                args.putParcelableArray("KEY_RESULT_LIST", cropResultModels)
            }
            args.putInt("KEY_RESULT_TYPE", ossType)

            val fragment = FeedScanPictureEditFragment().apply {
                this.arguments = args
            }
            return fragment
        }
    }


    /**
     * Reads the URIs from the arguments before refreshImageViews runs, because refreshImageViews
     * decides from frontUri and backUri which views to size and load.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // Each parcelable is cast to FeedCropResultModel, so an element of another type throws
            // ClassCastException here; models after the second are never used.
            cropResultModels = it.getParcelableArray("KEY_RESULT_LIST")?.map { p -> p as FeedCropResultModel }?.toTypedArray()
            it.getInt("KEY_RESULT_TYPE")
            if (cropResultModels != null && cropResultModels!!.isNotEmpty()) {
                frontUri = cropResultModels!![0].uri
            }
            if (cropResultModels != null && cropResultModels!!.size > 1) {
                backUri = cropResultModels!![1].uri
            }
            LogUtils.debugInfo(TAG, "---->uri1=${frontUri}")
            LogUtils.debugInfo(TAG, "---->uri2=${backUri}")
        }

        isBackMode = false

        setImmersiveStatusBar()

        bindController()

        refreshImageViews()

    }

    private fun setImmersiveStatusBar() {
        StatusBarUtils.setTransparent(mActivity)
    }


    internal val TAG = FeedScanPictureEditFragment::class.java.simpleName

    internal val destinationFileName = "destinationFileName.jpg"
    internal val destinationBackFileName = "destinationBackFileName.jpg"


    /**
     * Instance is assigned to the binding's controller variable, so the layout calls these methods
     * directly from its click bindings.
     */
    inner class Controller {
        fun onBackClick() {
            if (isInvalid()) return
            mActivity.finish()
        }

        fun onRotateClick() {
            // Debounced per action key: a second tap on rotate within 500 ms is dropped,
            // separately from the full-crop key.
            if (!ClickUtils.isValidClick("rotationPicture", 500)) return
            if (isBackMode) {
                getBackCropImageView().postRotate(90f)
                // Re-fits the rotated image to the current crop frame, so after a 90 degree turn
                // the frame is again covered by the image.
                getBackCropImageView().setImageToWrapCropBounds()
            } else {
                getFrontCropImageView().postRotate(90f)
                getFrontCropImageView().setImageToWrapCropBounds()
            }
        }

        fun onFullCropClick() {
            if (!ClickUtils.isValidClick("onSelectPictureFull", 500)) return
            if (isBackMode) {
                // Frame spans the whole overlay, e.g. a 990 by 1320 overlay gives RectF(0, 0, 990,
                // 1320); the image view then receives the same rect so image and frame stay in
                // step.
                val size = RectF(0f, 0f, getBackOverlayView().width.toFloat(), getBackOverlayView().height.toFloat())
                getBackOverlayView().setupCropBounds(size)
                getBackCropImageView().setCropRect(this@FeedScanPictureEditFragment.getBackOverlayView().cropViewRect)
            } else {
                val size = RectF(0f, 0f, getFrontOverlayView().width.toFloat(), getFrontOverlayView().height.toFloat())
                getFrontOverlayView().setupCropBounds(size)
                getFrontCropImageView().setCropRect(this@FeedScanPictureEditFragment.getFrontOverlayView().cropViewRect)
            }
        }

        fun onShowFront() {
            isBackMode = false
            // INVISIBLE rather than GONE keeps both crop views laid out, so their sizes and loaded
            // images survive switching sides.
            getFrontUCropView().visibility = View.VISIBLE
            getBackUCropView().visibility = View.INVISIBLE

            mDatabind.prevButton.setImageResource(R.mipmap.feed_icon_previous_off)
            mDatabind.nextButton.setImageResource(R.mipmap.feed_icon_next_on)
            // Loads only when no drawable is set yet, so switching back to a side that is already
            // loaded does not reload its image.
            if (getFrontCropImageView().drawable == null) setupImage(frontUri, 1)
        }

        fun onShowBack() {
            isBackMode = true
            getFrontUCropView().visibility = View.INVISIBLE
            getBackUCropView().visibility = View.VISIBLE

            mDatabind.prevButton.setImageResource(R.mipmap.feed_icon_previous_on)
            mDatabind.nextButton.setImageResource(R.mipmap.feed_icon_next_off)
            if (getBackCropImageView().drawable == null) setupImageBack(backUri, 2)
        }

        fun onConfirm() {
            // handleScanPicture is not a suspend function and returns as soon as it has launched
            // its coroutine, so runBlocking ends at once and the crop finishes later on
            // lifecycleScope.
            runBlocking {
                handleScanPicture()
            }
        }
    }


    private fun bindController() {
        mDatabind.controller = Controller()
    }


    private fun getFrontUCropView(): FeedScanUCropView {
        return mDatabind.uCropView
    }

    private fun getBackUCropView(): FeedScanUCropView {
        return mDatabind.uCropViewBack
    }

    internal fun getFrontOverlayView(): FeedScanOverlayView {
        return getFrontUCropView().overlayView
    }


    internal fun getBackOverlayView(): FeedScanOverlayView {
        return getBackUCropView().overlayView
    }



    @SuppressLint("ClickableViewAccessibility")
    private fun setupFrontCropView() {
        getFrontCropImageView().setScaleEnabled(true)
        getFrontCropImageView().setRotateEnabled(true)
        getFrontCropImageView().setPadding(0, 0, 0, 0)
        getFrontCropImageView().setTargetAspectRatio(0f)
        // Corner strokes and corner touch lengths are given in dp and converted to pixels, so they
        // scale with screen density.
        getFrontOverlayView().setFreestyleCropMode(1)
        getFrontOverlayView().setShowCropGrid(false)
        getFrontOverlayView().setPadding(0, 0, 0, 0)
        getFrontOverlayView().cropFrameCornersPaint.strokeWidth = DimensionUtils.dpToPxF(5F)
        getFrontOverlayView().setCropRectCornerTouchAreaLineLength(DimensionUtils.dpToPxF(25F))
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupBackCropView() {
        getBackCropImageView().setScaleEnabled(true)
        getBackCropImageView().setRotateEnabled(true)
        getBackCropImageView().setPadding(0, 0, 0, 0)
        getBackCropImageView().setTargetAspectRatio(0f)
        getBackOverlayView().setFreestyleCropMode(1)
        getBackOverlayView().setShowCropGrid(false)
        getBackOverlayView().setPadding(0, 0, 0, 0)
        getBackOverlayView().cropFrameCornersPaint.strokeWidth = DimensionUtils.dpToPxF(5F)
        getBackOverlayView().setCropRectCornerTouchAreaLineLength(DimensionUtils.dpToPxF(25F))
    }

    internal fun getFrontCropImageView(): FeedScanGestureCropImageView {
        return getFrontUCropView().getCropImageView()
    }

    internal fun getBackCropImageView(): FeedScanGestureCropImageView {
        return getBackUCropView().getCropImageView()
    }





    /**
     * Runs the assignment on lifecycleScope; slot 1 receives the input model from the arguments,
     * not the cropped file, whose URI is kept in secondEditUri. The bitmap and rect arguments are
     * not read.
     */
    private fun setScanResultBack(
        it: Uri,
        bitmap: Bitmap?,
        rectF: RectF
    ) {
        lifecycleScope.launch {
            secondEditUri = it
            croppedModels[1] = cropResultModels?.getOrNull(1)
        }
    }

    /**
     * Front counterpart: slot 0 gets the first input model and firstEditUri the saved crop URI.
     */
    private fun setScanResult(
        it: Uri,
        bitmap: Bitmap?,
        rectF: RectF
    ) {
        lifecycleScope.launch {
            firstEditUri = it
            croppedModels[0] = cropResultModels?.getOrNull(0)
        }
    }


    private fun refreshImageViews() {

        if (backUri == null) {  // 应该是显示前面
            mDatabind.prevButton.setImageResource(R.mipmap.feed_icon_previous_off)
            mDatabind.nextButton.setImageResource(R.mipmap.feed_icon_next_off)

            mDatabind.prevButton.isEnabled = false
            mDatabind.nextButton.isEnabled = false

            mDatabind.pageIndicator.setText("1/1")

            // One slot means only setScanResult writes; setScanResultBack would be out of range
            // for this array.
            croppedModels = arrayOfNulls(1)


        } else {
            mDatabind.prevButton.isEnabled = true
            mDatabind.nextButton.isEnabled = true

            // Two slots: index 0 filled by the front crop, index 1 by the back crop.
            croppedModels = arrayOfNulls(2)

        }

        val screenWidth = DimensionUtils.getScreenWidth(mActivity)
        // Margin is 30 dp in pixels; e.g. a 1080 px wide screen at density 3 leaves 1080 - 90 =
        // 990 px for the image.
        val margin: Int = DimensionUtils.dp2px(mActivity, 30f)
        if (frontUri != null) {
            setupFrontCropView()
            frontBitmap = BitmapUtils.getBitmapFromUri(mActivity, frontUri)
            // Scale fits the front bitmap to that width: a 1980 by 2640 bitmap gives 990 / 1980 =
            // 0.5, so the view becomes 990 by 1320. A null bitmap throws here because of the
            // non-null assertion.
            scale = (screenWidth - margin) / (frontBitmap!!.width).toFloat()

            val params = getFrontUCropView().getLayoutParams()
            params.width = (frontBitmap!!.width * scale).toInt()
            params.height = (frontBitmap!!.height * scale).toInt()
            getFrontUCropView().setLayoutParams(params)

            LogUtils.debugInfo(TAG, "---->bitmap1.width=${frontBitmap!!.width}")
            LogUtils.debugInfo(TAG, "---->bitmap1.height=${frontBitmap!!.height}")
            LogUtils.debugInfo(TAG, "---->scale=${scale}")
            LogUtils.debugInfo(TAG, "---->params.width=${params.width}")
            LogUtils.debugInfo(TAG, "---->params.height=${params.height}")
            setupImage(frontUri, 1)
        }


        if (backUri != null) {
            setupBackCropView()
            // The back view reuses the front's scale rather than its own width ratio; if frontUri
            // is null, scale keeps its current value, 1.0 at start.
            backBitmap = BitmapUtils.getBitmapFromUri(mActivity, backUri)
            val params = getBackUCropView().getLayoutParams()
            params.width = (backBitmap!!.width * scale).toInt()
            params.height = (backBitmap!!.height * scale).toInt()
            getBackUCropView().setLayoutParams(params)

            setupImageBack(backUri, 2)
        }


    }


    /**
     * ossType is not read. The output file name is fixed, so each crop of the front overwrites the
     * previous one in the cache directory.
     */
    fun setupImage(uri: Uri?, ossType: Int) {
        if (isInvalid()) return
        lifecycleScope.launch {
            if (uri == null) return@launch
            val outputUri = Uri.fromFile(File(mActivity.cacheDir, destinationFileName))
            getFrontCropImageView().setImageUri(uri, outputUri)
        }
    }

    fun setupImageBack(uri: Uri?, ossType: Int) {
        if (isInvalid()) return
        lifecycleScope.launch {
            if (uri == null) return@launch
            // Uses a separate file name from the front, so the two sides' crop outputs never
            // overwrite each other.
            val outputUri = Uri.fromFile(File(mActivity.cacheDir, destinationBackFileName))
            getBackCropImageView().setImageUri(uri, outputUri)
        }
    }

    /**
     * Packs both saved crop URIs as separate extras plus the model array, then finishes the
     * activity; callers must have completed the crops they need first, since unset URIs go out as
     * null.
     */
    internal fun setResult(uriList: Array<FeedCropResultModel?>?) {
        LogUtils.debugInfo(TAG, "---->uriList.sise=${uriList?.size}}")
        LogUtils.debugInfo(TAG, "---->setResult")
        val intent = Intent()

        intent.putExtra("editUri1", firstEditUri)
        intent.putExtra("editUri2", secondEditUri)

        val bundle = Bundle()
        // An empty array leaves KEY_RESULT_LIST out, but an array whose slots are still null is
        // put as it is.
        if (uriList != null && uriList.isNotEmpty()) {
            bundle.putParcelableArray("KEY_RESULT_LIST", uriList)
        }
        intent.putExtras(bundle)
        val resultCode = RESULT_OK
        mActivity.setResult(resultCode, intent)
        mActivity.finish()
    }

    internal fun cropImageByTemplate(callback: (RectF?) -> Unit) {
        // Copies the overlay frame into the image view before cropping, so the saved area is
        // exactly what the user framed.
        getFrontCropImageView().setCropRect(getFrontOverlayView().cropViewRect)
        getFrontCropImageView().cropAndSaveImage(
            UCropActivity.DEFAULT_COMPRESS_FORMAT,
            90, object : BitmapCropCallback {
                override fun onBitmapCropped(
                    resultUri: Uri,
                    offsetX: Int,
                    offsetY: Int,
                    imageWidth: Int,
                    imageHeight: Int
                ) {
                    // Turns offset plus size into edge coordinates, e.g. offset (40, 100) with
                    // size 800 by 600 gives RectF(40, 100, 840, 700).
                    val rectF = RectF(
                        offsetX.toFloat(),
                        offsetY.toFloat(),
                        (offsetX + imageWidth).toFloat(),
                        (offsetY + imageHeight).toFloat()
                    )
                    LogUtils.debugInfo(TAG, "---->cropImageByTemplate rectF=${rectF}")
                    LogUtils.debugInfo(TAG, "---->cropImageByTemplate resultUri=${resultUri}")
                    val resultBitmap = BitmapUtils.getBitmapFromUri(this@FeedScanPictureEditFragment.mActivity, resultUri)
                    setScanResult(resultUri, resultBitmap, rectF)
                    // A non-null rect tells the caller the crop succeeded; onCropFailure passes
                    // null instead, which the caller treats as failure.
                    callback.invoke(rectF)
                }

                override fun onCropFailure(t: Throwable) {
                    t.printStackTrace()
                    callback.invoke(null)
                }
            })
    }


    /**
     * Front half of the confirm chain; an empty front frame stops it with a toast before anything
     * is saved.
     */
    internal fun handleScanPicture() {
        if (isInvalid()) return
        // Only exceptions thrown before launch returns are caught here; failures inside the
        // launched coroutine or the crop callback are not routed to this catch.
        try {
            val rectF: RectF = getFrontOverlayView().cropViewRect

            if (rectF.width() <= 0 || rectF.height() <= 0) {
                ToastUtils.showToast(context, "图片裁剪失败")
                return
            }


            lifecycleScope.launch {
                var displayBitmap: Bitmap? = null
                // Decodes the source bitmap on the IO dispatcher so the decode does not block the
                // main thread.
                withContext(Dispatchers.IO) {
                    displayBitmap = BitmapUtils.getBitmapFromUri(
                        this@FeedScanPictureEditFragment.mActivity,
                        frontUri
                    )
                }

                // Back on Main because cropImageByTemplate reads and changes views.
                withContext(Dispatchers.Main) {
                    cropImageByTemplate {
                        lifecycleScope.launch {
                            if (it == null) {
                                ToastUtils.showToast(this@FeedScanPictureEditFragment.context, "图片裁剪失败")
                                return@launch
                            }
                            // 有背面时继续裁剪背面，否则直接返回结果
                            if (backUri != null) {
                                handleScanPictureBack()
                            } else {
                                setResult(croppedModels)
                            }
                        }
                    }
                }
            }

        } catch (e: Throwable) {
            AppLogger.e(TAG, e.stackTraceToString())
            lifecycleScope.launch {
                ToastUtils.showToast(this@FeedScanPictureEditFragment.context, "图片裁剪出现异常")
            }
        }
    }


    internal fun handleScanPictureBack() {
        // Same checks as the front step, using the back overlay; it is reached only from the front
        // step's success path.
        if (isInvalid()) return
        try {
            val rectF: RectF = getBackOverlayView().cropViewRect

            if (rectF.width() <= 0 || rectF.height() <= 0) {
                ToastUtils.showToast(context, "图片裁剪失败")
                return
            }


            lifecycleScope.launch {
                var displayBitmap: Bitmap? = null
                withContext(Dispatchers.IO) {
                    displayBitmap = BitmapUtils.getBitmapFromUri(
                        this@FeedScanPictureEditFragment.mActivity,
                        backUri
                    )
                }

                withContext(Dispatchers.Main) {
                    cropBackImageByTemplate {
                        lifecycleScope.launch {
                            if (it == null) {
                                ToastUtils.showToast(this@FeedScanPictureEditFragment.context, "图片裁剪失败")
                                return@launch
                            }
                            // Last step of the chain: both slots have been written by now, so the
                            // result carries front and back.
                            setResult(croppedModels)
                        }
                    }
                }
            }

        } catch (e: Throwable) {
            AppLogger.e(TAG, e.stackTraceToString())
            lifecycleScope.launch {
                ToastUtils.showToast(this@FeedScanPictureEditFragment.context, "图片裁剪出现异常")
            }
        }
    }


    // 记录缩放比例，保持前后一致
    internal var scale = 1.0f


    /**
     * Starts empty and is replaced in refreshImageViews by an array of one or two null slots;
     * setScanResult and setScanResultBack write indexes 0 and 1, and setResult sends the array
     * out.
     */
    internal var croppedModels: Array<FeedCropResultModel?> = emptyArray()

    /**
     * Mirror of cropImageByTemplate for the back view, recording through setScanResultBack into
     * slot 1 and secondEditUri.
     */
    internal fun cropBackImageByTemplate(callback: (RectF?) -> Unit) {

        getBackCropImageView().setCropRect(getBackOverlayView().cropViewRect)
        getBackCropImageView().cropAndSaveImage(
            UCropActivity.DEFAULT_COMPRESS_FORMAT,
            90, object : BitmapCropCallback {
                override fun onBitmapCropped(
                    resultUri: Uri,
                    offsetX: Int,
                    offsetY: Int,
                    imageWidth: Int,
                    imageHeight: Int
                ) {
                    val rectF = RectF(
                        offsetX.toFloat(),
                        offsetY.toFloat(),
                        (offsetX + imageWidth).toFloat(),
                        (offsetY + imageHeight).toFloat()
                    )
                    LogUtils.debugInfo(TAG, "---->cropImageByTemplateBack rectF=${rectF}")
                    LogUtils.debugInfo(TAG, "---->cropImageByTemplateBack resultUri=${resultUri}")
                    // Decodes the saved crop from its result URI before recording the back result,
                    // as the front callback does.
                    val resultBitmap =
                        BitmapUtils.getBitmapFromUri(this@FeedScanPictureEditFragment.mActivity, resultUri)
                    setScanResultBack(resultUri, resultBitmap, rectF)
                    callback.invoke(rectF)
                }

                override fun onCropFailure(t: Throwable) {
                    t.printStackTrace()
                    callback.invoke(null)
                }
            })
    }


}
