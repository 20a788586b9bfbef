// Stand-in for uCrop (com.github.yalantis:ucrop): the crop frame drawn over the image.
package com.yalantis.ucrop.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Draws the crop rect: the area outside it in the dimmed colour, a frame, a 3 x 3 grid (if shown)
 * and, in freestyle mode, corner marks whose arms are the corner touch length long. In freestyle
 * mode the user drags a corner to resize the rect, or (FREESTYLE_CROP_MODE_ENABLE) its inside to
 * move it; each finished change goes to the OverlayViewChangeListener.
 */
public class OverlayView extends View {

    public static final int FREESTYLE_CROP_MODE_DISABLE = 0;
    /**
     * uCrop also defines FREESTYLE_CROP_MODE_ENABLE_WITH_PASS_THROUGH (2), which this stub lacks.
     * Here any non-zero mode draws the corner marks and lets corners be dragged, but only mode 1
     * lets the inside be dragged to move the rect, because touchIndex returns 4 only for that
     * value.
     */
    public static final int FREESTYLE_CROP_MODE_ENABLE = 1;

    /** Told when the crop rect was set up or changed by the user. */
    public interface OverlayViewChangeListener {
        void onCropRectUpdated(RectF cropRect);
    }

    private final RectF mCropViewRect = new RectF();
    private final RectF mTempRect = new RectF();
    protected int mThisWidth;
    protected int mThisHeight;
    private float mTargetAspectRatio;
    private boolean mShouldSetupCropBounds;
    private boolean mShowCropGrid = true;
    private int mDimmedColor = 0x8C000000;
    private int mFreestyleCropMode = FREESTYLE_CROP_MODE_DISABLE;
    private final Paint mCropGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCropFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCropFrameCornersPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mCropRectCornerTouchAreaLineLength;
    private final float mCropRectMinSize;
    private final float mTouchPointThreshold;
    private float mPreviousTouchX = -1;
    private float mPreviousTouchY = -1;
    private int mCurrentTouchCornerIndex = -1;
    private OverlayViewChangeListener mCallback;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mCropRectCornerTouchAreaLineLength = 10 * density;
        mCropRectMinSize = 64 * density;
        mTouchPointThreshold = 30 * density;
        mCropGridPaint.setStyle(Paint.Style.STROKE);
        mCropGridPaint.setStrokeWidth(density);
        mCropGridPaint.setColor(0x80FFFFFF);
        mCropFramePaint.setStyle(Paint.Style.STROKE);
        mCropFramePaint.setStrokeWidth(density);
        mCropFramePaint.setColor(Color.WHITE);
        mCropFrameCornersPaint.setStyle(Paint.Style.STROKE);
        mCropFrameCornersPaint.setStrokeWidth(3 * density);
        mCropFrameCornersPaint.setColor(Color.WHITE);
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener callback) {
        mCallback = callback;
    }

    /** The crop rect in view coordinates. */
    @NonNull
    public RectF getCropViewRect() {
        return mCropViewRect;
    }

    public int getFreestyleCropMode() {
        return mFreestyleCropMode;
    }

    public void setFreestyleCropMode(int freestyleCropMode) {
        mFreestyleCropMode = freestyleCropMode;
        postInvalidate();
    }

    public void setShowCropGrid(boolean show) {
        mShowCropGrid = show;
        postInvalidate();
    }

    public void setDimmedColor(int color) {
        mDimmedColor = color;
        postInvalidate();
    }

    /** The paint of the freestyle corner marks. */
    public Paint getCropFrameCornersPaint() {
        return mCropFrameCornersPaint;
    }

    /** Arm length of the corner marks in px. */
    public void setCropRectCornerTouchAreaLineLength(int length) {
        setCropRectCornerTouchAreaLineLength((float) length);
    }

    /** Arm length of the corner marks in px. */
    public void setCropRectCornerTouchAreaLineLength(float length) {
        mCropRectCornerTouchAreaLineLength = length;
        postInvalidate();
    }

    /** Width / height of the default crop rect; it is set up again once the view has a size. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        if (mThisWidth > 0) {
            setupCropBounds();
            postInvalidate();
        } else {
            mShouldSetupCropBounds = true;
        }
    }

    /**
     * Sets the crop rect to the largest rect of the target aspect ratio centred in the view (the
     * whole view inside its padding when there is no ratio) and tells the listener.
     */
    public void setupCropBounds() {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mTargetAspectRatio <= 0) {
            mCropViewRect.set(left, top, left + mThisWidth, top + mThisHeight);
        } else {
            int height = (int) (mThisWidth / mTargetAspectRatio);
            if (height > mThisHeight) {
                int width = (int) (mThisHeight * mTargetAspectRatio);
                int halfDiff = (mThisWidth - width) / 2;
                mCropViewRect.set(left + halfDiff, top, left + width + halfDiff, top + mThisHeight);
            } else {
                int halfDiff = (mThisHeight - height) / 2;
                mCropViewRect.set(left, top + halfDiff, left + mThisWidth, top + height + halfDiff);
            }
        }
        if (mCallback != null) mCallback.onCropRectUpdated(mCropViewRect);
        postInvalidate();
    }

    /** Sets the crop rect to rect (view coordinates) and tells the listener. */
    public void setupCropBounds(RectF rect) {
        mCropViewRect.set(rect);
        if (mCallback != null) mCallback.onCropRectUpdated(mCropViewRect);
        postInvalidate();
    }

    /** Puts the crop rect back to the default for the target aspect ratio ({@link #setupCropBounds()}). */
    public void resetCropRect() {
        setupCropBounds();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            mThisWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            mThisHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            if (mShouldSetupCropBounds) {
                mShouldSetupCropBounds = false;
                setTargetAspectRatio(mTargetAspectRatio);
            }
        }
    }

    /**
     * This stub always dims a rectangle. uCrop can also dim everything outside a circle when
     * setCircleDimmedLayer(true) is set, and this stub has no such option.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCropViewRect.isEmpty()) return;
        canvas.save();
        canvas.clipOutRect(mCropViewRect);
        canvas.drawColor(mDimmedColor);
        canvas.restore();
        if (mShowCropGrid) {
            // The grid here is always two vertical and two horizontal lines. uCrop instead draws
            // the number of rows and columns set through setCropGridRowCount and
            // setCropGridColumnCount, which default to two each.
            float stepX = mCropViewRect.width() / 3;
            float stepY = mCropViewRect.height() / 3;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(mCropViewRect.left + stepX * i, mCropViewRect.top,
                        mCropViewRect.left + stepX * i, mCropViewRect.bottom, mCropGridPaint);
                canvas.drawLine(mCropViewRect.left, mCropViewRect.top + stepY * i,
                        mCropViewRect.right, mCropViewRect.top + stepY * i, mCropGridPaint);
            }
        }
        canvas.drawRect(mCropViewRect, mCropFramePaint);
        if (mFreestyleCropMode != FREESTYLE_CROP_MODE_DISABLE) {
            // The frame drawn with the corner paint, cut back to arms at the corners.
            float arm = mCropRectCornerTouchAreaLineLength;
            canvas.save();
            mTempRect.set(mCropViewRect);
            mTempRect.inset(arm, -arm);
            canvas.clipOutRect(mTempRect);
            mTempRect.set(mCropViewRect);
            mTempRect.inset(-arm, arm);
            canvas.clipOutRect(mTempRect);
            canvas.drawRect(mCropViewRect, mCropFrameCornersPaint);
            canvas.restore();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCropViewRect.isEmpty() || mFreestyleCropMode == FREESTYLE_CROP_MODE_DISABLE) return false;
        float x = event.getX();
        float y = event.getY();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mCurrentTouchCornerIndex = touchIndex(x, y);
            boolean handle = mCurrentTouchCornerIndex != -1;
            mPreviousTouchX = handle ? x : -1;
            mPreviousTouchY = handle ? y : -1;
            return handle;
        }
        if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && mCurrentTouchCornerIndex != -1) {
            x = Math.min(Math.max(x, getPaddingLeft()), getWidth() - getPaddingRight());
            y = Math.min(Math.max(y, getPaddingTop()), getHeight() - getPaddingBottom());
            updateCropViewRect(x, y);
            mPreviousTouchX = x;
            mPreviousTouchY = y;
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean handled = mCurrentTouchCornerIndex != -1;
            mPreviousTouchX = -1;
            mPreviousTouchY = -1;
            mCurrentTouchCornerIndex = -1;
            if (handled && mCallback != null) mCallback.onCropRectUpdated(mCropViewRect);
            return handled;
        }
        return mCurrentTouchCornerIndex != -1;
    }

    /** 0..3 for the corner (left-top, right-top, right-bottom, left-bottom) near the touch, 4 inside the rect, -1 otherwise. */
    private int touchIndex(float x, float y) {
        float[] corners = {mCropViewRect.left, mCropViewRect.top, mCropViewRect.right, mCropViewRect.top,
                mCropViewRect.right, mCropViewRect.bottom, mCropViewRect.left, mCropViewRect.bottom};
        int closest = -1;
        double closestDistance = mTouchPointThreshold;
        for (int i = 0; i < 8; i += 2) {
            double distance = Math.hypot(x - corners[i], y - corners[i + 1]);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = i / 2;
            }
        }
        if (closest < 0 && mFreestyleCropMode == FREESTYLE_CROP_MODE_ENABLE && mCropViewRect.contains(x, y)) return 4;
        return closest;
    }

    private void updateCropViewRect(float x, float y) {
        RectF rect = mCropViewRect;
        switch (mCurrentTouchCornerIndex) {
            case 0:
                mTempRect.set(x, y, rect.right, rect.bottom);
                break;
            case 1:
                mTempRect.set(rect.left, y, x, rect.bottom);
                break;
            case 2:
                mTempRect.set(rect.left, rect.top, x, y);
                break;
            case 3:
                mTempRect.set(x, rect.top, rect.right, y);
                break;
            case 4:
                mTempRect.set(rect);
                mTempRect.offset(x - mPreviousTouchX, y - mPreviousTouchY);
                if (mTempRect.left >= getPaddingLeft() && mTempRect.top >= getPaddingTop()
                        && mTempRect.right <= getWidth() - getPaddingRight()
                        && mTempRect.bottom <= getHeight() - getPaddingBottom()) {
                    rect.set(mTempRect);
                    postInvalidate();
                }
                return;
            default:
                return;
        }
        boolean changeWidth = mTempRect.width() >= mCropRectMinSize;
        boolean changeHeight = mTempRect.height() >= mCropRectMinSize;
        rect.set(changeWidth ? mTempRect.left : rect.left, changeHeight ? mTempRect.top : rect.top,
                changeWidth ? mTempRect.right : rect.right, changeHeight ? mTempRect.bottom : rect.bottom);
        if (changeWidth || changeHeight) postInvalidate();
    }
}
