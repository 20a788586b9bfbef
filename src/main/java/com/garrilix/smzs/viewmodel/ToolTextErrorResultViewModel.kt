/*
 * Holds the LiveData behind a typo-correction result screen, filled from ApiClient callbacks. A
 * correction request posts a non-null result to correctionResult and shows a toast on error.
 * Delete and save both call updateRecord, with "1" and "0" respectively, and post true or false to
 * deleteState depending on the outcome. sourceText and correctedText are only exposed through
 * getters, and nothing in this class assigns them.
 */
package com.garrilix.smzs.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.scan.ToolTextErrorCorrectionModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackPair

class ToolTextErrorResultViewModel : BaseViewModel() {

    private val deleteState = MutableLiveData<Boolean>()
    //错别字修改的原文
    private val sourceText = MutableLiveData<String>()
    //修改后的文本
    private val correctedText = MutableLiveData<String>()
    //错别字改证返回结果
    private val correctionResult = MutableLiveData<ToolTextErrorCorrectionModel.Result>()

    fun getCorrectedText(): MutableLiveData<String> {
        return correctedText
    }

    fun getSourceText(): MutableLiveData<String> {
        return sourceText
    }

    fun getCorrectionResult(): MutableLiveData<ToolTextErrorCorrectionModel.Result> {
        return correctionResult
    }

    fun getDeleteState(): MutableLiveData<Boolean> {
        return deleteState
    }

    /**
     * 开始扫描结果
     */


    fun requestToolTextScan(text: String, aiType: String) {

        ApiClient.request(this)
            .requestTextErrorCorrection(
                text,
                aiType,
                CallbackPair(
                    {
                        // Null success results are dropped silently, leaving the previous
                        // correctionResult in place.
                        if (it != null) {
                            getCorrectionResult().value = it
                        }
                    },
                    { error ->
                        ToastUtils2.show("识别错误")
                    }
                )
            )
    }

    /**
     * 删除本地记录
     */
    fun requestDeleteRecord(recordId: String) {

        ApiClient.request(this)
            .updateRecord(
                recordId, "1",
                CallbackPair({

                    // deleteState reports only whether the update call succeeded, not which flag
                    // was sent.
                    getDeleteState().value = true
                }, { error ->
                    getDeleteState().value = false
                })
            )
    }

    /**
     * 保存记录: posts to the same result as the delete.
     */
    fun requestSaveRecord(recordId: String) {
        ApiClient.request(this)
            .updateRecord(
                recordId, "0",
                CallbackPair({
                    getDeleteState().value = true
                }, { error ->
                    getDeleteState().value = false
                })
            )
    }

}
