/*
 * Serves the text error-correction result screen. It sends the text and AI type to the correction
 * endpoint and publishes the result in correctionResult, or shows a toast if the call fails.
 * Records are deleted through the same update call as the emotion screen, with true or false put
 * in deleteResult.
 */
package com.garrilix.smzs.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.scan.ToolTextErrorCorrectionModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackPair

class FeedTextErrorResultViewModel : BaseViewModel() {
    val correctedText = MutableLiveData<String>()
    val inputText = MutableLiveData<String>()
    val correctionResult = MutableLiveData<ToolTextErrorCorrectionModel.Result>()
    val deleteResult = MutableLiveData<Boolean>()

    private val videoSavedLiveData = MutableLiveData<String>()

    // 删除记录
    fun deleteRecord(recordId: String) {
        ApiClient.request(this).updateRecord(recordId, "1", CallbackPair({ data ->
            deleteResult.value = true
        }, {
            deleteResult.value = false
        }))
    }

    // 请求工具--错词纠正
    fun requestToolTextScan(text: String, aiType: String) {
        ApiClient.request(this).requestTextErrorCorrection(
            text,
            aiType,
            CallbackPair(
                { data ->
                    data?.let {
                        correctionResult.value = data
                    }
                },
                {
                    ToastUtils2.show("识别错误")
                }
            )
        )
    }
}
