/*
 * Holds the LiveData behind a text-emotion result screen and fills some of it from ApiClient
 * callbacks. A scan posts its result to scanResult, loading by record id posts to recordDetail,
 * and the delete and save requests post a success flag to deleteResult. Nothing here sets
 * emotionText, scanText or statusText. The getters hand out the mutable objects themselves, so
 * callers can write them too.
 */
package com.garrilix.smzs.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.scan.ToolTextEmotionRequestModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackPair

/**
 * 文字情绪分析结果
 */
class ToolTextEmotionResultViewModel : BaseViewModel() {
    private val emotionText = MutableLiveData<String>()

    private val scanText = MutableLiveData<String>()

    private val statusText = MutableLiveData<String>()
    private val scanResult = MutableLiveData<ToolTextEmotionRequestModel.Result>()

    private val deleteResult = MutableLiveData<Boolean>()
    private val recordDetail = MutableLiveData<ToolTextEmotionRequestModel.Result>()


    fun getScanText(): MutableLiveData<String> {
        return scanText
    }

    fun getEmotionText(): MutableLiveData<String> {
        return emotionText
    }

    fun getScanResult(): MutableLiveData<ToolTextEmotionRequestModel.Result> {
        return scanResult
    }

    fun getDeleteResult(): MutableLiveData<Boolean> {
        return deleteResult
    }

    fun getRecordDetail(): MutableLiveData<ToolTextEmotionRequestModel.Result> {
        return recordDetail
    }


    fun getStatusText(): MutableLiveData<String> {
        return statusText
    }

    /**
     * 开始扫描结果
     */


    fun requestToolTextScan(text: String, aiType: String, typeName: String) {

        ApiClient.request(this)
            .requestTextEmotion(
                text,
                aiType,
                typeName,
                CallbackPair({
                    // A null success result is dropped without any message, so observers keep the
                    // previous value. Only the error callback shows the toast.
                    if (it != null) {
                        getScanResult().value = it
                    }
                }, { error ->
                    ToastUtils2.show("识别错误")
                })
            )
    }

    /**
     * 根据本地记录ID加载数据
     */
    fun getOneInfoTextEmotion(recordId: String) {

        ApiClient.request(this)
            .getOneInfoTextEmotion(
                recordId,
                CallbackPair({
                    // Posted even when null, unlike the scan result. The empty error callback
                    // leaves recordDetail as it was and shows nothing.
                    getRecordDetail().value = it
                }, { error ->
                })
            )
    }

    /**
     * 删除结果
     */
    fun requestDeleteRecord(recordId: String) {

        // Delete and save differ only in the flag passed to updateRecord: "1" here, "0" in
        // requestSaveRecord. Success posts true and failure posts false.
        ApiClient.request(this)
            .updateRecord(
                recordId, "1",
                CallbackPair({

                    getDeleteResult().value = true
                }, { error ->
                    getDeleteResult().value = false
                })
            )
    }

    /**
     * 保存记录: posts to the same result as the delete.
     */
    fun requestSaveRecord(recordId: String) {
        // Because both requests share deleteResult, an observer cannot tell which of the two
        // produced a given true or false.
        ApiClient.request(this)
            .updateRecord(
                recordId, "0",
                CallbackPair({
                    getDeleteResult().value = true
                }, { error ->
                    getDeleteResult().value = false
                })
            )
    }

}
