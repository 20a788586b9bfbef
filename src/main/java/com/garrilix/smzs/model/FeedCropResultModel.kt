package com.garrilix.smzs.model

import android.graphics.Rect
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/** One cropped page of a card scan: the picture it was cut from ([uri]) and the cut, in its pixels ([rect]). */
data class FeedCropResultModel(val uri: Uri, val rect: Rect) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Uri::class.java.classLoader) ?: Uri.EMPTY,
        parcel.readParcelable(Rect::class.java.classLoader) ?: Rect()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeParcelable(rect, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedCropResultModel> = object : Parcelable.Creator<FeedCropResultModel> {
            override fun createFromParcel(source: Parcel): FeedCropResultModel = FeedCropResultModel(source)
            override fun newArray(size: Int): Array<FeedCropResultModel?> = arrayOfNulls(size)
        }
    }
}
