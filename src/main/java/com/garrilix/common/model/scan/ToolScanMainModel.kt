/*
 * Models the home screens' tool-group answer as Gson reads it: a result holding titled groups of
 * tool entries plus customer-service and picture fields. Type and MyList are made Parcelable by
 * hand, and Type parcels its entries through MyList's CREATOR. MyList is also a MultiItemEntity,
 * so a multi-type list adapter can choose a row layout by itemType, with spanSize giving its grid
 * width. In both classes the parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.garrilix.common.model.scan

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class ToolScanMainModel(
    var result: Result = Result()
) {
    data class Result(
        @SerializedName("type_list")
        var typeList: List<Type> = listOf(),
        @SerializedName("is_show_kefu")
        var isShowKeFu: Int? = 0,
        @SerializedName("kefu_url")
        var keFuUrl: String? = "",
        var zfb_icon: String? = "",
        var zfb_icon_activist_url: String? = "",
        @SerializedName("znsmdr_pic")
        var znsmdrPic: String? = ""
    ) {
        data class Type(
            var list: List<MyList> = listOf(),
            @SerializedName("type_title")
            var typeTitle: String? = ""
        ) : Parcelable {
            /**
             * Rebuilds a group from what writeToParcel wrote, in the same order. A null list read
             * back becomes an empty ArrayList, so list is never null after unparcelling.
             */
            constructor(parcel: Parcel) : this(
                parcel.createTypedArrayList(MyList.CREATOR) ?: arrayListOf(),
                parcel.readString()
            )

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // writeTypedList writes each entry through its own writeToParcel, which pairs with
                // createTypedArrayList(MyList.CREATOR) in the parcel constructor.
                parcel.writeTypedList(list)
                parcel.writeString(typeTitle)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Type> = object : Parcelable.Creator<Type> {
                    override fun createFromParcel(source: Parcel): Type = Type(source)
                    override fun newArray(size: Int): Array<Type?> = arrayOfNulls(size)
                }
            }

            /**
             * Every parameter has a default, so Kotlin provides a no-argument constructor. Gson
             * can use it, which means spanSize and itemType stay 1 unless the JSON carries keys
             * with those exact names.
             */
            data class MyList(
                @SerializedName("ai_type")
                var aiType: Int = 0,
                @SerializedName("ad_type")
                var adType: Int? = 0,
                var pic: String? = "",
                @SerializedName("top_text")
                var topText: String? = "",
                @SerializedName("bottom_text")
                var bottomText: String? = "",
                var name: String? = null,
                var unlock_num: Int? = 0,
                var free_use_count: Int? = 0,
                var is_tan_ad_unlock: Int? = 0,
                var is_close_tan_num: Int? = 0,
                var total_num: Int? = 0,
                var use_num: Int? = 0,
                @SerializedName("inside_tab_show")
                var insideTabShow: Int? = 0,
                var isShowAdDialog: Boolean? = false,
                var spanSize: Int = 1,
                override var itemType: Int = 1
            ) : MultiItemEntity, Parcelable {

                /**
                 * Reads all sixteen fields in write order: one Int, one value, four strings, seven
                 * values, one Boolean value and two Ints. readValue keeps nulls, and "as? Int"
                 * turns anything that is not an Int into null. Swapping any read shifts every
                 * later field.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readInt(),
                    parcel.readValue(Int::class.java.classLoader) as? Int,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(Int::class.java.classLoader) as? Int,
                    parcel.readValue(Int::class.java.classLoader) as? Int,
                    parcel.readValue(Int::class.java.classLoader) as? Int,
                    parcel.readValue(Int::class.java.classLoader) as? Int,
                    parcel.readValue(Int::class.java.classLoader) as? Int,
                    parcel.readValue(Int::class.java.classLoader) as? Int,
                    parcel.readValue(Int::class.java.classLoader) as? Int,
                    parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
                    parcel.readInt(),
                    parcel.readInt()
                )

                override fun describeContents(): Int = 0

                /**
                 * writeValue stores a type tag before each value so that null is preserved.
                 * aiType, spanSize and itemType are non-null and use writeInt, which the parcel
                 * constructor reads back with readInt.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(aiType)
                    parcel.writeValue(adType)
                    parcel.writeString(pic)
                    parcel.writeString(topText)
                    parcel.writeString(bottomText)
                    parcel.writeString(name)
                    parcel.writeValue(unlock_num)
                    parcel.writeValue(free_use_count)
                    parcel.writeValue(is_tan_ad_unlock)
                    parcel.writeValue(is_close_tan_num)
                    parcel.writeValue(total_num)
                    parcel.writeValue(use_num)
                    parcel.writeValue(insideTabShow)
                    parcel.writeValue(isShowAdDialog)
                    parcel.writeInt(spanSize)
                    parcel.writeInt(itemType)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<MyList> = object : Parcelable.Creator<MyList> {
                        override fun createFromParcel(source: Parcel): MyList = MyList(source)
                        override fun newArray(size: Int): Array<MyList?> = arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
