/*
 * Loads paged tool scan records from the server and, when the type code is 401, merges in scan
 * records read from the local Room database. refresh and loadMore set pageIndex and then call
 * requestToolScanRecord. That method publishes a loading state and then handles the outcome. On
 * success it adds the local items to page 1 and sorts the list newest first. On failure it steps
 * the page back and merges the local items again into the list already held. Observers get every
 * outcome as a PageState through recordResult, and both callbacks read localItems right after it
 * is refreshed.
 */
package com.garrilix.smdr.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.bean.smdr.ToolScanRecordBean
import com.garrilix.common.network.PageState
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.DateUtils
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.garrilix.znsm.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackPair
import java.util.Collections

class ToolScanRecordViewModel :BaseViewModel(){
    /**
     * The failure path reads this value's current list and changes it in place before posting it
     * again.
     */
    val recordResult = MutableLiveData<PageState<ToolScanRecordBean?>>()
    val typeCode = MutableLiveData<String>("")
    var pageIndex = 1
    private var localItems = arrayListOf<ToolScanRecordBean.ScanItemBean>()
    /**
     * Set on the first successful response; after that, the error state carries the existing data
     * instead of null.
     */
    private var localLoaded = false
    /**
     * When this is above zero and data is already shown, no loading state is posted, so the
     * current list stays visible.
     */
    val retryCounter = MutableLiveData<Int>(0)

    private fun loadLocalRecords(){
        // Rebuilt on every request, so only the latest database read is merged.
        val items = arrayListOf<ToolScanRecordBean.ScanItemBean>()
        // local scan records are only merged in for type 401
        if(TextUtils.equals(typeCode.value,"401")){
            val localListData  = DatabaseManager.getDatabase().toolScanRecordDao().getAll()
            localListData?.let { list->
                list.forEach {
                    // The second field is createTime in seconds as a string, so 1700000000123
                    // gives "1700000000". A null createTime is formatted as 0.
                    val item = ToolScanRecordBean.ScanItemBean(it?.id,(it?.createTime?.div(1000)).toString(),0,0,it?.type,it?.imaUrlFace,it?.imaUrlFace,"","","",DateUtils.format(it?.createTime?:0L,"yyyy-MM-dd HH:mm:ss"),"","",1)
                    // The entity is kept so the failure path can find merged local items by a
                    // non-null scanRecordEntity.
                    item.scanRecordEntity = it
                    items.add(item)

                }
            }

        }
        localItems = items
    }
    private fun requestToolScanRecord(){
        if(recordResult.value!=null && recordResult.value?.data()!=null){

            // The elvis operator binds tighter than <=, so a null counter counts as 0 and the
            // loading state is posted.
            if(retryCounter.value?:0<=0){
                recordResult.value= PageState.Factory.loading(null)
            }
        }else{
            recordResult.value= PageState.Factory.loading(null)
        }
        // The requested page is captured here because pageIndex may change before the callback
        // runs.
        val page = pageIndex
        ApiClient.request(this@ToolScanRecordViewModel).getToolScanRecord(typeCode.value,pageIndex.toString(),CallbackPair({

            localLoaded = true
            viewModelScope.launch(Dispatchers.IO){
                try {
                    loadLocalRecords()
                    withContext(kotlinx.coroutines.Dispatchers.Main){
                        it?.list?.let {
                            // Local items go only into page 1, so later pages don't repeat them.
                            if (page == 1) it.addAll(localItems)
                            // newest first
                            if (it != null && it.size > 1) {
                                Collections.sort(it,object :Comparator<ToolScanRecordBean.ScanItemBean>{
                                    override fun compare(o1: ToolScanRecordBean.ScanItemBean?, o2: ToolScanRecordBean.ScanItemBean?): Int {
                                        // Passing o2 first reverses the order, so the newest comes
                                        // first; compareValues treats null as smallest, so null
                                        // times go last.
                                        return compareValues(o2?.create_time,o1?.create_time)
                                    }

                                })
                            }
                        }
                        if(it?.list.isNullOrEmpty()){
                            recordResult?.postValue(PageState.Factory.empty(it, "暂无记录","", R.drawable.pic_default_empty))
                        }else{
                            recordResult.postValue(PageState.Factory.success(it))

                        }

                    }
                } catch (e: Exception) {

                    // If the database read or the sort throws, no state is posted and the loading
                    // state stays.
                    e.printStackTrace()
                }

            }

        },{
            // A failed refresh leaves pageIndex at 0, so the next loadMore asks for page 1 again.
            pageIndex-- //请求失败，页数自动减1
            viewModelScope.launch(Dispatchers.IO){

                try {
                    loadLocalRecords()
                    withContext(kotlinx.coroutines.Dispatchers.Main){
                        recordResult.value?.data()?.list?.let {
                            // Earlier merged local items are removed before the fresh read is
                            // added, so none appear twice.
                            it.removeAll { item -> item?.scanRecordEntity != null }
                            it.addAll(localItems)
                            // newest first
                            if (it != null && it.size > 1) {
                                Collections.sort(it,object :Comparator<ToolScanRecordBean.ScanItemBean>{
                                    override fun compare(o1: ToolScanRecordBean.ScanItemBean?, o2: ToolScanRecordBean.ScanItemBean?): Int {
                                        return compareValues(o2?.create_time,o1?.create_time)
                                    }

                                })
                            }
                        }
                        if(recordResult.value?.data()?.list.isNullOrEmpty()){
                            // An error state is posted only when neither the server list nor the
                            // local records left anything to show.
                            recordResult.postValue(PageState.Factory.error("网络连接失败",if (localLoaded) recordResult.value?.data() else null,"请检查你的网络",0))
                        }else{
                            recordResult.postValue(PageState.Factory.success(recordResult.value?.data()))

                        }

                    }
                } catch (e: Exception) {

                    e.printStackTrace()
                }


            }
        }))

    }
    fun refresh(){
        pageIndex = 1
        requestToolScanRecord()
    }

    fun loadMore(){
        pageIndex += 1
        requestToolScanRecord()
    }
}
