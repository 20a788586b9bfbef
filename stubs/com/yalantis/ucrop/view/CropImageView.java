// Stand-in for uCrop (com.github.yalantis:ucrop): an image view that keeps a crop rect covered and crops to a file.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.OutputStream;

/**
 * Holds a crop rect (view coordinates inside the padding) that the image always covers: a loaded
 * image starts centred and scaled to fill a crop rect of the target aspect ratio, and
 * {@link #setImageToWrapCropBounds()} scales and moves it back over the rect. {@link #cropAndSaveImage}
 * writes the part under the rect, at the shown bitmap's resolution, to the output Uri.
 */
public class CropImageView extends TransformImageView {

    /** Aspect ratio meaning "that of the image". */
    public static final float SOURCE_IMAGE_ASPECT_RATIO = 0f;
    private static final float MAX_SCALE_MULTIPLIER = 10f;

    /** Told when the crop aspect ratio changes. */
    public interface CropBoundsChangeListener {
        void onCropAspectRatioChanged(float cropRatio);
    }

    protected final RectF mCropRect = new RectF();
    private float mTargetAspectRatio = SOURCE_IMAGE_ASPECT_RATIO;
    private float mMaxScale;
    private CropBoundsChangeListener mCropBoundsChangeListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCropBoundsChangeListener(@Nullable CropBoundsChangeListener listener) {
        mCropBoundsChangeListener = listener;
    }

    public float getTargetAspectRatio() {
        return mTargetAspectRatio;
    }

    /** Width / height of the crop rect; 0 takes the image's. Tells the CropBoundsChangeListener once an image is shown. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            mTargetAspectRatio = targetAspectRatio;
            return;
        }
        mTargetAspectRatio = targetAspectRatio == SOURCE_IMAGE_ASPECT_RATIO
                ? drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight()
                : targetAspectRatio;
        if (mCropBoundsChangeListener != null) mCropBoundsChangeListener.onCropAspectRatioChanged(mTargetAspectRatio);
    }

    /** Takes cropRect (view coordinates) as the crop rect and moves the image to cover it. */
    public void setCropRect(RectF cropRect) {
        if (cropRect.width() > 0 && cropRect.height() > 0) mTargetAspectRatio = cropRect.width() / cropRect.height();
        mCropRect.set(cropRect);
        mCropRect.offset(-getPaddingLeft(), -getPaddingTop());
        setImageToWrapCropBounds();
    }

    /** Rotates the image by deltaAngle degrees around the crop rect's centre. */
    public void postRotate(float deltaAngle) {
        postRotate(deltaAngle, mCropRect.centerX(), mCropRect.centerY());
    }

    /** Scales like TransformImageView, but no further than 10 times the scale that just covers the crop rect. */
    @Override
    public void postScale(float deltaScale, float px, float py) {
        float scale = getCurrentScale();
        if (deltaScale > 1 && mMaxScale > 0 && scale * deltaScale > mMaxScale) deltaScale = mMaxScale / scale;
        super.postScale(deltaScale, px, py);
    }

    /** Scales the image up and moves it until it covers the whole crop rect. */
    public void setImageToWrapCropBounds() {
        Drawable drawable = getDrawable();
        if (!mBitmapLaidOut || drawable == null || mCropRect.isEmpty()) return;
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        RectF cropInImage = cropRectInImage();
        if (cropInImage == null) return;
        float scaleUp = Math.max(cropInImage.width() / width, cropInImage.height() / height);
        if (scaleUp > 1f) {
            mCurrentImageMatrix.postScale(scaleUp, scaleUp, mCropRect.centerX(), mCropRect.centerY());
            setImageMatrix(mCurrentImageMatrix);
            if (mTransformImageListener != null) mTransformImageListener.onScale(getCurrentScale());
            cropInImage = cropRectInImage();
            if (cropInImage == null) return;
        }
        float[] shift = new float[2];
        if (cropInImage.left < 0) shift[0] = cropInImage.left;
        else if (cropInImage.right > width) shift[0] = cropInImage.right - width;
        if (cropInImage.top < 0) shift[1] = cropInImage.top;
        else if (cropInImage.bottom > height) shift[1] = cropInImage.bottom - height;
        mCurrentImageMatrix.mapVectors(shift);
        postTranslate(shift[0], shift[1]);
    }

    /** Bounds of the crop rect in the image's own pixel coordinates, or null if the matrix cannot be inverted. */
    private RectF cropRectInImage() {
        Matrix inverse = new Matrix();
        if (!mCurrentImageMatrix.invert(inverse)) return null;
        float[] corners = {mCropRect.left, mCropRect.top, mCropRect.right, mCropRect.top,
                mCropRect.right, mCropRect.bottom, mCropRect.left, mCropRect.bottom};
        inverse.mapPoints(corners);
        return boundsOf(corners);
    }

    private static RectF boundsOf(float[] corners) {
        RectF bounds = new RectF(corners[0], corners[1], corners[0], corners[1]);
        for (int i = 2; i < corners.length; i += 2) bounds.union(corners[i], corners[i + 1]);
        return bounds;
    }

    /**
     * Covers the crop rect, then on a background thread draws the image part under it, at the shown
     * bitmap's resolution, into the output Uri given to setImageUri, and tells callback on the main
     * thread: offsets and size are in pixels of the shown (rotated) image.
     */
    public void cropAndSaveImage(@NonNull Bitmap.CompressFormat format, int quality, @Nullable BitmapCropCallback callback) {
        setImageToWrapCropBounds();
        final Bitmap source = getViewBitmap();
        final Uri output = mImageOutputUri;
        if (source == null || output == null || mCropRect.isEmpty()) {
            reportFailure(callback, new IllegalStateException("Nothing to crop: no image, output Uri or crop rect"));
            return;
        }
        final float scale = getCurrentScale();
        final RectF crop = new RectF(mCropRect);
        final RectF imageBounds = boundsOf(mCurrentImageCorners.clone());
        final Matrix matrix = new Matrix(mCurrentImageMatrix);
        final Context context = getContext().getApplicationContext();
        new Thread(() -> {
            try {
                int width = Math.round(crop.width() / scale);
                int height = Math.round(crop.height() / scale);
                int offsetX = Math.round((crop.left - imageBounds.left) / scale);
                int offsetY = Math.round((crop.top - imageBounds.top) / scale);
                Bitmap result = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                canvas.scale(1f / scale, 1f / scale);
                canvas.translate(-crop.left, -crop.top);
                canvas.drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
                try (OutputStream out = openOutput(context, output)) {
                    result.compress(format, quality, out);
                }
                result.recycle();
                mMainHandler.post(() -> {
                    if (callback != null) callback.onBitmapCropped(output, offsetX, offsetY, width, height);
                });
            } catch (Throwable t) {
                reportFailure(callback, t);
            }
        }).start();
    }

    private void reportFailure(@Nullable BitmapCropCallback callback, Throwable t) {
        mMainHandler.post(() -> {
            if (callback != null) callback.onCropFailure(t);
        });
    }

    /** Sets the crop rect to the largest centred rect of the target aspect ratio and fills it with the image. */
    @Override
    protected void onImageLaidOut() {
        super.onImageLaidOut();
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        float drawableWidth = drawable.getIntrinsicWidth();
        float drawableHeight = drawable.getIntrinsicHeight();
        if (mTargetAspectRatio == SOURCE_IMAGE_ASPECT_RATIO) mTargetAspectRatio = drawableWidth / drawableHeight;
        int height = (int) (mThisWidth / mTargetAspectRatio);
        if (height > mThisHeight) {
            int width = (int) (mThisHeight * mTargetAspectRatio);
            int halfDiff = (mThisWidth - width) / 2;
            mCropRect.set(halfDiff, 0, width + halfDiff, mThisHeight);
        } else {
            int halfDiff = (mThisHeight - height) / 2;
            mCropRect.set(0, halfDiff, mThisWidth, height + halfDiff);
        }
        float initialScale = Math.max(mCropRect.width() / drawableWidth, mCropRect.height() / drawableHeight);
        mMaxScale = initialScale * MAX_SCALE_MULTIPLIER;
        float tx = (mCropRect.width() - drawableWidth * initialScale) / 2f + mCropRect.left;
        float ty = (mCropRect.height() - drawableHeight * initialScale) / 2f + mCropRect.top;
        mCurrentImageMatrix.reset();
        mCurrentImageMatrix.postScale(initialScale, initialScale);
        mCurrentImageMatrix.postTranslate(tx, ty);
        setImageMatrix(mCurrentImageMatrix);
        if (mCropBoundsChangeListener != null) mCropBoundsChangeListener.onCropAspectRatioChanged(mTargetAspectRatio);
        if (mTransformImageListener != null) {
            mTransformImageListener.onScale(getCurrentScale());
            mTransformImageListener.onRotate(getCurrentAngle());
        }
    }
}
