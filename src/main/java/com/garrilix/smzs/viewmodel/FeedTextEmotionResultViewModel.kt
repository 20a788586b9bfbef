/*
 * Serves the text-emotion result screen through three server calls, each of which reports only in
 * its own LiveData. Analysing text fills emotionResult, loading one saved record fills oneResult,
 * and deleting a record puts true or false in deleteResult. A failed analysis shows a toast
 * instead of setting a value.
 */
package com.garrilix.smzs.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.scan.ToolTextEmotionRequestModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackPair

class FeedTextEmotionResultViewModel: BaseViewModel() {

    val textLiveData: MutableLiveData<String> = MutableLiveData()
    val resultText = MutableLiveData<String>()
    val errorText = MutableLiveData<String>()
    val emotionResult = MutableLiveData<ToolTextEmotionRequestModel.Result>()
    val deleteResult = MutableLiveData<Boolean>()
    val oneResult = MutableLiveData<ToolTextEmotionRequestModel.Result>()

    private val videoSavedLiveData = MutableLiveData<String>()

    // 删除记录
    fun deleteRecord(recordId: String) {
        // Deletion goes through the record update call with "1" as its value. The response data is
        // ignored, and only success or failure reaches deleteResult.
        ApiClient.request(this).updateRecord(recordId, "1", CallbackPair({ data ->
            deleteResult.value = true
        }, {
            deleteResult.value = false
        }))
    }

    // 请求工具--文本情绪提取
    fun requestToolTextScan(text: String, aiType: String, typeName: String) {

        ApiClient.request(this).requestTextEmotion(
            text,
            aiType,
            typeName,
            CallbackPair(
                { data ->
                    data?.let {
                        emotionResult.value = data
                    }
                },
                {
                    ToastUtils2.show("识别错误")
                }
            )
        )
    }

    // 单条数据查询
    fun getOneInfoTextEmotion(recordId: String) {
        ApiClient.request(this).getOneInfoTextEmotion(
            recordId,
            CallbackPair(
                { data ->
                    oneResult.value = data
                },
                {

                }
            )
        )
    }

}
