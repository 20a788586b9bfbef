/*
 * Gives the Tool scan screens their own picture and overlay children through UCropView's protected
 * factory hooks. The two getters then narrow their results with covariant return types, so Java
 * and Kotlin callers get ScanGestureCropImageView and ScanOverlayView directly.
 */
package com.garrilix.smzs.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.yalantis.ucrop.view.UCropView;

/**
 * The crop view of the Tool scan screens: a {@link ScanGestureCropImageView} under a
 * {@link ScanOverlayView}.
 */
public class ScanUCropView extends UCropView {

    public ScanUCropView(Context context) {
        super(context);
    }

    public ScanUCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanUCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ScanGestureCropImageView createCropImageView(Context context) {
        return new ScanGestureCropImageView(context);
    }

    @Override
    protected ScanOverlayView createOverlayView(Context context) {
        return new ScanOverlayView(context);
    }

    /**
     * Both narrowed getters cast what the parent holds and throw ClassCastException if it is not
     * the Tool subclass.
     */
    @NonNull
    @Override
    public ScanGestureCropImageView getCropImageView() {
        return (ScanGestureCropImageView) super.getCropImageView();
    }

    @NonNull
    @Override
    public ScanOverlayView getOverlayView() {
        return (ScanOverlayView) super.getOverlayView();
    }
}
