/*
 * Fetches the scan-text categories through ApiClient and keeps only the first type's list. That
 * list is published to listData, wrapped in a new Type for typeLiveData, and the same Type is
 * shared through appViewModel.currentTypeLiveData.
 */
package com.garrilix.znsm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.network.ApiClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResponseCallback

class ToolScanTextViewModel: BaseViewModel() {

    val listData = MutableLiveData<List<ToolScanMainModel.Result.Type.MyList>>()

    val typeLiveData = MutableLiveData<ToolScanMainModel.Result.Type>()

    fun requestScanText(){
        ApiClient.request(this).requestScanText(
            ResponseCallback { result ->
                result?.let {
                    // If the result is null or the list is empty, all three LiveData keep their
                    // previous values.
                    if (result.typeList.isNotEmpty()){
                        // The list is copied so that the new Type holds its own ArrayList
                        // instance.
                        val list = arrayListOf<ToolScanMainModel.Result.Type.MyList>().apply {
                            addAll(result.typeList[0].list)
                        }
                        typeLiveData.value = ToolScanMainModel.Result.Type(list)
                        listData.value = result.typeList[0].list

                        // This runs after typeLiveData is set, so the shared value is the same
                        // object.
                        appViewModel.currentTypeLiveData.value = typeLiveData.value
                    }
                }
            }
        )
    }
}
