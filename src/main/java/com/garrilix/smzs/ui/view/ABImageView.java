package com.garrilix.smzs.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows two pictures of the same size in one place, the first left of a split line and the second
 * right of it, both fitted into the view.
 */
public class ABImageView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    @Nullable
    private Bitmap first;
    @Nullable
    private Bitmap second;
    /** Where the split line is, as a fraction of the width. */
    private float split = 0.5f;

    public ABImageView(Context context) {
        super(context);
    }

    public ABImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows [first] left of the split line and [second] right of it. */
    public void setBitmaps(@Nullable Bitmap first, @Nullable Bitmap second) {
        this.first = first;
        this.second = second;
        invalidate();
    }

    /** Moves the split line to [fraction] (0..1) of the width. */
    public void setSplit(float fraction) {
        split = Math.max(0f, Math.min(1f, fraction));
        invalidate();
    }

    public float getSplit() {
        return split;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (first == null || second == null) {
            super.onDraw(canvas);
            return;
        }
        float splitX = getWidth() * split;
        canvas.save();
        canvas.clipRect(0, 0, splitX, getHeight());
        drawFitted(canvas, first);
        canvas.restore();
        canvas.save();
        canvas.clipRect(splitX, 0, getWidth(), getHeight());
        drawFitted(canvas, second);
        canvas.restore();
    }

    private void drawFitted(Canvas canvas, Bitmap bitmap) {
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
