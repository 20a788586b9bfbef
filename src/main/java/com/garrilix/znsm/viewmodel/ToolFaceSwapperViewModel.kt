/*
 * Loads the face-swap screen's face list and ad switch settings. Only a non-null response
 * publishes anything. A response's adSwitch values are copied into a MyList, which becomes the
 * inherited scanItem, so the base class sees this tool's type and use counts. The total count is
 * also written to SpUtils under a fixed key.
 */
package com.garrilix.znsm.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.scan.ToolFaceSwapperModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.network.ApiClient
import com.garrilix.smzs.viewmodel.BaseScanAdViewModel
import unnamed.ResponseCallback
import unnamed.SpUtils

/**
 * The message, error and empty LiveData are not written by the request in this class;
 * emptyLiveData starts as false.
 */
class ToolFaceSwapperViewModel: BaseScanAdViewModel(){

    val facesLiveData = MutableLiveData<MutableList<ToolFaceSwapperModel.Result.Face>>()
    val adSwitchLiveData = MutableLiveData<ToolFaceSwapperModel.Result.AdSwitch>()
    val messageLiveData = MutableLiveData<String>()
    val errorLiveData = MutableLiveData<Boolean>()
    val emptyLiveData = MutableLiveData<Boolean>(false)

    fun requestFaceBanner() {
        ApiClient.request(this).getFaceBanner(
            ResponseCallback {
                if (it != null) {
                    val adType = it.adSwitch.adType
                    val aiType = it.adSwitch.aiType
                    val totalNum = it.adSwitch.totalNum
                    val useNum = it.adSwitch.useNum
                    // Only these four fields are set; the rest keep their defaults
                    it.ai_ad_bean = ToolScanMainModel.Result.Type.MyList(
                        adType = adType,
                        aiType = aiType,
                        use_num = useNum,
                        total_num = totalNum
                    )
                    // Stored on the response as ai_ad_bean and also in scanItem, which the base
                    // class uses.
                    scanItem = it.ai_ad_bean
                    facesLiveData.value = it.faceList.toMutableList()
                    adSwitchLiveData.value = it.adSwitch
                    // Stored under the fixed key FACE_SWAPPER_TOTAL_NUM, replacing any earlier
                    // value on each load.
                    SpUtils.putInt("FACE_SWAPPER_TOTAL_NUM",it.adSwitch.totalNum)
                    Log.d("ToolFaceSwapperViewModel",": ${it.ai_ad_bean}")
                }
            }
        )
    }


}
