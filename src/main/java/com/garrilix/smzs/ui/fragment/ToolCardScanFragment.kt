/*
 * Runs a multi-page document scan: the user picks a document type, which sets how many pages must
 * be captured, then each photo or gallery image is compressed, loaded into a crop view and cropped
 * against the overlay frame. Crops are collected page by page in cropResults, indexed by
 * currentIndex. Once every slot is filled, a result dialog offers either an ad unlock or a
 * ResultPictureTask run over the crops. The view model's resultLoading flag links the steps: true
 * shows the crop view, and false hides and resets it and reopens the camera. Reassigning
 * selectTypeLiveData to its own value restarts the session from page zero, while permission state,
 * ad counters and the first-run hint are kept in SpUtils preferences.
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.appViewModel
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.model.CropResultModel
import com.garrilix.smzs.ui.adapter.ToolCardScanListAdapter
import com.garrilix.smzs.ui.adapter.ToolCardScanListAdapter.ToolCardItem
import com.garrilix.smzs.ui.dialog.CardScanHintDialog
import com.garrilix.smzs.ui.dialog.CardScanResultHintDialog
import com.garrilix.smzs.ui.dialog.PermissionHintDialog
import com.garrilix.smzs.ui.view.ScanGestureCropImageView
import com.garrilix.smzs.ui.view.ScanOverlayView
import com.garrilix.smzs.ui.view.ScanUCropView
import com.garrilix.smzs.utils.PermissionTipsHelper
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentCardScanBinding
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.TransformImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import unnamed.AnalyticsAgent
import unnamed.AppLogger
import unnamed.DimensionUtils
import android.graphics.Rect
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.ViewPaddingUtils
import java.io.File
import java.util.Locale

/**
 * 证件扫描界面
 */
class ToolCardScanFragment : BaseDbFragment<ToolCameraViewModel, ToolFragmentCardScanBinding>() {

    /**
     * Read from the IS_SELECT_PICTURE argument in initView; when true, initData opens the gallery
     * straight away.
     */
    private var isSelectPicture = false
    private val uCropView: ScanUCropView
        get() = mDatabind.uCropView
    val cropImageView: ScanGestureCropImageView
        get() = uCropView.cropImageView
    private val overlayView: ScanOverlayView
        get() = uCropView.overlayView
    private val cameraView: CameraView
        get() = mDatabind.camera
    private val optionRecyclerView: RecyclerView
        get() = mDatabind.optionRv
    /**
     * Kept so an ad reward can dismiss it and so a later round can check whether it is still
     * showing.
     */
    private var resultDialog: BasePopupView? = null
    /**
     * Index of the page being captured; runs from 0 up to cropResults.size, and reaching the size
     * means every page is cropped.
     */
    private var currentIndex = 0
    /**
     * Registered in initView; its result callback counts returns from the launched activity toward
     * an interstitial ad.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Set when a non-null scan result arrives; onStop then clears it and restarts the capture
     * session once.
     */
    var needsRefresh = false
    /**
     * Also used as the SpUtils key that records whether the camera permission request has already
     * been made.
     */
    private val logTag = ToolCardScanFragment::class.java.simpleName
    private val proxyClick by lazy { ProxyClick() }
    /**
     * Shared output of every crop; handleScanPicture copies it to a per-page file before the next
     * crop overwrites it.
     */
    private val destFileName = "destinationFileName.png"
    /**
     * Each camera shot is written here, replacing the previous shot, before compression.
     */
    private val cameraTempFileName = "cameraTempFileName.png"
    private val typeAdapter by lazy { ToolCardScanListAdapter() }
    /**
     * Current document type; every assignment, even of the same value, resets currentIndex,
     * cropResults, the template image and the hint through the observer in createObserver.
     */
    val selectTypeLiveData by lazy { MutableLiveData<ToolCardItem>() }
    /**
     * Matched in onRequestPermissionsResult to pick out this fragment's camera request.
     */
    private var requestCode = 10001
    /**
     * Types whose show event has already been sent by this fragment instance, so each type is
     * tracked once.
     */
    private var clickedTypes = mutableMapOf<Int, Boolean>()
    /**
     * Lets onResume ignore the resume that follows creation and act only on later returns to the
     * screen.
     */
    private var skipFirstResume = true
    /**
     * One slot per page of the selected type, null until that page is cropped; it stays empty
     * until a type is selected.
     */
    private var cropResults = emptyArray<CropResultModel?>()

    companion object {
        // initView reads the arguments back under the same two keys.
        fun newInstance(selectedItem: ToolScanMainModel.Result.Type.MyList?, isSelectPicture: Boolean): ToolCardScanFragment {
            val fragment = ToolCardScanFragment()
            val args = Bundle()
            args.putBoolean("IS_SELECT_PICTURE", isSelectPicture)
            args.putParcelable("SELECT_ITEM_DATA", selectedItem)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 打开相机，未授权时按情况申请权限或引导去设置页
     */
    private fun openCamera(checkPermission: Boolean = true) {
        // Returns early, so repeated taps while the camera runs do not re-request permissions.
        if (cameraView.isOpened) return

        val granted = requireActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        // Defaults to true while the key has never been written, so the first call takes the
        // request path; onRequestPermissionsResult writes false afterwards.
        val hasRefused = SpUtils.getBoolean(logTag, true)
        val rationale = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)

        if (!granted) {
            // A system request is made only the first time or when the system would still show a
            // rationale. Example: after a denial with "don't ask again", granted, the stored flag
            // and rationale are all false, so the else branch offers the settings page.
            if (hasRefused || rationale) {
                // Keeps CameraView from making its own permission request alongside this one.
                cameraView.setRequestPermissions(false)
                // Posted to the decor view, so the tip is shown after the current frame while the
                // system request is up.
                activity?.window?.decorView?.post {
                    PermissionTipsHelper.showTips(activity, PermissionTipsHelper.PermissionType.CAMERA)
                }
                requestPermissions(arrayOf(Manifest.permission.CAMERA), requestCode)
            } else {
                // False when called from the first-enter hint dialog, which suppresses the
                // settings dialog on that path.
                if (checkPermission) {
                    XPopup.Builder(mActivity).asCustom(
                        PermissionHintDialog(mActivity, {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.setData(Uri.fromParts("package", requireActivity().packageName, null))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        })
                    ).show()
                }
                cameraView.setRequestPermissions(false)
            }
        } else {
            cameraView.setRequestPermissions(true)
            cameraView.open()
        }
    }

    /**
     * 按裁剪框裁剪当前图片
     */
    private fun handleScanPicture() {
        if (isInvalid()) return
        mViewModel.refreshAdRequired()
        try {
            val cropRect = overlayView.cropViewRect
            // An empty or collapsed frame would give a zero-sized crop, so the page is not
            // recorded and currentIndex stays where it is.
            if (cropRect.width() <= 0f || cropRect.height() <= 0f) {
                ToastUtils.showToast(context, "图片裁剪失败")
                return
            }

            // Tied to the view lifecycle, so the work is cancelled if the view is destroyed
            // mid-crop.
            viewLifecycleOwner.lifecycleScope.launch {
                var pageFile: File? = null
                // The per-page target is deleted on the IO dispatcher before the crop writes to
                // the shared destFileName.
                withContext(Dispatchers.IO) {
                    // 每一页单独保存，避免多页拍摄时互相覆盖
                    pageFile = File(requireActivity().cacheDir, "card_scan_page_$currentIndex.png").apply { delete() }
                }
                // The lambda's cropRect is the rect reported by the crop callback, which shadows
                // the overlay rect read above.
                cropAndSave { cropRect ->
                    val output = File(requireActivity().cacheDir, destFileName)
                    val target = pageFile
                    // Copies with overwrite to card_scan_page_<index>.png, for example
                    // card_scan_page_1.png for the second page; if the crop output is missing, the
                    // shared path is used as is.
                    val path = if (target != null && output.exists()) {
                        output.copyTo(target, true).absolutePath
                    } else {
                        output.absolutePath
                    }
                    // Guards the array bound, so a crop arriving after all pages are filled is not
                    // stored.
                    if (currentIndex < cropResults.size) {
                        cropResults[currentIndex] = CropResultModel(Uri.fromFile(File(path)), Rect(cropRect.left.toInt(), cropRect.top.toInt(), cropRect.right.toInt(), cropRect.bottom.toInt()))
                        currentIndex++
                    }
                    // Example: type 3 has two templates, so cropResults.size is 2. After the first
                    // crop currentIndex is 1, so the second template and the hint at index 1 are
                    // shown. After the second crop it is 2, and the result is handled.
                    if (currentIndex < cropResults.size) {
                        val item = selectTypeLiveData.value
                        item?.tempRes?.getOrNull(currentIndex)?.let { mDatabind.cropTempIv.setImageResource(it) }
                        val hint: CharSequence = item?.hintList?.getOrNull(currentIndex) ?: ""
                        if (hint.isNotEmpty()) {
                            mDatabind.cropHintTv.visible()
                            mDatabind.cropHintTv.text = hint
                        } else {
                            mDatabind.cropHintTv.invisible()
                        }
                        // False hides and resets the crop view and reopens the camera through the
                        // observer, ready for the next page.
                        mViewModel.resultLoading.value = false
                    } else {
                        handleResultPicture(cropResults)
                    }
                }
            }
        } catch (e: Throwable) {
            AppLogger.d(logTag, e.stackTraceToString())
            // The toast is launched on lifecycleScope, so it runs on the main thread.
            lifecycleScope.launch { ToastUtils.showToast(context, "图片裁剪出现异常") }
        }
    }

    /** 非空且不是gif图片 */
    private fun isNotGifImage(value: String?) =
        !TextUtils.isEmpty(value) && !(value?.lowercase(Locale.getDefault())?.endsWith(".gif") ?: false)

    /**
     * Shows an interstitial through InterFullSinglePresenter with the given code; this file uses
     * 11012 and 11013.
     */
    private fun showAd(requestCode: Int) {
        if (isInvalid()) return
        InterFullSinglePresenter.getInstance(mActivity).showAd(
            requestCode, mActivity
        )
    }

    /**
     * Sends "<code>-camera-show"; an unknown type gives an empty code, and nothing is sent.
     */
    private fun trackCameraShow(shotType: Int) {
        "${getTypeCode(shotType)}".also { typeCode ->
            if (typeCode.isNotEmpty()) {
                val context = mActivity
                AnalyticsAgent.getInstance().onEvent(context, "$typeCode-camera-show")
            }
        }
    }

    /**
     * 裁剪并保存图片，回调裁剪区域
     */
    private fun cropAndSave(callback: (RectF) -> Unit) {
        // Copies the overlay frame into the image view before cropping, so the crop matches the
        // frame the overlay holds.
        cropImageView.setCropRect(overlayView.cropViewRect)
        // Crops at quality 90 with uCrop's default format to the output Uri passed to setImageUri
        // in setupImage.
        cropImageView.cropAndSaveImage(UCropActivity.DEFAULT_COMPRESS_FORMAT, 90, object : BitmapCropCallback {
            override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                // Builds the rect from the reported offset and size; for example, offset (40, 100)
                // with 600×380 gives RectF(40, 100, 640, 480).
                callback(
                    RectF(
                        offsetX.toFloat(),
                        offsetY.toFloat(),
                        (offsetX + imageWidth).toFloat(),
                        (offsetY + imageHeight).toFloat()
                    )
                )
            }

            override fun onCropFailure(t: Throwable) {
                // The callback is not invoked on failure, so currentIndex and cropResults stay
                // unchanged.
                ToastUtils.showToast(context, "图片裁剪失败")
            }
        })
    }

    private fun setupCamera() {
        // CameraView follows the fragment lifecycle for opening and closing.
        cameraView.setLifecycleOwner(this)
        cameraView.addCameraListener(object : CameraListener() {
            override fun onZoomChanged(newValue: Float, bounds: FloatArray, fingers: Array<PointF>?) {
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
                if (isInvalid()) return
                try {
                    // The shot is written to the fixed temp file asynchronously, so the callback
                    // checks again that the fragment is still usable.
                    result.toFile(File(requireActivity().cacheDir, cameraTempFileName)) { file ->
                        if (isInvalid()) return@toFile
                        if (file == null) {
                            ToastUtils.showToast(context, "图片加载失败")
                            return@toFile
                        }
                        // Luban compresses into the cache dir, leaving files under the 100 KB
                        // ignoreBy threshold uncompressed; the filter keeps gif paths out of
                        // compression.
                        Luban.with(mActivity)
                            .load(file)
                            .ignoreBy(100)
                            .setFocusAlpha(true)
                            .setTargetDir(requireActivity().cacheDir.absolutePath)
                            .filter { isNotGifImage(it) }
                            .setCompressListener(object : OnCompressListener {
                                override fun onStart() {}

                                override fun onSuccess(index: Int, file: File) {
                                    // The compressed file goes to setupImage, which starts the
                                    // load and crop chain.
                                    setupImage(Uri.fromFile(file))
                                }

                                override fun onError(index: Int, e: Throwable) {
                                    if (isInvalid()) return
                                    ToastUtils.showToast(context, "图片加载失败")
                                }
                            })
                            .launch()
                    }
                } catch (e: Throwable) {
                    ToastUtils.showToast(context, "图片加载失败")
                }
            }
        })
    }

    /**
     * Maps the type ids used in setupOptionList to tracking prefixes; any other id, including the
     * -1 used when no type is selected, gives an empty string.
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

    /**
     * Sends "<code>-camera-click" only when the code is known.
     */
    private fun trackCameraClick(shotType: Int) {
        "${getTypeCode(shotType)}".also { typeCode ->
            if (typeCode.isNotEmpty()) {
                val context = mActivity
                AnalyticsAgent.getInstance().onEvent(context, "$typeCode-camera-click")
            }
        }
    }

    /**
     * Sends "<code>-ad-click" only when the code is known.
     */
    private fun trackAdClick(shotType: Int) {
        "${getTypeCode(shotType)}".also { typeCode ->
            if (typeCode.isNotEmpty()) {
                val context = mActivity
                AnalyticsAgent.getInstance().onEvent(context, "$typeCode-ad-click")
            }
        }
    }

    /**
     * 将图片载入裁剪控件
     */
    private fun setupImage(path: Uri) {
        if (isInvalid()) return
        // Runs on the main thread through lifecycleScope because it touches views and LiveData.
        lifecycleScope.launch {
            mViewModel.refreshAdRequired()
            try {
                val dest = Uri.fromFile(File(requireActivity().cacheDir, destFileName))
                // The listener is replaced on every load; onLoadComplete goes straight into
                // handleScanPicture, so the image is cropped with the current frame without
                // waiting for user adjustment.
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
                // The source is the photo or gallery Uri, and the destination is the shared
                // destFileName that the crop writes to.
                cropImageView.setImageUri(path, dest)
                // True shows the crop view; the observer closes the camera only when all pages are
                // already done.
                mViewModel.resultLoading.value = true
            } catch (e: Throwable) {
                ToastUtils.showToast(context, "图片加载失败")
            }
        }
    }

    /**
     * 所有页裁剪完成后展示结果弹窗
     */
    private fun handleResultPicture(models: Array<CropResultModel?>) {
        // Checks completeness off the main thread, then shows the dialog or a toast on Main; a
        // single missing page, as in [page0, null], counts as failure.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val complete = models.all { it != null }
            withContext(Dispatchers.Main) {
                if (complete) {
                    showResultDialog(models)
                } else {
                    ToastUtils.showToast(context, "图片裁剪失败")
                }
            }
        }
    }

    /**
     * 结果弹窗
     */
    private fun showResultDialog(models: Array<CropResultModel?>) {
        // Targets a dialog still showing from an earlier round before the new one is built.
        if (resultDialog?.isShow() == true) {
            resultDialog?.щ()
        }
        // The ad path needs both an ad type on the selected item and adRequiredLive true; a null
        // value counts as false.
        val showAd = mViewModel.selectedItem?.adType != null && mViewModel.adRequiredLive.value == true
        val builder = DialogUtils.builder(mActivity)
        val title = selectTypeLiveData.value?.name ?: ""
        val dialog = CardScanResultHintDialog(mActivity, title, showAd, {
            if (showAd) {
                trackAdClick(selectTypeLiveData.value?.type ?: -1)
            }
            // On the ad path, the result waits for adRewardLive. The !! holds because showAd
            // already checked adType, and requireNoNulls holds because handleResultPicture passes
            // only complete arrays.
            if (showAd) mViewModel.showAd(mActivity, com.garrilix.common.event.AdActionCodes.CARD_SCAN_UNLOCK, mViewModel.selectedItem?.adType!!) else lifecycleScope.launch { ResultPictureTask(this@ToolCardScanFragment, models.requireNoNulls()).run() }
        }, {
            // The second callback restarts the session and counts results toward an interstitial.
            mViewModel.skipAdCheck = false
            val rate = AppConfigModel.mAppConfigBean.gbzjsm_cqp_rate
            val count = SpUtils.getInt("tool_card_scan_result_count", 0) + 1
            SpUtils.putInt("tool_card_scan_result_count", count)
            // Example: with a rate of 3, the counts go 1, 2, 3; at 3 the counter resets to 0 and
            // ad 11013 shows. A rate of 0 or less never shows it.
            if (rate > 0 && count >= rate) {
                SpUtils.putInt("tool_card_scan_result_count", 0)
                showAd(11013)
            }
            // Self-assignment fires the observer, which resets the session to page zero.
            selectTypeLiveData.value = selectTypeLiveData.value
            mViewModel.resultLoading.value = false
        })
        builder.asCustom(dialog)
        dialog.show()
        resultDialog = dialog
    }

    override fun onStop() {
        super.onStop()
        // A one-shot flag: the session restarts once after a scan result, for example when another
        // screen covers this fragment.
        if (needsRefresh) {
            needsRefresh = false
            selectTypeLiveData.value = selectTypeLiveData.value
            mViewModel.resultLoading.value = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (skipFirstResume) {
            skipFirstResume = false
            return
        }
        // The flag is cleared before the ad is shown, so ad 11012 appears once each time the flag
        // is set.
        if (appViewModel.scanAdLiveData.value == true) {
            appViewModel.scanAdLiveData.value = false
            showAd(11012)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == this.requestCode) {
            // Written whatever the outcome, so later openCamera calls rely on the system rationale
            // flag alone.
            SpUtils.putBoolean(logTag, false)
            // An empty grantResults, which the system returns for a cancelled request, counts as
            // denied.
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (granted) {
                if (!cameraView.isOpened) cameraView.open()
            }
            // The tip is dismissed on both outcomes.
            PermissionTipsHelper.dismissPopup()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupCropView() {
        cropImageView.setScaleEnabled(true)
        cropImageView.setRotateEnabled(true)
        cropImageView.setPadding(0, 0, 0, 0)
        overlayView.setFreestyleCropMode(1)
        overlayView.setShowCropGrid(false)
        overlayView.setPadding(0, 0, 0, 0)
        // The overlay stays hidden but still supplies cropViewRect to handleScanPicture and
        // cropAndSave.
        overlayView.invisible()
        // Corner stroke of 5 dp and corner touch length of 25 dp, converted to pixels.
        overlayView.cropFrameCornersPaint.setStrokeWidth(DimensionUtils.dpToPxF(5f))
        overlayView.setCropRectCornerTouchAreaLineLength(DimensionUtils.dp2px(25f))
    }

    /**
     * Bound to the layout in initView through setProxyClick; most actions debounce through
     * ClickUtils, keyed by name.
     */
    inner class ProxyClick {
        fun onBack() {
            if (!ClickUtils.isValidClick("onBack", 1000)) {
                return
            }

            activity?.finish()
        }

        /** 闪光灯 */
        fun toggleFlash() {
            // A closed camera routes the tap to openCamera, which may show permission UI, before
            // the debounce check runs.
            if (!cameraView.isOpened) {
                openCamera(true)
                return
            }

            if (!ClickUtils.isValidClick("turnFlash", 500)) {
                return
            }

            // Only TORCH switches to OFF; OFF or any other mode switches to TORCH.
            when (cameraView.flash) {
                Flash.TORCH -> cameraView.flash = Flash.OFF
                else -> cameraView.flash = Flash.TORCH
            }
        }

        /** 拍摄 */
        fun takePicture() {
            if (!ClickUtils.isValidClick("takePicture", 500)) {
                return
            }

            // Here the debounce runs first, so rapid taps are filtered even while the camera is
            // closed.
            if (!cameraView.isOpened) {
                openCamera(true)
                return
            }
            // Uses -1 when no type is selected, which getTypeCode turns into no event.
            trackCameraClick(selectTypeLiveData.value?.type ?: -1)
            mViewModel.refreshAdRequired()
            // The result arrives in onPictureTaken, registered in setupCamera.
            cameraView.takePicture()
        }

        /** 摄像头 */
        fun switchCamera() {
            if (!cameraView.isOpened) {
                openCamera(true)
                return
            }

            if (!ClickUtils.isValidClick("turnCamera", 500)) {
                return
            }

            // Only BACK and FRONT swap; any other value is left alone.
            when (cameraView.facing) {
                Facing.BACK -> cameraView.facing = Facing.FRONT
                Facing.FRONT -> cameraView.facing = Facing.BACK
                else -> {}
            }
        }

        /**
         * 选择扫描类型
         */
        fun selectScanType(type: ToolCardItem) {
            // The assignment restarts the session through the observer, even when the same type is
            // picked again.
            selectTypeLiveData.value = type
            if (clickedTypes[type.type] != true) {
                clickedTypes[type.type] = true
                trackCameraShow(type.type)
            }
        }

        /** 相册选择 */
        fun selectImage() {
            if (!ClickUtils.isValidClick("selectImage", 500)) {
                return
            }

            // Opens the system gallery in single-select mode; the permission listener shows and
            // hides the file-permission tip around the request.
            PictureSelector.create(this@ToolCardScanFragment)
                .openSystemGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setPermissionDescriptionListener(object : OnPermissionDescriptionListener {
                    override fun onPermissionDescription(fragment: Fragment?, permissionArray: Array<String>?) {
                        PermissionTipsHelper.showTips(activity, PermissionTipsHelper.PermissionType.FILE)
                    }

                    override fun onDismiss(fragment: Fragment?) {
                        PermissionTipsHelper.dismissPopup()
                    }
                })
                .forSystemResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        // A null or empty result ends quietly; the first item's available path
                        // enters the same crop chain as camera shots.
                        val media = result?.firstOrNull() ?: return
                        setupImage(Uri.parse(media.availablePath))
                    }

                    override fun onCancel() {}
                })
        }
    }

    private fun setupOptionList() {
        // The length of each item's template list sets how many pages the type needs: types 1, 3
        // and 7 have two, and the rest have one. Hint lists are given only for 3 and 7.
        val list = arrayOf(
            ToolCardItem(1, R.mipmap.pic_card_scan_shenfenz, "身份证",
                listOf(
                    R.drawable.pic_crop_temp_sfz_a,
                    R.drawable.pic_crop_temp_sfz_b)),
            ToolCardItem(2, R.mipmap.pic_card_scan_shenfenzshuang,
                "户口本", listOf(R.drawable.pic_crop_temp_hukouben)),
            ToolCardItem(3, R.mipmap.pic_card_scan_hukouben,
                "户口本（双拼）", arrayOf(
                    R.drawable.pic_crop_temp_huzhushaung,
                    R.drawable.pic_crop_temp_huzhushaung).toList(),
                listOf("户主页", "个人信息页")),
            ToolCardItem(4, R.mipmap.pic_card_scan_jiashizheng,
                "驾驶证", listOf(R.drawable.pic_crop_temp_jsz)),
            ToolCardItem(5, R.mipmap.pic_card_scan_xingshizheng,
                "行驶证", listOf(R.drawable.pic_crop_temp_xsz_b)),
            ToolCardItem(6, R.mipmap.pic_card_scan_qitazhengjian,
                "其他证件", listOf(R.drawable.pic_crop_temp_yingyezhizhao)),
            ToolCardItem(7, R.mipmap.pic_card_scan_qitazhengjian,
                "其他证件（双拼）", arrayOf(
                    R.drawable.pic_crop_temp_yingyezhizhao,
                    R.drawable.pic_crop_temp_yingyezhizhao).toList(),
                listOf("1/2", "2/2")),
            ToolCardItem(8, R.mipmap.pic_card_scan_yinyezhizhao,
                "营业执照", listOf(R.drawable.pic_crop_temp_yingyezhizhao))).toList()


        optionRecyclerView.apply {
            // A horizontal strip of type choices, spaced 8 dp apart.
            layoutManager = LinearLayoutManager(context).also { it.orientation = RecyclerView.HORIZONTAL }
            addItemDecoration(LinearSpacingItemDecoration(DimensionUtils.dp2px(8), 0))
            adapter = typeAdapter
            typeAdapter.setList(list)
            // A click highlights the position and selects the matching entry, which restarts the
            // session.
            typeAdapter.setOnItemClickListener { _, _, position ->
                typeAdapter.setSelectedPosition(position)
                proxyClick.selectScanType(list[position])
            }
        }
        // Preselects the first type, so cropResults has a size before the first shot; LiveData
        // also delivers this value to observers registered later.
        typeAdapter.setSelectedPosition(0)
        proxyClick.selectScanType(list[0])
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setProxyClick(proxyClick)
        mDatabind.setViewModel(mViewModel)
        StatusBarUtils.setTransparent(activity)
        ViewPaddingUtils.setViewHeight(mDatabind.flStatusBar, StatusBarUtils.getStatusBarHeight(mActivity))
        // Without arguments, selectedItem and skipAdCheck are left as they were.
        arguments?.let {
            isSelectPicture = it.getBoolean("IS_SELECT_PICTURE", false)
            mViewModel.selectedItem = it.getParcelable("SELECT_ITEM_DATA")
            mViewModel.resetDailyUnlock()
            // aiType 201, 202 and 203 always give false; otherwise the result is true unless
            // is_tan_ad_unlock is 0, so a null item or null field also gives true.
            val skipAdCheck = when {
                mViewModel.selectedItem?.aiType == 201 -> false
                mViewModel.selectedItem?.aiType == 202 -> false
                mViewModel.selectedItem?.aiType == 203 -> false
                else -> mViewModel.selectedItem?.is_tan_ad_unlock != 0
            }
            mViewModel.skipAdCheck = skipAdCheck
            mViewModel.refreshAdRequired()
        }
        // Each return from the launched activity clears skipAdCheck and counts toward interstitial
        // 10030.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // 从结果页返回
            mViewModel.skipAdCheck = false
            val backCount = AppConfigModel.mAppConfigBean.sbjgfhpsjm_cqp_rate
            val currentCount = SpUtils.getInt("tool_back_from_result_count", 0) + 1
            SpUtils.putInt("tool_back_from_result_count", currentCount)
            // Uses the same counter scheme as the result dialog: with a rate of 2, the ad shows on
            // every second return and the count resets.
            if (backCount > 0 && currentCount >= backCount) {
                SpUtils.putInt("tool_back_from_result_count", 0)
                mViewModel.showInterAd(requireActivity(), 10030)
            }
        }
        setupCamera()
        setupCropView()
        setupOptionList()
    }

    override fun createObserver() {
        super.createObserver()
        // True shows the crop view and closes the camera only once every page is cropped; false
        // reopens a closed camera, then resets and hides the crop view. Any exception here is
        // swallowed.
        mViewModel.resultLoading.observe(this) { loading ->
            try {
                if (loading == true) {
                    if (currentIndex >= cropResults.size) {
                        cameraView.close()
                    }
                } else if (loading == false && !cameraView.isOpened) {
                    cameraView.open()
                }
                if (loading == false) {
                    uCropView.reset()
                    uCropView.invisible()
                } else {
                    uCropView.visible()
                }
            } catch (e: Throwable) {
            }
        }
        // A null scanResult counts as failure and ends loading; otherwise needsRefresh makes
        // onStop restart the session.
        mViewModel.scanResultLive.observe(this) { result ->
            if (result?.scanResult == null) {
                Toast.makeText(context, "识别失败", Toast.LENGTH_SHORT).show()
                mViewModel.resultLoading.value = false
                return@observe
            }
            needsRefresh = true
        }
        // When scanning stops while loading is still shown, loading is cleared so the camera
        // returns.
        mViewModel.scanInProgress.observe(this) { pending ->
            if (pending == false && mViewModel.resultLoading.value == true) {
                mViewModel.resultLoading.value = false
            }
        }
        selectTypeLiveData.observe(this) { item ->
            if (item == null) return@observe
            // tempRes[0] assumes every type has at least one template, which holds for every item
            // in setupOptionList.
            mDatabind.cropTempIv.setImageResource(item.tempRes[0])
            currentIndex = 0
            // Sized from the template count, for example two slots for type 1.
            cropResults = arrayOfNulls(item.tempRes.size)
            if (mViewModel.resultLoading.value == true) {
                mViewModel.resultLoading.value = false
            }
            val hint: CharSequence = item.hintList.getOrNull(currentIndex) ?: ""
            if (hint.isNotEmpty()) {
                mDatabind.cropHintTv.visible()
                mDatabind.cropHintTv.text = hint
            } else {
                mDatabind.cropHintTv.invisible()
            }
        }
        // After a reward, a complete set of crops rebuilds the result dialog; because
        // handleResultPicture launches a coroutine, the dismiss below runs first and the new
        // dialog appears afterwards.
        mViewModel.adRewardLive.observe(viewLifecycleOwner) {
            if (currentIndex >= cropResults.size) {
                handleResultPicture(cropResults)
            }
            resultDialog?.dismiss()
            mViewModel.scanInProgress.value = false
        }
    }

    override fun initData() {
        super.initData()
        // Opens the gallery first when started in picture mode; the camera is still opened below.
        if (isSelectPicture) proxyClick.selectImage()
        mViewModel.refreshAdRequired()
        // The first visit shows the hint dialog, whose callback opens the camera without the
        // settings dialog; later visits open it directly with full permission handling.
        if (SpUtils.getBoolean("IS_FIRST_ENTER_CARD_SCAN", true)) {
            SpUtils.putBoolean("IS_FIRST_ENTER_CARD_SCAN", false)
            XPopup.Builder(mActivity).asCustom(
                CardScanHintDialog(mActivity) {
                    openCamera(false)
                }
            ).show()
        } else {
            openCamera(true)
        }
    }
}
