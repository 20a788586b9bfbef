/*
 * Holds observable state for a scan record detail screen. Image paths are built by
 * ToolScanResultViewModel.buildResultPath, and deleting a record sends an updateRecord request
 * whose outcome goes to deleteSuccess.
 */
package com.garrilix.smdr.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.network.ApiClient
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackPair

/**
 * 扫描记录详情数据管理
 */
class ScanDetailViewModel : BaseViewModel() {
    val currentPath = MutableLiveData("")
    private val pictureResult = MutableLiveData<Any>()
    val message = MutableLiveData("")
    val refreshing = MutableLiveData(true)
    val adShown = MutableLiveData(true)
    /**
     * Stays null until a delete finishes, then becomes true on the success callback or false on
     * the failure callback.
     */
    val deleteSuccess = MutableLiveData<Boolean>()

    fun getImagePath(imgUrl: String): String {
        return ToolScanResultViewModel.buildResultPath(imgUrl)
    }

    fun deleteScanRecord(resultId: String) {
        ApiClient.request(this).updateRecord(resultId, "1", CallbackPair<BaseRequestModel>({
            deleteSuccess.value = true
        }, {
            deleteSuccess.value = false
        }))
    }
}
