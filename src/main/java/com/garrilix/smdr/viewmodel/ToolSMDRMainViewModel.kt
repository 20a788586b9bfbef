/*
 * Loads the scan center home data through requestMain, keeps the whole result in mainResult, and
 * exposes the lists of its first two typeList entries separately.
 */
package com.garrilix.smdr.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.network.ApiClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResponseCallback

/**
 * 扫描中心首页数据管理
 */
class ToolSMDRMainViewModel : BaseViewModel() {
    /**
     * 主要结果体
     */
    val mainResult = MutableLiveData<ToolScanMainModel.Result>()

    val typeOneList = MutableLiveData<List<ToolScanMainModel.Result.Type.MyList>>()
    val typeTwoList = MutableLiveData<List<ToolScanMainModel.Result.Type.MyList>>()

    fun loadMain() {
        ApiClient.request(this).requestMain(ResponseCallback<ToolScanMainModel.Result> { result ->
            if (result != null) {
                mainResult.value = result
                // Each index is checked before use. For example, a one-entry typeList fills only
                // typeOneList, and entries past the second are ignored.
                if (!result.typeList.isEmpty()) {
                    typeOneList.value = result.typeList[0].list
                }
                if (result.typeList.size >= 2) {
                    typeTwoList.value = result.typeList[1].list
                }
            }
        })
    }
}
