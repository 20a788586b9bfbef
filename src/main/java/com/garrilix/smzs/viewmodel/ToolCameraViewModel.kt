/*
 * Runs photo recognition for a camera scan screen and decides whether an ad is needed before the
 * tool in selectedItem can be used. aiScan uploads the bitmap through OssUtils and sends the
 * returned key to either the car-scan request or the general image-scan request. It then caches
 * the bitmap in the shared imageCache and publishes the result through LiveData. The ad side keeps
 * per-tool counters and flags in SpUtils: refreshAdRequired and shouldShowAd read them, and showAd
 * plays an ad. The close listener and the EventBus handlers call updateAdState to record that an
 * ad was watched. The instance registers with EventBus on creation and unregisters in onCleared.
 */
package com.garrilix.smzs.viewmodel

import android.app.Activity
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardAdPresenter
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.AdActionEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.ScanSuccessEvent
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolCarScanResultModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.DateUtils
import com.garrilix.common.utils.DateUtils2
import com.garrilix.smzs.utils.ImageUtils
import com.garrilix.smzs.utils.OssUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdCloseListener
import unnamed.CallbackPair
import unnamed.SpUtils
import unnamed.UserManager
import java.io.File

class ToolCameraViewModel : BaseViewModel() {

    /**
     * Only refreshAdRequired writes this value.
     */
    val adRequiredLive = MutableLiveData(false)
    val resultLoading = MutableLiveData(false)
    val scanInProgress = MutableLiveData(false)
    val statusText = MutableLiveData("正在识别图片")
    val scanEnabled = MutableLiveData(true)
    val hintVisible = MutableLiveData(true)
    val scanResultLive = MutableLiveData<TypedScanResult?>()
    val adClosedLive = MutableLiveData(false)
    val sceneTitle = MutableLiveData("通用场景识别")
    val hintText = MutableLiveData("点击拍照，智能识物")
    val confirmHint = MutableLiveData("调整图片后点击确定")
    val adButtonText = MutableLiveData("看广告解锁")
    val confirmButtonText = MutableLiveData("确定")
    val nextButtonText = MutableLiveData("下一步")
    val carScanResultLive = MutableLiveData<TypedCarScanResult?>()
    /**
     * Set to true when a full-screen ad closes or a matching ContinueEvent arrives, and to false
     * on an ad error or a matching AdActionEvent.
     */
    var adRewardLive = MutableLiveData<Boolean>()
    /**
     * The aiType of this item builds the SpUtils keys used by every ad check, and updateAdState
     * may change its adType from 3 to 2.
     */
    var selectedItem: ToolScanMainModel.Result.Type.MyList? = null
    lateinit var scanLists: List<ToolScanMainModel.Result.Type.MyList>
    var currentIndex = 0
    /**
     * When true, refreshAdRequired reports that no ad is needed; shouldShowAd does not look at
     * this flag.
     */
    var skipAdCheck = false

    private var fullScreenPresenter: FullScreenPresenter? = null
    /**
     * Created on the first showAd call whose type is not 2, and reused afterwards.
     */
    private var interPresenter: RewardAdPresenter? = null

    /**
     * The isRegistered guard matters because EventBus throws if the same subscriber is registered
     * twice.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Records a watched ad for the current tool. With unlock_num 1, the tool is marked finished
     * for today; otherwise that flag is cleared and the tool's free count is reset to
     * free_use_count. An adType of 3 is lowered to 2, and the type-3 unlock flag that showAd and
     * refreshAdRequired read is set.
     */
    private fun updateAdState() {
        val item = selectedItem
        if (item?.unlock_num == 1) {
            SpUtils.putBoolean("${item?.aiType}_ad_finish_today", true)
        } else {
            SpUtils.putBoolean("${item?.aiType}_ad_finish_today", false)
            SpUtils.putInt(item?.aiType.toString(), item?.free_use_count!!)
        }
        if (selectedItem?.adType == 3) {
            selectedItem?.adType = 2
            SpUtils.putBoolean("is_unlock_ad_type_3", true)
        }
    }

    /**
     * The upload runs on Dispatchers.IO. The file name is built from the save directory, the user
     * id and the current millis, so user 42 gives <dir>/42-<millis>.jpg. Every outcome clears
     * scanInProgress; an empty upload key sets both result LiveData to null.
     */
    fun aiScan(bitmap: Bitmap, type: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val path = DateUtils.getSaveDir() + File.separatorChar + UserManager.getInstance()
                    .getUserId() + "-" + System.currentTimeMillis() + ".jpg"
                val uploadBytes = ImageUtils.toPngBytes(bitmap)
                uploadImage(path, uploadBytes) { url ->
                    if (url.isNotEmpty()) {
                        // Type "207" takes the car scan and any other type takes the general scan.
                        // In both cases the request url is oss_region, a separator and the
                        // uploaded key.
                        if (type == "207") {
                            scanCar("${AppConfigModel.mAppConfigBean.oss_region}${File.separatorChar}$url", type) { carRes ->
                                // Recycle the previously cached bitmaps and keep only the latest one, keyed by its image url
                                for (key in imageCache.keys) {
                                    imageCache[key]?.recycle()
                                }
                                imageCache.clear()
                                // The bitmap is cached even when the scan failed, under the
                                // fallback key.
                                imageCache[carRes.carResult?.imgUrl ?: ""] = bitmap
                                carScanResultLive.value = carRes
                                scanInProgress.value = false
                            }
                        } else {
                            scanImage("${AppConfigModel.mAppConfigBean.oss_region}${File.separatorChar}$url", type) { singleRes ->
                                for (key in imageCache.keys) {
                                    imageCache[key]?.recycle()
                                }
                                imageCache.clear()
                                imageCache[singleRes.scanResult?.image_url ?: ""] = bitmap
                                scanResultLive.value = singleRes
                                scanInProgress.value = false
                            }
                        }
                    } else {
                        carScanResultLive.value = null
                        scanResultLive.value = null
                        scanInProgress.value = false
                    }
                }
            }
        }
    }

    /**
     * Passes through whatever string OssUtils returns; aiScan treats an empty string as a failed
     * upload.
     */
    private fun uploadImage(
        imgPath: String,
        bytes: ByteArray,
        action: (String) -> Unit,
    ) {
        OssUtils.asyncPutImage(imgPath, bytes) { action(it) }
    }

    /**
     * Both callbacks wrap the outcome with the requested type, so the caller always gets a value:
     * a model on success, or a null carResult on failure.
     */
    private fun scanCar(
        url: String,
        type: String,
        action: (TypedCarScanResult) -> Unit,
    ) {
        ApiClient
            .request(this)
            .requestCarScan(
                "",
                url,
                type,
                CallbackPair(
                    {
                        action(TypedCarScanResult(type, it))
                    },
                    {
                        action(TypedCarScanResult(type, null))
                    },
                )
            )
    }

    private fun scanImage(url: String, type: String, action: (TypedScanResult) -> Unit) {
        ApiClient
            .request(this)
            .requestImageScan(
                "",
                url,
                type,
                CallbackPair({
                    // Stamps the numeric form of the type onto the returned model; toInt throws if
                    // the type is not numeric.
                    it?.run { this.type = type.toInt() }
                    action(TypedScanResult(type, it))
                }, {
                    action(TypedScanResult(type, null))
                })
            )
    }

    fun showInterAd(activity: Activity, adType: Int) {
        InterFullSinglePresenter.getInstance(activity).showAd(adType, activity)
    }

    fun showAd(activity: Activity, adPosition: Int, adType: Int) {
        var adCode = adType
        // A stored type-3 unlock sends a type-3 request down the type-2 full-screen path. For
        // example, adType 3 with is_unlock_ad_type_3 true plays a full-screen ad.
        if (adCode == 3 && SpUtils.getBoolean("is_unlock_ad_type_3", false)) {
            adCode = 2
        }
        Log.e("devuser", "开始看广告-ad_type:$adCode")
        if (adCode == 2) {
            // Only this path attaches a close listener. So only here does closing the ad set
            // adRewardLive to true and call updateAdState, while an error sets it to false and
            // leaves the stored state alone.
            fullScreenPresenter = FullScreenPresenter.getInstance(activity)?.apply {
                showAd(adPosition, object : AdCloseListener {
                    override fun onAdError() {
                        adRewardLive.value = false
                    }

                    override fun onAdClose() {
                        adRewardLive.value = true
                        updateAdState()
                    }

                    override fun onAdShow() {
                    }
                }, activity)
            }
        } else {
            if (interPresenter == null) {
                interPresenter = RewardAdPresenter.getInstance(activity)
            }
            interPresenter?.loadAd(adPosition, "", "")
            // The callback is set to null, so nothing in this method reacts to the reward ad's
            // outcome.
            interPresenter?.setCallback(null)
            interPresenter?.showAd(5000, activity)
        }
    }

    fun resetDailyUnlock() {
        // Clears the type-3 unlock and restamps the date when DateUtils2.hasShownToday(63) is false
        // or no date was ever stored.
        if (!DateUtils2.hasShownToday(63) || TextUtils.isEmpty(SpUtils.getString("KEY_ad_type_3", ""))) {
            SpUtils.putBoolean("is_unlock_ad_type_3", false)
            // Storing today's date makes the isEmpty check false on later calls.
            val currentDate = DateUtils2.getCurrentDate()
            SpUtils.putString("KEY_ad_type_3", currentDate)
        }
    }

    /**
     * Returns true only when today's ad is unfinished, new_free_num is zero or less, the tool's
     * count is exactly zero and adType is not 0. For example, counts 0 and 0 with adType 2 give
     * true, while a tool count of 1 gives false. With a null selectedItem, the keys are built from
     * "null".
     */
    fun shouldShowAd(): Boolean {
        val adFinished = SpUtils.getBoolean("${selectedItem?.aiType}_ad_finish_today", false)
        val freeToolNum = SpUtils.getInt(selectedItem?.aiType.toString(), 0)
        val freeNum = SpUtils.getInt("new_free_num", 0)
        return !adFinished && freeNum <= 0 && freeToolNum == 0 && selectedItem?.adType != 0
    }

    /**
     * Runs the same test as shouldShowAd, but also honours skipAdCheck, applies the type-3 unlock
     * to selectedItem first, and posts false when no item is selected.
     */
    fun refreshAdRequired() {
        if (SpUtils.getBoolean("is_unlock_ad_type_3", false)) {
            selectedItem?.adType = 2
        }
        val adFinished = SpUtils.getBoolean("${selectedItem?.aiType}_ad_finish_today", false)
        val freeToolNum = SpUtils.getInt(selectedItem?.aiType.toString(), 0)
        val freeNum = SpUtils.getInt("new_free_num", 0)
        if (selectedItem == null) {
            adRequiredLive.value = false
        } else {
            adRequiredLive.value =
                !skipAdCheck && !adFinished && freeNum <= 0 && freeToolNum == 0 && selectedItem?.adType != 0
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanSuccessEvent(event: ScanSuccessEvent?) {
        val adFinished =
            SpUtils.getBoolean("${selectedItem?.aiType}_ad_finish_today", false)
        // One is subtracted before the check. So new_free_num 0 gives -1, and with the ad
        // unfinished a tool count of 3 drops to 2; new_free_num 2 leaves the tool count untouched,
        // and a tool count already at 0 stays at 0.
        var freeNum = SpUtils.getInt("new_free_num", 0) - 1
        if (!adFinished && freeNum < 0) {
            val freeToolNum = SpUtils.getInt("${selectedItem?.aiType}", 0)
            if (freeToolNum > 0) {
                SpUtils.putInt("${selectedItem?.aiType}", freeToolNum - 1)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdActionEvent) {
        // Skip, finish and continue all count as a watched ad for updateAdState, but adRewardLive
        // is set to false here, unlike in onContinueEvent.
        if (event.code == AdActionCodes.AD_SKIP || event.code == AdActionCodes.AD_FINISH || event.code == AdActionCodes.AD_CONTINUE) {
            adRewardLive.value = false
            updateAdState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        // Uses the same codes as onAdSkipEvent but reports true. A null event matches none of the
        // codes and does nothing.
        if (event?.code == AdActionCodes.AD_SKIP || event?.code == AdActionCodes.AD_FINISH || event?.code == AdActionCodes.AD_CONTINUE) {
            adRewardLive.value = true
            updateAdState()
        }
    }

    /**
     * Unregistering means the bus stops delivering events to this ViewModel once it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each result keeps the type it was requested with, so observers can tell which scan produced
     * it.
     */
    class TypedCarScanResult(val type: String, val carResult: ToolCarScanResultModel.Result?)
    class TypedScanResult(val type: String, val scanResult: ToolScanResultModel?)

    companion object {
        /**
         * Shared by all instances. Each scan recycles and clears every entry before storing the
         * newest bitmap, so the map holds one entry after each scan completes.
         */
        val imageCache: MutableMap<String, Bitmap> = mutableMapOf()
    }
}
