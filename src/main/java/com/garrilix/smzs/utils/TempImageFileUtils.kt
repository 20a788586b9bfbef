/*
 * Writes bitmaps as PNG into the app cache directory and returns file Uris to them. Both file
 * names start with a fixed prefix that is computed once. The indexed form adds the current time
 * and the index so that calls get distinct files. The named form reuses one file per name and
 * overwrites it, because the stream opens without appending.
 */
package com.garrilix.smzs.utils

import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import com.garrilix.common.app.AppConstants
import java.io.File
import java.io.FileOutputStream

object TempImageFileUtils {
    private val cachePath by lazy { AppConstants.appContext.cacheDir }
    private val filePath by lazy { AppConstants.appContext.filesDir }
    private val BitmapPrefix: String by lazy {
        Base64.encodeToString("TempBitmap_bitmap".toByteArray(), Base64.DEFAULT)
    }

    suspend fun saveBitmapIndexed(bitmap: Bitmap, index: Int): Uri {
        val tempFile =
            File(cachePath, "${BitmapPrefix}_${System.currentTimeMillis()}_$index.jpeg")
        FileOutputStream(tempFile, false).run {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
            close()
        }
        return Uri.fromFile(tempFile)
    }

    suspend fun saveBitmapNamed(bitmap: Bitmap, name: String): Uri {
        val tempFile = File(cachePath, "${BitmapPrefix}_${name}.jpeg")
        FileOutputStream(tempFile, false).run {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
            close()
        }
        return Uri.fromFile(tempFile)
    }

}
