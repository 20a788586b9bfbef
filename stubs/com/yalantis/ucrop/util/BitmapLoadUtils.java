// Stand-in for uCrop (com.github.yalantis:ucrop): bitmap loading helpers.
package com.yalantis.ucrop.util;

import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

/** Bitmap loading helpers. */
public final class BitmapLoadUtils {
    private BitmapLoadUtils() {
    }

    /**
     * The smallest power-of-two sample size that brings the image in options (outWidth, outHeight)
     * within reqWidth x reqHeight.
     */
    public static int calculateInSampleSize(@NonNull BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) return inSampleSize;
        while (height / inSampleSize > reqHeight || width / inSampleSize > reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
