/*
 * Nested data classes that Gson fills from a text error-correction response: a status code and
 * message, then a result with an image URL, a record id and the correction details. Every property
 * has a default, so each class gets a no-argument constructor.
 */
package com.garrilix.common.model.scan

import com.google.gson.annotations.SerializedName

data class ToolTextErrorCorrectionModel(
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
    var list: MyList = MyList(),
    @SerializedName("record_id")
    var recordId: String = ""
  ) {
    /**
     * The "list" key maps to one object here, not an array, holding the corrected query, its
     * probability and the text.
     */
    data class MyList(
      @SerializedName("correct_query")
      var correctQuery: String = "",
      @SerializedName("probability")
      var probability: Double = 0.0,
      @SerializedName("text")
      var text: String = "",
      @SerializedName("vec_fragment")
      var vecFragment: List<VecFragment>? = null
    ) {
      /**
       * Each fragment pairs an original piece of text with its correction, between a begin and an
       * end position.
       */
      data class VecFragment(
        @SerializedName("begin_pos")
        var beginPos: Int = 0,
        @SerializedName("correct_frag")
        var correctFrag: String = "",
        @SerializedName("end_pos")
        var endPos: Int = 0,
        @SerializedName("ori_frag")
        var oriFrag: String = ""
      )
    }
  }
}
