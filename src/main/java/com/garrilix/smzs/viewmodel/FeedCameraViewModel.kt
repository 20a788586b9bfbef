/*
 * Drives a camera scan screen: it uploads a captured bitmap, sends its address to one of three
 * recognition requests chosen by a type code, and publishes the outcome through LiveData while
 * caching the photo under the result's image address. A second concern is ad gating: per-type
 * counters and flags in SpUtils, keyed by the current item's aiType, decide whether an ad must be
 * watched before scanning. Ad outcomes arrive either through a full-screen close listener or
 * through EventBus events, and both paths set adFinished and call updateAdState. The instance
 * registers with EventBus on creation and unregisters in onCleared, so the subscribers only fire
 * while it is alive.
 */
package com.garrilix.smzs.viewmodel

import android.app.Activity
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardAdPresenter
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.ScanSuccessEvent
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolCarScanResultModel
import com.garrilix.common.model.scan.ToolFaceSwapperResultModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.DateUtils
import com.garrilix.smzs.utils.BitmapUtils
import com.garrilix.smzs.utils.FeedOssUtils
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdCloseListener
import unnamed.CallbackPair
import unnamed.SpUtils
import unnamed.UserManager

class FeedCameraViewModel : BaseViewModel() {
    /**
     * Read by updateScanEnabled; while true, scanEnabled is forced to false.
     */
    var scanning: Boolean = false

    val scanEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    val resultLoading: MutableLiveData<Boolean> = MutableLiveData(false)  //结果加载
    val loadingText: MutableLiveData<String> = MutableLiveData("结果加载中…")
    val adButtonVisible: MutableLiveData<Boolean> = MutableLiveData(true)

    val nextStepEnabled: MutableLiveData<Boolean> = MutableLiveData(true)
    val imageScanResult = MutableLiveData<ImageScanResult?>()
    val imageLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    val sceneTitle = MutableLiveData("通用场景识别")
    val hintText = MutableLiveData("请对准需要计数的物体并点击下一步")
    val adjustHint = MutableLiveData("调整图片后点击确定")
    val adHint = MutableLiveData("看视频后开始识别")

    var currentPosition = 0
    /**
     * Its aiType builds every SpUtils key used below, so it should be set before the ad and
     * counter methods run.
     */
    var currentItem: ToolScanMainModel.Result.Type.MyList? = null

    val confirmText = MutableLiveData("确定")
    val nextText = MutableLiveData("下一步")

    val carScanResult = MutableLiveData<CarScanResult?>()
    val faceSwapResult = MutableLiveData<FaceSwapResult?>()

    private var interPresenter: RewardAdPresenter? = null
    private var fullScreenPresenter: FullScreenPresenter? = null

    /**
     * True after an ad completes or a continue event arrives, false after an ad error or a skip
     * event, and null until then.
     */
    val adFinished = MutableLiveData<Boolean?>()

    class ImageScanResult(val type: String, val model: ToolScanResultModel?)

    class FaceSwapResult(val type: String, val result: ToolFaceSwapperResultModel.Result?)

    class CarScanResult(val type: String, val result: ToolCarScanResultModel.Result?)

    lateinit var typeList: List<ToolScanMainModel.Result.Type.MyList>

    init {
        // EventBus rejects a second registration of the same subscriber, so the check keeps
        // repeated init paths from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Passes the key reported by the upload on to the caller; aiScan treats an empty key as a
     * failed upload.
     */
    private fun uploadImage(strFileName: String, bitmapData: ByteArray, action: (String) -> Unit) {
        FeedOssUtils.asyncPutImage(strFileName, bitmapData) { key ->
            action.invoke(key)
        }
    }

    private fun scanImage(imageUrl: String, type: String, action: (ImageScanResult) -> Unit) {
        // Both outcomes call action, failures with a null model, so the caller always gets a
        // result to clear its loading state.
        ApiClient.request(this).requestImageScan("", imageUrl, type,
            CallbackPair({ r: ToolScanResultModel? ->
                if (r != null) {
                    // The type code must be numeric here or toInt throws.
                    r.type = type.toInt()
                }
                action(ImageScanResult(type, r))
            }, { fail: RequestFailModel ->
                action(ImageScanResult(type, null))
            })
        )
    }

    private fun scanAIFace(
        imageUrl: String,
        type: String,
        token: String?,
        action: (FaceSwapResult) -> Unit
    ) {
        // Like scanImage, a failed request still reports a FaceSwapResult, with a null result.
        ApiClient.request(this).requestFaceSwap("", imageUrl, type, token,
            CallbackPair({ r: ToolFaceSwapperResultModel.Result? ->
                action(FaceSwapResult(type, r))
            }, { fail: RequestFailModel ->
                action(FaceSwapResult(type, null))
            })
        )
    }

    /**
     * Failures become a CarScanResult with a null result, so the caller always gets a callback.
     */
    private fun scanCar(imageUrl: String, type: String, action: (CarScanResult) -> Unit) {
        ApiClient.request(this).requestCarScan("", imageUrl, type,
            CallbackPair({ r: ToolCarScanResultModel.Result? ->
                action.invoke(CarScanResult(type, r))
            }, { fail: RequestFailModel ->
                action.invoke(CarScanResult(type, null))
            })
        )
    }

    /**
     * Encodes and uploads on the IO dispatcher, then picks the request by type: "207" goes to car
     * recognition, "702" to face swap with the stored FACE_SWAPPER_TOKEN, and any other code to
     * the general image scan.
     */
    fun aiScan(photoBitmap: Bitmap, type: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The name joins the save directory, the user id and the current time in
                // milliseconds, so two uploads by one user get different names unless they fall in
                // the same millisecond.
                val strFileName =
                    DateUtils.getSaveDir() + File.separatorChar + UserManager.getInstance().getUserId() + "-" + System.currentTimeMillis() + ".jpg"
                val bitmapData: ByteArray = BitmapUtils.bitmapToPngBytes(photoBitmap)

                uploadImage(strFileName, bitmapData) {
                    if (it.isNotEmpty()) {
                        var url =
                            AppConfigModel.mAppConfigBean.oss_region + File.separatorChar + it
                        when (type) {

                            "207" -> {
                                //车辆识别
                                scanCar(url, type) {
                                    // Every previously cached bitmap is recycled and dropped, so
                                    // after each result the cache holds exactly one entry: the
                                    // photo just scanned.
                                    bitmapCache.keys.forEach {
                                        bitmapCache[it]?.recycle()
                                    }
                                    bitmapCache.clear()
                                    // A failed request has no image address, so the photo is then
                                    // cached under the empty key.
                                    val key = it.result?.imgUrl ?: ""
                                    bitmapCache[key] = photoBitmap

                                    carScanResult.value = it
                                    resultLoading.value = false
                                }
                            }

                            "702" -> {
                                //AI换脸
                                scanAIFace(
                                    url,
                                    type,
                                    SpUtils.getString("FACE_SWAPPER_TOKEN")
                                ) {
                                    bitmapCache.keys.forEach {
                                        bitmapCache[it]?.recycle()
                                    }
                                    bitmapCache.clear()
                                    val key = it.result?.listImage?.image ?: ""
                                    bitmapCache[key] = photoBitmap

                                    faceSwapResult.value = it
                                    resultLoading.value = false
                                }
                            }

                            else -> {
                                scanImage(url, type) {
                                    bitmapCache.keys.forEach {
                                        bitmapCache[it]?.recycle()
                                    }
                                    bitmapCache.clear()
                                    val key = it.model?.image_url ?: ""
                                    bitmapCache[key] = photoBitmap

                                    imageScanResult.value = it
                                    resultLoading.value = false
                                }
                            }
                        }
                    } else {
                        // An empty upload key stops the flow here; only the loading flag is
                        // cleared and no result LiveData changes.
                        resultLoading.value = false
                    }
                }
            }
        }
    }

    /**
     * Called after an ad completes or is skipped. With unlock_num 1 the type is marked finished
     * for today; otherwise the flag is cleared and the per-type counter is reset to
     * free_use_count, which throws when currentItem or that count is null.
     */
    private fun updateAdState() {
        if (currentItem?.unlock_num == 1) {
            SpUtils.putBoolean("${currentItem?.aiType}_ad_finish_today", true)
        } else {
            SpUtils.putBoolean("${currentItem?.aiType}_ad_finish_today", false)
            SpUtils.putInt("${currentItem?.aiType}", currentItem?.free_use_count!!)
        }
        // Converting ad type 3 to 2 and persisting the flag makes later showAd and
        // updateScanEnabled calls treat type 3 as type 2 as well.
        if (currentItem?.adType == 3) {
            currentItem?.adType = 2
            SpUtils.putBoolean("is_unlock_ad_type_3", true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanSuccessEvent(event: ScanSuccessEvent?) {
        // Uses one counted use per successful scan: with new_free_num at 0, unlockNum is -1, so a
        // stored count of 3 drops to 2, while a count of 0 stays at 0.
        val isAdFinishedToday = SpUtils.getBoolean("${currentItem?.aiType}_ad_finish_today", false)
        val unlockNum = SpUtils.getInt("new_free_num", 0) - 1
        if (!isAdFinishedToday && unlockNum < 0) {
            var num = SpUtils.getInt("${currentItem?.aiType}", 0)
            if (num > 0) {
                SpUtils.putInt("${currentItem?.aiType}", --num)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent) {
        when (event.code) {
            // A skipped ad still runs updateAdState, so the free-use counter is reset just as
            // after a completed ad; only adFinished differs.
            AdActionCodes.UNLOCK_SCAN_REWARD,
            AdActionCodes.UNLOCK_SCAN_FULL_SCREEN,
            AdActionCodes.UNLOCK_SCAN_INTER -> {
                adFinished.value = false
                updateAdState()
            }
        }
    }

    /**
     * Returns true only when no shared free uses remain, the per-type count is 0, the type is not
     * marked finished today and adType is not 0; with currentItem null the last test yields true.
     */
    fun canShowAd(): Boolean {
        val isAdFinishedToday = SpUtils.getBoolean("${currentItem?.aiType}_ad_finish_today", false)
        val num = SpUtils.getInt("${currentItem?.aiType}", 0)
        return if (SpUtils.getInt("new_free_num", 0) > 0) {
            false
        } else {
            if (num != 0 || isAdFinishedToday) {
                false
            } else {
                currentItem?.adType != 0
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        when (event?.code) {
            AdActionCodes.UNLOCK_SCAN_REWARD, AdActionCodes.UNLOCK_SCAN_FULL_SCREEN, AdActionCodes.UNLOCK_SCAN_INTER -> {
                adFinished.value = true
                updateAdState()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    fun updateScanEnabled() {
        // Applies the persisted type-3 unlock to the current item before reading its adType below.
        if (SpUtils.getBoolean("is_unlock_ad_type_3", false)) {
            currentItem?.adType = 2
        }
        val isAdFinishedToday = SpUtils.getBoolean("${currentItem?.aiType}_ad_finish_today", false)
        val num = SpUtils.getInt("${currentItem?.aiType}", 0)
        val free = SpUtils.getInt("new_free_num", 0)
        scanEnabled.value = currentItem?.let {
            // The same test as canShowAd, with two more conditions: scanning must be false and
            // currentItem must be set. For example, free 0, count 0, adType 1 and not finished
            // gives true, while free 2 gives false.
            !scanning && !isAdFinishedToday && (free > 0 || num != 0 || it.adType == 0).not()
        } ?: false
    }


    fun showAd(activity: Activity, position: Int, adType: Int) {
        var ad_type = adType
        // A persisted type-3 unlock downgrades the requested type to the full-screen path.
        if (adType == 3 && SpUtils.getBoolean("is_unlock_ad_type_3", false)) {
            ad_type = 2
        }
        Log.e("lisi","开始看广告-ad_type:$ad_type")
        if (ad_type == 2) {
            fullScreenPresenter = FullScreenPresenter.getInstance(activity)
            // The listener reports the full-screen outcome straight into adFinished and updates
            // the counters on close.
            fullScreenPresenter?.showAd(position, object : AdCloseListener {
                override fun onAdClose() {
                    adFinished.value = true
                    updateAdState()
                }

                override fun onAdError() {
                    adFinished.value = false
                }

                override fun onAdShow() {}
            }, activity)
        } else {
            // The reward presenter is fetched once and reused by later calls of this instance.
            if (interPresenter == null) {
                interPresenter = RewardAdPresenter.getInstance(activity)
            }
            interPresenter?.loadAd(position, "", "")
            // No callback is installed, so within this class the reward ad's outcome reaches
            // adFinished only through onContinueEvent or onAdSkipEvent.
            interPresenter?.setCallback(null)
            interPresenter?.showAd(5000, activity)
        }
    }

    fun showInterstitial(activity: Activity, position: Int) {
        // Shows an interstitial without touching adFinished or the counters.
        InterFullSinglePresenter.getInstance(activity).showAd(position, activity)
    }

    /**
     * Held in the companion object, so the cache is shared by every instance of this view model
     * and outlives each one.
     */
    companion object {
        //上次识别的图片，按结果图片地址缓存
        val bitmapCache = mutableMapOf<String, Bitmap>()
    }
}
