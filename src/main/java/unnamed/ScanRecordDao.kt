package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper
import com.garrilix.mvvm.room.entity.ScanRecordEntity2

/** Reads and writes the Feed card scans (ScanRecordEntity2) of one table of the local database. */
class ScanRecordDao(private val helper: SQLiteOpenHelper, private val table: String) {

    /** Every record, newest first. */
    fun getAll(): List<ScanRecordEntity2> =
        helper.readableDatabase.query(table, null, null, null, null, null, "createTime DESC, id DESC").use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.toEntity() else null }.toList()
        }

    /** The record with [id], or null. */
    fun queryById(id: Int): ScanRecordEntity2? =
        helper.readableDatabase.query(table, null, "id = ?", arrayOf(id.toString()), null, null, null).use { cursor ->
            if (cursor.moveToFirst()) cursor.toEntity() else null
        }

    /** Stores [entity] as a new record and returns its id (also set on [entity]). */
    fun insert(entity: ScanRecordEntity2): Long {
        val id = helper.writableDatabase.insert(table, null, entity.toValues())
        if (id > 0) entity.id = id.toInt()
        return id
    }

    /** Removes the record with [entity]'s id; returns how many rows went. */
    fun delete(entity: ScanRecordEntity2): Int =
        helper.writableDatabase.delete(table, "id = ?", arrayOf(entity.id.toString()))

    private fun ScanRecordEntity2.toValues() = ContentValues().apply {
        put("type", type); put("mUserId", mUserId); put("imaUrlFace", imaUrlFace); put("imaUrlBack", imaUrlBack)
        put("rectTop", rectTop); put("rectLeft", rectLeft); put("rectBottom", rectBottom); put("rectRight", rectRight)
        put("rectTopBack", rectTopBack); put("rectLeftBack", rectLeftBack)
        put("rectBottomBack", rectBottomBack); put("rectRightBack", rectRightBack); put("createTime", createTime)
    }

    private fun Cursor.toEntity() = ScanRecordEntity2(
        type = int("type"), mUserId = text("mUserId"), imaUrlFace = text("imaUrlFace"), imaUrlBack = text("imaUrlBack"),
        rectTop = int("rectTop"), rectLeft = int("rectLeft"), rectBottom = int("rectBottom"), rectRight = int("rectRight"),
        rectTopBack = int("rectTopBack"), rectLeftBack = int("rectLeftBack"),
        rectBottomBack = int("rectBottomBack"), rectRightBack = int("rectRightBack"),
        id = int("id"), createTime = getLong(getColumnIndexOrThrow("createTime"))
    )

    private fun Cursor.int(column: String) = getInt(getColumnIndexOrThrow(column))

    private fun Cursor.text(column: String) = getString(getColumnIndexOrThrow(column)).orEmpty()
}
