package com.garrilix.mvvm.room.manager

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.garrilix.common.app.AppConstants
import unnamed.ScanRecordDao
import unnamed.ToolScanRecordDao

/**
 * The app's local database of card scans (SQLite): table scan_record holds the Feed card scans
 * ([ScanRecordDao]), table tool_scan_record the Tool card scans ([ToolScanRecordDao]).
 */
class DatabaseManager private constructor(context: Context) :
    SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    private val scanRecordDao = ScanRecordDao(this, TABLE_SCAN_RECORD)
    private val toolScanRecordDao = ToolScanRecordDao(this, TABLE_TOOL_SCAN_RECORD)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(createTable(TABLE_SCAN_RECORD))
        db.execSQL(createTable(TABLE_TOOL_SCAN_RECORD))
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /** The Feed card scans (ScanRecordEntity2). */
    fun scanRecordDao(): ScanRecordDao = scanRecordDao

    /** The Tool card scans (ScanRecordEntity). */
    fun toolScanRecordDao(): ToolScanRecordDao = toolScanRecordDao

    private fun createTable(table: String) = "CREATE TABLE IF NOT EXISTS $table (" +
        "id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER NOT NULL, mUserId TEXT NOT NULL, " +
        "imaUrlFace TEXT NOT NULL, imaUrlBack TEXT NOT NULL, " +
        "rectTop INTEGER NOT NULL, rectLeft INTEGER NOT NULL, rectBottom INTEGER NOT NULL, rectRight INTEGER NOT NULL, " +
        "rectTopBack INTEGER NOT NULL, rectLeftBack INTEGER NOT NULL, rectBottomBack INTEGER NOT NULL, " +
        "rectRightBack INTEGER NOT NULL, createTime INTEGER NOT NULL)"

    companion object {
        private const val DB_NAME = "scan_record.db"
        private const val DB_VERSION = 1
        const val TABLE_SCAN_RECORD = "scan_record"
        const val TABLE_TOOL_SCAN_RECORD = "tool_scan_record"

        @Volatile
        private var instance: DatabaseManager? = null

        /** The database of the app's context, opened on first use. */
        @JvmStatic
        fun getDatabase(): DatabaseManager =
            instance ?: synchronized(this) {
                instance ?: DatabaseManager(AppConstants.appContext).also { instance = it }
            }
    }
}
