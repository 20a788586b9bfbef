/*
 * Holds one image entry from imgUrls, read from the JSON key image.
 */
package com.garrilix.common.model.scan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImgUrl(
    @SerializedName("image")
    var image: String? = null
)
