package com.garrilix.smzs.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One page handed to the card result screen: the cropped picture's file, where the picture sat in
 * the crop view and that view's size, and the corners of the bitmap in view coordinates.
 */
class ImageScanModel(
    val imagePath: String,
    val imageLeft: Int,
    val imageTop: Int,
    val cropImageViewWidth: Int,
    val cropImageViewHeight: Int,
    val bitmapCoordinate: FloatArray?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imagePath)
        parcel.writeInt(imageLeft)
        parcel.writeInt(imageTop)
        parcel.writeInt(cropImageViewWidth)
        parcel.writeInt(cropImageViewHeight)
        parcel.writeFloatArray(bitmapCoordinate)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ImageScanModel> {
        override fun createFromParcel(parcel: Parcel): ImageScanModel = ImageScanModel(
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.createFloatArray()
        )

        override fun newArray(size: Int): Array<ImageScanModel?> = arrayOfNulls(size)
    }
}
