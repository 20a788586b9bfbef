/*
 * Models a Gson-parsed response holding a code, a message, and a result with one image string, a
 * type and a record id. @Keep marks each class so that code shrinking keeps it for Gson's
 * reflection.
 */
package com.garrilix.common.model.scan

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ToolFaceSwapperResultModel(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("result")
    var result: Result = Result()
) {
    @Keep
    data class Result(
        @SerializedName("list_image")
        var listImage: ListImage = ListImage(),
        var type: Int = 0,
        @SerializedName("record_id")
        var recordId: String = ""
    ) {
        @Keep
        data class ListImage(
            @SerializedName("image")
            var image: String = ""
        )
    }

}
