/*
 * Models a JSON response that Gson fills from the @SerializedName keys: a code, a message, and a
 * result with ad-switch counters, face entries and an optional ad entry. Keys missing from the
 * JSON keep the constructor defaults.
 */
package com.garrilix.common.model.scan

import com.google.gson.annotations.SerializedName

data class ToolFaceSwapperModel(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("result")
    var result: Result = Result()
) {
    data class Result(
        @SerializedName("ad_switch")
        var adSwitch: AdSwitch = AdSwitch(),
        @SerializedName("face_list")
        var faceList: List<Face> = listOf(),
        var ai_ad_bean: ToolScanMainModel.Result.Type.MyList? = null
    ) {
        data class AdSwitch(
            @SerializedName("ad_type")
            var adType: Int = 0,
            @SerializedName("ai_type")
            var aiType: Int = 0,
            @SerializedName("total_num")
            var totalNum: Int = 0,
            @SerializedName("use_num")
            var useNum: Int = 0
        )

        data class Face(
            @SerializedName("face_token")
            var faceToken: String = "",
            @SerializedName("img_url")
            var imgUrl: String = "",
            @SerializedName("title")
            var title: String = ""
        )
    }
}
