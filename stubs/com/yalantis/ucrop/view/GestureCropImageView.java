// Stand-in for uCrop (com.github.yalantis:ucrop): a crop image view driven by touch gestures.
package com.yalantis.ucrop.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;

/**
 * A {@link CropImageView} the user moves with one finger, pinches to scale and twists with two
 * fingers to rotate; when the fingers lift the image is moved back over the crop rect.
 */
public class GestureCropImageView extends CropImageView {

    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private boolean mIsScaleEnabled = true;
    private boolean mIsRotateEnabled = true;
    private float mLastAngle = Float.NaN;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This stub's gesture listener only drags the image, so a double tap does nothing here,
        // unlike uCrop's GestureCropImageView, which zooms in a step on each double tap.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                postTranslate(-distanceX, -distanceY);
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                postScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public boolean isScaleEnabled() {
        return mIsScaleEnabled;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        mIsScaleEnabled = scaleEnabled;
    }

    public boolean isRotateEnabled() {
        return mIsRotateEnabled;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        mIsRotateEnabled = rotateEnabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) return false;
        mGestureDetector.onTouchEvent(event);
        if (mIsScaleEnabled) mScaleDetector.onTouchEvent(event);
        if (mIsRotateEnabled) rotateWith(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mLastAngle = Float.NaN;
            // In this stub the image jumps straight back over the crop rect, whereas uCrop
            // animates the move back when the fingers lift.
            setImageToWrapCropBounds();
        }
        return true;
    }

    /** Turns the image by the change of the angle of the line through the first two fingers. */
    private void rotateWith(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            mLastAngle = Float.NaN;
            return;
        }
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_UP) {
            mLastAngle = Float.NaN;
        } else if (action == MotionEvent.ACTION_MOVE && !Float.isNaN(mLastAngle)) {
            float delta = angle - mLastAngle;
            if (delta > 180) delta -= 360;
            else if (delta < -180) delta += 360;
            postRotate(delta, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
            mLastAngle = angle;
        } else {
            mLastAngle = angle;
        }
    }
}
