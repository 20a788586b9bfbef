/*
 * Backs the face-swap result screen. requestFaceBanner fetches the banner's ad switch, turns it
 * into the scan item that the ad base class uses, and then publishes the switch. showFullScreenAd
 * reports each closed ad through adClosed. The retry control starts out visible with a fixed
 * label.
 */
package com.garrilix.smzs.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.common.model.scan.ToolFaceSwapperModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.network.ApiClient
import unnamed.AdCloseListener
import unnamed.ResponseCallback

class FeedFaceSwapperResultViewModel : BaseScanAdViewModel() {

    var adClosed = MutableLiveData<Boolean>()
    val showRetry = MutableLiveData<Boolean>()
    val retryText = MutableLiveData<String>()
    val adSwitchLiveData = MutableLiveData<ToolFaceSwapperModel.Result.AdSwitch>()

    init {
        showRetry.value = true
        retryText.value = "再试一次"
    }

    fun requestFaceBanner() {
        ApiClient.request(this).getFaceBanner(ResponseCallback { result ->
            result?.let {
                val adType = result.adSwitch.adType
                val aiType = result.adSwitch.aiType
                val totalNum = result.adSwitch.totalNum
                val useNum = result.adSwitch.useNum
                // Maps useNum to use_num and totalNum to total_num. The entry is kept on the
                // result and also set as scanItem before the switch is published.
                result.ai_ad_bean = ToolScanMainModel.Result.Type.MyList(use_num = useNum, total_num = totalNum, aiType = aiType, adType = adType)
                scanItem = result.ai_ad_bean
                adSwitchLiveData.value = result.adSwitch
            }
        })
    }

    fun showFullScreenAd(activity: Activity, adPosition: Int) {
        fullScreenPresenter = FullScreenPresenter.getInstance(activity)
        fullScreenPresenter?.let {
            it.showAd(adPosition, object : AdCloseListener {
                override fun onAdShow() {
                }

                override fun onAdClose() {
                    // Only a close sets adClosed to true, and nothing here resets it.
                    adClosed.value = true
                }

                override fun onAdError() {

                }

            }, activity)
        }
    }
}
