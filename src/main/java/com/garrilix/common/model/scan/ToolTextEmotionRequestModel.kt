/*
 * Gson shape of a text-emotion response: a code and message around one result holding an image
 * URL, a record id and labelled entries, each with a probability, reply strings, text and finer
 * sub-labels.
 */
package com.garrilix.common.model.scan

import com.google.gson.annotations.SerializedName

data class ToolTextEmotionRequestModel(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("result")
    var result: Result = Result()
) {
    data class Result(
        @SerializedName("img_url")
        var imgUrl: String = "",
        @SerializedName("list")
        var list: List<MyList> = listOf(),
        @SerializedName("record_id")
        var recordId: String = ""
    ) {
        data class MyList(
            @SerializedName("label")
            var label: String = "",
            @SerializedName("probability")
            var probability: Double = 0.0,
            @SerializedName("replies")
            var replies: List<String> = listOf(),
            @SerializedName("text")
            var text: String = "",
            @SerializedName("subitems")
            var subList: List<SubList> = listOf()
        ) {
            data class SubList(
                @SerializedName("label")
                var label: String = "",
                @SerializedName("probability")
                var probability: Double = 0.0
            )
        }
    }
}
