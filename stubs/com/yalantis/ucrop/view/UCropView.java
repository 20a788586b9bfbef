// Stand-in for uCrop (com.github.yalantis:ucrop): the crop image view with its overlay on top.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A {@link GestureCropImageView} under an {@link OverlayView}, wired so the image's aspect ratio
 * sets the overlay's and every overlay crop rect becomes the image view's. Subclasses supply their
 * own child types through {@link #createCropImageView} and {@link #createOverlayView}.
 */
public class UCropView extends FrameLayout {

    private GestureCropImageView mGestureCropImageView;
    private final OverlayView mViewOverlay;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureCropImageView = createCropImageView(context);
        mViewOverlay = createOverlayView(context);
        addView(mGestureCropImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mViewOverlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setListenersToViews();
    }

    /** Makes the image view; called from the constructor and by {@link #resetCropImageView()}. */
    protected GestureCropImageView createCropImageView(Context context) {
        return new GestureCropImageView(context);
    }

    /** Makes the overlay; called from the constructor. */
    protected OverlayView createOverlayView(Context context) {
        return new OverlayView(context);
    }

    private void setListenersToViews() {
        mGestureCropImageView.setCropBoundsChangeListener(mViewOverlay::setTargetAspectRatio);
        mViewOverlay.setOverlayViewChangeListener(cropRect -> mGestureCropImageView.setCropRect(cropRect));
    }

    @NonNull
    public GestureCropImageView getCropImageView() {
        return mGestureCropImageView;
    }

    @NonNull
    public OverlayView getOverlayView() {
        return mViewOverlay;
    }

    /** Replaces the image view with a new, empty one that takes the overlay's crop rect. */
    public void resetCropImageView() {
        removeView(mGestureCropImageView);
        mGestureCropImageView = createCropImageView(getContext());
        setListenersToViews();
        mGestureCropImageView.setCropRect(mViewOverlay.getCropViewRect());
        addView(mGestureCropImageView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Same as {@link #resetCropImageView()}. */
    public void reset() {
        resetCropImageView();
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
