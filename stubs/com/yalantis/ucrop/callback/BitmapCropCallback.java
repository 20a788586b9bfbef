// Stand-in for uCrop (com.github.yalantis:ucrop): result of CropImageView.cropAndSaveImage.
package com.yalantis.ucrop.callback;

import android.net.Uri;

import androidx.annotation.NonNull;

/** Told, on the main thread, where the cropped image was written or why cropping failed. */
public interface BitmapCropCallback {

    /** The crop, offsetX/offsetY from the image's top-left and imageWidth x imageHeight in image pixels, is in resultUri. */
    void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(@NonNull Throwable t);
}
