/*
 * Fetches measure data through requestMeasure and publishes it in measureResult as a PageState.
 * Loading and error states replace it only while no data is held.
 */
package com.garrilix.smdr.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.smdr.ToolIntelligenceMeasureBean
import com.garrilix.common.network.PageState
import com.garrilix.common.network.ApiClient
import com.garrilix.smzs.viewmodel.BaseScanAdViewModel
import unnamed.CallbackPair

/**
 * 智能测量数据管理
 */
class ToolIntelligenceMeasureViewModel : BaseScanAdViewModel() {

    val measureResult = MutableLiveData<PageState<ToolIntelligenceMeasureBean>>()
    val errorMessage = MutableLiveData<String>()

    fun loadMeasure() {
        // This check means a refresh keeps the previous result on screen instead of switching to
        // loading.
        if (measureResult.value?.data == null) {
            measureResult.value = PageState.loading(null)
        }
        ApiClient.request(this).requestMeasure(
            CallbackPair<ToolIntelligenceMeasureBean>({
                measureResult.value = PageState.success(it)
            }, {
                // Once data exists, a failed refresh is ignored and the old result stays.
                if (measureResult.value?.data == null) {
                    measureResult.value = PageState.error(it.errMsg)
                }
            })
        )
    }
}
