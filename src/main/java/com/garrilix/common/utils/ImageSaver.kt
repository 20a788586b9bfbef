package com.garrilix.common.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.garrilix.common.app.AppConstants
import java.io.File

/**
 * Saves bitmaps as PNG files of the app and adds saved images to the device's photo album.
 */
object ImageSaver {

    /** Writes [bitmap] as a PNG into the app's pictures folder and returns the file's path. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap): String {
        val context = AppConstants.appContext
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        val file = File(dir, "img_${System.currentTimeMillis()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    /** Copies the image at [savePath] into the photo album; false when that failed. */
    @JvmStatic
    fun addToAlbum(context: Context, savePath: String): Boolean {
        val file = File(savePath)
        if (!file.isFile) return false
        val resolver = context.contentResolver
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            @Suppress("DEPRECATION")
            return MediaStore.Images.Media.insertImage(resolver, savePath, file.name, null) != null
        }
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        val out = resolver.openOutputStream(uri) ?: return false
        out.use { stream -> file.inputStream().use { it.copyTo(stream) } }
        return true
    }
}
