/*
 * Pages through the user's AI painting records and exposes each response as a PageState. refresh()
 * starts again at page 1 and loadNextPage() moves forward one page, both through the same request.
 * A failed request steps page back. The error state keeps earlier data only after a load has
 * succeeded.
 */
package com.garrilix.znsm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.scan.ToolAIPaintingRecordBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.PageState
import com.garrilix.znsm.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackPair

/**
 *Describe: 工具页-AI绘画列表
 */
class ToolAIPaintingViewModel: BaseViewModel(){

    val recordLiveData = MutableLiveData<PageState<ToolAIPaintingRecordBean>>()
    /**
     * Points at the page last requested; it starts at 1.
     */
    var page = 1
    private var hasRequested = false

    /**
     * 加载下一页
     */
    fun loadNextPage(){
        // Incremented before the request, so the request asks for the new page.
        page++
        requestToolAIPainting()
    }

    /**
     * 刷新
     */
    fun refresh(){
        page = 1
        requestToolAIPainting()
    }

    private fun requestToolAIPainting() {
        // The loading state appears only while no data is shown, so paging over an existing list
        // does not blank it.
        if(recordLiveData.value?.data == null){
            recordLiveData.value = PageState.Factory.loading(null)
        }
        ApiClient.request(this)
            .getToolAIPainting(page.toString(), CallbackPair({
                hasRequested = true
                val list = it?.list
                // A null response, a null list or an empty list all give the empty state with the
                // "go generate" action.
                if(it == null || list == null || list.isEmpty()){
                    recordLiveData.value = PageState.Factory.empty(it,"暂无画作", "", R.drawable.pic_default_empty, "去生成")
                } else{
                    recordLiveData.value = PageState.Factory.success(it)

                }
            },{
                // Rolls the page back so the next loadNextPage asks for the same page again. For
                // example, a failed page 3 leaves page at 2.
                page--
                var data : ToolAIPaintingRecordBean? = null
                // Carries the current data into the error state only after at least one success;
                // before that the error has no data.
                if(hasRequested){
                    data = recordLiveData.value?.data
                }
                recordLiveData.value = PageState.Factory.error("网络连接失败", data,"请检查你的网络", 0)
            }))
    }

}
