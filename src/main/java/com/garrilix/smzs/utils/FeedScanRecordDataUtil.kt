/*
 * Reads and writes scan records in the local database and announces new saves over EventBus.
 * getScanRecordData blocks its caller until a query on an IO thread returns every row.
 * saveScanRecordData queues an insert in a fire-and-forget coroutine and returns at once.
 * notifyRecordSaved is a separate call that the caller makes to post the update event.
 */
package com.garrilix.smzs.utils

import com.garrilix.mvvm.room.entity.ScanRecordEntity2
import com.garrilix.mvvm.room.manager.DatabaseManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.garrilix.common.bean.smzs.ScanRecordUpdateEvent
import org.greenrobot.eventbus.EventBus
import me.hgj.jetpackmvvm.util.LogUtils

object FeedScanRecordDataUtil {

    @JvmStatic
    fun getScanRecordData(): List<ScanRecordEntity2> {
        // 查询数据
        var allResult = listOf<ScanRecordEntity2>()
        // runBlocking holds the calling thread until the query on Dispatchers.IO finishes, so
        // calling this from the main thread stalls it for the length of the query.
        runBlocking(Dispatchers.IO) {
            try {
                allResult = DatabaseManager.getDatabase().scanRecordDao().getAll()
                LogUtils.debugInfo("CacheScanRecordDataUtil", "---->getScanRecordData() allResult.size=${allResult.size}")
                // On an empty table get(0) throws, the catch below swallows it, and the empty list
                // already assigned on the line above is still returned.
                LogUtils.debugInfo("CacheScanRecordDataUtil", "---->getScanRecordData() allResult.get(0)=${allResult.get(0).toString()}")
            } catch (e: Exception) {
                // Any failure leaves allResult at its last value, which is empty if the query
                // itself failed, so callers get an empty list instead of an exception.
                e.printStackTrace()
            }
        }
        LogUtils.debugInfo("CacheScanRecordDataUtil", "---->getScanRecordData() return allResult.size=${allResult.size}")
        return allResult
    }

    // 保存数据类型
    @JvmStatic
    fun saveScanRecordData(type:Int,
                           mUserId: String,
                           imaUrlFace: String,
                           imaUrlBack: String,
                           rectTop: Int ,
                           rectLeft: Int ,
                           rectBottom: Int ,
                           rectRight: Int ,
                           rectTopBack: Int ,
                           rectLeftBack: Int ,
                           rectBottomBack: Int ,
                           rectRightBack: Int) {
        // 保存数据
        GlobalScope.launch {
            // The insert runs in a GlobalScope coroutine on the default dispatcher, so this method
            // returns before the row exists, and the coroutine is tied to no lifecycle.
            try {

                DatabaseManager.getDatabase().scanRecordDao().insert(
                    ScanRecordEntity2(
                        type = type,
                        mUserId = mUserId,
                        imaUrlFace = imaUrlFace,
                        imaUrlBack = imaUrlBack,
                        rectTop = rectTop,
                        rectLeft = rectLeft,
                        rectBottom = rectBottom,
                        rectRight = rectRight,
                        rectTopBack = rectTopBack,
                        rectLeftBack = rectLeftBack,
                        rectBottomBack = rectBottomBack,
                        rectRightBack = rectRightBack))
            } catch (e: Exception) {
                // Insert failures are only printed, and the caller gets no signal.
                e.printStackTrace()
            }
        }
    }

    /** Tells the record lists that a scan record was saved, so they reload. */
    @JvmStatic
    fun notifyRecordSaved() {
        // Nothing here waits for the insert from saveScanRecordData, so an event posted right
        // after a save may arrive before the row is written.
        EventBus.getDefault().post(ScanRecordUpdateEvent(true))
    }
}
