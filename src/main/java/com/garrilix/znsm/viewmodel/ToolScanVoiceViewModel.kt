/*
 * Holds the state of the voice-scan screen: the chosen language read from SpUtils, a hint text and
 * the selected type. requestToolVoiceScan sends the recognized text with an aiType and posts any
 * non-null response to resultLiveData. On failure it shows a toast.
 */
package com.garrilix.znsm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackPair
import unnamed.SpUtils

class ToolScanVoiceViewModel: BaseViewModel() {

    val languageLiveData = MutableLiveData<String>()
    val hintLiveData = MutableLiveData<String>()

    var selectedType: ToolScanMainModel.Result.Type.MyList? = null


    val resultLiveData = MutableLiveData<BaseRequestModel>()

    val saveStateLiveData = MutableLiveData<Boolean>()

    init {
        // The language is read only once, at construction, so a later change to the preference is
        // seen only by a new instance.
        languageLiveData.value = SpUtils.getString("SELECT_BAIDU_LANGUAGE","普通话")
        hintLiveData.value = "请输入语音进行识别"
    }

    fun requestToolVoiceScan(text:String,aiType:String){
        // A null response is ignored, and resultLiveData keeps its last value.
        ApiClient.request(this).requestVoiceScan(text,aiType,CallbackPair({ it?.let { resultLiveData.value = it } }, { ToastUtils2.show("保存失败")}))
    }
}
