/*
 * Runs a card-scanning screen. The user picks a card type from a horizontal list, then takes a
 * photo with CameraView or picks one from the system gallery. Camera shots are compressed with
 * Luban; both paths then load the image into the uCrop view, crop it to the overlay frame and
 * collect one result per template page in resultModels. The view model's loadingState is the
 * shared switch: true shows the crop view and may close the camera, false hides and resets the
 * crop view and reopens the camera. Once currentIndex has passed the last page, the results go
 * either to a hint dialog (ad path) or to the result activity through resultLauncher, which
 * initView must register first.
 */
package com.garrilix.smzs.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PointF
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.PermissionTipHelper

import com.garrilix.feed.scan.R
import com.garrilix.feed.scan.databinding.FeedFragmentCardScanBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.model.FeedCropResultModel

import com.garrilix.smzs.ui.activity.FeedCardScanResultActivity
import com.garrilix.smzs.ui.adapter.FeedCardScanListAdapter
import com.garrilix.smzs.ui.dialog.FeedCardScanHintDialog
import com.garrilix.smzs.ui.dialog.FeedCardScanResultHintDialog
import com.garrilix.smzs.ui.dialog.FeedPermissionHintDialog
import com.garrilix.smzs.ui.view.FeedScanGestureCropImageView
import com.garrilix.smzs.ui.view.FeedScanOverlayView
import com.garrilix.smzs.ui.view.FeedScanUCropView
import com.garrilix.smzs.viewmodel.FeedCameraViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.SdkVersionUtils
import com.luck.picture.lib.utils.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.TransformImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import java.io.File
import java.util.Locale
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import unnamed.AnalyticsAgent
import unnamed.AppLogger
import unnamed.DimensionUtils
import unnamed.SpUtils
import unnamed.StatusBarUtils

/**
 * Relies on the base class to supply mDatabind, mViewModel and mActivity, and to call initView,
 * createObserver and initData.
 */
class FeedCardScanFragment : BaseDbFragment<FeedCameraViewModel, FeedFragmentCardScanBinding>() {

	/**
	 * Also serves as the SpUtils key that records whether the camera permission has been asked for
	 * before.
	 */
	internal val TAG = FeedCardScanFragment::class.java.simpleName

    companion object {
		/**
		 * The two argument keys written here are read back under the same names in initView.
		 * selectItemData may be null.
		 */
		fun newInstance(
            selectItemData: ToolScanMainModel.Result.Type.MyList?,
            isSelectPicture: Boolean
        ): FeedCardScanFragment {
            val listFragment = FeedCardScanFragment()
            val bundle = Bundle()
            bundle.putBoolean("IS_SELECT_PICTURE", isSelectPicture)
            bundle.putParcelable("SELECT_ITEM_DATA", selectItemData)
            listFragment.arguments = bundle
            return listFragment
        }
    }

    /**
     * Bound to the layout in initView and used by initScanTypes for the first selection, so it
     * must exist before either runs.
     */
    private val proxyClick by lazy { ProxyClick() }
    /**
     * Fixed name in the cache directory, so each crop overwrites the previous output file.
     */
    private val destFileName = "destinationFileName.png"

    private var isSelectPicture = false
    /**
     * Each capture overwrites this same cache file before it is compressed.
     */
    private val cameraTempFileName = "cameraTempFileName.png"
    /**
     * Index of the template page being captured for the selected type. It is reset to 0 on every
     * type selection, and a value at or above resultModels.size means every page is done.
     */
    internal var currentIndex = 0
    /**
     * Kept so an open result dialog can be dismissed before a new one is built or when the ad flow
     * finishes.
     */
    internal var resultDialog: BasePopupView? = null
    /**
     * Set when a scan result with a model arrives. onStop uses it to reset the screen once.
     */
    internal var recognized = false

    /**
     * These getters go through mDatabind on every access, so they only work while the view binding
     * exists.
     */
    private val cropView: FeedScanUCropView
        get() = mDatabind.uCropView
    internal val cropImageView: FeedScanGestureCropImageView
        get() = cropView.getCropImageView()
    internal val overlayView: FeedScanOverlayView
        get() = cropView.getOverlayView()
    private val cameraView: CameraView
        get() = mDatabind.camera
    private val optionRecyclerView: RecyclerView
        get() = mDatabind.optionRv
    private val typeAdapter by lazy { createTypeAdapter() }
    internal val selectTypeData by lazy { createSelectTypeData() }
    /**
     * Assigned in initView. handleResultPicture uses it, so it must not run before initView.
     */
    internal lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Matched in onRequestPermissionsResult to tell this fragment's camera request apart from
     * others.
     */
    private var requestCode = 10001

    /**
     * Turns FeedCardItem.type (1 to 8, as listed in initScanTypes) into an analytics event prefix.
     * Any other value, including the -1 used when no type is selected, gives an empty code, and
     * the log methods then send nothing. Example: type 4 with a camera click sends
     * "jsz-camera-click".
     */
    private fun getTypeCode(type: Int): String {
        return when (type) {
            1 -> "sfzsm"
            2 -> "hkbsm"
            3 -> "hkbsp"
            4 -> "jsz"
            5 -> "xsz"
            6 -> "qtkz"
            7 -> "qtkzsp"
            8 -> "yyzz"
            else -> ""
        }
    }

    private fun logCameraClick(type: Int) {
        val code = getTypeCode(type)
        if (code.isNotEmpty()) {
            AnalyticsAgent.getInstance().onEvent(mActivity, "$code-camera-click")
        }
    }

    private fun logCameraShow(type: Int) {
        val code = getTypeCode(type)
        if (code.isNotEmpty()) {
            AnalyticsAgent.getInstance().onEvent(mActivity, "$code-camera-show")
        }
    }

    internal fun logAdClick(type: Int) {
        val code = getTypeCode(type)
        if (code.isNotEmpty()) {
            AnalyticsAgent.getInstance().onEvent(mActivity, "$code-ad-click")
        }
    }

    /**
     * The isInvalid guard stops an ad from being requested after the fragment is no longer usable.
     */
    private fun showInterstitialAd(adType: Int) {
        if (isInvalid()) return
        InterFullSinglePresenter.getInstance(mActivity).showAd(adType, mActivity)
    }

    override fun createObserver() {
        super.createObserver()
        // true means an image is in the crop view and being processed; false means back to live
        // capture.
        mViewModel.loadingState.observe(this) {
            runCatching {
                if (it == true) {
                    // The camera is closed only after the last page is captured, so multi-page
                    // types keep the preview alive between pages.
                    if (currentIndex >= resultModels.size) {
                        cameraView.close()
                    }
                } else if (it == false && !cameraView.isOpened) {
                    cameraView.open()
                }
                // Resetting on false clears the previous image so the next load starts from a
                // clean transform.
                if (it == false) {
                    cropView.resetCropImageView()
                    cropView.invisible()
                } else {
                    cropView.visible()
                }
            }
        }
        // A missing model shows a failure toast and sets loadingState to false, which through the
        // observer above reopens the camera and hides the crop view.
        mViewModel.imageScanResult.observe(this) {
            if (it?.model == null) {
                Toast.makeText(context, "识别失败", Toast.LENGTH_SHORT).show()
                mViewModel.loadingState.value = false
                return@observe
            }
            recognized = true
        }
        mViewModel.resultLoading.observe(this) {
            // Clears a loading state left active once result loading has ended.
            if (it == false && mViewModel.loadingState.value == true) {
                mViewModel.loadingState.value = false
            }
        }
        // Selecting a type resets all per-type state: the preview icon shows the first template,
        // currentIndex returns to 0, and resultModels gets one empty slot per template. Example:
        // type 1 has two templates, so it gets two slots. Setting the same value again (in
        // showResultDialog and onStop) also fires this observer and acts as a reset.
        selectTypeData.observe(this) {
            if (it == null) return@observe
            mDatabind.ivIcon.setImageResource(it.tempRes[0])
            currentIndex = 0
            resultModels = arrayOfNulls(it.tempRes.size)
            if (mViewModel.loadingState.value == true) {
                mViewModel.loadingState.value = false
            }
            // 显示扫描提示
            val hint = it.hintList?.getOrNull(currentIndex) ?: ""
            // currentIndex is 0 here, so the first hint is shown. Types without a hintList hide
            // the label.
            if (hint.isNotEmpty()) {
                mDatabind.cropHintTv.visible()
                mDatabind.cropHintTv.text = hint
            } else {
                mDatabind.cropHintTv.invisible()
            }
        }
        // Observed with viewLifecycleOwner, unlike the observers above. Results are handed on only
        // when all pages are filled. The dialog is dismissed and resultLoading is cleared in every
        // case.
        mViewModel.adFinished.observe(viewLifecycleOwner) {
            if (currentIndex >= resultModels.size) {
                handleResultPicture(resultModels)
            }
            resultDialog?.dismiss()
            mViewModel.resultLoading.value = false
        }
    }

    private fun createSelectTypeData(): MutableLiveData<FeedCardScanListAdapter.FeedCardItem> {
        return MutableLiveData()
    }

    private fun createTypeAdapter(): FeedCardScanListAdapter {
        return FeedCardScanListAdapter()
    }

    /**
     * Freestyle mode lets each edge of the frame be dragged on its own. The grid is hidden,
     * corners are drawn 5 dp thick with 25 dp touch arms, and the overlay starts hidden.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupCropView() {
        cropImageView.isScaleEnabled = true
        cropImageView.isRotateEnabled = true
        cropImageView.setPadding(0, 0, 0, 0)
        overlayView.freestyleCropMode = OverlayView.FREESTYLE_CROP_MODE_ENABLE
        overlayView.setShowCropGrid(false)
        overlayView.setPadding(0, 0, 0, 0)
        overlayView.invisible()
        overlayView.cropFrameCornersPaint.strokeWidth = DimensionUtils.dp2px(5f).toFloat()
        overlayView.setCropRectCornerTouchAreaLineLength(DimensionUtils.dp2px(25f))
    }


    /**
     * Binding the lifecycle owner lets CameraView open and close along with this fragment's
     * lifecycle, in addition to the explicit open and close calls elsewhere.
     */
    private fun setupCameraListener() {
        cameraView.setLifecycleOwner(this)
        cameraView.addCameraListener(object : CameraListener() {
            override fun onZoomChanged(newValue: Float, bounds: FloatArray, fingers: Array<PointF>?) {
                super.onZoomChanged(newValue, bounds, fingers)
            }

            override fun onCameraError(exception: CameraException) {
                super.onCameraError(exception)
                AppLogger.e(TAG, "onCameraError ${exception.stackTraceToString()}")
            }

            override fun onCameraOpened(options: CameraOptions) {
                super.onCameraOpened(options)
                AppLogger.e(TAG, "onCameraOpened")
            }

            override fun onCameraClosed() {
                super.onCameraClosed()
                AppLogger.e(TAG, "onCameraClosed")
            }

            override fun onVideoTaken(result: VideoResult) {
                AppLogger.e(TAG, "onPictureTaken $result")
            }

            // Writes the JPEG result to the fixed cache file. The callback may receive a null
            // file, which compressImage turns into a failure toast.
            override fun onPictureTaken(result: PictureResult) {
                if (isInvalid()) return
                try {
                    result.toFile(File(requireActivity().cacheDir, cameraTempFileName)) { scanFile ->
                        compressImage(scanFile)
                    }
                } catch (e: Throwable) {
                    ToastUtils.showToast(context, "图片加载失败")
                }
            }
        })
    }


    /**
     * Luban leaves files under the ignoreBy threshold (100, in KB) uncompressed and filters out
     * empty paths and .gif files. On success the output goes to setupImage, the same entry point
     * the gallery path uses. Errors only show a toast, so loadingState is not changed.
     */
    private fun compressImage(scanFile: File?) {
        if (isInvalid()) return
        if (scanFile == null) {
            ToastUtils.showToast(context, "图片加载失败")
            return
        }
        Luban.with(mActivity)
            .load(scanFile)
            .ignoreBy(100)
            .setFocusAlpha(true)
            .setTargetDir(requireActivity().cacheDir.absolutePath)
            .filter { path -> !TextUtils.isEmpty(path) && (!path.lowercase(Locale.getDefault()).endsWith(".gif")) }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}
                override fun onSuccess(index: Int, scanFile: File) {
                    setupImage(Uri.fromFile(scanFile))
                }

                override fun onError(index: Int, e: Throwable) {
                    if (isInvalid()) return
                    ToastUtils.showToast(context, "图片加载失败")
                }
            }).launch()
    }

    /**
     * Both camera and gallery images end up here. The transform listener is set before setImageUri
     * so that a finished load calls handleScanPicture. Setting loadingState to true then shows the
     * crop view and, on the last page, closes the camera.
     */
    internal fun setupImage(imageUri: Uri) {
        if (isInvalid()) return
        lifecycleScope.launch {
            mViewModel.updateScanEnabled()
            try {
                val croppedFileUri = Uri.fromFile(File(requireActivity().cacheDir, destFileName))
                cropImageView.setTransformImageListener(object : TransformImageView.TransformImageListener {
                    override fun onLoadComplete() {
                        handleScanPicture()
                    }

                    override fun onLoadFailure(e: Exception) {
                        ToastUtils.showToast(context, "图片加载失败")
                    }

                    override fun onRotate(currentAngle: Float) {}

                    override fun onScale(currentScale: Float) {}
                })
                cropImageView.setImageUri(imageUri, croppedFileUri)
                mViewModel.loadingState.value = true
            } catch (e: Throwable) {
                ToastUtils.showToast(context, "图片加载失败")
            }
        }
    }

    /**
     * Rejects an empty overlay frame before any work starts. The coroutine is tied to
     * viewLifecycleOwner, so it is cancelled with the view.
     */
    internal fun handleScanPicture() {
        if (isInvalid()) return
        mViewModel.updateScanEnabled()
        try {
            val rect = overlayView.cropViewRect
            if (rect.width() <= 0 || rect.height() <= 0) {
                ToastUtils.showToast(context, "图片裁剪失败")
                return
            }
            viewLifecycleOwner.lifecycleScope.launch {
                var cropRect: RectF? = null
                withContext(Dispatchers.IO) {
                    val imageWidth = cropImageView.viewBitmap?.width ?: 0
                    val imageHeight = cropImageView.viewBitmap?.height ?: 0
                    // 最大的裁剪框RectF
                    val maxCropRect = RectF((0f.coerceAtLeast(cropImageView.imageInputPoints[0])), 0f.coerceAtLeast(cropImageView.imageInputPoints[1]), imageWidth.toFloat().coerceAtMost(cropImageView.imageInputPoints[4]), imageHeight.toFloat().coerceAtMost(cropImageView.imageInputPoints[5]))
                    // 相交区域的RectF
                    if (rect.width() <= 0 || rect.height() <= 0) return@withContext
                    // When the overlay frame reaches outside the image bounds, only the
                    // overlapping area is kept.
                    if (!maxCropRect.contains(rect)) {
                        cropRect = RectF().apply {
                            setIntersect(maxCropRect, rect)
                        }
                    } else {
                        cropRect = rect
                    }
                }
                // CropCallback receives this fragment and a Ref holding the view bitmap taken at
                // this moment. cropAndSave invokes it as the (RectF) -> Unit result handler.
                cropAndSave(CropCallback(this@FeedCardScanFragment, kotlin.jvm.internal.Ref.ObjectRef<android.graphics.Bitmap?>().apply { element = cropImageView.viewBitmap }))
            }
        } catch (e: Throwable) {
            AppLogger.e(TAG, e.stackTraceToString())
            lifecycleScope.launch {
                ToastUtils.showToast(context, "图片裁剪出现异常")
            }
        }
    }

    /**
     * Copies the overlay frame into the image view, then saves the crop with uCrop's default
     * format and quality to the destination set in setupImage. The offset and size are turned into
     * bounds. Example: offsets 40 and 60 with size 500×300 give RectF(40, 60, 540, 360).
     */
    private fun cropAndSave(callback: (RectF) -> Unit) {
        cropImageView.setCropRect(overlayView.cropViewRect)
        cropImageView.cropAndSaveImage(
            UCropActivity.DEFAULT_COMPRESS_FORMAT,
            UCropActivity.DEFAULT_COMPRESS_QUALITY,
            object : BitmapCropCallback {
                override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                    callback(RectF(offsetX.toFloat(), offsetY.toFloat(), (offsetX + imageWidth).toFloat(), (offsetY + imageHeight).toFloat()))
                }

                override fun onCropFailure(t: Throwable) {
                    if (isInvalid()) return
                    AppLogger.e(TAG, t.stackTraceToString())
                    ToastUtils.showToast(context, "图片裁剪失败")
                    // Returning to capture mode after a failed crop lets the user retake the
                    // current page.
                    mViewModel.loadingState.value = false
                }
            })
    }

    /**
     * One slot per template page of the selected type. A slot stays null until its page has been
     * cropped.
     */
    internal var resultModels = emptyArray<FeedCropResultModel?>()

    /**
     * Runs on IO. hasAd needs both an ad type on the current item and scanning enabled. Null slots
     * pass through as null. If any filled slot's file no longer exists, return@launch ends the
     * whole coroutine, so neither the dialog nor the activity appears. On the ad path the checked
     * array is dropped and the original models go to the dialog.
     */
    internal fun handleResultPicture(models: Array<FeedCropResultModel?>) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val hasAd = mViewModel.currentItem?.adType != null && mViewModel.scanEnabled.value == true
            var imageScanModels: Array<FeedCropResultModel?>? = models.map {
                it?.let { resultModel ->
                    val imagePath = resultModel.uri.path.orEmpty()
                    if (!File(imagePath).exists()) {
                        return@launch
                    }
                    resultModel
                }
            }.toTypedArray()

            if (hasAd) {
                imageScanModels = null
            }
            withContext(Dispatchers.Main) {
                if (hasAd) {
                    showResultDialog(models)
                } else {
                    // Marks a scan as in progress before leaving. The launcher callback in
                    // initView clears the flag on return.
                    mViewModel.scanning = true
                    resultLauncher.launch(FeedCardScanResultActivity.actionStart(mActivity, imageScanModels, selectTypeData.value?.type ?: -1, mActivity.packageName))
                }
            }
        }
    }

    /**
     * Any dialog still showing is dismissed first, so at most one is tracked at a time. hasAd is
     * computed once here and captured by both callbacks.
     */
    internal fun showResultDialog(models: Array<FeedCropResultModel?>) {
        if (resultDialog != null && resultDialog?.isShow == true) resultDialog?.dismiss()
        val hasAd = mViewModel.currentItem?.adType != null && mViewModel.scanEnabled.value == true
        resultDialog = XPopup.Builder(mActivity).asCustom(
            FeedCardScanResultHintDialog(
                mActivity,
                selectTypeData.value?.name ?: "",
                hasAd,
                {
                    // The confirm action on the ad path only logs the click. Without an ad it
                    // reruns handleResultPicture, which then launches the result activity.
                    if (hasAd) {
                        logAdClick(selectTypeData.value?.type ?: -1)
                    } else {
                        handleResultPicture(models)
                    }
                },
                {
                    mViewModel.scanning = false
                    // The counter goes up on each dismissal. When it reaches the configured rate it
                    // resets to 0 and an interstitial is shown. For example, with rate 3 the ad
                    // shows on the 3rd, 6th, 9th dismissal. A rate of 0 or less never shows it.
                    val qpRate = AppConfigModel.mAppConfigBean.gbzjsm_cqp_rate
                    var rateCount = SpUtils.getInt("tool_card_scan_result_count", 0) + 1
                    SpUtils.putInt("tool_card_scan_result_count", rateCount)
                    if (qpRate > 0 && rateCount >= qpRate) {
                        SpUtils.putInt("tool_card_scan_result_count", 0)
                        showInterstitialAd(11013)
                    }
                    // Setting the same value again fires the type observer, resetting currentIndex
                    // and resultModels. The loadingState change that follows reopens the camera.
                    selectTypeData.value = selectTypeData.value
                    mViewModel.loadingState.value = false
                }
            )
        )
        resultDialog?.show()
    }

    /**
     * Each item's type id matches getTypeCode, and the number of template drawables sets how many
     * pages must be captured. Types 3 and 7 repeat one drawable to require two pages and label
     * them through hintList.
     */
    private fun initScanTypes() {
        val types = listOf(
            FeedCardScanListAdapter.FeedCardItem(1, R.mipmap.feed_pic_card_scan_shenfenz, "身份证", listOf(R.drawable.feed_pic_crop_temp_sfz_a, R.drawable.feed_pic_crop_temp_sfz_b)),
            FeedCardScanListAdapter.FeedCardItem(2, R.mipmap.feed_pic_card_scan_shenfenzshuang, "户口本", listOf(R.drawable.feed_pic_crop_temp_hukouben)),
            FeedCardScanListAdapter.FeedCardItem(3, R.mipmap.feed_pic_card_scan_hukouben, "户口本（双拼）", listOf(R.drawable.feed_pic_crop_temp_huzhushaung, R.drawable.feed_pic_crop_temp_huzhushaung), hintList = listOf("户主页", "个人信息页")),
            FeedCardScanListAdapter.FeedCardItem(4, R.mipmap.feed_pic_card_scan_jiashizheng, "驾驶证", listOf(R.drawable.feed_pic_crop_temp_jsz)),
            FeedCardScanListAdapter.FeedCardItem(5, R.mipmap.feed_pic_card_scan_xingshizheng, "行驶证", listOf(R.drawable.feed_pic_crop_temp_xsz, R.drawable.feed_pic_crop_temp_xsz_b)),
            FeedCardScanListAdapter.FeedCardItem(6, R.mipmap.feed_pic_card_scan_qitazhengjian, "其他证件", listOf(R.drawable.feed_pic_crop_temp_yingyezhizhao)),
            FeedCardScanListAdapter.FeedCardItem(7, R.mipmap.feed_pic_card_scan_qitazhengjian, "其他证件（双拼）", listOf(R.drawable.feed_pic_crop_temp_yingyezhizhao, R.drawable.feed_pic_crop_temp_yingyezhizhao), hintList = listOf("1/2", "2/2")),
            FeedCardScanListAdapter.FeedCardItem(8, R.mipmap.feed_pic_card_scan_yinyezhizhao, "营业执照", listOf(R.drawable.feed_pic_crop_temp_yingyezhizhao)),
        )

        // The recycler scrolls horizontally and shares the lazily built adapter.
        optionRecyclerView
            .run {
                layoutManager = LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                adapter = typeAdapter
            }.apply {
                typeAdapter.run {
                    setList(types)
                    // A click both highlights the row and makes it the active type.
                    setOnItemClickListener { _, _, position ->
                        setSelectedPosition(position)
                        proxyClick.selectScanType(types[position])
                    }
                    // Selecting position 0 up front makes sure selectTypeData is set, so
                    // resultModels is sized before any capture.
                    setSelectedPosition(0)
                    proxyClick.selectScanType(types[0])
                }
            }
    }

    /**
     * Records which type ids have already sent their show event, so each sends it at most once per
     * fragment instance.
     */
    private val shownTypes = mutableMapOf<Int, Boolean>()

    /**
     * The gallery picker opens first if requested. On the very first entry the flag is cleared
     * before the hint dialog appears, and the camera opens only from the dialog's callback, with
     * triggerFromClick false so no settings prompt pops up unasked.
     */
    override fun initData() {
        super.initData()
        if (isSelectPicture) {
            proxyClick.selectImage()
        }
        mViewModel.updateScanEnabled()
        if (SpUtils.getBoolean("IS_FIRST_ENTER_CARD_SCAN", true)) {
            SpUtils.putBoolean("IS_FIRST_ENTER_CARD_SCAN", false)
            XPopup.Builder(mActivity).asCustom(
                FeedCardScanHintDialog(mActivity) {
                    openCamera(triggerFromClick = false)
                }
            ).run {
                show()
            }
        } else {
            openCamera()
        }
    }

    /**
     * Reads the arguments, registers resultLauncher, then sets up the camera, the crop view and
     * the type list, in that order.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.proxyClick = proxyClick
        mDatabind.viewModel = mViewModel
        StatusBarUtils.setLightMode(activity)
        arguments?.let {
            isSelectPicture = it.getBoolean("IS_SELECT_PICTURE", false)
            mViewModel.currentItem = it.getParcelable("SELECT_ITEM_DATA")
            // aiType 201, 202 and 203 always start with scanning off. Other items start with it on
            // unless is_tan_ad_unlock equals 0. A null currentItem also gives true, because null
            // != 0.
            if (mViewModel.currentItem?.aiType == 201) {
                mViewModel.scanning = false
            } else if (mViewModel.currentItem?.aiType == 202) {
                mViewModel.scanning = false
            } else if (mViewModel.currentItem?.aiType == 203) {
                mViewModel.scanning = false
            } else {
                mViewModel.scanning = mViewModel.currentItem?.is_tan_ad_unlock != 0
            }
            mViewModel.updateScanEnabled()
        }
        // Counts returns from the result activity with its own key and rate, in the same way as
        // the dialog dismissal counter. When the rate is reached, the view model shows the
        // interstitial.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            mViewModel.scanning = false
            val qpRate = AppConfigModel.mAppConfigBean.sbjgfhpsjm_cqp_rate
            var rateCount = SpUtils.getInt("tool_back_from_result_count", 0) + 1
            SpUtils.putInt("tool_back_from_result_count", rateCount)
            if (qpRate > 0 && rateCount >= qpRate) {
                SpUtils.putInt("tool_back_from_result_count", 0)
                mViewModel.showInterstitial(requireActivity(), 10030)
            }
        }
        setupCameraListener()
        setupCropView()
        initScanTypes()
    }

    /**
     * Does nothing if the camera is already open. With permission granted, CameraView may request
     * permissions itself and is opened. When the permission is not granted, it was asked for
     * before and no rationale is offered, it is treated as permanently denied: a settings dialog
     * appears, but only for clicks. Otherwise the fragment requests the permission and shows a tip
     * 500 ms later.
     */
    private fun openCamera(triggerFromClick: Boolean = true) {
        if (cameraView.isOpened) return
        val current = requireActivity()
        val permissionGranted = current.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        val isFirstCheck = SpUtils.getBoolean(TAG, true)
        val showRationaleHint = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)
        if (!permissionGranted) {
            if (!isFirstCheck && !showRationaleHint) {
                if (triggerFromClick) {
                    XPopup.Builder(mActivity).asCustom(
                        FeedPermissionHintDialog(mActivity, {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri: Uri = Uri.fromParts("package", requireActivity().packageName, null)
                            intent.data = uri
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        })
                    ).apply {
                        show()
                    }
                }
                cameraView.setRequestPermissions(false)
            } else {
                cameraView.setRequestPermissions(false)
                requestPermissions(arrayOf(Manifest.permission.CAMERA), requestCode)
                lifecycleScope.launch {
                    delay(500)
                    PermissionTipHelper.show(mActivity, getString(R.string.camera_permission_message))
                }
            }
        } else {
            cameraView.setRequestPermissions(true)
            cameraView.open()
        }
    }

    /**
     * For this fragment's request code, the tip is dismissed and the permission is marked as
     * asked, which changes openCamera's branch next time. The camera opens only when no result is
     * denied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == this.requestCode) {
            PermissionTipHelper.dismiss()
            SpUtils.putBoolean(TAG, false)
            if (!grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
                if (!cameraView.isOpened) {
                    cameraView.open()
                }
            }
            return
        }
    }

    /**
     * The first onResume is skipped, so scanAdLiveData is only checked when coming back to this
     * fragment later.
     */
    private var skipNextResume = true
    override fun onResume() {
        super.onResume()
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        if (appViewModel.scanAdLiveData.value == true) {
            appViewModel.scanAdLiveData.value = false
            showInterstitialAd(11012)
        }
    }

    /**
     * After a recognition, leaving the screen resets the type state and loading, so returning
     * starts a fresh capture.
     */
    override fun onStop() {
        super.onStop()
        if (recognized) {
            recognized = false
            selectTypeData.value = selectTypeData.value
            mViewModel.loadingState.value = false
        }
    }


    /**
     * Only the first selected item is used. On Android Q and above availablePath is parsed as a
     * URI string, otherwise it is read as a file path. Gallery images skip Luban and go straight
     * to setupImage.
     */
    inner class ImageSelectCallback : OnResultCallbackListener<LocalMedia> {

        override fun onResult(result: java.util.ArrayList<LocalMedia>) {
            result.getOrNull(0)
                ?.apply {
                    val uri = if (SdkVersionUtils.isQ()) Uri.parse(availablePath)
                    else Uri.fromFile(File(availablePath))
                    setupImage(uri)
                }
        }

        override fun onCancel() {

        }
    }

    /**
     * Bound to the layout through data binding. ClickUtils.isValidClick throttles each action by
     * its key for the given number of milliseconds.
     */
    inner class ProxyClick {

        fun onBack() {
            if (!ClickUtils.isValidClick("onBack", 1000)) return
            activity?.finish()
        }

        /**
         * When the camera is closed, a tap tries to open it rather than capture. The captured
         * image reaches onPictureTaken.
         */
        fun takePicture() {
            if (!ClickUtils.isValidClick("takePicture", 500)) return
            if (!cameraView.isOpened) {
                openCamera()
            } else {
                logCameraClick(selectTypeData.value?.type ?: -1)
                mViewModel.updateScanEnabled()
                cameraView.takePicture()
            }
        }

        /**
         * Assigning the LiveData resets the per-type state through its observer before the show
         * event is considered.
         */
        fun selectScanType(scanType: FeedCardScanListAdapter.FeedCardItem) {
            selectTypeData.value = scanType
            if (shownTypes[scanType.type] != true) {
                shownTypes[scanType.type] = true
                logCameraShow(scanType.type)
            }
        }

        /**
         * Single-image selection through the system gallery, with results delivered to
         * ImageSelectCallback.
         */
        fun selectImage() {
            if (!ClickUtils.isValidClick("selectImage", 500)) return
            PictureSelector.create(this@FeedCardScanFragment)
                .openSystemGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .forSystemResult(ImageSelectCallback())
        }
    }
}
