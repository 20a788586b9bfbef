// Stand-in for uCrop (com.github.yalantis:ucrop): an ImageView that loads an image from a Uri and moves it by a matrix.
package com.yalantis.ucrop.view;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.yalantis.ucrop.util.BitmapLoadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Loads the image of a Uri (sampled to the screen size, turned upright by its EXIF orientation) on
 * a background thread and shows it through an image matrix that can be scaled, rotated and moved.
 * The listener hears when the image is laid out or failed to load, and every scale and rotation.
 */
public class TransformImageView extends AppCompatImageView {

    /** Told about loading and transforming the image, on the main thread. */
    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(@NonNull Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    /** The image's corners on the view (left-top, right-top, right-bottom, left-bottom, x and y each). */
    protected final float[] mCurrentImageCorners = new float[8];
    protected final float[] mCurrentImageCenter = new float[2];
    protected final Matrix mCurrentImageMatrix = new Matrix();
    /** Size of the view inside its padding. */
    protected int mThisWidth;
    protected int mThisHeight;
    protected TransformImageListener mTransformImageListener;
    protected boolean mBitmapDecoded;
    protected boolean mBitmapLaidOut;
    protected Uri mImageOutputUri;

    private final float[] mMatrixValues = new float[9];
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private float[] mInitialImageCorners;
    private float[] mInitialImageCenter;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    /** Only ScaleType.MATRIX is taken: the image is placed by its matrix. */
    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType == ScaleType.MATRIX) super.setScaleType(scaleType);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        mTransformImageListener = listener;
    }

    /**
     * Loads the image of imageUri; outputUri is where {@code cropAndSaveImage} writes the crop.
     * The listener hears onLoadComplete once the image is laid out, or onLoadFailure.
     */
    public void setImageUri(@NonNull Uri imageUri, @Nullable Uri outputUri) throws Exception {
        mImageOutputUri = outputUri;
        final Context context = getContext().getApplicationContext();
        final int maxSize = maxBitmapSize();
        new Thread(() -> {
            try {
                Bitmap bitmap = decode(context, imageUri, maxSize);
                mMainHandler.post(() -> showDecodedBitmap(bitmap));
            } catch (Throwable t) {
                Exception e = t instanceof Exception ? (Exception) t : new Exception(t);
                mMainHandler.post(() -> {
                    if (mTransformImageListener != null) mTransformImageListener.onLoadFailure(e);
                });
            }
        }).start();
    }

    private void showDecodedBitmap(Bitmap bitmap) {
        mBitmapDecoded = true;
        mBitmapLaidOut = false;
        mCurrentImageMatrix.reset();
        setImageMatrix(mCurrentImageMatrix);
        setImageBitmap(bitmap);
        requestLayout();
    }

    /** The shown bitmap, or null. */
    @Nullable
    public Bitmap getViewBitmap() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /** The image's current corners on the view: x,y of left-top, right-top, right-bottom, left-bottom. */
    public float[] getImageInputPoints() {
        return mCurrentImageCorners;
    }

    public int getThisWidth() {
        return mThisWidth;
    }

    public int getThisHeight() {
        return mThisHeight;
    }

    public float getCurrentScale() {
        mCurrentImageMatrix.getValues(mMatrixValues);
        return (float) Math.hypot(mMatrixValues[Matrix.MSCALE_X], mMatrixValues[Matrix.MSKEW_Y]);
    }

    public float getCurrentAngle() {
        mCurrentImageMatrix.getValues(mMatrixValues);
        return -(float) Math.toDegrees(Math.atan2(mMatrixValues[Matrix.MSKEW_X], mMatrixValues[Matrix.MSCALE_X]));
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        if (matrix == null) mCurrentImageMatrix.reset();
        else if (matrix != mCurrentImageMatrix) mCurrentImageMatrix.set(matrix);
        updateCurrentImagePoints();
    }

    /** Scales the image by deltaScale around (px, py). */
    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale == 0 || deltaScale == 1) return;
        mCurrentImageMatrix.postScale(deltaScale, deltaScale, px, py);
        setImageMatrix(mCurrentImageMatrix);
        if (mTransformImageListener != null) mTransformImageListener.onScale(getCurrentScale());
    }

    /** Rotates the image by deltaAngle degrees around (px, py). */
    public void postRotate(float deltaAngle, float px, float py) {
        if (deltaAngle == 0) return;
        mCurrentImageMatrix.postRotate(deltaAngle, px, py);
        setImageMatrix(mCurrentImageMatrix);
        if (mTransformImageListener != null) mTransformImageListener.onRotate(getCurrentAngle());
    }

    /** Moves the image by (dx, dy). */
    public void postTranslate(float dx, float dy) {
        if (dx == 0 && dy == 0) return;
        mCurrentImageMatrix.postTranslate(dx, dy);
        setImageMatrix(mCurrentImageMatrix);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mThisWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        mThisHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (mBitmapDecoded && getDrawable() != null && (changed || !mBitmapLaidOut)) {
            boolean firstLayout = !mBitmapLaidOut;
            onImageLaidOut();
            if (firstLayout && mTransformImageListener != null) mTransformImageListener.onLoadComplete();
        }
    }

    /** Runs when a loaded image is laid out: records its corners in its own coordinates. */
    protected void onImageLaidOut() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        float w = drawable.getIntrinsicWidth();
        float h = drawable.getIntrinsicHeight();
        mInitialImageCorners = new float[]{0, 0, w, 0, w, h, 0, h};
        mInitialImageCenter = new float[]{w / 2, h / 2};
        mBitmapLaidOut = true;
        updateCurrentImagePoints();
    }

    private void updateCurrentImagePoints() {
        if (mInitialImageCorners == null) return;
        mCurrentImageMatrix.mapPoints(mCurrentImageCorners, mInitialImageCorners);
        mCurrentImageMatrix.mapPoints(mCurrentImageCenter, mInitialImageCenter);
    }

    /** Screen diagonal: larger images are sampled down to it. */
    private int maxBitmapSize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return (int) Math.min(4096, Math.hypot(metrics.widthPixels, metrics.heightPixels));
    }

    private static Bitmap decode(Context context, Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = openInput(context, uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("Cannot read image " + uri);
        options.inSampleSize = BitmapLoadUtils.calculateInSampleSize(options, maxSize, maxSize);
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = openInput(context, uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) throw new IOException("Cannot decode image " + uri);
        int degrees = exifDegrees(context, uri);
        if (degrees != 0) {
            Matrix rotation = new Matrix();
            rotation.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
            if (rotated != bitmap) bitmap.recycle();
            bitmap = rotated;
        }
        return bitmap;
    }

    private static int exifDegrees(Context context, Uri uri) {
        try (InputStream in = openInput(context, uri)) {
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    static InputStream openInput(Context context, Uri uri) throws IOException {
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new FileInputStream(new File(uri.getPath()));
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Cannot open " + uri);
        return in;
    }

    static OutputStream openOutput(Context context, Uri uri) throws IOException {
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new FileOutputStream(new File(uri.getPath()));
        }
        OutputStream out = context.getContentResolver().openOutputStream(uri);
        if (out == null) throw new IOException("Cannot open " + uri);
        return out;
    }
}
