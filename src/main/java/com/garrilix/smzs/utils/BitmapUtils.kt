/*
 * Decodes, shrinks, rotates and stores bitmaps, and keeps no state between calls. Both shrinking
 * paths decode with a power-of-two inSampleSize. They double it after an out-of-memory error or a
 * result over budget. downsampleToSize re-decodes PNG bytes from bitmapToPngBytes, while
 * decodeSampledBitmap reopens the Uri stream for every try. Storing writes PNG either to a path or
 * to the shared picture collection.
 */
package com.garrilix.smzs.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.yalantis.ucrop.util.BitmapLoadUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Bitmap helpers of the scan screens: decoding from a Uri, a URL or Base64, shrinking under a
 * byte budget, rotating, PNG bytes, and saving to a file or the gallery.
 */
object BitmapUtils {

    /**
     * Flag 0 is Base64.DEFAULT. Invalid Base64 throws and is caught, and bytes that are not an
     * image make decodeByteArray return null, so both cases give null.
     */
    suspend fun decodeBase64(input: String): Bitmap? {
        return try {
            val decodedBytes = android.util.Base64.decode(input, 0)
            android.graphics.BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Tries sample sizes 2, 4, 8 and so on, at most 10 times, until the decoded allocation fits
     * sizeInByte. Example: a 4000×3000 ARGB_8888 bitmap (48,000,000 bytes) with a 5,000,000 budget
     * decodes at 2 to 12,000,000 bytes and is dropped. At 4 it decodes to 1000×750, or 3,000,000
     * bytes, which is returned. A null input, or one already within budget, comes back unchanged.
     */
    fun downsampleToSize(bitmap: Bitmap?, sizeInByte: Int): Bitmap? {
        bitmap ?: return bitmap
        if (bitmap.allocationByteCount <= sizeInByte) return bitmap
        val bytes = bitmapToPngBytes(bitmap)
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = false
            inMutable = true
            inSampleSize = 2
        }
        var results: Bitmap? = null
        var retry = 1
        // retry is compared before it increments, so the body runs for the values 1 through 10.
        while (results == null && retry++ <= 10) {
            try {
                results = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                // A null decode counts as too large, so it also leads to a retry at double the
                // sample size.
                if ((results?.allocationByteCount ?: Int.MAX_VALUE) > sizeInByte) {
                    results?.recycle()
                    System.gc()
                    options.inSampleSize *= 2
                    results = null
                }
            } catch (e: Throwable) {
                if (e is OutOfMemoryError) {
                    options.inSampleSize *= 2
                } else break
            }
        }
        return results
    }

    /**
     * Preloads the URL through Glide without a view. The callback gets null on failure, or the
     * drawable drawn into a bitmap on success, and anything thrown there is swallowed.
     */
    fun loadBitmapAsync(
        context: Context,
        url: String,
        result: (Bitmap?) -> Unit
    ) {
        val display: RequestBuilder<Drawable> = Glide.with(context).load(url)
        display.addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                try {
                    result.invoke(null)
                } catch (e1: Throwable) {

                }
                // The returned value tells Glide whether this listener consumed the event; here it
                // mirrors isFirstResource.
                return isFirstResource
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                try {
                    val call = result
                    val bitmap = resource?.toBitmap()
                    call.invoke(bitmap)
                } catch (e: Throwable) {

                }
                return isFirstResource
            }

        }).preload()
    }

    /**
     * Starts at a sample size chosen for reqWidth×reqHeight, or at 1 when either is -1. It doubles
     * the size while the result exceeds maxBytes (100 shl 20 = 104,857,600 by default) or memory
     * runs out. There is no try limit: it stops when a decode fits, yields null, or throws any
     * other error, and returns the last bitmap assigned.
     */
    fun decodeSampledBitmap(
        context: Context,
        uri: Uri,
        reqWidth: Int,
        reqHeight: Int,
        maxBytes: Int = 100 shl 20
    ): Bitmap? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        if (reqHeight == -1 || reqWidth == -1) options.inSampleSize = 1
        else {
            // Bounds-only pass that fills outWidth and outHeight without allocating pixels. It
            // uses its own stream because decoding consumes one, and a failure here is ignored.
            runCatching { context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) } }
            options.inSampleSize = BitmapLoadUtils.calculateInSampleSize(options, reqWidth, reqHeight)
        }
        options.inMutable = true
        options.inJustDecodeBounds = false
        var results = true
        // Doubles the sample size and asks for a retry while the decoded bitmap is too large
        val call: (Bitmap?, BitmapFactory.Options) -> Boolean = { mBitmap, mOption ->
            if ((mBitmap?.byteCount ?: 0) > maxBytes) {
                mOption.inSampleSize *= 2
                true
            } else false
        }
        var bitmap: Bitmap? = null
        while (results) {
            try {
                // A fresh stream is opened for each try; if none is given, the method returns null
                // at once.
                val input = context.contentResolver.openInputStream(uri) ?: return null
                bitmap = input.use { BitmapFactory.decodeStream(it, null, options) }
                results = call.invoke(bitmap, options)
            } catch (e: Throwable) {
                if (e is OutOfMemoryError) options.inSampleSize *= 2
                else break
            }
        }
        return bitmap
    }

    /** The whole picture at [uri], decoded at full size (shrunk only if it passes 100 MiB); null without a uri or if unreadable. */
    @JvmStatic
    fun getBitmapFromUri(context: Context, uri: Uri?): Bitmap? = uri?.let { decodeSampledBitmap(context, it, -1, -1) }

    /**
     * PNG is lossless, so the quality value of 100 does not change the output.
     */
    fun bitmapToPngBytes(bitmap: Bitmap): ByteArray {
        return ByteArrayOutputStream().apply {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
        }.toByteArray()
    }


    /**
     * True only for a non-empty path when compress reports success; any exception gives false.
     */
    suspend fun saveBitmapToFile(bitmap: Bitmap, pathname: String?): Boolean {
        if (pathname.isNullOrEmpty()) return false
        return try {
            FileOutputStream(File(pathname)).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * On API 29 and above the entry is inserted under Pictures as pending, written, then updated
     * to not pending so it becomes visible; a failed insert returns null. Older versions use
     * insertImage and parse the string it returns. Write errors are not caught here.
     */
    @Throws(IOException::class)
    fun saveBitmapToGallery(bitmap: Bitmap, context: Context, record: String): Uri? {
        val fileName = "Old_FIX_IMG_${record}_NEW.png"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values =
                ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    put(MediaStore.Video.Media.IS_PENDING, 1)
                }
            val contentResolver = context.contentResolver
            val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            val outputStream = if (uri != null) contentResolver.openOutputStream(uri) else null
            outputStream?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            outputStream?.flush()
            outputStream?.close()
            values.clear()
            values.put(MediaStore.Video.Media.IS_PENDING, 0)
            if (uri != null) {
                contentResolver.update(uri, values, null, null)
            }
            return uri
        } else {
            val output = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
            val str: String = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, fileName, null)
            return Uri.parse(str)
        }
    }
}

/**
 * [bitmap] turned clockwise by [degrees] into a new bitmap (the same one for a multiple of 360);
 * null when the new bitmap cannot be made.
 */
fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap? {
    // Any multiple of 360, including zero and negative ones, returns the same instance.
    if (degrees % 360 == 0) return bitmap
    return try {
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        // For 90 degrees, a 400×300 bitmap comes back as 300×400; filter = true smooths the
        // resampling.
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    } catch (e: Throwable) {
        null
    }
}
