/*
 * Runs a camera face-swap screen. aiScan uploads a captured bitmap to object storage, sends the
 * stored key to a face-swap request, and posts the outcome to resultLiveData. Free uses and daily
 * ad unlocks are kept in SpUtils preferences, under keys built from currentItem's aiType. needsAd
 * and refreshUnlockState read those preferences, updateAdState and onScanSuccessEvent write them.
 * The instance registers with EventBus when built and unregisters in onCleared, so its ad handlers
 * fire only while the view model lives. currentItem should be set before any unlock or ad method
 * runs.
 */
package com.garrilix.smzs.viewmodel

import android.app.Activity
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.event.AdActionCodes
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.ScanSuccessEvent
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolFaceSwapperResultModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.DateUtils
import com.garrilix.smzs.utils.BitmapUtils
import com.garrilix.smzs.utils.FeedOssUtils
import unnamed.CallbackPair
import unnamed.SpUtils
import unnamed.UserManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedScanAiFaceViewModel : BaseViewModel() {

    companion object {
        /**
         * aiScan requests a face swap only when its type equals this value; any other type is
         * uploaded and then goes no further.
         */
        private const val FACE_SWAPPER = "702"

        /**
         * Lives in the companion, so every instance shares it. After each swap callback it holds
         * exactly one bitmap: the captured one, keyed by the result image, or by an empty key when
         * the result has none.
         */
        private val bitmapCache = mutableMapOf<String, Bitmap>()
        fun getBitmapCache() = bitmapCache
    }


    /**
     * Its aiType builds the preference keys. If it is null, Kotlin's string template puts the text
     * "null" in those keys.
     */
    var currentItem: ToolScanMainModel.Result.Type.MyList? = null


    /**
     * Only refreshUnlockState reads this, and true there forces unlockState to false. needsAd
     * ignores it.
     */
    var forceShowAd: Boolean = false

    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var itemList: MutableList<ToolScanMainModel.Result.Type.MyList>

    /**
     * True means an ad is required. Only refreshUnlockState sets it.
     */
    private val unlockState = MutableLiveData(false)
    val loading = MutableLiveData(false)
    val processing = MutableLiveData(false)
    val processingTip = MutableLiveData("图片正在处理，请稍后…")
    val canScan = MutableLiveData(true)
    val uploadReady = MutableLiveData(true)
    val cameraTitle = MutableLiveData("拍摄界面")
    val hintText = MutableLiveData("请对准需要人脸正面拍摄")
    val actionText = MutableLiveData("生成变装照片")
    val buttonText = MutableLiveData("点击拍摄")

    val resultLiveData = MutableLiveData<FaceSwapResult?>()
    /**
     * Set to false by onAdSkipEvent and to true by onContinueEvent.
     */
    var adDialogVisible = MutableLiveData<Boolean?>()

    init {
        val uploadProgress = MutableLiveData(false)
        val uploadProgressText = MutableLiveData("请对准需要人脸正面拍摄")
        val uploadButtonText = MutableLiveData("看视频后开始识别")
        val uploadEnabled = ArrayList<File>()
        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    /**
     * Passes the upload's result string to action. aiScan treats an empty string as a failed
     * upload.
     */
    private fun uploadImage(key: String, bytes: ByteArray, action: (String) -> Unit) {
        FeedOssUtils.asyncPutImage(key, bytes) {
            action.invoke(it)
        }
    }

    private fun scanAIFace(
        imageKey: String,
        type: String,
        token: String,
        action: (FaceSwapResult) -> Unit
    ) {
        // Wraps both outcomes, so action is called for success and failure alike, with a null
        // result on failure.
        val faceSwapperResult = CallbackPair<ToolFaceSwapperResultModel.Result>(
            success = {
                action.invoke(FaceSwapResult(type, it))
            },
            failure = {
                action.invoke(FaceSwapResult(type, null))
            }
        )
        ApiClient.request(this).requestFaceSwap(
            oldImageKey = "",
            newImageKey = imageKey,
            faceSwapperType = type,
            token = token,
            callbackPair = faceSwapperResult
        )
    }


    // Records the unlock after an ad: either the whole day is unlocked or the item's free uses are restored
    private fun updateAdState() {
        // unlock_num 1 marks the whole day unlocked. Otherwise the item's counter is reset: with
        // free_use_count 3 the counter becomes 3, and later scans decrement it.
        if (currentItem?.unlock_num == 1) {
            SpUtils.putBoolean("${currentItem?.aiType}_ad_finish_today", true)
        } else {
            SpUtils.putBoolean("${currentItem?.aiType}_ad_finish_today", false)
            SpUtils.putInt(currentItem?.aiType.toString(), currentItem?.free_use_count!!)
        }
        // adType 3 becomes 2 here. The flag is persisted so refreshUnlockState repeats this change
        // for later items.
        currentItem?.let {
            if (it.adType == 3) {
                it.adType = 2
                SpUtils.putBoolean("is_unlock_ad_type_3", true)
            }
        }
    }

    /**
     * This handler and onContinueEvent react to the same codes and both call updateAdState. They
     * differ only in the adDialogVisible value they set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent) {
        when (event.code) {
            AdActionCodes.AD_SKIP, AdActionCodes.AD_CLOSE, AdActionCodes.AD_FINISH -> {
                adDialogVisible.value = false
                updateAdState()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Matches the registration in init. Without it EventBus would keep this instance and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    fun onContinueEvent(continueEvent: ContinueEvent?) {
        when (continueEvent?.code) {
            AdActionCodes.AD_SKIP, AdActionCodes.AD_CLOSE, AdActionCodes.AD_FINISH -> {
                adDialogVisible.value = true
                updateAdState()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanSuccessEvent(scanSuccessEvent: ScanSuccessEvent?) {
        // Example: new_free_num 1 gives freeTimesLeft 0, so the item counter is untouched.
        // new_free_num 0 gives -1, so one use is taken. This method never writes new_free_num.
        val hadFreeTimes =
            SpUtils.getBoolean("${currentItem?.aiType}_ad_finish_today", false)

        val freeTimesLeft =
            SpUtils.getInt("new_free_num", 0) - 1
        // Consume one of the item's free uses when neither the day nor a general free use covers the scan
        if (!hadFreeTimes && freeTimesLeft < 0) {
            var counts: Int = SpUtils.getInt(currentItem?.aiType.toString(), 0)

            // The counter stops at zero and never goes negative.
            if (counts > 0) {
                counts--
                SpUtils.putInt(currentItem?.aiType.toString(), counts)
            }
        }
    }

    /**
     * The upload runs on the IO dispatcher. The key joins the save directory, the user id and the
     * current millis, so each capture gets a separate key.
     */
    fun aiScan(bitmap: Bitmap, type: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {

                val saveDir = DateUtils.getSaveDir()
                val path = saveDir + File.separatorChar + UserManager.getInstance().getUserId() +
                        "-" + System.currentTimeMillis() + ".jpg"


                uploadImage(key = path, bytes = BitmapUtils.bitmapToPngBytes(bitmap)) {
                    // An empty key means the upload failed, so processing is cleared and no swap
                    // is requested.
                    if (it.isNotEmpty()) {
                        when (type) {
                            FACE_SWAPPER -> {
                                // The request key is the configured oss_region, a separator, then
                                // the returned key.
                                scanAIFace(
                                    imageKey = AppConfigModel.mAppConfigBean.oss_region + File.separatorChar + it,
                                    type = type,
                                    token = SpUtils.getString("FACE_SWAPPER_TOKEN")
                                ) { faceSwapperResult ->
                                    for (key in bitmapCache.keys) {
                                        bitmapCache[key]?.recycle()
                                    }
                                    bitmapCache.clear()
                                    bitmapCache[faceSwapperResult.result?.listImage?.image ?: ""] = bitmap
                                    // setValue is used here, and LiveData allows it only on the
                                    // main thread.
                                    resultLiveData.value = faceSwapperResult
                                    processing.value = false
                                }
                            }
                        }

                    } else {
                        processing.value = false
                    }
                }
            }
        }
    }

    /**
     * Carries the requested type with the result, so observers know which tool produced it.
     */
    class FaceSwapResult(val type: String, val result: ToolFaceSwapperResultModel.Result?)

    // True when no free use is left for the current item and it is not ad-free
    fun needsAd(): Boolean {
        val isAdFinishedToday =
            SpUtils.getBoolean("${currentItem?.aiType}_ad_finish_today", false)
        val usageCount: Int = SpUtils.getInt(currentItem?.aiType.toString(), 0)
        val newFreeNum: Int = SpUtils.getInt("new_free_num", 0)

        /**
         * Example: no day flag, new_free_num 0, counter 0, adType 1 gives true. A counter of 1, or
         * adType 0, gives false.
         */
        return !isAdFinishedToday && newFreeNum <= 0 && usageCount == 0 && currentItem?.adType != 0
    }

    fun refreshUnlockState() {
        if (SpUtils.getBoolean("is_unlock_ad_type_3", false)) {
            currentItem?.adType = 2
        }
        val isAdFinishedToday =
            SpUtils.getBoolean("${currentItem?.aiType}_ad_finish_today", false)
        val usageCount: Int = SpUtils.getInt(currentItem?.aiType.toString(), 0)
        val newFreeNum: Int = SpUtils.getInt("new_free_num", 0)
        // Same test as needsAd, but a null currentItem or forceShowAd set to true yields false.
        unlockState.value = currentItem?.let {
            !forceShowAd && !isAdFinishedToday && newFreeNum <= 0 && usageCount == 0 && it.adType != 0
        } ?: false
    }

    fun showInterstitial(activity: Activity, adPosition: Int) {
        // Delegates to the presenter for this activity, passing the given position.
        InterFullSinglePresenter.getInstance(activity).showAd(adPosition, activity)
    }

    fun onAdShown(adType: Int) {

    }
}
