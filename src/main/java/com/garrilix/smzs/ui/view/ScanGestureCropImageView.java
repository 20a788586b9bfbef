package com.garrilix.smzs.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.yalantis.ucrop.view.GestureCropImageView;

/**
 * The picture of a Tool scan crop view: moved, scaled and rotated by gestures, and cropped to the
 * overlay's rectangle.
 */
public class ScanGestureCropImageView extends GestureCropImageView {

    public ScanGestureCropImageView(Context context) {
        super(context);
    }

    public ScanGestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanGestureCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
