/*
 * Gson-mapped AI drawing page settings: keyword pairs, resolution and style strings, rule text and
 * an ad switch entry.
 */
package com.garrilix.common.bean.aiznsm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.garrilix.common.model.scan.ToolScanMainModel

/**
 * keyList has no SerializedName, so it binds by its field name; absent keys leave properties null.
 */
@Keep
data class AiDrawPageBean(
    @SerializedName("keyword")
    var keyword: MutableList<Keyword>? = null,
    var keyList: MutableList<String>? = null,
    @SerializedName("resolution")
    var resolution: MutableList<String>? = null,
    @SerializedName("style")
    var style: MutableList<String>? = null,
    @SerializedName("ai_sysm")
    var ai_rule: String? = null,
    @SerializedName("ad_switch")
    var ai_ad_bean : ToolScanMainModel.Result.Type.MyList? = null
)
