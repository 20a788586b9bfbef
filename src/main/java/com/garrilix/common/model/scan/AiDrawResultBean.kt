/*
 * Holds one AI drawing result parsed by Gson: status, task id, prompt text, images and queue wait
 * details. Every field is nullable and has a default.
 */
package com.garrilix.common.model.scan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiDrawResultBean(
    @SerializedName("img")
    var img: String? = "",
    @SerializedName("imgUrls")
    var imgUrls: MutableList<ImgUrl>? = null,
    @SerializedName("status")
    var status: Int? = 0,
    @SerializedName("taskId")
    var taskId: Int? = null,
    @SerializedName("text")
    var word: String? = "",
    var ai_ad_bean: ToolScanMainModel.Result.Type.MyList? = null,
    @SerializedName("waiting")
    var waiting: Int? = null,
    var entry:Int? =0,
    @SerializedName("waiting_msg")
    var waitingMsg: String? = ""
)
