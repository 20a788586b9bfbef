package com.garrilix.smzs.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.garrilix.tool.scan.R;

/**
 * The before/after comparison of the old-photo repair: the two pictures on top of each other with
 * a divider the user drags sideways to reveal more of one or the other.
 */
public class ImageParallelView extends FrameLayout {

    private final ABImageView abImageView;
    private final View divideView;
    private final View mutualView;

    public ImageParallelView(Context context) {
        this(context, null);
    }

    public ImageParallelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.image_parallel_view_layout, this, true);
        abImageView = findViewById(R.id.abImageView);
        divideView = findViewById(R.id.divideView);
        mutualView = findViewById(R.id.mutualView);
    }

    /** Shows [first] on the left and [second] on the right of the divider. */
    public void setBitmaps(@Nullable Bitmap first, @Nullable Bitmap second) {
        abImageView.setBitmaps(first, second);
        setVisibility(VISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeDivider();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0) return false;
        abImageView.setSplit(event.getX() / getWidth());
        placeDivider();
        return true;
    }

    private void placeDivider() {
        float x = getWidth() * abImageView.getSplit();
        divideView.setTranslationX(x - divideView.getLeft() - divideView.getWidth() / 2f);
        mutualView.setTranslationX(x - mutualView.getLeft() - mutualView.getWidth() / 2f);
    }
}
