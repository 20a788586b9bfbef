/*
 * Drives a camera-or-gallery scan screen: a photo is taken or picked, compressed or loaded into a
 * crop view, cropped, and passed on for recognition, after which a result screen is opened by
 * result type. The loadingState flag in the view model switches between the live camera (false)
 * and the crop editor (true), and the observers in createObserver open or close the camera and
 * reset the crop view whenever it flips. Zoom limits are read from the camera engine when it opens
 * and drive the SeekBar and its label. Nested ProxyClick holds the click handlers bound through
 * data binding; each is debounced by name through ClickUtils. Ad display, a return-from-result
 * counter kept in SpUtils and a resume-time interstitial wrap around the scan flow.
 */
package com.garrilix.smzs.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.appViewModel
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.ScanSuccessEvent
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.PermissionTipHelper
import com.garrilix.feed.scan.R
import com.garrilix.feed.scan.databinding.FeedFragmentCameraBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.FeedPermissionHintDialog
import com.garrilix.smzs.ui.dialog.FeedSystemSettingPermissionsDialog
import com.garrilix.smzs.ui.view.FeedScanGestureCropImageView
import com.garrilix.smzs.ui.view.FeedScanOverlayView
import com.garrilix.smzs.ui.view.FeedScanUCropView
import com.garrilix.smzs.utils.EventReporter
import com.garrilix.smzs.viewmodel.FeedCameraViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.utils.ToastUtils
import com.lxj.xpopup.XPopup
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.engine.Camera1Engine
import com.otaliastudios.cameraview.engine.Camera2Engine
import com.otaliastudios.cameraview.engine.CameraEngine
import com.yalantis.ucrop.callback.BitmapCropCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import unnamed.AppLogger
import unnamed.DimensionUtils
import unnamed.SpUtils
import unnamed.StatusBarUtils
import java.io.File

class FeedScanFragment : BaseDbFragment<FeedCameraViewModel, FeedFragmentCameraBinding>() {
    /**
     * Also used as the SpUtils key of the flag that marks whether the camera permission has never
     * been asked for.
     */
    internal val logTag = FeedScanFragment::class.java.simpleName
    private val proxyClickLazy = lazy { ProxyClick() }
    /**
     * Crop output name in the cache directory; each crop overwrites the file from the previous
     * one.
     */
    private val destinationFileName = "destinationFileName.png"
    /**
     * Capture target in the cache directory, overwritten by every shot before Luban compresses it.
     */
    private val cameraTempFileName = "cameraTempFileName.png"
    /**
     * Starts as the SCAN_TYPE argument; -1 means none, and initView then falls back to the first
     * tab's aiType.
     */
    internal var scanType = 0
    private var selectPictureMode = false
    /**
     * When true, setupTabs shows every tab whatever its insideTabShow value.
     */
    private var forceShowTab = false
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    private var tabItems = listOf<ToolScanMainModel.Result.Type.MyList>()
    private var cameraPermissionRequestCode = 10001
    private var firstResume = true
    /**
     * Cleared on the first switch into the crop editor, so reportEditShow fires at most once per
     * fragment instance.
     */
    private var scanTypeReportPending = true
    /** 首次 resume 时跳过插屏检查。 */
    private var skipNextResume = true
    /** 已启动结果页，onStop 时重置图片加载状态。 */
    private var hasPendingResult = false

    // 记录当前缩放范围，用于 SeekBar 与真实倍率之间的转换
    private var minZoom = 1f
    /**
     * Only maxZoom is replaced from camera data in onCameraOpened; minZoom is never reassigned
     * here, so labels always start at 1.0.
     */
    private var maxZoom = 2f

    // 识别/修复失败提示语与加载文案，随识别模式动态调整
    internal var recognitionFailedText = "图片识别失败"
    /**
     * Pushed into the view model by handleScanPicture; updateScanType swaps it together with
     * recognitionFailedText.
     */
    private var loadingText = "结果加载中..."

    private fun getCameraView(): CameraView = mDatabind.camera

    /**
     * Registers camera callbacks, then tries to open the camera as a user action so a denied
     * permission can show the settings hint.
     */
    private fun initCameraView() {
        getCameraView().setLifecycleOwner(this)
        getCameraView().addCameraListener(object : CameraListener() {
            // CameraView zoom is a 0..1 fraction, so progress = zoom * max; for example zoom 0.3
            // with max 100 gives progress 30.
            override fun onZoomChanged(zoom: Float, bounds: FloatArray, fingers: Array<out PointF>?) {
                super.onZoomChanged(zoom, bounds, fingers)
                // 根据当前缩放值同步滑块
                mDatabind.zoomSeekBar.progress = (getCameraView().zoom * mDatabind.zoomSeekBar.max).toInt()
            }

            override fun onCameraError(exception: CameraException) {
                super.onCameraError(exception)
                AppLogger.d(logTag, "onCameraError " + exception.stackTraceToString())
            }

            override fun onCameraOpened(options: CameraOptions) {
                super.onCameraOpened(options)
                AppLogger.d(logTag, "onCameraOpened")
                this@FeedScanFragment.onCameraOpened(options)
            }

            override fun onCameraClosed() {
                super.onCameraClosed()
                AppLogger.d(logTag, "onCameraClosed")
            }

            override fun onVideoTaken(result: VideoResult) {
                AppLogger.d(logTag, "onPictureTaken $result")
            }

            // The shot goes to the temp file, then onPictureFile compresses it and hands the
            // result to setupImage.
            override fun onPictureTaken(result: PictureResult) {
                if (isInvalid()) return
                try {
                    result.toFile(File(this@FeedScanFragment.requireActivity().cacheDir, cameraTempFileName)) {
                        onPictureFile(it)
                    }
                } catch (e: Throwable) {
                    ToastUtils.showToast(this@FeedScanFragment.context, "拍摄失败")
                }
            }

            // A null file means the write to disk failed, so the user is told the shot failed
            // instead of compressing anything.
            private fun onPictureFile(file: File?) {
                if (isInvalid()) return
                if (file == null) {
                    ToastUtils.showToast(this@FeedScanFragment.context, "拍摄失败")
                    return
                }
                // Files under 100 KB are left uncompressed, output goes to the cache directory,
                // and empty or .gif paths are skipped by the filter.
                Luban.with(mActivity)
                    .load(file)
                    .ignoreBy(100)
                    .setFocusAlpha(true)
                    .setTargetDir(this@FeedScanFragment.requireActivity().cacheDir.absolutePath)
                    .filter { path -> !(TextUtils.isEmpty(path) || path?.lowercase()?.endsWith(".gif") == true) }
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {
                        }

                        override fun onSuccess(index: Int, file: File) {
                            setupImage(Uri.fromFile(file))
                        }

                        // Luban may report errors off the main thread, so the toast is posted
                        // through lifecycleScope.
                        override fun onError(index: Int, e: Throwable) {
                            if (isInvalid()) return
                            lifecycleScope.launch {
                                ToastUtils.showToast(this@FeedScanFragment.context, "拍摄失败")
                            }
                        }
                    }).launch()
            }
        })
        // true marks this as user-driven, so a permanently denied permission shows the hint
        // dialog.
        openCamera(true)
    }

    /** SeekBar 进度占比（0~1）。 */
    private fun getZoomFraction(): Float =
        mDatabind.zoomSeekBar.progress.toFloat() / mDatabind.zoomSeekBar.max

    /**
     * Width of the zoom span; with the default maxZoom of 2 and minZoom of 1 it is 1.0.
     */
    private fun getZoomRange(): Float = maxZoom - minZoom

    internal fun getTabIndicator(): MagicIndicator = mDatabind.tabLay

    internal fun getCropImageView4(): FeedScanGestureCropImageView = getUCropView().cropImageView

    internal fun getOverlayView4(): FeedScanOverlayView = getUCropView().overlayView

    private fun getUCropView(): FeedScanUCropView = mDatabind.uCropView

    /**
     * One ProxyClick per fragment, created on first use and shared by data binding and initData.
     */
    internal fun getProxyClick(): ProxyClick = proxyClickLazy.value

    /**
     * Android 13 and later check READ_MEDIA_IMAGES; older versions check READ_EXTERNAL_STORAGE.
     */
    private fun checkStoragePermission(): Boolean {
        return requireActivity().checkSelfPermission(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                Manifest.permission.READ_MEDIA_IMAGES
            else
                Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /** 更新缩放标签位置和文本，跟随滑块。 */
    @SuppressLint("SetTextI18n")
    private fun updateZoomLabel() {
        // Needs measured widths, so onCameraOpened calls it through post after layout.
        val seekBar = mDatabind.zoomSeekBar
        val seekBarWidth = seekBar.width
        val thumbOffset = DimensionUtils.dp2px(6f)
        val progressBackgroundWidth = seekBar.progressDrawable.bounds.width()
        val thumbWidth = progressBackgroundWidth - thumbOffset
        // Seek bar width minus the drawable width less a 6 dp thumb offset; half of it becomes the
        // label's start margin.
        val curProgressThumbX = seekBarWidth - thumbWidth
        // Maps the slider to a real ratio: maxZoom 4 and progress 50 of 100 give 3 * 0.5 + 1 =
        // 2.5, shown as "2.5".
        mDatabind.zoomText.text = "%.01f".format(getZoomRange() * getZoomFraction() + minZoom)
        mDatabind.zoomLabel.apply {
            val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = curProgressThumbX / 2
            this.layoutParams = layoutParams
        }
    }

    /**
     * Runs on every camera open, reinstalling the SeekBar listener each time.
     */
    private fun onCameraOpened(options: CameraOptions) {
        // 记录是否支持缩放，并按相机能力读取最大倍率
        mViewModel.imageLoading.value = options.isZoomSupported
        // imageLoading holds whether zoom is supported; without it no zoom listener is installed
        // and the slider stays inert.
        if (mViewModel.imageLoading.value != true) return
        try {
            // Reads CameraView's private engine field by reflection to reach the raw camera; any
            // failure lands in the empty catch and leaves maxZoom as it was.
            val declaredField = getCameraView().javaClass.getDeclaredField("mCameraEngine")
            declaredField.isAccessible = true
            val getAny = declaredField.get(getCameraView()) as CameraEngine
            when (getAny) {
                is Camera1Engine -> {
                    // These locals shadow the fields; -1 marks "no ratio seen yet".
                    val declaredField = Camera1Engine::class.java.getDeclaredField("mCamera")
                    declaredField.isAccessible = true
                    var minZoom = -1
                    var maxZoom = -1
                    (declaredField.get(getAny) as Camera).parameters.zoomRatios
                        ?.onEach {
                            // Keeps the smallest and largest entries of Camera.Parameters zoom
                            // ratios, which are in hundredths.
                            if (minZoom != -1) {
                                if (minZoom > it) {
                                    minZoom = it
                                }
                            } else {
                                minZoom = it
                            }
                            if (maxZoom == -1 || maxZoom < it) {
                                maxZoom = it
                            }
                        }
                    // Normalises to a multiple of the smallest ratio: ratios 100..400 give maxZoom
                    // 4.0.
                    if (maxZoom != -1 && minZoom != -1) {
                        this.maxZoom = maxZoom / minZoom.toFloat()
                    }
                }
                is Camera2Engine -> {
                    // Camera2 reports the maximum digital zoom directly; null falls back to 2.
                    val declaredField = Camera2Engine::class.java.getDeclaredField("mCameraCharacteristics")
                    declaredField.isAccessible = true
                    this.maxZoom = (declaredField.get(getAny) as CameraCharacteristics)
                        .get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) ?: 2f
                }
            }
        } catch (e: Throwable) {
        }
        mDatabind.zoomSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var lastChangeTime = 0L
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val zoom = getZoomFraction()
                // User drags reach the camera at most once per 100 ms; onStopTrackingTouch sends
                // the final value so the last position is not lost.
                if (fromUser && System.currentTimeMillis() - lastChangeTime > 100L) {
                    lastChangeTime = System.currentTimeMillis()
                    getCameraView().zoom = zoom
                }
                mDatabind.zoomLabel.apply {
                    val layoutParams = this.layoutParams
                    // Label width follows the filled part of the track: (drawable width - 6 dp) *
                    // progress / max.
                    layoutParams.width = ((seekBar.progressDrawable.bounds.width() - DimensionUtils.dp2px(6f)) * (seekBar.progress.toFloat() / seekBar.max)).toInt()
                    // A width of 0 means match-constraints in ConstraintLayout, so at zero
                    // progress it is held at 1 px.
                    if (layoutParams.width == 0) layoutParams.width = 1
                    this.layoutParams = layoutParams
                }
                mDatabind.zoomText.text = "%.01f".format(getZoomRange() * zoom + minZoom)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // Applies the exact final fraction after the drag, whatever the throttle skipped.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                getCameraView().zoom = getZoomFraction()
            }
        })
        mDatabind.zoomSeekBar.post {
            updateZoomLabel()
        }
    }

    /**
     * Builds the tab strip from tabItems and selects the tab matching scanType, syncing the view
     * model's current item.
     */
    private fun setupTabs() {
        // The next step stays enabled if at least one item has insideTabShow other than 0, or tabs
        // are forced; an empty list gives false unless forced.
        mViewModel.nextStepEnabled.value = !tabItems.all { it.insideTabShow == 0 } || forceShowTab
        val items = tabItems.filter { it.insideTabShow == 1 || forceShowTab }
        val commonNavigator2 = CommonNavigator(context).also { it.adapter = TabAdapter(items, this) }
        getTabIndicator().navigator = commonNavigator2
        // Picks the last item whose aiType equals scanType; if none matches, the tab strip is left
        // without a selection and the view model untouched.
        val position = items.lastOrNull { it.aiType == scanType }?.let { items.indexOf(it) } ?: -1
        if (position == -1) return
        getTabIndicator().onPageSelected(position)
        getTabIndicator().onPageScrolled(position, 0f, 0)
        mViewModel.currentPosition = items[position].aiType
        mViewModel.currentItem = items[position]
        // Types 201, 202 and 203 never set scanning; every other type asks canShowAd.
        mViewModel.scanning = when (mViewModel.currentItem?.aiType) {
            201, 202, 203 -> false
            else -> mViewModel.canShowAd()
        }
        mViewModel.updateScanEnabled()
    }

    /**
     * Entry point for both camera shots and gallery picks; the URI is loaded into the crop view
     * with a cache-dir output target.
     */
    internal fun setupImage(imageUri: Uri) {
        if (isInvalid()) return
        lifecycleScope.launch {
            mViewModel.updateScanEnabled()
            try {
                val outputUri = Uri.fromFile(File(this@FeedScanFragment.requireActivity().cacheDir, destinationFileName))
                getCropImageView4().setTransformImageListener(CropImageListener(this@FeedScanFragment))
                getCropImageView4().setImageUri(imageUri, outputUri)
                // Setting loadingState true makes the observer close the camera and enter the crop
                // editor.
                mViewModel.loadingState.value = true
            } catch (t: Throwable) {
                ToastUtils.showToast(this@FeedScanFragment.context, "图片加载失败")
            }
        }
    }

    /**
     * Crops the current selection and hands the saved image to scanCroppedBitmap; every failure
     * path clears resultLoading and shows recognitionFailedText.
     */
    private fun handleScanPicture() {
        if (isInvalid()) return
        mViewModel.adButtonVisible.value = false
        mViewModel.resultLoading.value = true
        mViewModel.loadingText.value = loadingText
        try {
            // An empty crop rectangle cannot be cropped, so the scan stops here; clearing
            // resultLoading also makes its observer drop loadingState and return to the camera.
            if (getOverlayView4().getCropViewRect().width() <= 0 || getOverlayView4().getCropViewRect().height() <= 0) {
                ToastUtils.showToast(context, recognitionFailedText)
                mViewModel.resultLoading.value = false
                return
            }
            getCropImageView4().setCropRect(getOverlayView4().getCropViewRect())
            // Saved as PNG with quality 90 to the output URI given in setupImage.
            getCropImageView4().cropAndSaveImage(Bitmap.CompressFormat.PNG, 90, object : BitmapCropCallback {
                override fun onBitmapCropped(
                    resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int
                ) {
                    // Scanning runs on the IO dispatcher, off the main thread.
                    lifecycleScope.launch(Dispatchers.IO) { scanCroppedBitmap(resultUri, kotlin.jvm.internal.Ref.ObjectRef()) }
                }

                // Failures may arrive off the main thread, so the LiveData update and toast are
                // posted through lifecycleScope.
                override fun onCropFailure(t: Throwable) {
                    t.printStackTrace()
                    lifecycleScope.launch {
                        mViewModel.resultLoading.value = false
                        ToastUtils.showToast(context, recognitionFailedText)
                    }
                }
            })
        } catch (t: Throwable) {
            AppLogger.d(logTag, t.stackTraceToString())
            lifecycleScope.launch {
                mViewModel.resultLoading.value = false
                ToastUtils.showToast(context, recognitionFailedText)
            }
        }
    }

    /**
     * Shows a dialog whose confirm action opens this app's system settings page so the permission
     * can be granted there.
     */
    private fun showSystemPermissionsDialog(permission: String) {
        XPopup.Builder(mActivity).asCustom(FeedSystemSettingPermissionsDialog(mActivity, permission) {
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", requireActivity().packageName, null)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }).show()
    }

    // 展示插屏广告
    private fun showInterstitialAd(code: Int) {
        // Skipped once isInvalid reports true.
        if (isInvalid()) return
        InterFullSinglePresenter.getInstance(mActivity).showAd(code, mActivity)
    }

    /**
     * 从结果页返回时计数，达到 sbjgfhpsjm_cqp_rate 配置的次数时展示插屏并重置计数。
     */
    private fun onReturnFromResult(result: ActivityResult?) {
        // Called through resultLauncher each time a result screen returns.
        mViewModel.scanning = false

        val cqp = AppConfigModel.mAppConfigBean.sbjgfhpsjm_cqp_rate
        // Persistent counter of returns; it keeps growing while the configured rate is 0 or less.
        val count = SpUtils.getInt("tool_back_from_result_count", 0) + 1
        SpUtils.putInt("tool_back_from_result_count", count)
        // With a rate of 3 the third return shows interstitial 10030 and sets the counter back to
        // 0.
        if (cqp > 0 && count >= cqp) {
            SpUtils.putInt("tool_back_from_result_count", 0)
            mViewModel.showInterstitial(requireActivity(), 10030)
        }
    }

    /**
     * Any touch on the crop area hides the ad button.
     */
    private fun onCropTouch(v: View?, event: MotionEvent): Boolean {
        if (mViewModel.adButtonVisible.value == true) mViewModel.adButtonVisible.value = false
        // Returning false leaves the touch unconsumed, so the crop view underneath still gets
        // gestures.
        return false
    }

    /**
     * Routes a recognition result to its result screen by type; a missing model reports failure
     * and drops back to the camera.
     */
    private fun onScanResult(it: FeedCameraViewModel.ImageScanResult?) {
        if (it?.model == null) {
            Toast.makeText(context, recognitionFailedText, Toast.LENGTH_SHORT).show()
            mViewModel.loadingState.value = false
            return
        }
        val scanResultModel: ToolScanResultModel = it.model
        with(scanResultModel) {
            // The result type is copied onto the model before it is passed to the result screen.
            type = it.type.toInt()
            // The success event is posted for every non-null model, including types that reach the
            // else branch below.
            EventBus.getDefault().post(ScanSuccessEvent(type!!))
            // 111 and 101 share the text screen, 112 and 104 the food screen, 106 and 107 the same
            // screen with different labels, and 105, 201, 202 and 203 all open the location
            // screen.
            when (type) {
                111, 101 -> resultLauncher.launch(createFragmentIntent(FeedTextResultFragment.newInstance(scanResultModel.record_id.orEmpty(), this, 1)))
                102 -> resultLauncher.launch(createFragmentIntent(FeedQRCodeResultFragment.newInstance(this)))
                112, 104 -> resultLauncher.launch(createFragmentIntent(FeedFoodResultFragment.newInstance(scanResultModel.record_id.orEmpty(), this, 1)))
                105 -> resultLauncher.launch(createFragmentIntent(FeedLocationResultFragment.newInstance(scanResultModel.record_id.orEmpty(), this, 1)))
                106 -> resultLauncher.launch(createFragmentIntent(FeedAnimalResultFragment.newInstance(scanResultModel.record_id.orEmpty(), "植物名", this, 1)))
                107 -> resultLauncher.launch(createFragmentIntent(FeedAnimalResultFragment.newInstance(scanResultModel.record_id.orEmpty(), "动物名", this, 1)))
                108 -> resultLauncher.launch(createFragmentIntent(FeedAllScanResultFragment.newInstance(scanResultModel.record_id.orEmpty(), this, 1)))
                109 -> resultLauncher.launch(createFragmentIntent(FeedOldPictureResultFragment.newInstance(this, 1)))
                110 -> resultLauncher.launch(createFragmentIntent(FeedMoreBodyResultFragment.newInstance(scanResultModel.record_id.orEmpty(), this, 1)))
                201 -> {
                    type = 201
                    resultLauncher.launch(createFragmentIntent(FeedLocationResultFragment.newInstance(scanResultModel.record_id.orEmpty(), this, 1)))
                }
                202 -> {
                    type = 202
                    resultLauncher.launch(createFragmentIntent(FeedLocationResultFragment.newInstance(scanResultModel.record_id.orEmpty(), this, 1)))
                }
                203 -> {
                    type = 203
                    resultLauncher.launch(createFragmentIntent(FeedLocationResultFragment.newInstance(scanResultModel.record_id.orEmpty(), this, 1)))
                }
                else -> {
                    // Unknown types return before hasPendingResult is set, so onStop will not
                    // reset the editor for them.
                    Toast.makeText(context, recognitionFailedText, Toast.LENGTH_SHORT).show()
                    return
                }
            }
        }
        // Lets onStop switch loadingState back to false once the result screen covers this one.
        hasPendingResult = true
    }

    /**
     * Handles the car scan path; only type 207 opens a result screen.
     */
    private fun onCarScanResult(result: FeedCameraViewModel.CarScanResult?) {
        if (result?.result == null) {
            Toast.makeText(context, "识别失败", Toast.LENGTH_SHORT).show()
            return
        }
        val carResult = result.result
        EventBus.getDefault().post(ScanSuccessEvent(result.type.toInt()))
        if (result.type.toInt() == 207) {
            carResult.type = 207
            // Opened with startFragment rather than resultLauncher, so onReturnFromResult is not
            // tied to this screen.
            startFragment(FeedCarScanResultFragment.newInstance(carResult.recordId.orEmpty(), carResult, 1))
            hasPendingResult = true
        } else {
            Toast.makeText(context, "识别失败", Toast.LENGTH_SHORT).show()
        }
    }

    private fun openCamera(userAction: Boolean) {
        // Nothing to do if the camera is already open.
        if (getCameraView().isOpened) return
        val permissionAllow = requireActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        // Ask again when the permission has never been requested (flag still true) or Android
        // still allows a rationale; otherwise it counts as permanently denied.
        val shouldRequest = SpUtils.getBoolean(logTag, true) || ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)
        if (!permissionAllow) {
            if (shouldRequest) {
                // Stops CameraView from raising its own permission request alongside this one.
                getCameraView().setRequestPermissions(false)
                requestPermissions(arrayOf(Manifest.permission.CAMERA), cameraPermissionRequestCode)
                // The tip appears 500 ms after the system prompt and is dismissed in
                // onRequestPermissionsResult.
                lifecycleScope.launch {
                    delay(500)
                    PermissionTipHelper.show(mActivity, getString(R.string.camera_permission_message))
                }
            } else {
                // Only user-driven attempts show the settings hint, so silent calls do not pop a
                // dialog.
                if (userAction) {
                    XPopup.Builder(mActivity).asCustom(FeedPermissionHintDialog(mActivity, {
                        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", requireActivity().packageName, null)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        })
                    })).show()
                }
                getCameraView().setRequestPermissions(false)
            }
        } else {
            // Permission granted: CameraView may handle permissions itself and the camera opens.
            getCameraView().setRequestPermissions(true)
            getCameraView().open()
        }
    }

    /**
     * The loadingState observer is the single place that switches between camera and crop editor.
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.loadingState.observe(this) {
            try {
                // Entering the editor closes the camera and reports the edit screen once.
                if (it == true) {
                    getCameraView().close()
                    if (scanTypeReportPending) {
                        scanTypeReportPending = false
                        EventReporter.reportEditShow(scanType)
                    }
                } else if (it == false && !getCameraView().isOpened) {
                    getCameraView().open()
                }
                if (it == false) {
                    getUCropView().reset()
                }
            } catch (t: Throwable) {
            }
        }
        // Scan results follow the view lifecycle; the other observers use the fragment itself.
        mViewModel.imageScanResult.observe(viewLifecycleOwner, ::onScanResult)
        mViewModel.carScanResult.observe(this, ::onCarScanResult)
        // Fires after the ad started in scanPicture finishes, and continues the scan from there.
        mViewModel.adFinished.observe(this) { handleScanPicture() }
        // Any end of result loading while in the editor sends the screen back to the camera.
        mViewModel.resultLoading.observe(this) { if (it == false && mViewModel.loadingState.value == true) mViewModel.loadingState.value = false }
    }

    /**
     * In selection mode the gallery opens straight away; scan type texts are then applied.
     */
    override fun initData() {
        super.initData()
        if (selectPictureMode) getProxyClick().selectImage()
        mViewModel.updateScanEnabled()
        // Applies the hint, button and failure texts for the incoming scan type.
        getProxyClick().updateScanType(scanType)
    }

    /**
     * Reads arguments first because setupTabs and the camera setup depend on scanType and
     * tabItems.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = getProxyClick()
        mDatabind.vm = mViewModel
        StatusBarUtils.setTransparent(activity)
        // 读取传入的扫描类型与数据模型
        arguments?.let { bundle ->
            scanType = bundle.getInt("SCAN_TYPE", -1)
            // Missing booleans default to false, as with fragments made by newInstance.
            selectPictureMode = bundle.getBoolean("IS_SELECT_PICTURE", false)
            forceShowTab = bundle.getBoolean("IS_FORCE_SHOW_TAB", false)
            val typeList = bundle.getParcelable<ToolScanMainModel.Result.Type>("ITEM_LIST")
            tabItems = typeList?.list ?: listOf()
            mViewModel.typeList = tabItems.toMutableList()
            // With no SCAN_TYPE argument, the first tab's type is used; an empty list leaves
            // scanType at -1.
            if (scanType == -1 && tabItems.isNotEmpty()) scanType = tabItems[0].aiType
            // An explicitly passed item wins; otherwise the first tab with the same aiType is
            // used, or null.
            mViewModel.currentItem = bundle.getParcelable<ToolScanMainModel.Result.Type.MyList>("SELECT_ITEM_DATA") ?: tabItems.find { it.aiType == scanType }
        }

        // Registered during initView, since AndroidX requires result launchers to be registered
        // before the fragment is started.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onReturnFromResult(result)
        }

        // Camera, crop view and then tabs, in that order.
        initCameraView()
        initCropView()
        setupTabs()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initCropView() {
        // Users can pinch to scale and rotate the image inside the crop frame.
        getCropImageView4().apply {
            isScaleEnabled = true
            isRotateEnabled = true
            setPadding(0, 0, 0, 0)
        }
        getOverlayView4().apply {
            // Freestyle mode 1 and no grid; padding is removed so the crop frame spans the view.
            setFreestyleCropMode(1)
            setShowCropGrid(false)
            setPadding(0, 0, 0, 0)
            cropFrameCornersPaint.strokeWidth = DimensionUtils.dp2px(5f).toFloat()
            setCropRectCornerTouchAreaLineLength(DimensionUtils.dp2px(25f).toFloat())
            // Alpha 0, so the area outside the crop frame is not dimmed.
            setDimmedColor(0x00000000)
        }
        // The outline loader runs on the IO dispatcher.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { CropOutlineLoader(this@FeedScanFragment).load()
            }
        }
        // The touch listener only hides the ad button and never consumes the event.
        mDatabind.cropTouchArea.setOnTouchListener(::onCropTouch)
    }

    // 权限请求结果处理
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Requests with other codes fall through untouched.
        if (requestCode == cameraPermissionRequestCode) {
            PermissionTipHelper.dismiss()
            // After the first answer, later openCamera calls rely on the rationale check alone.
            SpUtils.putBoolean(logTag, false)
            // Opens only if every requested permission was granted and the camera is not already
            // open.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED } && !getCameraView().isOpened) {
                getCameraView().open()
            }
        }
    }

    /**
     * The first resume reports the camera screen once; later resumes may show the scan
     * interstitial.
     */
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            EventReporter.reportCameraShow(scanType)
        }
        // The first resume is skipped, so the interstitial check only runs after the user comes
        // back.
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        // The flag is cleared before showing, so one request yields one interstitial.
        if (appViewModel.scanAdLiveData.value == true) {
            appViewModel.scanAdLiveData.value = false
            showInterstitialAd(11012)
        }
    }

    override fun onStop() {
        super.onStop()
        // 已打开结果页时重置图片加载状态
        if (hasPendingResult) {
            // Sends the screen back to camera mode while a result screen covers it.
            hasPendingResult = false
            mViewModel.loadingState.value = false
        }
    }

    /**
     * Two factories: both set scan type, selection mode and the optional tab list; only
     * newInstanceWithSelectedItem also sets the selected item and forced tabs.
     */
    companion object factory {
        fun newInstanceWithSelectedItem(
            scanType: Int,
            selectedItem: ToolScanMainModel.Result.Type.MyList?,
            typeDataList: ToolScanMainModel.Result.Type? = null,
            selectPictureMode: Boolean = false,
            showAllTabs: Boolean = false
        ): FeedScanFragment {
            val fragment = FeedScanFragment()
            fragment.arguments = Bundle().apply {
                putInt("SCAN_TYPE", scanType)
                putBoolean("IS_FORCE_SHOW_TAB", showAllTabs)
                putBoolean("IS_SELECT_PICTURE", selectPictureMode)
                putParcelable("SELECT_ITEM_DATA", selectedItem)
                // Without a type list no ITEM_LIST is stored, tabItems ends up empty, and the next
                // step is disabled unless tabs are forced.
                typeDataList?.let { putParcelable("ITEM_LIST", it) }
            }
            return fragment
        }

        fun newInstance(
            scanType: Int,
            typeDataList: ToolScanMainModel.Result.Type? = null,
            selectPictureMode: Boolean = false
        ): FeedScanFragment {
            val fragment = FeedScanFragment()
            fragment.arguments = Bundle().apply {
                putInt("SCAN_TYPE", scanType)
                putBoolean("IS_SELECT_PICTURE", selectPictureMode)
                typeDataList?.let { putParcelable("ITEM_LIST", it) }
            }
            return fragment
        }
    }

    /**
     * Click handlers bound through data binding; each debounces by its own key and interval.
     */
    @Suppress("unused")
    inner class ProxyClick {
        fun onBack() {
            if (!ClickUtils.isValidClick("onBack", 1000)) return
            activity?.finish()
        }

        /**
         * Without storage permission it only offers the settings dialog and does not request the
         * permission directly.
         */
        fun selectImage() {
            if (!ClickUtils.isValidClick("selectImage", 500)) return
            if (!checkStoragePermission()) {
                showSystemPermissionsDialog("存储权限")
                return
            }
            mViewModel.updateScanEnabled()
            // The picked image is handled by SelectImageResultListener.
            PictureSelector.create(this@FeedScanFragment)
                .openSystemGallery(SelectMimeType.ofImage())
                .setSelectionMode(1)
                .forSystemResult(SelectImageResultListener(this@FeedScanFragment))
        }

        fun rotatePicture() {
            if (!ClickUtils.isValidClick("rotationPicture", 500)) return
            // Rotates by 90 degrees, then refits the image so it still covers the crop bounds.
            getCropImageView4().postRotate(90f)
            getCropImageView4().setImageToWrapCropBounds()
        }

        fun scanPicture() {
            // Reported before the debounce check, so rejected repeat taps are counted too.
            EventReporter.reportIdentifyClick(scanType)
            if (!ClickUtils.isValidClick("scanPicture", 500)) return
            // An ad runs first only when the current item has an adType and scanning is enabled;
            // the scan then continues through the adFinished observer.
            val shouldAutoPlay = mViewModel.currentItem?.adType != null && mViewModel.scanEnabled.value == true
            if (shouldAutoPlay) {
                // Type 109 uses the picture ad action; every other type uses the default.
                val scene = if (scanType == 109) AdActionCodes.PICTURE_AD_ACTION else AdActionCodes.DEFAULT_AD_ACTION
                mViewModel.showAd(requireActivity(), scene, mViewModel.currentItem?.adType!!)
                mViewModel.adButtonVisible.value = false
                mViewModel.resultLoading.value = true
                mViewModel.loadingText.value = "结果加载中…"
            } else {
                handleScanPicture()
            }
        }

        fun resetCropToFull() {
            if (!ClickUtils.isValidClick("onSelectPictureFull", 500)) return
            // 0 is uCrop's value for keeping the source image's own aspect ratio.
            getCropImageView4().targetAspectRatio = 0f
            getOverlayView4().resetCropRect()
            // The overlay's reset rectangle is pushed back into the image view so both agree.
            getCropImageView4().setCropRect(getOverlayView4().getCropViewRect())
        }

        /**
         * Clearing loadingState returns to the camera through the observer.
         */
        fun resetState() {
            if (!ClickUtils.isValidClick("resetState", 1000)) return
            mViewModel.loadingState.value = false
        }

        /**
         * Also called from initData with the initial scanType, so the texts match before any tab
         * change.
         */
        fun updateScanType(type: Int) {
            scanType = type
            // Type 109 gets its own set of hint, button, ad and failure texts.
            if (type == 109) {
                mViewModel.adjustHint.value = "扫描调整图片后点击开始修复"
                mViewModel.adHint.value = "看视频解锁"
                mViewModel.confirmText.value = "开始修复"
                mViewModel.hintText.value = "请对准需要修复的图片并点击下一步"
                recognitionFailedText = "图片修复失败"
                loadingText = "照片正在修复，请稍后..."
            } else {
                // Types 201, 202 and 203 share their own hint; all others use the default hint.
                mViewModel.hintText.value = if (type in arrayOf(201, 202, 203)) {
                    "请对准需要计数的物体并点击下一步"
                } else {
                    "请对准需要识别的物体并点击下一步"
                }
                mViewModel.adjustHint.value = "调整图片后点击确定"
                mViewModel.adHint.value = "看视频后开始识别"
                mViewModel.confirmText.value = "确定"
                recognitionFailedText = "图片识别失败"
                loadingText = "结果加载中..."
            }
            // Title falls back from name to topText, then to an empty string.
            mViewModel.sceneTitle.value = mViewModel.currentItem?.name ?: mViewModel.currentItem?.topText ?: ""
        }

        fun turnCamera() {
            // A closed camera is opened as a user action, with no debounce on this path.
            if (!getCameraView().isOpened) {
                openCamera(true)
                return
            }
            if (!ClickUtils.isValidClick("turnCamera", 500)) return
            // Only BACK and FRONT are toggled; other values are left alone.
            when (getCameraView().facing) {
                Facing.BACK -> getCameraView().facing = Facing.FRONT
                Facing.FRONT -> getCameraView().facing = Facing.BACK
                else -> {}
            }
        }

        /**
         * The shutter button is reused: it scans in the editor, opens a closed camera, or takes a
         * photo.
         */
        fun takePicture() {
            if (!ClickUtils.isValidClick("takePicture", 500)) return
            // In the editor this path goes through scanPicture, which applies its own debounce as
            // well.
            if (mViewModel.loadingState.value == true) {
                scanPicture()
            } else if (!getCameraView().isOpened) {
                openCamera(true)
            } else {
                EventReporter.reportCameraClick(scanType)
                mViewModel.updateScanEnabled()
                try {
                    // The shot arrives in onPictureTaken; exceptions raised here are swallowed.
                    getCameraView().takePicture()
                } catch (t: Throwable) {
                }
            }
        }

    }
}
