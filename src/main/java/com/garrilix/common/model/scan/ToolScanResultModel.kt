/*
 * Holds the result of a scan: the top-level model, its `Item` entries with an optional `Location`,
 * and an optional `ImageItem`. The `@SerializedName` keys map these types to JSON through Gson,
 * and each type is also made `Parcelable` by hand. Each `writeToParcel` writes fields in a fixed
 * order, and the matching `CREATOR` or parcel constructor must read them back in that same order.
 * A nullable object or `Int?` is written as an int flag (0 for null, 1 for present) followed by
 * the value only when present, so the reader checks the flag first. Adding, removing or reordering
 * a field means changing both sides together.
 */
package com.garrilix.common.model.scan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import unnamed.ItemTypeProvider

data class ToolScanResultModel(
    @SerializedName("record_id")
    var record_id: String? = "",
    @SerializedName("text")
    var text: String? = "",
    @SerializedName("list")
    var list: List<Item>? = null,
    @SerializedName("list_image")
    var list_image: ImageItem? = null,
    @SerializedName("img_url")
    var image_url: String? = "",
    @SerializedName("count")
    var count: String? = "",
    @SerializedName("waiting")
    var waiting: Int? = 0,
    var type:Int? = 0,
): Parcelable {
    /**
     * `spanSize` and `itemType` also have no annotation, so Gson maps them by field name. They are
     * parcelled as plain ints at the end of the record, after `ZkFinalPrice`.
     */
    data class Item(
        @SerializedName("name")
        var name: String? = "",
        @SerializedName("text")
        var text: String? = "",
        @SerializedName("content")
        var content: String? = "",
        @SerializedName("probability")
        var probability: String? = "",
        @SerializedName("calorie")
        var calorie: String? = "",
        @SerializedName("location")
        var location: Location? = null,
        @SerializedName("baike_url")
        var baike_url: String? = "",
        @SerializedName("CategoryName")
        var CategoryName: String? = null,
        @SerializedName("CommissionRate")
        var CommissionRate: String? = null,
        @SerializedName("CouponAmount")
        var CouponAmount: String? = "0",
        @SerializedName("CouponEndTime")
        var CouponEndTime: String? = null,
        @SerializedName("CouponInfo")
        var CouponInfo: String? = null,
        @SerializedName("CouponRemainCount")
        var CouponRemainCount: String? = "0",
        @SerializedName("CouponShareUrl")
        var CouponShareUrl: String? = null,
        @SerializedName("CouponStartFee")
        var CouponStartFee: String? = null,
        @SerializedName("CouponStartTime")
        var CouponStartTime: String? = null,
        @SerializedName("CouponTotalCount")
        var CouponTotalCount: String? = null,
        @SerializedName("DeeplinkCouponShareUrl")
        var DeeplinkCouponShareUrl: String? = null,
        @SerializedName("LevelOneCategoryName")
        var LevelOneCategoryName: String? = null,
        @SerializedName("MaxCommission")
        var MaxCommission: List<String>? = emptyList(),
        @SerializedName("Nick")
        var Nick: String? = null,
        @SerializedName("PicUrl")
        var PicUrl: String? = null,
        @SerializedName("Provcity")
        var Provcity: String? = null,
        @SerializedName("ReservePrice")
        var ReservePrice: String? = "0.00",
        @SerializedName("SellerId")
        var SellerId: String? = null,
        @SerializedName("ShopTitle")
        var ShopTitle: String? = null,
        @SerializedName("Title")
        var Title: String? = null,
        @SerializedName("Url")
        var Url: String? = null,
        @SerializedName("UserType")
        var UserType: String? = "0",
        @SerializedName("Volume")
        var Volume: String? = "0",
        @SerializedName("ZkFinalPrice")
        var ZkFinalPrice: String? = "0.00",

        var spanSize: Int = 1,
        override var itemType: Int = 0,
    ) : ItemTypeProvider,Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Item> = object : Parcelable.Creator<Item> {
                override fun createFromParcel(source: Parcel): Item = Item(source)
                override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
            }
        }
        // Arguments are positional, so this call must follow both the primary constructor's
        // declaration order and the write order in `writeToParcel`. That is 5 strings, the flagged
        // `Location`, 13 strings, the string list, 11 strings, then `spanSize` and `itemType`. One
        // missing or extra read shifts every later field.
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else Location.CREATOR.createFromParcel(source),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.createStringArrayList(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readInt()
        )
        override fun describeContents() = 0
        // Strings go through `writeString`, which keeps null distinct from "" when read back with
        // `readString`. The defaults such as "0.00" therefore do not replace a null that was
        // written.
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(name)
            writeString(text)
            writeString(content)
            writeString(probability)
            writeString(calorie)
            // The flag tells the reader whether a `Location` follows. Its fields are written
            // inline, not as a parcelable with a class name, which is why the reader calls
            // `Location.CREATOR` directly.
            if (location == null) writeInt(0) else {writeInt(1);location!!.writeToParcel(this, flags)}
            writeString(baike_url)
            writeString(CategoryName)
            writeString(CommissionRate)
            writeString(CouponAmount)
            writeString(CouponEndTime)
            writeString(CouponInfo)
            writeString(CouponRemainCount)
            writeString(CouponShareUrl)
            writeString(CouponStartFee)
            writeString(CouponStartTime)
            writeString(CouponTotalCount)
            writeString(DeeplinkCouponShareUrl)
            writeString(LevelOneCategoryName)
            // `writeStringList` pairs with `createStringArrayList` in the parcel constructor. A
            // null `MaxCommission` comes back as null, not as an empty list.
            writeStringList(MaxCommission)
            writeString(Nick)
            writeString(PicUrl)
            writeString(Provcity)
            writeString(ReservePrice)
            writeString(SellerId)
            writeString(ShopTitle)
            writeString(Title)
            writeString(Url)
            writeString(UserType)
            writeString(Volume)
            writeString(ZkFinalPrice)
            writeInt(spanSize)
            writeInt(itemType)
        }
    }

    /**
     * Gives the `left`, `top`, `width` and `height` of an item. Each field may be null, so each
     * one is parcelled with a presence flag.
     */
    data class Location(
            @SerializedName("width")
            var width: Int? = 0,
            @SerializedName("height")
            var height: Int? = 0,
            @SerializedName("top")
            var top: Int? = 0,
            @SerializedName("left")
            var left: Int? = 0,
    ) : Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
                override fun createFromParcel(source: Parcel): Location = Location(source)
                override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
            }
        }
        /**
         * Each `let` reads a flag and then reads the value only when the flag is nonzero. For
         * example, width=null and height=5 are written as the ints 0, then 1 and 5, and are read
         * back as null and 5.
         */
        constructor(source: Parcel) : this(source.readInt().let { if (it == 0) null else source.readInt() }, source.readInt().let { if (it == 0) null else source.readInt() }, source.readInt().let { if (it == 0) null else source.readInt() }, source.readInt().let { if (it == 0) null else source.readInt() })
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            // The `!!` asserts that the field is still non-null, since a `var` can't be smart-cast
            // after the null check.
            if (width == null) writeInt(0) else {writeInt(1);writeInt(width!!)}
            if (height == null) writeInt(0) else {writeInt(1);writeInt(height!!)}
            if (top == null) writeInt(0) else {writeInt(1);writeInt(top!!)}
            if (left == null) writeInt(0) else {writeInt(1);writeInt(left!!)}
        }
    }

    /**
     * Wraps a single `image` string, received under the JSON key `list_image`.
     */
    data class ImageItem(
        @SerializedName("image")
        var image: String? = "",
    ):Parcelable{
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ImageItem> = object : Parcelable.Creator<ImageItem> {
                override fun createFromParcel(source: Parcel): ImageItem = ImageItem(source)
                override fun newArray(size: Int): Array<ImageItem?> = arrayOfNulls(size)
            }
        }
        constructor(source: Parcel) : this(source.readString())
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(image)
        }
    }

    companion object {
        /**
         * Top-level `CREATOR`. It reads the fields into locals in write order, then passes them
         * positionally to the primary constructor.
         */
        @JvmField val CREATOR: Parcelable.Creator<ToolScanResultModel> = object : Parcelable.Creator<ToolScanResultModel> {
            override fun createFromParcel(source: Parcel): ToolScanResultModel {
                val recordId = source.readString()
                val text = source.readString()
                // A 0 flag means the list was null. Otherwise a count follows, so a written empty
                // list comes back as an empty `ArrayList`, not as null.
                val list = if(source.readInt() == 0){
                    null
                } else {
                    // The count sizes the `ArrayList` up front. Each `Item` is read in turn
                    // through its own `CREATOR`, which consumes exactly the ints and strings that
                    // `Item.writeToParcel` wrote.
                    val size = source.readInt()
                    val arrayList = ArrayList<Item>(size)
                    for (i in 0 until size) {
                        arrayList.add(Item.CREATOR.createFromParcel(source))
                     }
                    arrayList
                }
                // `ImageItem` uses the same flag-then-inline pattern as `Location` inside `Item`.
                val list_image = if (source.readInt() == 0) null else ImageItem.CREATOR.createFromParcel(source)
                val image_url = source.readString()
                val count = source.readString()
                // `waiting` and `type` use the flag-then-value encoding, so a stored 0 and a null
                // stay distinct after a round trip.
                val waiting = source.readInt().let { if (it == 0) null else source.readInt() }
                val type = source.readInt().let { if (it == 0) null else source.readInt() }
                return ToolScanResultModel(recordId, text, list, list_image, image_url, count, waiting, type)
            }
            override fun newArray(size: Int): Array<ToolScanResultModel?> = arrayOfNulls(size)
        }
    }
    override fun describeContents() = 0

    /**
     * Every step here must mirror `CREATOR.createFromParcel` above. For example, a model with two
     * items writes the strings, then 1 and 2 for the list, then the two item records, then the
     * image flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(record_id)
        writeString(text)
        // The leading flag lets the reader tell a null list apart from an empty one.
        if (list==null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(list!!.size)
            // Items are written inline, one after another, with no per-item flag. Any null element
            // would therefore fail on the call.
            list!!.forEach { it.writeToParcel(this, flags) }
        }
        if (list_image==null) writeInt(0) else {writeInt(1);list_image!!.writeToParcel(this, flags)}
        writeString(image_url)
        writeString(count)
        // Presence flag before the value, read back in the same order by `createFromParcel`.
        if (waiting==null) writeInt(0) else {writeInt(1);writeInt(waiting!!)}
        if (type==null) writeInt(0) else {writeInt(1);writeInt(type!!)}
    }
}
