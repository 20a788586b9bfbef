/*
 * A Glide bitmap transformation that rounds each of the four corners with its own pixel radius.
 * Glide identifies it by equals and hashCode for memory caching and by updateDiskCacheKey for disk
 * caching. All three depend on the same four radii and must change together if a field is added.
 */
package com.garrilix.smzs.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Preconditions
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * 圆角转换
 */
class RoundedCornersTransform(
    private val topLeftRadius: Int,
    private val topRightRadius: Int,
    private val bottomLeftRadius: Int,
    private val bottomRightRadius: Int
) : BitmapTransformation() {

    private val cacheId = "com.garrilix.smzs.utils.GlideRoundedCorners"
    /**
     * Encoded once with Glide's key charset and fed into every disk-key digest.
     */
    private val cacheIdBytes = cacheId.toByteArray(Key.CHARSET)

    init {
        // checkArgument throws IllegalArgumentException when its condition is false, so any
        // negative radius fails construction; zero is accepted.
        Preconditions.checkArgument(topLeftRadius >= 0, "topLeftRadius must be greater than 0.")
        Preconditions.checkArgument(topRightRadius >= 0, "topRightRadius must be greater than 0.")
        Preconditions.checkArgument(bottomLeftRadius >= 0, "bottomLeftRadius must be greater than 0.")
        Preconditions.checkArgument(bottomRightRadius >= 0, "bottomRightRadius must be greater than 0.")
    }

    override fun equals(other: Any?): Boolean {
        return other is RoundedCornersTransform
                && topLeftRadius == other.topLeftRadius
                && topRightRadius == other.topRightRadius
                && bottomLeftRadius == other.bottomLeftRadius
                && bottomRightRadius == other.bottomRightRadius
    }

    override fun hashCode(): Int {
        // Folds the cacheId hash together with all four radii, which are the same fields that
        // equals compares.
        return Util.hashCode(cacheId.hashCode(), Util.hashCode(topLeftRadius, Util.hashCode(
            topRightRadius,
            Util.hashCode(bottomLeftRadius, Util.hashCode(bottomRightRadius))
        )
        )
        )
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // outWidth and outHeight are not used; the radii apply to toTransform at its own pixel
        // size.
        return TransformationUtils.roundedCorners(
            pool,
            toTransform,
            topLeftRadius.toFloat(),
            topRightRadius.toFloat(),
            bottomLeftRadius.toFloat(),
            bottomRightRadius.toFloat()
        )
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheIdBytes)
        // The 16 bytes hold the four radii as 4-byte big-endian ints, in the order top-left,
        // top-right, bottom-left, bottom-right. For example, radii 8, 8, 0, 0 add 00000008
        // 00000008 00000000 00000000 to the digest after the id bytes.
        val bytes = ByteBuffer.allocate(16)
            .putInt(topLeftRadius)
            .putInt(topRightRadius)
            .putInt(bottomLeftRadius)
            .putInt(bottomRightRadius)
            .array()
        messageDigest.update(bytes)
    }

}
