/*
 * Runs a capture-and-recognize screen: a camera photo (or a gallery image) is compressed, loaded
 * into a crop view, cropped, downsampled and sent to the view model's aiScan, and the typed result
 * opens a matching result screen. ToolCameraViewModel holds the shared state as LiveData.
 * resultLoading switches between camera and crop modes, scanInProgress tracks an active
 * recognition, and scanResultLive and carScanResultLive deliver results that the observers route
 * onward. initView must read the arguments before initData applies the scan type's texts from
 * them. Ads are inserted through view model flags before a scan and after returning from a result
 * screen.
 */
package com.garrilix.smzs.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.animation.TranslateAnimation
import android.widget.SeekBar
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope

import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.appViewModel
import com.garrilix.common.event.ScanSuccessEvent
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.activity.ScanResultActivity
import com.garrilix.smzs.ui.dialog.PermissionHintDialog
import com.garrilix.smzs.utils.PermissionTipsHelper
import com.garrilix.smzs.utils.StatEventReporter
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.tool.scan.databinding.ToolFragmentCameraBinding
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.utils.ToastUtils
import com.lxj.xpopup.XPopup
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.TransformImageView

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import com.otaliastudios.cameraview.engine.Camera1Engine
import com.otaliastudios.cameraview.engine.Camera2Engine
import com.otaliastudios.cameraview.engine.CameraEngine
import unnamed.AppLogger
import unnamed.SpUtils
import unnamed.DimensionUtils
import unnamed.StatusBarUtils
import unnamed.ViewPaddingUtils

import org.greenrobot.eventbus.EventBus
import com.garrilix.common.utils.ClickUtils
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * 统一的拍摄界面，通过 [ToolScanMainModel] 与 [ToolCameraViewModel] 共享页签数据。
 */
class ToolScanFragment : BaseDbFragment<ToolCameraViewModel, ToolFragmentCameraBinding>() {

    /**
     * Log tag that also serves as the SpUtils key for the first-camera-request flag, which
     * openCamera reads and onRequestPermissionsResult clears.
     */
    val TAG = ToolScanFragment::class.java.simpleName

    /** 控制按钮事件 */
    inner class ProxyClick {
        /**
         * Click handlers bound to the layout through setProxyClick. Each one is throttled by
         * ClickUtils with its own key and interval, so a second tap inside the window is dropped.
         */
        fun onBack() {
            if (!ClickUtils.isValidClick("onBack", 1000)) return
            activity?.finish()
        }

        fun takePicture() {
            if (!ClickUtils.isValidClick("takePicture", 500)) return
            // While the crop view is showing (resultLoading true), the shutter button acts as the
            // recognize button instead of taking another photo.
            if (mViewModel.resultLoading.value == true) {
                scanPicture()
                return
            }
            // A closed camera here leads to openCamera with jump true, so a tap can reach the
            // settings dialog once the system will no longer ask for permission.
            if (!getCameraView().isOpened) {
                openCamera(true)
                return
            }
            StatEventReporter.reportCameraClick(scanType)
            mViewModel.refreshAdRequired()
            // Exceptions from takePicture are swallowed. The photo itself arrives later through
            // onPictureTaken.
            runCatching {
                getCameraView().takePicture()
            }
        }

        fun scanPicture() {
            // The stat is reported before the throttle check, so throttled repeat taps are still
            // counted.
            StatEventReporter.reportIdentifyClick(scanType)
            if (!ClickUtils.isValidClick("scanPicture", 500)) return
            // An ad is shown only when the selected item carries an adType and adRequiredLive is
            // true. When the ad closes, adClosedLive fires and onScanPictureRequested runs the
            // actual crop and scan.
            val shouldShowAd = mViewModel.selectedItem?.adType != null && mViewModel.adRequiredLive.value == true
            if (shouldShowAd) {
                val actionCode = if (scanType == 109) AdActionCodes.OLD_PHOTO_REPAIR else AdActionCodes.PICTURE_SCAN
                mViewModel.showAd(
                    requireActivity(),
                    actionCode,
                    mViewModel.selectedItem?.adType!!
                )
                // The UI enters its loading state now, so progress is visible while the ad is up.
                // handleScanPicture sets the same flags again when it runs.
                mViewModel.scanEnabled.value = false
                mViewModel.scanInProgress.value = true
                mViewModel.statusText.value = "结果加载中…"
            } else {
                handleScanPicture()
            }
        }

        /**
         * Opens the system gallery for a single image. ProxyClickPermissionListener and
         * SelectImageResultCallback receive the permission prompt and the picked result.
         */
        fun selectImage() {
            if (!ClickUtils.isValidClick("selectImage", 500)) return
            mViewModel.refreshAdRequired()
            PictureSelector.create(this@ToolScanFragment)
                .openSystemGallery(SelectMimeType.ofImage())
                .setSelectionMode(1)
                .setPermissionDescriptionListener(ProxyClickPermissionListener(this@ToolScanFragment))
                .forSystemResult(SelectImageResultCallback(this@ToolScanFragment))
        }

        /**
         * Toggles between the back and front lenses. Here the open-camera check runs before the
         * throttle, so a tap on a closed camera always tries to open it.
         */
        fun turnCamera() {
            if (!getCameraView().isOpened) {
                openCamera(true)
                return
            }
            if (!ClickUtils.isValidClick("turnCamera", 500)) return
            when (getCameraView().facing) {
                Facing.BACK -> {
                    getCameraView().facing = Facing.FRONT
                }

                Facing.FRONT -> {
                    getCameraView().facing = Facing.BACK
                }
            }
        }

        /**
         * Cycles the light between torch and off. A camera left in ON or AUTO also goes to torch,
         * so the first tap always lights it.
         */
        fun turnFlash() {
            if (!getCameraView().isOpened) {
                openCamera(true)
                return
            }
            if (!ClickUtils.isValidClick("turnFlash", 500)) return
            when (getCameraView().flash) {
                Flash.TORCH -> {
                    getCameraView().flash = Flash.OFF
                }

                Flash.OFF, Flash.ON, Flash.AUTO -> {
                    getCameraView().flash = Flash.TORCH
                }
            }
        }

        /**
         * Stores the scan type and derives its texts. Type 109 gets its own fail and loading
         * texts, every other type shares the generic pair, and both branches set the same ad
         * button label. The confirm hint falls back from the item name to its topText, then to an
         * empty string.
         */
        fun setScanType(type: Int) {
            scanType = type
            if (type == 109) {
                mViewModel.adButtonText.value = "看广告解锁"
                scanFailText = "图片修复失败"
                loadingText = "正在修复图片"
            } else {
                mViewModel.adButtonText.value = "看广告解锁"
                scanFailText = "图片识别失败"
                loadingText = "正在识别图片"
            }
            updateHintText(type)
            mViewModel.confirmHint.value =
                mViewModel.selectedItem?.name ?: mViewModel.selectedItem?.topText ?: ""
        }
    }

    /**
     * Created lazily so the inner class can reach mViewModel and mDatabind once they exist.
     */
    val proxyClick by lazy { ProxyClick() }

    /**
     * Accessors for the crop widget. The image view holds the picture and applies the crop; the
     * overlay view owns the draggable crop frame.
     */
    private fun getUCropView() = mDatabind.uCropView
    private fun getCropImageView() = getUCropView().cropImageView
    private fun getOverlayView() = getUCropView().overlayView

    fun getTabIndicator() = mDatabind.tabLay

    /**
     * Fixed names inside cacheDir, reused for every capture and every crop output.
     */
    private val destinationFileName = "destinationFileName.png"
    private val cameraTempFileName = "cameraTempFileName.png"

    /**
     * Tab items from the ITEM_LIST argument. The list is empty when the argument is absent, which
     * leaves setupTabs with no tabs.
     */
    private var itemList: List<ToolScanMainModel.Result.Type.MyList> = emptyList()
    /**
     * Scan type code used for stats, ad selection, hint text and the recognition request. initView
     * sets it from the arguments or from the first item.
     */
    var scanType: Int = 0

    /**
     * Set from the arguments. When true, initData opens the gallery right away instead of waiting
     * for a tap.
     */
    private var isSelectPicture = false

    /**
     * Request code that onRequestPermissionsResult matches to tell the camera request apart from
     * others.
     */
    private var requestCode = 10001

    /**
     * Lets the camera-show stat fire only on the first onResume.
     */
    private var firstResume = true

    /**
     * When true, every item is shown as a tab regardless of insideTabShow.
     */
    private var forceShowTab = false
    /**
     * Cleared the first time the crop view is shown, so the edit-show stat is reported once per
     * fragment.
     */
    private var cameraOpenPending = true
    /**
     * Makes the first onResume return before the ad and pendingReset checks. firstResume is
     * handled before this, so the first resume still reports.
     */
    private var skipResumeOnce = true

    private fun getCameraView() = mDatabind.camera

    /**
     * Registered in initView. Every result screen is launched through it, so returning runs the
     * interstitial counter.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Range for the zoom label. zoomMin stays 1, and applyCameraOptions replaces zoomMax with the
     * camera's reported maximum, keeping 2 when that fails.
     */
    private var zoomMin = 1f
    private var zoomMax = 2f
    private val zoomRange get() = zoomMax - zoomMin
    /**
     * Seek bar position as a fraction from 0 to 1. It is both the CameraView zoom value and the
     * factor into the label range; progress 50 of max 100 gives 0.5.
     */
    private val mSeekRatio: Float
        get() = mDatabind.zoomSeekBar.progress.toFloat() / mDatabind.zoomSeekBar.max.toFloat()
    /**
     * scanFailText and loadingText are overwritten by setScanType before use.
     */
    var scanFailText = "图片识别失败"
    private var loadingText = "结果加载中..."

    /**
     * Set when scanning ends while a result exists. The crop view then stays up until the next
     * onResume, which resets it to camera mode.
     */
    private var pendingReset = false

    /**
     * Wires view model state to the screen: crop mode, the two result streams, the ad-closed
     * signal and the scan-in-progress flag.
     */
    override fun createObserver() {
        super.createObserver()
        // True means an image has been loaded into the crop view and the camera should close.
        // False returns to the live preview.
        mViewModel.resultLoading.observe(this) {
            onCropShowChanged(it)
        }
        mViewModel.scanResultLive.observe(viewLifecycleOwner) {
            onScanResult(it)
        }

        mViewModel.carScanResultLive.observe(this) {
            onRecognizeResult(it)
        }
        mViewModel.adClosedLive.observe(this) {
            onScanPictureRequested(it)
        }
        mViewModel.scanInProgress.observe(this) {
            onScanLoadingChanged(it)
        }
    }

    /**
     * Runs with the arguments already read in initView, so setScanType sees the final scanType and
     * selectedItem.
     */
    override fun initData() {
        super.initData()

        if (isSelectPicture) {
            proxyClick.selectImage()
        }

        // Refreshes adRequiredLive before setScanType, because updateHintText picks its wording
        // from it.
        mViewModel.refreshAdRequired()
        proxyClick.setScanType(scanType)

    }

    /**
     * Reads the arguments into fields and the view model, registers the result launcher, then
     * builds the camera, crop and tab views.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setProxyClick(proxyClick)
        mDatabind.setViewModel(mViewModel)
        StatusBarUtils.setTransparent(activity)
        ViewPaddingUtils.setViewHeight(mDatabind.flStatusBar, StatusBarUtils.getStatusBarHeight(mActivity))

        arguments?.let { bundle ->
            scanType = bundle.getInt(SCAN_TYPE, -1)
            isSelectPicture = bundle.getBoolean(IS_SELECT_PICTURE, false)
            forceShowTab = bundle.getBoolean(IS_FORCE_SHOW_TAB, false)
            itemList = (bundle.getParcelable<ToolScanMainModel.Result.Type>(ITEM_LIST)?.list
                ?: emptyList())
            mViewModel.scanLists = itemList.toList()
            // A SCAN_TYPE of -1 falls back to the first item's aiType. With an empty list it stays
            // -1.
            if (scanType == -1 && itemList.isNotEmpty()) {
                scanType = itemList.first().aiType
            }
            // An explicitly passed item wins. Otherwise the first item whose aiType matches
            // scanType is used, or null when none matches. setupTabs may replace it later when a
            // visible tab matches.
            val selectedItem = bundle.getParcelable<ToolScanMainModel.Result.Type.MyList>(SELECT_ITEM_DATA)
                ?: itemList.firstOrNull { it.aiType == scanType }
            mViewModel.selectedItem = selectedItem
            mViewModel.resetDailyUnlock()
        }

        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Returning from any result screen clears skipAdCheck.
                mViewModel.skipAdCheck = false
                // Counts returns in SpUtils. Once the count reaches the configured interval, it
                // resets to 0 and an interstitial is shown. With an interval of 3, the first two
                // returns show nothing and the third shows the ad. An interval of 0 or less never
                // shows one, though the count keeps growing.
                val interval = AppConfigModel.mAppConfigBean.sbjgfhpsjm_cqp_rate
                val newCount = SpUtils.getInt("tool_back_from_result_count", 0) + 1
                SpUtils.putInt("tool_back_from_result_count", newCount)

                if (interval > 0 && newCount >= interval) {
                    SpUtils.putInt("tool_back_from_result_count", 0)
                    mViewModel.showInterAd(requireActivity(), 10030)
                }
            }
        // setupCameraView adds the listener before it calls openCamera, so onCameraOpened is not
        // missed. setupTabs relies on itemList, forceShowTab and scanType read above.
        setupCameraView()
        initCropView()
        setupTabs()

    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera request started from openCamera is handled here.
        if (requestCode == this.requestCode) {
            // Marks the first request as done. Later denials then go through the rationale check
            // or the settings dialog in openCamera instead of asking unconditionally.
            SpUtils.putBoolean(TAG, false)
            // granted becomes false if any entry is not PERMISSION_GRANTED.
            var granted = true
            grantResults.forEach {
                if (it != PackageManager.PERMISSION_GRANTED) {
                    granted = false
                    return@forEach
                }
            }
            if (granted && !getCameraView().isOpened) {
                getCameraView().open()
            }
            // The tips popup shown by openCamera is dismissed whatever the outcome.
            PermissionTipsHelper.dismissPopup()
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            StatEventReporter.reportCameraShow(scanType)
        }
        if (skipResumeOnce) {
            skipResumeOnce = false
            return
        }
        // Consuming the shared flag here means each raise shows the interstitial at most once.
        if (appViewModel.scanAdLiveData.value == true) {
            appViewModel.scanAdLiveData.value = false
            showInterstitialAd(11012)
        }
        // Completes a return to camera mode that onScanLoadingChanged deferred while a result
        // screen was in front.
        if (pendingReset) {
            pendingReset = false
            mViewModel.resultLoading.value = false
        }
    }

    /**
     * 绑定相机回调，负责拍照与图片加载流程。
     */
    private fun setupCameraView() {
        // Binding CameraView to this fragment's lifecycle lets the preview open and close along
        // with it.
        getCameraView().setLifecycleOwner(this)
        getCameraView().addCameraListener(object : CameraListener() {
            override fun onCameraOpened(options: CameraOptions) {
                super.onCameraOpened(options)
                AppLogger.e(TAG, "onCameraOpened")
                applyCameraOptions(options)
                // Posted so the scan area has been laid out and its height is known when the
                // animation is built.
                mDatabind.cropTempIv.post {
                    startScanAnimation()
                }
            }

            override fun onZoomChanged(
                newZoom: Float,
                bounds: FloatArray,
                fingers: Array<PointF>?
            ) {
                super.onZoomChanged(newZoom, bounds, fingers)
                // Mirrors pinch zoom onto the seek bar. CameraView zoom runs from 0 to 1, so 0.3
                // on a max of 100 gives progress 30.
                mDatabind.zoomSeekBar.progress = (getCameraView().zoom * mDatabind.zoomSeekBar.max).toInt()
            }

            override fun onCameraClosed() {
                super.onCameraClosed()
                AppLogger.e(TAG, "onCameraClosed")
            }

            override fun onCameraError(exception: CameraException) {
                super.onCameraError(exception)
                AppLogger.e(TAG, "onCameraError ${exception.stackTraceToString()}")
            }

            override fun onVideoTaken(result: VideoResult) {
                AppLogger.e(TAG, "onPictureTaken $result")
            }

            override fun onPictureTaken(result: PictureResult) {
                // Callbacks stop here when isInvalid() is true; the same check guards the later
                // asynchronous steps.
                if (isInvalid()) return

                runCatching {
                    // The shot is written to a fixed cache file and passed to onPictureSaved,
                    // which treats a null file as a failed capture.
                    val file = File(requireActivity().cacheDir, cameraTempFileName)
                    result.toFile(file) {
                        onPictureSaved(it)
                    }

                }.onFailure {
                    ToastUtils.showToast(context, "拍摄失败")
                }

            }
        })
        openCamera(false)
    }

    /**
     * Second stage of a capture: compresses the saved photo and hands the resulting Uri to
     * setupImage.
     */
    private fun onPictureSaved(it: File?) {
        if (isInvalid()) return

        if (it == null) {
            ToastUtils.showToast(context, "拍摄失败")
            return
        }
        Luban.with(mActivity).apply {
            load(it)
            // ignoreBy(100) leaves files under the threshold uncompressed. The filter skips empty
            // paths and GIFs, and output goes to cacheDir.
            ignoreBy(100)
            setFocusAlpha(true)
            setTargetDir(requireActivity().cacheDir.absolutePath)
            filter { filePath -> !TextUtils.isEmpty(filePath) && filePath?.lowercase()?.endsWith(".gif") != true }
            setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                // setupImage does its own isInvalid check and launches on lifecycleScope, so no
                // guard is needed here.
                override fun onSuccess(index: Int, file: File) {
                    val fileUri = Uri.fromFile(file)
                    setupImage(fileUri)
                }

                override fun onError(index: Int, e: Throwable) {
                    if (isInvalid()) return

                    // The toast goes through lifecycleScope so it runs on the main thread, even if
                    // the compressor reports from a worker thread.
                    lifecycleScope.launch {
                        ToastUtils.showToast(context, "拍摄失败")
                    }
                }

            })
        }.launch()
    }

    /**
     * Ignores the emitted value. Any ad-closed signal triggers the scan that scanPicture deferred
     * behind the ad.
     */
    private fun onScanPictureRequested(it: Boolean?) {
        handleScanPicture()

    }

    /**
     * Switches between preview and crop modes. Entering crop mode closes the camera, reports the
     * edit-show stat once and stops the scan-line animation. Leaving it reopens the camera if
     * closed and resets the crop view. Exceptions from either view are swallowed.
     */
    private fun onCropShowChanged(it: Boolean?) {
        runCatching {
            if (it == true) {
                getCameraView().close()
                if (cameraOpenPending) {
                    cameraOpenPending = false
                    StatEventReporter.reportEditShow(scanType)
                }
                mDatabind.cropTempIv.clearAnimation()
            } else if (it == false && !getCameraView().isOpened) {
                getCameraView().open()
            }
            if (it == false) {
                getUCropView().reset()
            }
        }
    }

    /**
     * Runs when a scan stops while crop mode is still on. If no result arrived, it returns to the
     * camera at once. If a result is present, the switch is deferred to onResume through
     * pendingReset.
     */
    private fun onScanLoadingChanged(it: Boolean?) {
        if (it == false && mViewModel.resultLoading.value == true) {
            if (mViewModel.scanResultLive.value == null && mViewModel.carScanResultLive.value == null) {
                mViewModel.resultLoading.value = false
            } else {
                pendingReset = true
            }
        }
    }

    /**
     * Loads an image into the crop view and enters crop mode by setting resultLoading true, which
     * closes the camera through onCropShowChanged. The listener reacts only to a load failure,
     * which returns to the camera with a toast. destinationUri is where the later crop is written.
     */
    fun setupImage(fileUri: Uri) {
        if (isInvalid()) return

        lifecycleScope.launch {
            // Refreshes adRequiredLive for the new image; scanPicture reads it to decide whether
            // an ad comes first.
            mViewModel.refreshAdRequired()
            runCatching {
                val destinationFile = File(requireActivity().cacheDir, destinationFileName)
                val destinationUri = Uri.fromFile(destinationFile)
                getCropImageView().setTransformImageListener(object :
                    TransformImageView.TransformImageListener {
                    override fun onLoadComplete() {
                    }

                    override fun onLoadFailure(e: Exception) {
                        if (isInvalid()) return

                        lifecycleScope.launch {
                            mViewModel.resultLoading.value = false
                            ToastUtils.showToast(context, "图片加载失败")
                        }
                    }

                    override fun onRotate(currentAngle: Float) {

                    }

                    override fun onScale(currentScale: Float) {

                    }

                })
                getCropImageView().setImageUri(fileUri, destinationUri)
                // Set right after the load request, without waiting for onLoadComplete, so crop
                // mode starts while the image is still being decoded.
                mViewModel.resultLoading.value = true
            }.onFailure {
                ToastUtils.showToast(context, "图片加载失败")
            }

        }

    }

    /**
     * 根据相机支持的缩放范围调整 UI 控件。
     */
    @SuppressLint("SetTextI18n")
    private fun applyCameraOptions(options: CameraOptions) {
        // The zoom range and seek bar listener are set up only while scanEnabled is true. The crop
        // container's touch listener and the scan steps turn it off.
        if (mViewModel.scanEnabled.value != true) return

        // Reads CameraView's private engine by reflection to learn the hardware zoom limit. Any
        // failure is swallowed, and zoomMax keeps its previous value, 2 by default.
        runCatching {
            val mCameraEngine = getCameraView()::class.java.getDeclaredField("mCameraEngine")
            mCameraEngine.isAccessible = true
            val cameraEngine = mCameraEngine.get(getCameraView()) as CameraEngine
            when (cameraEngine) {
                is Camera1Engine -> {
                    // Camera.Parameters.getZoomRatios lists ratios scaled by 100, so max over min
                    // gives the zoom factor. For ratios 100, 150 and 400, zoomMax becomes 4.0. A
                    // null or empty list leaves both at -1 and zoomMax unchanged.
                    val mCamera = Camera1Engine::class.java.getDeclaredField("mCamera")
                    mCamera.isAccessible = true
                    val mSupportedParameters = mCamera.get(cameraEngine) as Camera
                    val parameters = mSupportedParameters.parameters
                    val zoomRatios = parameters.zoomRatios
                    var minZoom = -1
                    var maxZoom = -1
                    zoomRatios?.forEach {
                        if (minZoom != -1) {
                            minZoom = minOf(minZoom, it)
                        } else {
                            minZoom = it
                        }
                        if (maxZoom != -1) {
                            if (maxZoom < it) {
                                maxZoom = it
                            }
                        } else {
                            maxZoom = it
                        }
                    }
                    if (maxZoom != -1 && minZoom != -1) {
                        zoomMax = maxZoom.toFloat() / minZoom.toFloat()
                    }
                }

                is Camera2Engine -> {
                    // Camera2 reports the maximum digital zoom directly, and 2 is used when the
                    // value is absent.
                    val mCharacteristics = Camera2Engine::class.java.getDeclaredField("mCameraCharacteristics")
                    mCharacteristics.isAccessible = true
                    val characteristics =
                        mCharacteristics.get(cameraEngine) as CameraCharacteristics
                    zoomMax =
                        characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)
                            ?: 2f
                }
            }
        }

        mDatabind.zoomSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Time of the last user-driven zoom. Drags apply zoom at most once per 100 ms, and
            // onStopTrackingTouch applies the final position the throttle may have skipped.
            private var lastZoomTime = 0L

            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val ratio = mSeekRatio
                if (fromUser && System.currentTimeMillis() - lastZoomTime > 100) {
                    lastZoomTime = System.currentTimeMillis()
                    getCameraView().zoom = ratio
                }
                // Sizes the filled strip to the track width minus 6 dp, times the fraction; a 262
                // px track at half progress gives 131 px. A width of 0 is raised to 1, because 0
                // in ConstraintLayout means match constraints.
                mDatabind.zoomProgress.apply {
                    val param = layoutParams.apply {
                        width =
                            ((seekBar.progressDrawable.bounds.width() - DimensionUtils.dp2px(6f)) * (seekBar.progress.toFloat() / seekBar.max.toFloat())).toInt()
                        if (this.width == 0) this.width = 1
                    }
                    layoutParams = param
                }
                // Maps the fraction onto zoomMin..zoomMax; with zoomMax 4 and ratio 0.5 the label
                // reads 2.5.
                mDatabind.tvZoom.text = "%.01f".format(zoomMin + zoomRange * ratio)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                getCameraView().zoom = mSeekRatio
            }
        })
        // Posted so the seek bar has a measured width and drawable bounds before the strip is
        // positioned.
        mDatabind.zoomSeekBar.post { updateZoomLabel() }
    }

    /**
     * Sets the label and offsets the filled strip by half the space the bar has outside its track,
     * aligning it with the track start. A 300 px bar with a 280 px drawable and 6 dp equal to 18
     * px gives 300 - 262 = 38, so marginStart is 19.
     */
    private fun updateZoomLabel() {
        val bar = mDatabind.zoomSeekBar
        val seekStart = bar.width - (bar.progressDrawable.bounds.width() - DimensionUtils.dp2px(6f))
        mDatabind.tvZoom.text = "%.01f".format(zoomMin + zoomRange * mSeekRatio)
        mDatabind.zoomProgress.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = seekStart / 2
            layoutParams = params
        }
    }

    /**
     * 打开相机前检查权限，若未授权则引导用户授权。
     */
    private fun openCamera(jump: Boolean) {
        // Decides how to get camera access. With permission, it opens the preview and lets
        // CameraView handle permissions itself. Without it, the first attempt or a pending
        // rationale shows the tips popup and asks. After that, a user tap (jump true) shows a
        // dialog that leads to the app's settings page, and an automatic call does nothing. Denial
        // branches turn off CameraView's own permission request.
        if (getCameraView().isOpened) return

        val init = (requireActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
        val firstRequest = SpUtils.getBoolean(TAG, true)
        val shouldShowRequestPermissionRationale =ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),Manifest.permission.CAMERA)
        if (!init) {
            if (firstRequest || shouldShowRequestPermissionRationale) {
                getCameraView().setRequestPermissions(false)
                // Posted to the decor view so the tips popup appears after the window is ready.
                activity?.window?.decorView?.post {
                    PermissionTipsHelper.showTips(activity, PermissionTipsHelper.PermissionType.CAMERA)
                }
                requestPermissions(arrayOf(Manifest.permission.CAMERA), requestCode)
            } else if (jump) {
                val popView = XPopup.Builder(mActivity).asCustom(PermissionHintDialog(mActivity, {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", requireActivity().packageName, null)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }))
                popView.show()
                getCameraView().setRequestPermissions(false)
            } else {
                getCameraView().setRequestPermissions(false)
            }
        } else {
            getCameraView().setRequestPermissions(true)
            getCameraView().open()
        }
    }

    /**
     * 展示全屏插屏广告。
     */
    private fun showInterstitialAd(entryId: Int) {
        // Hands the entry id to the shared interstitial presenter, which shows the ad over
        // mActivity.
        if (isInvalid()) return

        InterFullSinglePresenter.getInstance(mActivity).showAd(entryId, mActivity)
    }


    /**
     * 初始化裁剪控件相关配置，负责触摸提示、裁剪框尺寸等内容。
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initCropView() {
        // Scale and rotate gestures stay on so the image can be fitted inside the crop frame.
        getCropImageView().setScaleEnabled(true)
        getCropImageView().setRotateEnabled(true)
        getCropImageView().setPadding(0, 0, 0, 0)

        // No grid, a transparent dim, 5 dp corner strokes and a 25 dp corner touch area set the
        // frame's look and how easy it is to grab.
        getOverlayView().setFreestyleCropMode(1)
        getOverlayView().setShowCropGrid(false)
        getOverlayView().setPadding(0, 0, 0, 0)
        getOverlayView().getCropFrameCornersPaint().strokeWidth = DimensionUtils.dp2px(5f).toFloat()
        getOverlayView().setCropRectCornerTouchAreaLineLength(
            DimensionUtils.dp2px(25f)
        )

        getOverlayView().setDimmedColor(Color.TRANSPARENT)

        // setTargetAspectRatio(0f) is deferred through lifecycleScope, so it runs after the
        // current setup pass instead of inline.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                getOverlayView().setTargetAspectRatio(0f)
            }
        }
        // Any touch on the crop area clears scanEnabled. Returning false passes the event on to
        // the crop views, so dragging still works.
        mDatabind.cropContainer.setOnTouchListener { v, event ->
            if (mViewModel.scanEnabled.value == true) {
                mViewModel.scanEnabled.value = false
            }
            false
        }
    }

    /**
     * Builds the tab strip from the visible items: those with insideTabShow 1, or all items when
     * forceShowTab is set. hintVisible is true when any item has an insideTabShow other than 0, or
     * when tabs are forced.
     */
    private fun setupTabs() {
        mViewModel.hintVisible.value = !itemList.all { it.insideTabShow == 0 } || forceShowTab

        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = ToolScanTabAdapter(itemList.filter { it.insideTabShow == 1||forceShowTab }, this)
        getTabIndicator().navigator = commonNavigator

        // Finds the visible item whose aiType equals scanType, searching from the end, then looks
        // up its index in the unreversed list. With no match, nothing is selected and the item
        // from initView stays.
        val currentTab = itemList.filter { it.insideTabShow == 1||forceShowTab }.reversed()
            .find { it.aiType == scanType }
        val currentTabIndex = itemList.filter { it.insideTabShow == 1||forceShowTab }.indexOf(currentTab)
        if (currentTabIndex != -1) {
            getTabIndicator().onPageSelected(currentTabIndex)
            getTabIndicator().onPageScrolled(currentTabIndex, 0f, 0)
            mViewModel.currentIndex = (itemList.filter { it.insideTabShow == 1||forceShowTab }[currentTabIndex].aiType)
            mViewModel.selectedItem = itemList.filter { it.insideTabShow == 1||forceShowTab }[currentTabIndex]
            // For aiType 201, 202 and 203, skipAdCheck is false. Other types take the view model's
            // shouldShowAd result, and adRequiredLive is refreshed from it.
            val skipAdCheck = when (mViewModel.selectedItem?.aiType) {
                201,
                202,
                203 -> false
                else -> {
                    mViewModel.shouldShowAd()
                }
            }
            mViewModel.skipAdCheck = skipAdCheck
            mViewModel.refreshAdRequired()
        }
    }

    /**
     * Sets the hint under the shutter. When an ad is required, each type gets only a generic
     * wording. Otherwise most types get a two-line prompt built from a keyword, and types without
     * a keyword clear the hint.
     */
    private fun updateHintText(it: Int) {
        if (mViewModel.adRequiredLive.value == true) {
            mViewModel.hintText.value = when (it) {
                601 -> "点击拍照，识别商品"
                109 -> "点击拍照，智能修复"
                else -> "点击拍照，智能识别"
            }

        } else {
            if (it == 601) {
                mViewModel.hintText.value = "点击拍照，识别商品"
            } else {
                val keyWords = when (it) {
                    206, 207 -> "车辆"
                    111 -> "文字"
                    102 -> "二维码"
                    104 -> "菜品"
                    112 -> "果蔬"
                    101 -> "文字"
                    114 -> "红酒"
                    108 -> "物品"
                    106 -> "植物"
                    107 -> "动物"
                    113 -> "货币"
                    105 -> "地标"
                    else -> ""
                }
                if (keyWords.isNotEmpty()) {
                    mViewModel.hintText.value = "对准需要识别的$keyWords\n点击拍照"
                } else {
                    mViewModel.hintText.value = ""
                }
            }
        }
    }

    /**
     * 裁剪当前图片并提交识别。
     */
    private fun handleScanPicture() {
        if (isInvalid()) return

        // Puts the view model into its loading state before the crop starts. The failure paths
        // below set scanInProgress back to false, which onScanLoadingChanged turns into a return
        // to the camera.
        mViewModel.scanEnabled.value = false
        mViewModel.scanInProgress.value = true
        mViewModel.statusText.value = loadingText
        runCatching {
            val cropRect = getOverlayView().getCropViewRect()
            // An empty crop frame is treated as a failed scan.
            if (cropRect.width() <= 0 || cropRect.height() <= 0) {
                ToastUtils.showToast(context, scanFailText)
                mViewModel.scanInProgress.value = false
                return
            }

            // The overlay's current frame is copied into the image view, so the crop matches what
            // is on screen.
            getCropImageView().setCropRect(getOverlayView().getCropViewRect())
            // Output is PNG, and the quality argument has no effect for that format.
            getCropImageView().cropAndSaveImage(Bitmap.CompressFormat.PNG, 90, object :
                BitmapCropCallback {
                override fun onBitmapCropped(
                    resultUri: Uri,
                    offsetX: Int,
                    offsetY: Int,
                    imageWidth: Int,
                    imageHeight: Int
                ) {
                    var bitmap: Bitmap? = null
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Returns the largest power of two that keeps both halves at or above the
                        // screen size. A 4000 x 6000 crop on a 1080 x 1920 screen has halves of
                        // 2000 x 3000: size 1 passes, size 2 gives 1000, which is below 1080, so
                        // the loop stops at 2. A 4000 x 3000 crop stays at 1, because 1500 is
                        // below 1920.
                        fun calculateSampleSize(
                            mOutWidth: Int,
                            mOutHeight: Int,
                            screenWidth: Int,
                            screenHeight: Int
                        ): Int {
                            var inSampleSize = 1
                            if (mOutWidth > screenWidth || mOutHeight > screenHeight) {
                                val halfWidth = mOutWidth / 2
                                val halfHeight = mOutHeight / 2
                                while ((halfWidth / inSampleSize) >= screenWidth && (halfHeight / inSampleSize) >= screenHeight) {
                                    inSampleSize *= 2
                                }
                            }
                            return inSampleSize
                        }

                        runCatching {
                            val screenWidth = requireContext().resources.displayMetrics.widthPixels
                            val screenHeight = requireContext().resources.displayMetrics.heightPixels
                            // The first pass reads only the dimensions and the second decodes with
                            // the sample size, so a large crop is never loaded at full size.
                            val options = BitmapFactory.Options().apply {
                                inJustDecodeBounds = true
                            }
                            val inputStream = requireActivity().contentResolver.openInputStream(resultUri)
                            BitmapFactory.decodeStream(inputStream, null, options)
                            inputStream?.close()

                            options.inSampleSize = calculateSampleSize(
                                options.outWidth,
                                options.outHeight,
                                screenWidth,
                                screenHeight
                            )
                            options.inJustDecodeBounds = false

                            val newInputStream =
                                requireActivity().contentResolver.openInputStream(resultUri)
                            bitmap = BitmapFactory.decodeStream(newInputStream, null, options)
                            newInputStream?.close()
                        }.onFailure {
                            ToastUtils.showToast(context, scanFailText)
                            mViewModel.scanInProgress.value = false
                        }

                        // Types 109 and 601 are sent with request type "101", and all others send
                        // their own code. A null bitmap ends the coroutine without a request.
                        when (scanType) {
                            109 -> {
                                mViewModel.aiScan(bitmap ?: return@launch, "101")
                            }

                            601 -> {
                                mViewModel.aiScan(bitmap ?: return@launch, "101")
                            }

                            else -> {
                                mViewModel.aiScan(bitmap ?: return@launch, scanType.toString())
                            }
                        }
                    }

                }

                // A crop failure shows the fail text and resets scanInProgress on the main thread.
                override fun onCropFailure(t: Throwable) {
                    t.printStackTrace()
                    lifecycleScope.launch {
                        ToastUtils.showToast(context, scanFailText)
                        mViewModel.scanInProgress.value = false
                    }
                }
            })
        }.onFailure {
            AppLogger.e(TAG, it.stackTraceToString())
            lifecycleScope.launch {
                mViewModel.scanInProgress.value = false
                ToastUtils.showToast(context, scanFailText)
            }
        }
    }

    /**
     * Handles the vehicle recognition stream. A null result shows a failure toast. Otherwise a
     * ScanSuccessEvent is posted for its type, and only type 207 opens the vehicle result fragment
     * with its record id, or an empty id when that is null.
     */
    private fun onRecognizeResult(it: ToolCameraViewModel.TypedCarScanResult?) {
        if (it?.carResult == null) {
            Toast.makeText(context, "识别失败", Toast.LENGTH_SHORT).show()
            return
        }
        val carResult = it.carResult
        EventBus.getDefault().post(ScanSuccessEvent(it.type.toInt()))
        if (it.type.toInt() == 207) {
            carResult.type = 207
            startFragment(ToolCarScanResultFragment.newInstance(carResult.recordId ?: "", carResult, 1))
        } else {
            Toast.makeText(context, "识别失败", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Routes a general result by type to its result screen through resultLauncher, so returning
     * triggers the interstitial counter. A null result or an empty list shows the fail text and
     * returns to the camera. A ScanSuccessEvent is posted before routing, and an unknown type only
     * shows a toast.
     */
    private fun onScanResult(it: ToolCameraViewModel.TypedScanResult?) {
        if (it?.scanResult == null || it.scanResult.list.isNullOrEmpty()) {
            Toast.makeText(context, scanFailText, Toast.LENGTH_SHORT).show()
            mViewModel.resultLoading.value = false
            return
        }
        val result = it.scanResult
        // The result takes its type from the wrapper, so the event and the result screens can read
        // it.
        result.type = it.type.toInt()
        EventBus.getDefault().post(ScanSuccessEvent(result.type!!))
        when (result.type) {
            111 -> resultLauncher.launch(
                createFragmentIntent(
                    ToolTextResultFragment.newInstance(
                        result.record_id ?: "",
                        result,
                        1
                    )
                )
            )

            102 -> {
                resultLauncher.launch(createFragmentIntent(ToolQRCodeResultFragment.newInstance(result)))
            }

            109 -> {
                resultLauncher.launch(createFragmentIntent(ToolOldPictureResultFragment.newInstance(result, 1)))
            }

            110 -> {
                resultLauncher.launch(
                    createFragmentIntent(ToolMoreBodyResultFragment.newInstance(result.record_id ?: "", result, 1))
                )
            }

            201,202, 203 -> {
                result.type = result.type
                resultLauncher.launch(
                    createFragmentIntent(ToolLocationResultFragment.newInstance(result.record_id ?: "", result, 1))
                )
            }

            // These types share one goods-style result screen hosted by ScanResultActivity, which
            // is given the launcher.
            108, 601, 114, 104, 106, 107, 105, 112, 101 -> {
                ScanResultActivity.start(
                    ToolGoodsScanResultFragment.newInstance(result.record_id ?: "", result, 1),
                    mActivity,
                    resultLauncher
                )
            }

            else -> {
                Toast.makeText(context, scanFailText, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Argument keys shared by both factories and by initView.
     */
    companion object Factory {
        private const val SCAN_TYPE = "SCAN_TYPE"
        private const val IS_SELECT_PICTURE = "IS_SELECT_PICTURE"
        private const val ITEM_LIST = "ITEM_LIST"
        private const val SELECT_ITEM_DATA = "SELECT_ITEM_DATA"
        private const val IS_FORCE_SHOW_TAB = "IS_FORCE_SHOW_TAB"

        /**
         * Full factory: it also passes a preselected item and the force-tab flag. The item list is
         * added only when given.
         */
        fun newInstance(
            scanType: Int,
            data: ToolScanMainModel.Result.Type.MyList?,
            list: ToolScanMainModel.Result.Type? = null,
            selectPic: Boolean = false,
            isForceShowTab:Boolean = false
        ): ToolScanFragment {
            return ToolScanFragment().also {
                it.arguments = Bundle().apply {
                    putInt(SCAN_TYPE, scanType)
                    putBoolean(IS_FORCE_SHOW_TAB, isForceShowTab)
                    putBoolean(IS_SELECT_PICTURE, selectPic)
                    putParcelable(SELECT_ITEM_DATA, data)
                    if (list != null) putParcelable(ITEM_LIST, list)
                }
            }
        }

        /**
         * Short factory without a preselected item, so initView picks the first item matching
         * scanType and tabs are not forced.
         */
        fun newInstance(
            scanType: Int,
            list: ToolScanMainModel.Result.Type? = null,
            selectPic: Boolean = false,
        ): ToolScanFragment {
            return ToolScanFragment().also {
                it.arguments = Bundle().apply {
                    putInt(SCAN_TYPE, scanType)
                    putBoolean(IS_SELECT_PICTURE, selectPic)
                    if (list != null) putParcelable(ITEM_LIST, list)
                }
            }
        }
    }

    /**
     * Starts the looping scan line only when its view is shown and no animation is running. The
     * line slides from the top down by the scan area's height over 2 s and restarts indefinitely
     * until onCropShowChanged clears it.
     */
    private fun startScanAnimation() {
        val imageView = mDatabind.cropTempIv
        val animation = imageView.animation
        if (imageView.isShown) {
            if (animation == null || animation.hasEnded() || !animation.hasStarted()) {
                val translateAnimation = TranslateAnimation(
                    0f,
                    0f,
                    0f,
                    mDatabind.scanArea.height.toFloat()
                )
                translateAnimation.duration = 2000
                translateAnimation.repeatMode = TranslateAnimation.RESTART
                translateAnimation.repeatCount = TranslateAnimation.INFINITE
                imageView.startAnimation(translateAnimation)
            }
        }
    }

}
