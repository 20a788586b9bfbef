package com.garrilix.common.model.scan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The car recognition answer.
 */
class ToolCarScanResultModel(val result: Result? = null) {

    /**
     * One recognised car photo: its record, the photo, the car's colour and the likely models,
     * best first. Parcelled as its JSON.
     */
    class Result(
        var type: Int? = null,
        @SerializedName("record_id")
        var recordId: String? = null,
        @SerializedName("img_url")
        var imgUrl: String? = null,
        @SerializedName("color_result")
        var colorResult: String? = null,
        @SerializedName("result_data")
        var resultData: List<ResultData> = emptyList()
    ) : Parcelable {

        /** A likely model with its year and how sure the recognition is (0..1). */
        class ResultData(
            val name: String? = null,
            val year: String? = null,
            val score: Double = 0.0,
            @SerializedName("baike_url")
            val baikeUrl: String? = null
        )

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Result> = object : Parcelable.Creator<Result> {
                override fun createFromParcel(source: Parcel): Result =
                    Gson().fromJson(source.readString(), Result::class.java)

                override fun newArray(size: Int): Array<Result?> = arrayOfNulls(size)
            }
        }
    }
}
