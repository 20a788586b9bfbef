package com.garrilix.smzs.model

import android.graphics.Rect
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/** One cropped page of a card scan: the picture it was cut from and the crop rectangle in it. */
class CropResultModel(val uri: Uri, val rect: Rect) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeParcelable(rect, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CropResultModel> {
        override fun createFromParcel(parcel: Parcel): CropResultModel = CropResultModel(
            parcel.readParcelable(Uri::class.java.classLoader)!!,
            parcel.readParcelable(Rect::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<CropResultModel?> = arrayOfNulls(size)
    }
}
