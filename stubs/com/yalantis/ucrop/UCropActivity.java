// Stand-in for uCrop (com.github.yalantis:ucrop): only the output defaults of its crop screen.
package com.yalantis.ucrop;

import android.graphics.Bitmap;

/** The crop screen's default output settings, used by callers that crop with the uCrop views. */
public final class UCropActivity {
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    public static final int DEFAULT_COMPRESS_QUALITY = 90;

    private UCropActivity() {
    }
}
