/*
 * Gson-mapped key and word string pair, both nullable and null by default.
 */
package com.garrilix.common.bean.aiznsm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Keyword(
    @SerializedName("key")
    var key: String?=null,
    @SerializedName("word")
    var word: String?=null
)
