/*
 * Saves scan records to the Room DAO from DatabaseManager and reads them back. Saving is
 * fire-and-forget on GlobalScope, so the caller returns before the insert has finished. Reading
 * blocks the calling thread until the IO-dispatcher query completes. Errors on both paths are
 * printed and not thrown.
 */
package com.garrilix.smzs.utils

import com.garrilix.mvvm.room.entity.ScanRecordEntity
import com.garrilix.mvvm.room.manager.DatabaseManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import me.hgj.jetpackmvvm.util.LogUtils

object CacheScanRecordDataUtil {
    @JvmStatic
    fun saveScanRecordData(
        type: Int,
        mUserId: String,
        imaUrlFace: String,
        imaUrlBack: String,
        rectTop: Int,
        rectLeft: Int,
        rectBottom: Int,
        rectRight: Int,
        rectTopBack: Int,
        rectLeftBack: Int,
        rectBottomBack: Int,
        rectRightBack: Int
    ) {
        // With no dispatcher given, the launch runs on Dispatchers.Default and is tied to no
        // lifecycle, so a getScanRecordData call made right after this may not yet see the new
        // row.
        GlobalScope.launch {
            try {
                DatabaseManager.getDatabase().toolScanRecordDao().insert(
                    ScanRecordEntity(
                        type,
                        mUserId,
                        imaUrlFace,
                        imaUrlBack,
                        rectTop,
                        rectLeft,
                        rectBottom,
                        rectRight,
                        rectTopBack,
                        rectLeftBack,
                        rectBottomBack,
                        rectRightBack
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    // The query runs on the IO dispatcher and the caller waits for it before the list is returned
    @JvmStatic
    fun getScanRecordData(): List<ScanRecordEntity> {
        // The list starts empty, so a query that fails before assigning it returns an empty list.
        var allResult: List<ScanRecordEntity> = emptyList()
        runBlocking(Dispatchers.IO) {
            try {
                // The let block both stores the list in allResult and gives back its size for the
                // log.
                val tempSize = DatabaseManager.getDatabase().toolScanRecordDao().getAll().let {
                    allResult = it
                    allResult.size
                }
                LogUtils.debugInfo("CacheScanRecordDataUtil", "---->getScanRecordData() allResult.size=$tempSize")
                // On an empty table get(0) throws, and the catch below swallows the exception.
                // Because allResult was already assigned, the empty list is still returned.
                LogUtils.debugInfo("CacheScanRecordDataUtil", "---->getScanRecordData() allResult.get(0)=${allResult.get(0)}")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // This runs after the query has assigned allResult.
        LogUtils.debugInfo(
            "CacheScanRecordDataUtil",
            "---->getScanRecordData() return allResult.size=${allResult.size}"
        )
        return allResult
    }
}
