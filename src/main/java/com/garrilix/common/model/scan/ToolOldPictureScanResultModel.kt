/*
 * Holds a Gson-mapped scan result (a record id, one nested image item, a count string and a type)
 * and passes it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must visit the fields in the same order: record_id, a 0/1 flag followed by the Item,
 * count, then a 0/1 flag followed by type.
 */
package com.garrilix.common.model.scan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 *  老照片识别请求bean
 * */
data class ToolOldPictureScanResultModel(
    @SerializedName("record_id")
    var record_id: String? = "",
    @SerializedName("list")
    var list: Item? = null,
    @SerializedName("count")
    var count: String? = "",//	人物数量
    var type:Int? = 0,//当前状态
): Parcelable {
    /**
     * Reads each nullable non-string field as an int flag first: 0 gives null, and any other value
     * means the field's data follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else Item.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null) {
    }

    data class Item(
        @SerializedName("image")
        var image: String? = ""
    ):Parcelable{
        /**
         * Reads only the image string, matching the single writeString in writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()
        ) {
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(image)
        }

        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                return Item(parcel)
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(record_id)
        // presence flag, then the item itself
        val item = list
        if (item == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the Item's fields inline with no Creator header, so reading must call
            // Item.CREATOR directly rather than readParcelable.
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(count)
        val currentType = type
        if (currentType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currentType)
        }
    }

    companion object CREATOR : Parcelable.Creator<ToolOldPictureScanResultModel> {
        override fun createFromParcel(parcel: Parcel): ToolOldPictureScanResultModel {
            return ToolOldPictureScanResultModel(parcel)
        }

        override fun newArray(size: Int): Array<ToolOldPictureScanResultModel?> {
            return arrayOfNulls(size)
        }
    }
}
