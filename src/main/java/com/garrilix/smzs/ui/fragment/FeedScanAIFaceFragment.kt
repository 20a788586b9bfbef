/*
 * Runs a face-capture screen: the user takes a photo with CameraView or picks one from the system
 * gallery, fits a crop frame over it, and the cropped bitmap goes to the view model's aiScan. The
 * view model's loading LiveData switches modes: false is camera mode and true is crop mode, and
 * its observer opens or closes the camera and swaps the title and hint. A captured photo is
 * written to the cache, compressed with Luban, then loaded through setupImage; handleScanPicture
 * crops it, decodes it off the main thread and starts the scan. When processing turns false during
 * crop mode the screen returns to the camera, and when resultLiveData delivers, the result is
 * stored, counters are adjusted, the result screen is launched and the activity finishes.
 */
package com.garrilix.smzs.ui.fragment

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.appViewModel
import com.garrilix.common.event.ScanSuccessEvent
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.feed.scan.databinding.FeedFragmentScanAiFaceBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.FeedPermissionHintDialog
import com.garrilix.smzs.ui.dialog.FeedSystemSettingPermissionsDialog
import com.garrilix.smzs.ui.view.FeedScanGestureCropImageView
import com.garrilix.smzs.ui.view.FeedScanOverlayView
import com.garrilix.smzs.ui.view.FeedScanUCropView
import com.garrilix.smzs.utils.EventReporter
import com.garrilix.smzs.viewmodel.FeedScanAiFaceViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.ToastUtils
import com.lxj.xpopup.XPopup
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.TransformImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.EventBus
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import unnamed.AppLogger
import unnamed.DimensionUtils
import unnamed.GsonUtils
import unnamed.SpUtils
import unnamed.StatusBarUtils
import java.io.File

/**
 * AI换脸
 */
class FeedScanAIFaceFragment : BaseDbFragment<FeedScanAiFaceViewModel, FeedFragmentScanAiFaceBinding>() {

    companion object {
        /**
         * Packs the launch options into arguments that initView reads back. currentType is stored
         * only when non-null, so without it ITEM_LIST is absent and itemList ends up empty.
         * isForceShowAdBanner is stored under IS_FORCE_SHOW_TAB and read back as isForceShowTab.
         */
        fun newInstance(
            scanType: Int,
            mySelectItem: ToolScanMainModel.Result.Type.MyList?,
            currentType: ToolScanMainModel.Result.Type? = null,
            isSelectPict: Boolean = false,
            isForceShowAdBanner: Boolean = false
        ): FeedScanAIFaceFragment {
            val fragment = FeedScanAIFaceFragment()
            val bundle = Bundle()
            bundle.putInt("SCAN_TYPE", scanType)
            bundle.putBoolean("IS_FORCE_SHOW_TAB", isForceShowAdBanner)
            bundle.putBoolean("IS_SELECT_PICTURE", isSelectPict)
            bundle.putParcelable("SELECT_ITEM_DATA", mySelectItem)
            currentType?.apply { bundle.putParcelable("ITEM_LIST", this) }
            fragment.arguments = bundle
            return fragment
        }
    }

    internal val logTag = FeedScanAIFaceFragment::class.java.simpleName

    internal var scanType = 0
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Request code matched in onRequestPermissionsResult to recognise the camera request made by
     * openCamera.
     */
    private var permissionRequestCode: Int = 10001
    private val proxyClick by lazy { ProxyClick() }
    /**
     * Output file for the crop, kept in cacheDir and overwritten by every crop.
     */
    private val destinationFileName = "destinationFileName.png"
    /**
     * File that each captured photo is written to before compression, overwritten by every shot.
     */
    private val cameraTempFileName = "cameraTempFileName.png"
    /**
     * Toast text shown by every failure path of handleScanPicture: an empty crop rect, a crop
     * failure, a failed decode or a thrown exception.
     */
    internal var recognitionFailedMessage = "图片识别失败"

    /**
     * 跳转结果页后，在 onStop 中重置加载状态
     */
    private var pendingStopReset = false

    /**
     * 首次显示时上报页面
     */
    private var isFirstResume = true

    /**
     * 首次进入裁剪界面时上报
     */
    private var isFirstLoadInterstitialAd = true

    /**
     * 首次 onResume 不检查插屏广告
     */
    private var isSkipResume = true

    /**
     * 是否当前界面就是选择图片
     */
    private var isSelectPicture = false

    /**
     * 是否强制显示全部标签
     */
    private var isForceShowTab = false

    /**
     * Entries from the ITEM_LIST argument; it drives setupTabs and the fallback for scanType and
     * currentItem.
     */
    private var itemList: List<ToolScanMainModel.Result.Type.MyList> = emptyList()

    private fun setupTabs() {
        // uploadReady is true when any entry has a non-zero insideTabShow or tabs are forced, even
        // if no entry equals exactly 1.
        mViewModel.uploadReady.value = itemList.any { it.insideTabShow != 0 } || isForceShowTab
        // Only entries with insideTabShow == 1 become tabs, unless isForceShowTab keeps every
        // entry.
        val tabs = itemList.filter { it.insideTabShow == 1 || isForceShowTab }
        CommonNavigator(context).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = tabs.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                    SimplePagerTitleView(context)

                override fun getIndicator(context: Context): IPagerIndicator? = null
            }
        }
        // 选中与 scanType 对应的标签
        val matched = tabs.lastOrNull { it.aiType == scanType }

        // matched is null when no tab has this aiType, and indexOf(null) then gives -1, so the
        // item and ad state are left as initView set them. Example: tabs [101, 201], scanType 201
        // gives index 1 and currentItem becomes the 201 entry.
        val index = tabs.indexOf(matched)
        if (index != -1) {
            mViewModel.onAdShown(tabs[index].aiType)
            mViewModel.currentItem = tabs[index]
            // Types 201 to 203 never force an ad here; every other type asks needsAd.
            when (mViewModel.currentItem?.aiType) {
                201, 202, 203 -> {
                    mViewModel.forceShowAd = false
                }

                else -> {
                    mViewModel.forceShowAd = mViewModel.needsAd()
                }
            }
            mViewModel.refreshUnlockState()
        }
    }

    // 加载待裁剪的图片
    internal fun setupImage(uri: Uri) {
        // Returns early when isInvalid reports true, because this is also called from camera and
        // gallery callbacks that can arrive late.
        if (isInvalid()) return
        lifecycleScope.launch {
            mViewModel.refreshUnlockState()
            try {
                // The crop view needs a destination URI along with the source; the crop is later
                // written to this cache file.
                val destinationUri = Uri.fromFile(File(requireActivity().cacheDir, destinationFileName))
                cropImageView3.setTransformImageListener(object : TransformImageView.TransformImageListener {
                    override fun onLoadComplete() {
                    }

                    override fun onLoadFailure(e: Exception) {
                        ToastUtils.showToast(context, "图片加载失败")
                    }

                    override fun onRotate(currentAngle: Float) {
                    }

                    override fun onScale(currentScale: Float) {
                    }
                })
                cropImageView3.setImageUri(uri, destinationUri)
                // Setting loading to true switches to crop mode: the observer in createObserver
                // closes the camera and shows the crop title.
                mViewModel.loading.value = true
            } catch (e: Throwable) {
                ToastUtils.showToast(context, "图片加载失败")
            }
        }
    }

    // 裁剪图片
    private fun handleScanPicture() {
        if (isInvalid()) return
        // canScan and processing are set before cropping; processing stays true until a failure
        // path or the view model clears it.
        mViewModel.canScan.value = false
        mViewModel.processing.value = true

        try {
            val rect = overlayView3.cropViewRect
            // A zero-size frame cannot be cropped, so this stops early. Turning processing off
            // also ends crop mode through the processing observer.
            if (rect.width() <= 0f || rect.height() <= 0f) {
                ToastUtils.showToast(context, recognitionFailedMessage)
                mViewModel.processing.value = false
                return
            }

            // The frame is taken from the overlay so the crop matches what the user framed on
            // screen.
            cropImageView3.setCropRect(overlayView3.cropViewRect)
            cropImageView3.cropAndSaveImage(Bitmap.CompressFormat.PNG, 90, object : BitmapCropCallback {
                override fun onBitmapCropped(
                    resultUri: Uri,
                    offsetX: Int,
                    offsetY: Int,
                    imageWidth: Int,
                    imageHeight: Int
                ) {
                    var croppedBitmap: Bitmap? = null
                    // Decoding the saved file is blocking work, so it runs on Dispatchers.Default.
                    // Only the LiveData writes and aiScan run back on Main.
                    lifecycleScope.launch(Dispatchers.Default) {
                        croppedBitmap = BitmapFactory.decodeFile(resultUri.path)
                        withContext(Dispatchers.Main) {
                            val bitmap = croppedBitmap
                            if (bitmap == null) {
                                mViewModel.processing.value = false
                                ToastUtils.showToast(context, recognitionFailedMessage)
                            } else {
                                // scanType goes to the view model as a string, such as 702
                                // becoming "702".
                                mViewModel.aiScan(bitmap, scanType.toString())
                            }
                        }
                    }
                }

                override fun onCropFailure(t: Throwable) {
                    t.printStackTrace()
                    // The reset goes through lifecycleScope so the LiveData write runs on its main
                    // dispatcher whatever thread delivered the failure.
                    lifecycleScope.launch {
                        mViewModel.processing.value = false
                        ToastUtils.showToast(context, recognitionFailedMessage)
                    }
                }
            })
        } catch (e: Throwable) {
            AppLogger.d(logTag, e.stackTraceToString())
            lifecycleScope.launch {
                mViewModel.processing.value = false
                ToastUtils.showToast(context, recognitionFailedMessage)
            }
        }
    }

    // 初始化相机
    private fun initCameraView() {
        // Binding the camera to this fragment's lifecycle lets CameraView open and close with the
        // fragment, alongside the explicit open and close calls made here.
        camera.setLifecycleOwner(this)
        camera.addCameraListener(object : CameraListener() {
            override fun onZoomChanged(newValue: Float, bounds: FloatArray, fingers: Array<out PointF>?) {
                super.onZoomChanged(newValue, bounds, fingers)
            }

            override fun onCameraError(exception: CameraException) {
                super.onCameraError(exception)
                AppLogger.d(logTag, "onCameraError " + exception.stackTraceToString())
            }

            override fun onCameraOpened(options: CameraOptions) {
                super.onCameraOpened(options)
                AppLogger.d(logTag, "onCameraOpened")
            }

            override fun onCameraClosed() {
                super.onCameraClosed()
                AppLogger.d(logTag, "onCameraClosed")
            }

            override fun onVideoTaken(result: VideoResult) {
                AppLogger.d(logTag, "onPictureTaken $result")
            }

            override fun onPictureTaken(result: PictureResult) {
                // Both this check and the one inside toFile are needed, because writing the file
                // finishes asynchronously and the fragment may be gone by then.
                if (isInvalid()) return
                try {
                    val destinationFile = File(requireActivity().cacheDir, cameraTempFileName)
                    result.toFile(destinationFile) { file ->
                        if (isInvalid()) return@toFile
                        if (file == null) {
                            ToastUtils.showToast(context, "拍摄失败")
                            return@toFile
                        }
                        // 压缩拍摄的图片，gif 不压缩
                        Luban.with(mActivity)
                            .load(file)
                            .ignoreBy(100)
                            .setFocusAlpha(true)
                            .setTargetDir(requireActivity().cacheDir.absolutePath)
                            .filter { path ->
                                !TextUtils.isEmpty(path) && path?.lowercase()?.endsWith(".gif") != true
                            }
                            .setCompressListener(object : OnCompressListener {
                                override fun onStart() {}

                                override fun onSuccess(index: Int, file: File) {
                                    setupImage(Uri.fromFile(file))
                                }

                                override fun onError(index: Int, e: Throwable) {
                                    if (isInvalid()) return
                                    // The toast is launched in lifecycleScope so it runs on the
                                    // main dispatcher.
                                    lifecycleScope.launch {
                                        ToastUtils.showToast(context, "拍摄失败")
                                    }
                                }
                            })
                            .launch()
                    }
                } catch (e: Throwable) {
                    ToastUtils.showToast(context, "拍摄失败")
                }
            }
        })
        // showPrompt is false, so on startup a permanently denied camera permission produces no
        // settings dialog; a tap on the shutter or the flip button calls openCamera with the
        // prompt.
        openCamera(false)
    }

    // 初始化截图UI
    @SuppressLint("ClickableViewAccessibility")
    private fun initCropView() {
        cropImageView3.apply {
            isScaleEnabled = true
            isRotateEnabled = true
            setPadding(0, 0, 0, 0)
        }
        overlayView3.apply {
            // Freestyle mode 1 lets the user drag the frame corners. The corner stroke is 5 dp,
            // the touch zone 25 dp, and a transparent dim colour leaves the image outside the
            // frame undarkened.
            setFreestyleCropMode(1)
            setShowCropGrid(false)
            setPadding(0, 0, 0, 0)
            cropFrameCornersPaint.strokeWidth = DimensionUtils.dp2px(5f).toFloat()
            setCropRectCornerTouchAreaLineLength(DimensionUtils.dp2px(25f))
            setDimmedColor(Color.TRANSPARENT)
        }
        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
            }
        }

        // Any touch in this area clears canScan. Returning false leaves the touch unconsumed, so
        // it still reaches normal touch handling.
        mDatabind.touchArea.setOnTouchListener { _, _ ->
            if (mViewModel.canScan.value == true) {
                mViewModel.canScan.value = false
            }
            false
        }
    }

    private fun showInterstitialAd(adCode: Int) {
        if (isInvalid()) {
            return
        }
        // adCode picks the placement; onResume passes 11012 here.
        InterFullSinglePresenter.getInstance(mActivity).showAd(adCode, mActivity)
    }

    /*
   * 显示系统权限弹窗
   * */
    private fun showSystemPermissionsDialog(permissionsName: String) {
        XPopup.Builder(mActivity)
            .asCustom(
                FeedSystemSettingPermissionsDialog(
                    mActivity,
                    permissionsName
                ) {
                    // Opens this app's system settings page so the user can grant the permission
                    // by hand. NEW_TASK starts it as a separate task.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", requireActivity().packageName, null)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    startActivity(intent)
                }
            )
            .show()
    }

    // 展示底部banner广告
    private fun showBannerAds(vararg flAds: FrameLayout) {
        // A remote config switch gates every banner. When it is on, each frame passed in gets its
        // own presenter.
        if (!AppConfigModel.mAppConfigBean.isDialog_bottom_ad_switch) {
            return
        }
        flAds.forEach { ad ->
            BannerAdPresenter(mActivity).apply {
                setAdType(1, "AI换脸变装图片处理弹窗")
                show(ad, mActivity)
            }
        }
    }

    private fun hasReadStoragePermission(): Boolean {
        return requireActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    // 打开相机
    private fun openCamera(showPrompt: Boolean = true) {
        // Returns immediately when the camera is already open, so repeated calls do not request
        // permission again.
        if (camera.isOpened) {
            return
        }

        val hasPermission =
            requireActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        // A flag stored under the logTag key, true until the first permission result arrives.
        // Until then a request is always made, even when the system would show no rationale.
        val firstRequest = SpUtils.getBoolean(logTag, true)
        val shouldShowRationale =
            ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.CAMERA
            )

        if (!hasPermission) {
            // The system dialog is shown only on the first request or when a rationale is due.
            // Otherwise the permission counts as permanently denied and the user can only be sent
            // to settings.
            if (firstRequest || shouldShowRationale) {
                // setRequestPermissions(false) stops CameraView from asking for permission itself,
                // so this fragment owns the request and the result.
                camera.setRequestPermissions(false)
                requestPermissions(arrayOf(Manifest.permission.CAMERA), permissionRequestCode)
            } else {
                if (showPrompt) {
                    XPopup.Builder(mActivity)
                        .asCustom(
                            FeedPermissionHintDialog(mActivity, {
                                val intent =
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                        data = Uri.fromParts("package", requireActivity().packageName, null)
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                startActivity(intent)
                            })
                        )
                        .show()
                }
                camera.setRequestPermissions(false)
            }
        } else {
            camera.setRequestPermissions(true)
            camera.open()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // runCatching swallows any exception from the camera or crop view calls, so a camera that
        // cannot open or close does not crash the observer.
        mViewModel.loading.observe(this) { isCropping ->
            runCatching {
                if (isCropping) {
                    camera.close()
                    // EventReporter.reportEditShow fires only the first time crop mode appears in
                    // this fragment's life.
                    if (isFirstLoadInterstitialAd) {
                        isFirstLoadInterstitialAd = false
                        EventReporter.reportEditShow(scanType)
                    }
                    mViewModel.cameraTitle.value = "裁剪图片"
                    mViewModel.hintText.value = ""
                } else if (!isCropping && !camera.isOpened) {
                    camera.open()
                }
                // Leaving crop mode resets the crop view and restores the camera title and framing
                // hint.
                if (!isCropping) {
                    uCropView.resetCropImageView()
                    mViewModel.cameraTitle.value = "拍摄界面"
                    mViewModel.hintText.value = "请对准需要人脸正面拍摄"
                }
            }
        }
        mViewModel.resultLiveData.observe(this) { data ->
            val result = data?.result ?: run {
                Toast.makeText(context, "识别失败", Toast.LENGTH_SHORT).show()
                return@observe
            }
            EventBus.getDefault().post(ScanSuccessEvent(data.type.toInt()))
            // The result is saved as JSON in SpUtils. FACE_SWAPPER_TOTAL_NUM and
            // FACE_SWAPPER_USE_NUM each drop by one per delivered result. Example: values 5 and 3
            // become 4 and 2.
            SpUtils.putString("SAVE_FACE_SWAPPER_BASE64", GsonUtils.toJson(result))
            SpUtils.putInt("FACE_SWAPPER_TOTAL_NUM", SpUtils.getInt("FACE_SWAPPER_TOTAL_NUM") - 1)
            // The result's type is set to 702 after it has been saved.
            result.type = 702
            resultLauncher.launch(
                createFragmentIntent(FeedFaceSwapperResultFragment.newInstance(result.recordId, 1))
            )
            SpUtils.putInt("FACE_SWAPPER_USE_NUM", SpUtils.getInt("FACE_SWAPPER_USE_NUM") - 1)
            // The activity finishes right after the launch. pendingStopReset makes onStop put the
            // screen back into camera mode.
            pendingStopReset = true
            activity?.finish()
        }

        mViewModel.adDialogVisible.observe(this) {
            // Each change of adDialogVisible, whatever its value, starts the crop and scan.
            handleScanPicture()
        }
        mViewModel.processing.observe(this) {
            // The end of processing while still in crop mode drops back to camera mode. This is
            // how crop and scan failures return the user to the camera.
            if (it == false && mViewModel.loading.value == true) {
                mViewModel.loading.value = false
            }
        }
    }

    override fun initData() {
        super.initData()
        // With the IS_SELECT_PICTURE argument the gallery opens at once instead of waiting for a
        // tap.
        if (isSelectPicture) {
            proxyClick.onSelectImageClick()
        }
        mViewModel.refreshUnlockState()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.proxyClick = proxyClick
        mDatabind.viewModel = mViewModel
        StatusBarUtils.initStatusBar(activity)
        arguments?.run {
            // SCAN_TYPE defaults to -1 when missing; the first item's aiType then fills in.
            // SELECT_ITEM_DATA takes priority for currentItem, then the first item whose aiType
            // matches.
            scanType = getInt("SCAN_TYPE", -1)
            isSelectPicture = getBoolean("IS_SELECT_PICTURE", false)
            isForceShowTab = getBoolean("IS_FORCE_SHOW_TAB", false)
            itemList = getParcelable<ToolScanMainModel.Result.Type>("ITEM_LIST")?.list ?: emptyList()
            mViewModel.itemList = itemList.toMutableList()
            if (scanType == -1 && itemList.isNotEmpty()) {
                scanType = itemList[0].aiType
            }
            mViewModel.currentItem = getParcelable<ToolScanMainModel.Result.Type.MyList>("SELECT_ITEM_DATA")
                ?: itemList.find { it.aiType == scanType }
        }

        // Runs when the result screen returns; forceShowAd is cleared on every return.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            mViewModel.forceShowAd = false
            // 从结果页返回达到配置次数时加载插屏广告
            val backInterstitialRate = AppConfigModel.mAppConfigBean.sbjgfhpsjm_cqp_rate
            // Counts returns across launches in SpUtils. Example: with a rate of 3, the first and
            // second returns show nothing, and the third shows interstitial 10030 and resets the
            // count to 0. A rate of 0 or less turns this off.
            val backCount = SpUtils.getInt("tool_back_from_result_count", 0) + 1
            SpUtils.putInt("tool_back_from_result_count", backCount)
            if (backInterstitialRate > 0 && backCount >= backInterstitialRate) {
                SpUtils.putInt("tool_back_from_result_count", 0)
                mViewModel.showInterstitial(requireActivity(), 10030)
            }
        }
        initCameraView()
        initCropView()
        setupTabs()
        // 显示banner广告
        showBannerAds(mDatabind.include.flAd)
        startLoadingAnimation()
    }

    // 开始加载动画
    private fun startLoadingAnimation() {
        // One full turn per second, repeated without end.
        ObjectAnimator.ofFloat(mDatabind.include.ivLoading, "rotation", 0f, 360f).run {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            permissionRequestCode -> {
                // Clears the first-request flag whatever the outcome, so later calls to openCamera
                // follow the rationale rule.
                SpUtils.putBoolean(logTag, false)
                // An empty grantResults, as in an interrupted request, counts as not granted.
                val cameraGranted = grantResults.isNotEmpty() && grantResults.all { permission -> permission == PackageManager.PERMISSION_GRANTED }
                if (cameraGranted && !camera.isOpened) {
                    camera.open()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // reportCameraShow fires once, on the first resume only.
        if (isFirstResume) {
            isFirstResume = false
            EventReporter.reportCameraShow(scanType)
        }

        // The first resume comes with the initial display, so the interstitial check starts from
        // the second resume.
        if (isSkipResume) {
            isSkipResume = false
            return
        }

        // scanAdLiveData is shared app-wide. It is cleared before the ad is shown, so each true
        // value leads to at most one interstitial.
        if (appViewModel.scanAdLiveData.value == true) {
            appViewModel.scanAdLiveData.value = false
            showInterstitialAd(11012)
        }
    }

    override fun onStop() {
        super.onStop()
        // Set only after a result has launched the next screen; loading goes back to false, which
        // is camera mode.
        if (pendingStopReset) {
            pendingStopReset = false
            mViewModel.loading.value = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both views are read through the binding on each access, so they are only valid while the
     * fragment's view exists.
     */
    internal val cropImageView3: FeedScanGestureCropImageView
        get() = uCropView.cropImageView

    internal val overlayView3: FeedScanOverlayView
        get() = uCropView.overlayView

    private val camera: CameraView get() = mDatabind.camera
    private val uCropView: FeedScanUCropView get() = mDatabind.uCropView

    inner class ProxyClick {

        fun onBackClick() {
            // Taps under 1000 ms apart under the resetState key are ignored.
            if (!ClickUtils.isValidClick("resetState", 1000)) {
                return
            }
            // Back finishes only in camera mode. In crop mode, or when loading is still null, it
            // returns to the camera instead.
            if (mViewModel.loading.value == false) {
                activity?.finish()
            } else {
                mViewModel.loading.value = false
            }
        }

        // 拍照
        fun onTakePictureClick() {
            if (!ClickUtils.isValidClick("takePicture", 500)) {
                return
            }
            // 裁剪界面中点击则开始检测
            if (mViewModel.loading.value == true) {
                onScanPictureClick()
                return
            }

            if (!camera.isOpened) {
                // With the camera closed, a tap asks for permission again, and after a permanent
                // denial it shows the hint dialog that leads to settings.
                openCamera()
                return
            }
            EventReporter.reportCameraClick(scanType)
            mViewModel.refreshUnlockState()

            // Exceptions from takePicture are swallowed. A taken photo arrives later in
            // onPictureTaken.
            runCatching {
                camera.takePicture()
            }
        }

        // 旋转相机
        fun onTurnCameraClick() {
            // The open check comes before the throttle, so a tap on a closed camera always retries
            // opening it.
            if (!camera.isOpened) {
                openCamera()
                return
            }

            if (!ClickUtils.isValidClick("turnCamera", 500)) {
                return
            }

            camera.apply {
                // Toggles between the two lenses; other facing values are left unchanged.
                when (facing) {
                    Facing.BACK -> facing = Facing.FRONT
                    Facing.FRONT -> facing = Facing.BACK
                }
            }
        }

        // 打开相册
        fun onSelectImageClick() {
            if (!ClickUtils.isValidClick("selectImage", 500)) {
                return
            }
            // Without read-storage permission a dialog that leads to settings is shown, and no
            // permission is requested here.
            if (!hasReadStoragePermission()) {
                showSystemPermissionsDialog("存储权限")
                return
            }

            mViewModel.refreshUnlockState()
            PictureSelector.create(this@FeedScanAIFaceFragment)
                .openSystemGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .forSystemResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        // Only the first selected item is used; a cancel or an empty result does
                        // nothing.
                        val media = result?.firstOrNull() ?: return
                        setupImage(Uri.parse(media.path))
                    }

                    override fun onCancel() {
                    }
                })
        }

        // 开始检测
        fun onScanPictureClick() {
            // The click is reported before the throttle, so ignored taps are reported too.
            EventReporter.reportIdentifyClick(scanType)
            if (!ClickUtils.isValidClick("scanPicture", 500)) {
                return
            }
            handleScanPicture()
        }
    }
}
