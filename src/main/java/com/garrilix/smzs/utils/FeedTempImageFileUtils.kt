/*
 * Writes bitmaps as files into the app cache directory and returns file Uris for them. Both save
 * methods build a name from a shared Base64 prefix, compress the bitmap into a new stream, and
 * close the stream before returning the Uri. The directories are resolved lazily from the app
 * context on first use.
 */
package com.garrilix.smzs.utils

import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import com.garrilix.common.app.AppConstants
import java.io.File
import java.io.FileOutputStream

object FeedTempImageFileUtils {

    private val cachePath: File by lazy {
        AppConstants.appContext.cacheDir
    }

    private val filePath: File by lazy {
        AppConstants.appContext.filesDir
    }

    private val BitmapPrefix: String by lazy {
        // Computed once on first access and shared by both save methods as the name prefix.
        Base64.encodeToString("TempBitmap_bitmap".toByteArray(), Base64.DEFAULT)
    }

    /**
     * Although marked suspend, the body has no suspension point, so the file I/O runs on whatever
     * thread the caller's coroutine uses.
     */
    suspend fun saveBitmap(bitmap: Bitmap, index: Int):Uri {
        // The timestamp plus the index keeps names apart when several bitmaps are saved in the
        // same millisecond, so indexes 0 and 1 at one instant give two files.
        val file = File(cachePath, "${BitmapPrefix}_${System.currentTimeMillis()}_$index.jpeg")
        val outputStream = FileOutputStream(file, false)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        outputStream.close()
        return Uri.fromFile(file)
    }

    suspend fun saveBitmapWithName(bitmap: Bitmap, name: String):Uri {
        // With a fixed name, a second save under the same name replaces the earlier file, because
        // the stream opens with append set to false.
        val file = File(cachePath, "${BitmapPrefix}_$name.jpeg")
        val outputStream = FileOutputStream(file, false)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        outputStream.close()
        return Uri.fromFile(file)
    }

}
