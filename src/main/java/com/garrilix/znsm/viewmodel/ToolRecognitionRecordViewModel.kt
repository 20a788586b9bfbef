/*
 * Keeps a paged list of recognition records that mixes server results with scan records stored in
 * the local Room database, and exposes it to a screen as PageState LiveData. refresh and loadMore
 * set page and then call requestRecords. On a successful first page, the local rows are reread on
 * the IO dispatcher, mapped to RecordItemBean and merged on the main thread; later pages merge
 * directly. A failed request steps page back and merges the local rows into whatever result is
 * already held. deleteRecord deletes local rows from the database and server rows through
 * updateRecord, then reports the outcome through deletedPosition.
 */
package com.garrilix.znsm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.aiznsm.RecognitionRecordBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.PageState
import com.garrilix.common.utils.DateUtils
import com.garrilix.mvvm.room.entity.ScanRecordEntity2
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.garrilix.znsm.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.util.LogUtils
import unnamed.AppLogger
import unnamed.CallbackPair

class ToolRecognitionRecordViewModel : BaseViewModel() {

    val tag = "ToolRecognitionRecordViewModel"
    /**
     * Holds the merged page. mergeAndPostLocal edits the list inside the current value in place
     * rather than building a new one.
     */
    val recordResult = MutableLiveData<PageState<RecognitionRecordBean>>()
    /**
     * Receives the position of the removed row after a delete, or -1 when the delete fails.
     */
    val deletedPosition = MutableLiveData<Int>()
    var selectMode = MutableLiveData(false)
    /**
     * One-based page index. A failed request decrements it, so the next loadMore asks for the same
     * page again.
     */
    var page = 1
    /**
     * In this class it is only ever decremented, by a successful delete.
     */
    val totalCount = MutableLiveData(0)

    /** 是否已成功拉取过服务器数据，失败时据此决定是否保留已有结果 */
    private var requestSucceeded = false

    /**
     * 将本地记录与服务器结果合并、排序，统一发射 PageState：
     * - 合并后有数据 → success
     * - 合并后无数据 → empty
     */
    private fun mergeAndPostResult(bean: RecognitionRecordBean?) {
        if (bean != null) {
            val merged = bean.list
            if (merged != null) {
                // Local rows are added only for the first page, so later pages do not repeat them.
                // The server's own list object is mutated here.
                if (page <= 1) merged.addAll(localRecords ?: emptyList())
                if (merged.size > 1) {
                    // compareValues(t2, t1) orders rows newest first, so create_time 200 comes
                    // before 100.
                    merged.sortWith { t1, t2 -> compareValues(t2.create_time, t1.create_time) }
                }
            }
        }
        val items = bean?.list
        // The empty state still carries the bean, which may be null.
        val hasData = bean != null && !items.isNullOrEmpty()
        if (hasData) {
            recordResult.value = PageState.success<RecognitionRecordBean>(bean)
        } else {
            recordResult.value = PageState.empty<RecognitionRecordBean>(bean, "暂无记录", "", R.drawable.pic_default_empty)
        }
    }

    private fun requestRecords() {
        // The loading state is shown only while no data is held, so refresh or loadMore over an
        // existing list keeps it visible.
        if (recordResult.value?.data == null) {
            recordResult.value = PageState.loading<RecognitionRecordBean>(null) // 第一次显示加载状态
        }
        AppLogger.d("页数",page.toString())
        ApiClient.request(this).requestToolRecognitionRecord(
            page.toString(),
            CallbackPair(
                success = {
                    requestSucceeded = true
                    LogUtils.debugInfo(tag, "---->requestToolRecognitionRecord() it=$it")
                    if (page <= 1) {
                        // The database is read off the main thread. The merge then switches to
                        // Main because mergeAndPostResult assigns value directly.
                        viewModelScope.launch(Dispatchers.IO) {
                            try {
                                val allEntities = DatabaseManager.getDatabase().scanRecordDao().getAll()
                                // Rebuilt on every read so repeated first-page loads do not add
                                // each local record twice.
                                val items = ArrayList<RecognitionRecordBean.RecordItemBean>()
                                // createTime is divided by 1000, so 1700000000123 becomes
                                // "1700000000". A null entity yields the string "null".
                                allEntities.forEach { entity ->
                                    val item = RecognitionRecordBean.RecordItemBean(
                                        entity?.id,
                                        (entity?.createTime?.div(1000)).toString(),
                                        0,
                                        0,
                                        entity?.type,
                                        entity?.imaUrlFace,
                                        entity?.imaUrlFace,
                                        "",
                                        "",
                                        "",
                                        DateUtils.format(entity?.createTime ?: 0L, "yyyy-MM-dd HH:mm:ss"),
                                        "",
                                        "",
                                        1,
                                    )
                                    // A non-null scanRecordEntity marks the row as local.
                                    // deleteRecord and mergeAndPostLocal rely on it to tell local
                                    // rows from server rows.
                                    item.scanRecordEntity = entity
                                    items.add(item)
                                }
                                localRecords = items
                                withContext(Dispatchers.Main) {
                                    mergeAndPostResult(it)
                                }
                            } catch (e: Exception) {
                                // Nothing is posted after an exception, so recordResult keeps its
                                // previous state.
                                e.printStackTrace() // 捕获异常防崩溃
                            }
                        }
                    } else {
                        mergeAndPostResult(it)
                    }
                },
                failure = {
                    page--
                    if (page <= 1) {
                        // After the decrement, this branch covers a failed refresh (1 to 0) and a
                        // failed loadMore of page 2 (2 to 1). The next loadMore then requests page
                        // 1 again.
                        viewModelScope.launch(Dispatchers.IO) {
                            try {
                                val allEntities = DatabaseManager.getDatabase().scanRecordDao().getAll()
                                val items = ArrayList<RecognitionRecordBean.RecordItemBean>()
                                allEntities.forEach { entity ->
                                    val item = RecognitionRecordBean.RecordItemBean(
                                        entity?.id,
                                        (entity?.createTime?.div(1000)).toString(),
                                        0,
                                        0,
                                        entity?.type,
                                        entity?.imaUrlFace,
                                        entity?.imaUrlFace,
                                        "",
                                        "",
                                        "",
                                        DateUtils.format(entity?.createTime ?: 0L, "yyyy-MM-dd HH:mm:ss"),
                                        "",
                                        "",
                                        1,
                                    )
                                    item.scanRecordEntity = entity
                                    items.add(item)
                                }
                                localRecords = items
                                withContext(Dispatchers.Main) {
                                    mergeAndPostLocal()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace() // 捕获异常防崩溃
                            }
                        }
                    } else {
                        // Later pages reuse localRecords from the last database read.
                        mergeAndPostLocal()
                    }
                }
            )
        )
    }

    /**
     * Replaced wholesale after each read and never appended to.
     */
    var localRecords: MutableList<RecognitionRecordBean.RecordItemBean>? = ArrayList()

    /**
     * 服务器拉取失败时，将本地记录合并到已有结果并发射 PageState：
     * - 本地记录列表存在且为空 → success（沿用已有结果）
     * - 否则 → error（成功请求过时附带已有结果）
     */
    private fun mergeAndPostLocal() {
        // Local rows from an earlier merge are removed before the fresh ones are added, so
        // repeated failures do not duplicate them.
        recordResult.value?.data?.let { r: RecognitionRecordBean ->
            r.list?.let { list: MutableList<RecognitionRecordBean.RecordItemBean> ->
                list.removeAll { it.scanRecordEntity != null }
                list.addAll(localRecords ?: emptyList())
                if (list.size > 1) {
                    list.sortWith { t1, t2 -> compareValues(t2.create_time, t1.create_time) }
                }
            }
        }
        // A null localRecords counts as not empty and leads to the error branch.
        val localEmpty = localRecords?.isEmpty() == true
        if (localEmpty) {
            // Although the request failed, the held data is reported as success when there are no
            // local rows.
            recordResult.postValue(PageState.success<RecognitionRecordBean>(recordResult.value?.data))
        } else {
            // Data is attached to the error only if some request has succeeded. Otherwise the
            // error carries null, even when local rows were just merged into an earlier result.
            val fallback: RecognitionRecordBean? = if (requestSucceeded) recordResult.value?.data else null
            recordResult.value = PageState.error("网络连接失败", fallback, "请检查你的网络", 0)
        }
    }

    fun toggleSelectMode() {
        // The non-null assertion relies on selectMode starting as false and never being set to
        // null.
        selectMode.value = !selectMode.value!!
    }

    fun deleteRecord(result: RecognitionRecordBean.RecordItemBean, position: Int) {
        if (result.scanRecordEntity != null){
            viewModelScope.launch {

                withContext(Dispatchers.IO){

                    // The entity is reread inside the IO block. If it has become null, the block
                    // returns without reporting anything.
                    val scanRecordEntity: ScanRecordEntity2 = result.scanRecordEntity ?: return@withContext
                    try {
                        DatabaseManager.getDatabase().scanRecordDao().delete(scanRecordEntity)
                        // LiveData values are set on Main here because the surrounding block runs
                        // on IO.
                        withContext(Dispatchers.Main){
                            totalCount.value = totalCount.value!! - 1
                            deletedPosition.value = position
                        }
                    }catch (throwable: Throwable){
                        // postValue is used because this catch runs on the IO dispatcher.
                        deletedPosition.postValue(-1)
                    }
                }

            }
        }else{
            // Server rows are handled through updateRecord with "1". A missing id is sent as an
            // empty string.
            ApiClient.request(this).updateRecord(
                result.id?.toString() ?: "",
                "1",
                CallbackPair(
                    success = {
                        totalCount.value = totalCount.value!! - 1
                        deletedPosition.value = position
                    },
                    failure = { failModel: RequestFailModel ->
                        deletedPosition.value = -1
                    }
                )
            )
        }
    }

    /** 刷新：重置页码并重新请求 */
    fun refresh() {
        // Only page is reset; requestSucceeded and localRecords keep their values from earlier
        // loads.
        page = 1
        requestRecords()
    }

    /** 加载更多：页码后移并请求下一页 */
    fun loadMore() {
        // The page is advanced before the request; the failure callback undoes this step.
        page++
        requestRecords()
    }
}
