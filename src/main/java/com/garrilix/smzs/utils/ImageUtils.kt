/*
 * Turns pictures into Bitmaps from Base64 text, content URIs or Glide URLs, shrinks them below a
 * byte limit, and writes them out as PNG to a file or the shared gallery. Both shrinking paths
 * decode over and over and double inSampleSize after each oversized or out-of-memory attempt, so
 * each pass halves width and height and quarters the pixel bytes. scaleToMaxBytes works from
 * toPngBytes output, while loadSampledBitmap reopens the URI stream on each pass. Most failures
 * come back as null or false rather than as exceptions.
 */
package com.garrilix.smzs.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.yalantis.ucrop.util.BitmapLoadUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/** Decoding, scaling, encoding and saving of the scan pictures. */
object ImageUtils {

    /** 将Base64字符串解码为Bitmap */
    suspend fun decodeBase64Bitmap(base64: String): Bitmap? =
        runCatching {
            // Malformed Base64 throws, and runCatching turns that into null; bytes that are not an
            // image make decodeByteArray return null itself.
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }.getOrNull()

    /**
     * 尝试将Bitmap压缩到指定大小
     * 返回压缩后的Bitmap，若压缩失败，返回null
     *
     * @param bitmap 要压缩的图片
     * @param maxSize 最大大小 (单位byte)
     */
    fun scaleToMaxBytes(bitmap: Bitmap?, maxSize: Int): Bitmap? {
        // A null bitmap, or one already within maxSize, is returned as the same instance without
        // any encoding.
        if (bitmap == null || bitmap.allocationByteCount <= maxSize) return bitmap

        // The picture is encoded once, losslessly, so each retry below can decode it again at a
        // coarser sample size.
        val stream = toPngBytes(bitmap)

        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = false
            inMutable = true
            // Starts at 2, so even the first decode halves each side.
            inSampleSize = 2
        }

        var inputBitmap: Bitmap? = null
        // The post-increment check lets ten decodes run, at sample sizes 2 up to 1024, before
        // giving up with null.
        var tryConut = 1

        while (inputBitmap == null) {
            // 尝试10次，还是无法达到预期，直接退出
            if (tryConut++ > 10) return null

            try {
                // Example: a 4000x3000 ARGB_8888 bitmap is 48,000,000 bytes; with maxSize
                // 10,000,000, sample 2 gives 2000x1500 = 12,000,000, which is too big, and sample
                // 4 gives 1000x750 = 3,000,000, which is kept.
                inputBitmap = BitmapFactory.decodeByteArray(
                    stream, 0, stream.size, options
                )

                // 尺寸压缩到预期的范围内
                if ((inputBitmap?.allocationByteCount ?: Int.MAX_VALUE) > maxSize) {
                    // A null decode counts as Int.MAX_VALUE, so it is retried too; an oversized
                    // result is recycled before the next decode.
                    inputBitmap?.recycle()
                    inputBitmap = null
                    System.gc()
                    options.inSampleSize *= 2
                }
            } catch (oom: OutOfMemoryError) {
                // 内存不足，需要进一步压缩
                options.inSampleSize *= 2
            } catch (t: Throwable) {
                // 解析失败
                return inputBitmap
            }
        }

        return inputBitmap
    }

    /**
     * 加载图片，并对图片进行压缩
     * @param maxSize 最大字节大小限制
     * @param reqHeight 高度最大限制
     * @param reqWidth 宽度最大限制
     * @param uri 图片地址
     */
    fun loadSampledBitmap(
        context: Context,
        uri: Uri,
        reqWidth: Int,
        reqHeight: Int,
        maxSize: Int = 100 * 1024 * 1024
    ): Bitmap? {
        // maxSize defaults to 104,857,600 bytes, exactly what a 5120x5120 ARGB_8888 bitmap fills.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true

        // 1. 计算合适的尺寸
        if (reqHeight != -1 && reqWidth != -1) {
            // The bounds-only pass reads outWidth and outHeight without allocating pixels, so
            // calculateInSampleSize can fit reqWidth x reqHeight; -1 for either side skips it.
            runCatching {
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            }
            options.inSampleSize = BitmapLoadUtils.calculateInSampleSize(options, reqWidth, reqHeight)
        } else {
            // 不压缩
            options.inSampleSize = 1
        }
        options.inMutable = true
        // Switched back so that the loop decodes real pixels at the chosen sample size.
        options.inJustDecodeBounds = false

        var inputBitmap: Bitmap? = null
        // Doubles the caller's sample size in place and returns true when the bitmap exceeds
        // maxSize; a null bitmap counts as 0 bytes, so a failed decode ends the loop with null.
        val checkSize = { bitmap: Bitmap?, opt: BitmapFactory.Options ->
            if ((bitmap?.byteCount ?: 0) > maxSize) {
                opt.inSampleSize *= 2
                true
            } else false
        }

        var sizeInvalid = false
        do {
            try {
                // The stream is reopened on each pass because a decode consumes it; a provider
                // that gives no stream ends the load with null.
                val stream = context.contentResolver.openInputStream(uri) ?: return null
                inputBitmap = stream.use { BitmapFactory.decodeStream(it, null, options) }
                sizeInvalid = checkSize(inputBitmap, options)
            } catch (e: OutOfMemoryError) {
                // 内存溢出，动态改变尺寸
                options.inSampleSize *= 2
                sizeInvalid = true
            } catch (e: Throwable) {
                // Any other error returns the bitmap from the previous pass, or null if nothing
                // was decoded yet.
                return inputBitmap
            }

        } while (sizeInvalid)

        return inputBitmap
    }

    fun preloadBitmap(context: Context, url: String, result: (Bitmap?) -> Unit) {
        // Glide loads the URL into its caches without a view, and the outcome is passed to result;
        // exceptions thrown by result are swallowed.
        Glide.with(context)
            .load(url)
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    runCatching { result(null) }
                    // Returning isFirstResource marks the first load as handled, so Glide does not
                    // pass it on to the target.
                    return isFirstResource
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // A null resource gives null; otherwise toBitmap draws the Drawable into a
                    // Bitmap.
                    runCatching { result(resource?.toBitmap()) }
                    return isFirstResource // 是否阻止代码链式执行
                }
            })
            .preload()
    }

    fun toPngBytes(bitmap: Bitmap): ByteArray {
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        return baos.toByteArray()
    }

    /**
     * 将 Bitmap 压缩保存到手机
     */
    suspend fun saveBitmapToFile(bitmap: Bitmap, path: String?): Boolean {
        if (path.isNullOrEmpty()) return false

        // FileOutputStream creates or truncates the file; the compress result is returned, and any
        // exception, such as a missing directory, gives false.
        return runCatching {
            val fos = FileOutputStream(File(path))
            fos.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.getOrDefault(false)
    }

    /**
     * 将 Bitmap 保存到相册
     */
    @Throws(IOException::class)
    fun saveBitmapToGallery(bitmap: Bitmap, context: Context, record: String): Uri? {
        var uri: Uri? = null
        // Example: record "42" gives Old_FIX_IMG_42_NEW.png.
        val fileName = "Old_FIX_IMG_${record}_NEW.png"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                // IS_PENDING 1 hides the entry from other apps until it is reset to 0 after the
                // write.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }

            val resolver = context.contentResolver
            // insert may return null; every later step is then skipped and null is returned.
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            val outputStream: OutputStream? = uri?.let { resolver.openOutputStream(it) }
            outputStream?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            outputStream?.flush()
            outputStream?.close()

            values.clear()
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            uri?.let { resolver.update(it, values, null, null) }
        } else {
            val bytes = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes)
            // Before Android Q, insertImage stores the bitmap itself and returns its content URL
            // as a string.
            val path = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, fileName, null)
            uri = Uri.parse(path)
        }

        return uri
    }
}
