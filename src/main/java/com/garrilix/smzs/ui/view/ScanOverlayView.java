package com.garrilix.smzs.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.yalantis.ucrop.view.OverlayView;

/**
 * The crop frame over the picture of a Tool scan crop view, whose corners the user drags.
 */
public class ScanOverlayView extends OverlayView {

    public ScanOverlayView(Context context) {
        super(context);
    }

    public ScanOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
