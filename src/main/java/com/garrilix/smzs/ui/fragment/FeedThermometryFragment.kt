/*
 * Runs a camera-plus-location screen. A forced run checks camera permission (and, on the first run
 * ever, location permission), opens the camera, clears queued data, cancels any earlier job and
 * starts a coroutine that waits for one location. Locations come from the FeedBDLocationHelper
 * LiveData observer, are forwarded into locationChannel, and the job stores the received one in
 * currentLocation. ProxyClick.openWeatherResult opens the result activity only when
 * isWaitingLocation is true and a location is stored, so whichever of the job or the closeLiveData
 * observer supplies the second condition triggers it. Returning from that activity is counted and
 * may show an interstitial ad.
 */
package com.garrilix.smzs.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.baidu.location.BDLocation
import com.garrilix.common.app.AppConstants
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.feed.scan.databinding.FeedFragmentThermometryBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.dw.AdCodeHelper
import com.garrilix.smzs.dw.CameraPermissionHelper
import com.garrilix.smzs.dw.FeedBDLocationHelper
import com.garrilix.smzs.dw.FeedPermissionDialogHelper
import com.garrilix.smzs.viewmodel.FeedThermometryViewModel
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.SpUtils
import unnamed.StatusBarUtils

class FeedThermometryFragment :
    BaseDbFragment<FeedThermometryViewModel, FeedFragmentThermometryBinding>() {

    /**
     * The class simple name prefixes the preference keys below, so the flags stored through
     * SpUtils are kept per fragment class and persist after the fragment is gone.
     */
    private val tag: String = this::class.java.simpleName
    private val firstEnterKey = "${tag}_FIRST_ENTER_KEY"
    private val firstRequestLocationPermissionKey =
        "${tag}_FIRST_REQUEST_LOCATION_PERMISSION_KEY"
    /**
     * A single shared instance, so the data binding and the observers in createObserver call the
     * same handlers.
     */
    private val proxyClick by lazy { ProxyClick() }

    // 权限请求
    private val requestMultiplePermissionsContract =
        ActivityResultContracts.RequestMultiplePermissions()
    /**
     * These three launchers are assigned in initView; launching any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var locationPermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var cameraPermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    // 缓存通道
    private val pictureChannel = Channel<PictureResult>(Channel.UNLIMITED)
    /**
     * The element type is nullable because the observer forwards null locations too; a null
     * received by the job ends in the failure toast instead of a result page.
     */
    private val locationChannel = Channel<BDLocation?>(Channel.UNLIMITED)

    // 状态缓存
    private var forceRefresh = false
    /**
     * Checked by startThermometry to reject taps while a run is in progress, and by the location
     * observer to decide whether updates can be stopped.
     */
    private var thermometryJob: Job? = null
    private var isWaitingLocation = false
    private var currentLocation: BDLocation? = null

    private val cameraView: CameraView
        get() = mDatabind.camera

    private fun log(msg: String) {
        AppLogger.d(tag, msg)
    }

    private fun toast(msg: String) {
        lifecycleScope.launch { ToastUtils2.show(msg) }
    }

    companion object {
        fun newInstance(itemBean: ToolScanMainModel.Result.Type.MyList?): Fragment {
            val fragment = FeedThermometryFragment()
            val bundle = Bundle()
            bundle.putParcelable("SELECT_ITEM_DATA", itemBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun initCameraView() {
        cameraView.setLifecycleOwner(this)
        cameraView.addCameraListener(object : CameraListener() {
            override fun onCameraError(exception: CameraException) {
                super.onCameraError(exception)
                log("onCameraError ${exception.stackTraceToString()}")
            }

            override fun onCameraOpened(options: CameraOptions) {
                super.onCameraOpened(options)
                log("onCameraOpened")
            }

            override fun onCameraClosed() {
                super.onCameraClosed()
            }

            override fun onVideoTaken(result: VideoResult) {
                log("onPictureTaken $result")
            }

            override fun onPictureTaken(result: PictureResult) {
                log("onPictureTaken $result")
                // Results are handed to a channel from a coroutine, so this camera callback never
                // suspends; the channel is unlimited, so send does not wait.
                lifecycleScope.launch(Dispatchers.IO) { pictureChannel.send(result) }
            }
        })
    }

    private fun obtainLocationPermission(): Boolean {
        if (isInvalid()) return false
        // A running location client is treated as proof that permission is already held, so the
        // checks and dialog are skipped.
        if (FeedBDLocationHelper.isStarted) return true

        val activity = requireActivity()
        val hasPermission: Boolean = FeedBDLocationHelper.hasLocationPermission(activity)
        val canShowRequest: Boolean =
            FeedBDLocationHelper.shouldShowPermissionRationale(activity)
        val isFirst = SpUtils.getBoolean("Request_Location", true)

        if (!hasPermission) {
            FeedPermissionDialogHelper.showLocationDialog(activity) {
                // The system prompt is used on the first request or when a rationale may be shown;
                // otherwise the app's details page in Settings opens so the user can grant
                // location there.
                if (isFirst || canShowRequest) {
                    locationPermissionLauncher.launch(FeedBDLocationHelper.getPermissions())
                } else {
                    startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", activity.packageName, null)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    )
                }
            }
            // Returns false even after the dialog is shown; the run continues only through the
            // launcher's callback once every permission is granted.
            return false
        }
        return true
    }


    private fun obtainCameraPermission(): Boolean {
        if (isInvalid()) return false
        // An open camera implies permission is already granted, so the checks are skipped.
        if (cameraView.isOpened) return true

        val activity = requireActivity()
        val hasPermission: Boolean = CameraPermissionHelper.hasCameraPermission(activity)
        val canShowRequest: Boolean =
            CameraPermissionHelper.shouldShowCameraRationale(activity)
        val isFirst = SpUtils.getBoolean("Request_Camera", true)

        if (!hasPermission) {
            FeedPermissionDialogHelper.showCameraDialog(activity) {
                if (isFirst || canShowRequest) {
                    // Stops CameraView from requesting permission on its own, so only this
                    // fragment's launcher asks and receives the result.
                    cameraView.setRequestPermissions(false)
                    cameraPermissionLauncher.launch(CameraPermissionHelper.getPermissions())
                } else {
                    startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", activity.packageName, null)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    )
                    cameraView.setRequestPermissions(false)
                }
            }
            return false
        }
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClick(proxyClick)

        arguments?.apply {
            // Reads back the item stored by newInstance under the same key; without arguments
            // currentItem keeps its current value.
            mViewModel.currentItem =
                getParcelable("SELECT_ITEM_DATA")
        }

        // 位置权限结果回调
        locationPermissionLauncher =
            registerForActivityResult(requestMultiplePermissionsContract) {
                // Only when every requested permission is granted does the run restart. The call
                // uses the default argument, which is the forceRefresh saved by the call that
                // asked, so a forced run resumes as forced.
                if (it.values.all { granted -> granted }) {
                    view?.post { runCatching { handleThermometryAction() } }
                }
                // Written whatever the outcome, so later refusals are routed to the Settings page
                // instead of the system prompt.
                SpUtils.putBoolean("Request_Location", false)
            }

        // 摄像头权限结果回调
        cameraPermissionLauncher =
            registerForActivityResult(requestMultiplePermissionsContract) {
                if (it.values.all { granted -> granted }) {
                    view?.post { runCatching { handleThermometryAction() } }
                }
                SpUtils.putBoolean("Request_Camera", false)
            }

        // 结果页返回回调
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                mViewModel.setAdShowing(false)
                val interval = AppConfigModel.mAppConfigBean.sbjgfhpsjm_cqp_rate
                // Every return from the result activity adds one to a persisted count. With an
                // interval of 3, the third return shows the ad and resets the count to 0; with an
                // interval of 0 or less no ad is shown and the count keeps growing.
                val counter =
                    SpUtils.getInt("tool_back_from_result_count", 0) + 1
                SpUtils.putInt("tool_back_from_result_count", counter)
                if (interval > 0 && counter >= interval) {
                    SpUtils.putInt(
                        "tool_back_from_result_count",
                        0
                    )
                    mViewModel.showInterstitialAd(requireActivity(), 10030)
                }
            }

        initCameraView()
        // Ads are marked as showing only when the item has is_tan_ad_unlock equal to 1 and the
        // view model's shouldShowAd agrees.
        mViewModel.setAdShowing(
            if (mViewModel.currentItem?.is_tan_ad_unlock == 1) {
                mViewModel.shouldShowAd()
            } else {
                false
            }
        )
        mViewModel.updateCloseState()
    }

    override fun createObserver() {
        // 接收定位结果
        FeedBDLocationHelper.locationData.observe(viewLifecycleOwner) { bdLocation ->
            lifecycleScope.launch(Dispatchers.IO) { locationChannel.send(bdLocation) }
            // Null locations are still queued above, so a waiting job fails rather than hanging,
            // but they never stop the location client.
            if (bdLocation == null) return@observe
            if (isInvalid()) return@observe
            // Updates are stopped only when no run is waiting; an active job keeps the client
            // running until it has received a location.
            if (thermometryJob == null || thermometryJob?.isActive == false) {
                if (FeedBDLocationHelper.isStarted) {
                    FeedBDLocationHelper.stop()
                }
            }
        }

        mViewModel.closeLiveData.observe(viewLifecycleOwner) {
            // Marks the run as waiting and tries to open the result; this succeeds only if a
            // location has already been stored by the job.
            isWaitingLocation = true
            proxyClick.openWeatherResult()
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtils.initStatusBar(mActivity)
        // The first entry ever starts a forced run automatically; later resumes leave measuring to
        // the user.
        if (SpUtils.getBoolean(firstEnterKey, true)) {
            SpUtils.putBoolean(firstEnterKey, false)
            runCatching { handleThermometryAction(true) }
        }
        mViewModel.updateCloseState()
    }

    /**
     * 主动触发测温
     */
    fun handleThermometryAction(forceRefresh: Boolean = this.forceRefresh) {
        // Saved before the checks so a permission callback that re-enters this method keeps the
        // same mode.
        this.forceRefresh = forceRefresh
        if (isInvalid()) return
        if (!obtainCameraPermission()) return

        val firstRequest =
            SpUtils.getBoolean(firstRequestLocationPermissionKey, true)

        // Location permission is asked only on the first run ever; later runs go on without it,
        // and the job then uses an empty BDLocation instead of waiting.
        if (firstRequest) {
            SpUtils.putBoolean(firstRequestLocationPermissionKey, false)
            if (!obtainLocationPermission()) {
                return
            }
        }

        if (!cameraView.isOpened) {
            cameraView.open()
        }

        if (forceRefresh) {
            // Drains data queued by earlier runs so the new job only consumes what arrives from
            // now on. Locations are drained until the receive fails, because a queued null is a
            // valid element and would stop a getOrNull loop early.
            while (pictureChannel.tryReceive().getOrNull() != null) {}
            while (locationChannel.tryReceive().isSuccess) {}
            if (thermometryJob?.isActive == true) {
                thermometryJob?.cancel()
            }
            isWaitingLocation = false
            currentLocation = null

            // When finishLiveData is false the run waits for a location alone; otherwise an ad is
            // shown first, and waiting begins when closeLiveData fires.
            if (mViewModel.finishLiveData.value == false) {
                isWaitingLocation = true
            } else {
                mViewModel.showAd(mActivity, mViewModel.currentItem?.adType ?: 0)
            }

            val job = lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    val bdLocation =
                        if (!FeedBDLocationHelper.hasLocationPermission(AppConstants.appContext)) BDLocation()
                        else async(Dispatchers.IO) { locationChannel.receive() }.await()
                    if (bdLocation == null) {
                        toast("定位获取失败")
                    } else {
                        // currentLocation and the result launch are also touched from main-thread
                        // callbacks, so they are updated on Main.
                        withContext(Dispatchers.Main) {
                            currentLocation = bdLocation
                            proxyClick.openWeatherResult()
                        }
                    }
                }
            }
            thermometryJob = job
            // Started after the job is launched; because the channel is unlimited, a location
            // delivered quickly is still buffered for the job.
            runCatching { FeedBDLocationHelper.start(AppConstants.appContext) }
        }
    }

    inner class ProxyClick {

        fun openWeatherResult() {
            // Both conditions are cleared before launching, so a second call from the job or the
            // close observer cannot open a second result page.
            if (!isWaitingLocation) return // 不等待测温了
            val bdLocation = currentLocation ?: return
            currentLocation = null
            isWaitingLocation = false
            mViewModel.checkFreeUse()
            mViewModel.updateCloseState()
            val fragment = FeedWeatherResultFragment.newInstance(
                bdLocation.getCity().toString(),
                bdLocation.getLongitude().toString() + "," + bdLocation.getLatitude(),
                AdCodeHelper.getAdCode(bdLocation).toString()
            )
            resultLauncher.launch(BaseReplaceFragmentActivity.createIntent(fragment, mActivity))
        }

        fun startThermometry() {
            // A tap during an active run only shows a toast, so a running job is never cancelled
            // by repeated taps.
            if (thermometryJob?.isActive == true) {
                toast("正在测温中！")
                return
            }
            runCatching {
                handleThermometryAction(true)
            }
        }

        fun closePage() {
            mActivity.finish()
        }
    }
}
