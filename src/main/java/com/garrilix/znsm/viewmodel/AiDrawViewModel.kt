/*
 * Drives the AI painting flow. It loads the page's keyword options, then submits a drawing job.
 * After the job's record id comes back, it polls for the result on a Timer until the server
 * reports it finished. Each submission lowers the remaining-use counters, both in SpUtils and on
 * scanItem. Results, failures and a back-to-home request reach the UI through separate LiveData.
 */
package com.garrilix.znsm.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.aiznsm.AiDrawPageBean
import com.garrilix.common.event.RefreshScanEvent
import com.garrilix.common.model.scan.AiDrawResultBean
import com.garrilix.common.network.ApiClient
import com.garrilix.smzs.viewmodel.BaseScanAdViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CallbackPair
import unnamed.GsonUtils
import unnamed.ResponseCallback
import unnamed.SpUtils
import java.util.Timer
import java.util.TimerTask

/**
 *Describe:ai绘画
 */
class AiDrawViewModel(): BaseScanAdViewModel(){

    val pageLiveData = MutableLiveData<AiDrawPageBean>()
    val resultLiveData = MutableLiveData<AiDrawResultBean>()
    val backHomeLiveData = MutableLiveData<Boolean>()
    val failLiveData = MutableLiveData<Boolean>()

    /**
     * Created by each successful loading request and cancelled by clear() or by a finished result.
     */
    private var loadingTimer: Timer? = null
    /**
     * Filled from the loading response and reused by every poll.
     */
    var recordId = ""

    /**
     * Stops any pending polls; call it when the screen goes away.
     */
    fun clear(){
        loadingTimer?.cancel()
    }

    /**
     * Runs on the main thread when a RefreshScanEvent is delivered, and tells the UI to return
     * home.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackHomeEvent(event: RefreshScanEvent){
        backHomeLiveData.value = true
    }

    /**
     * ai绘画页面
     */
    fun requestAiDrawPage(){
        ApiClient.request(this)
            .getAiDrawPage(ResponseCallback {
                // Flattens the keyword objects into their key strings, mapping a null key to "".
                // For example, keys "cat" and null give ["cat", ""]. The !! requires keyword to be
                // present.
                val keywordList = mutableListOf<String>()
                it?.keyword!!.forEach { keyword ->
                    val key = keyword.key ?: ""
                    keywordList.add(key)
                }
                it?.keyList = keywordList
                pageLiveData.value = it
            })
    }

    /**
     * ai绘画loading中
     */
    fun requestAiDrawLoading(ai_type: String,word: String,style: String,size: String){
        ApiClient.request(this)
            .aiDrawLoading(ai_type,word,style,size, CallbackPair({
                recordId = it?.record_id ?: ""
                // The SpUtils counter is keyed by the aiType text and drops by one per submission,
                // starting from 0 if unset.
                SpUtils.putInt(scanItem?.aiType.toString(),
                    SpUtils.getInt(scanItem?.aiType.toString(),0) - 1)
                scanItem?.total_num = scanItem?.total_num!! - 1

                Log.e("6666666", "记录id生成成功---")
                // Polls at once (delay 0), then every waiting seconds; waiting 3 gives a poll
                // every 3000 ms. waiting must be non-null.
                loadingTimer = Timer()
                loadingTimer?.schedule(object : TimerTask(){
                    override fun run() {
                        requestAiDrawResult(recordId)
                    }
                }, 0, it?.waiting!! * 1000L)
            },{
                failLiveData.value = true
            }))

    }

    /**
     * ai绘画结果
     */
    fun requestAiDrawResult(record_id: String){
        ApiClient.request(this)
            .getAiDrawResult(record_id,ResponseCallback {
                Log.e("zhangsan", "绘画结果数据:" + GsonUtils.toJson(it))
                // Only status 1 publishes a result and stops the timer; any other status is
                // ignored, so polling continues.
                if (it?.status == 1) {
                    resultLiveData.value = it
                    loadingTimer?.cancel()
                }
            })
    }

}
