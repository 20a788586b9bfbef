// Stand-in for GuideView (com.binioter:guideview): a guide overlay that highlights one view.
package com.binioter.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A shade over the whole Activity with a clear, rounded hole around the target view and the
 * components laid out beside it. A tap is reported to the listener and, with auto dismiss, closes it.
 */
public class Guide {
    private final GuideBuilder config;
    private MaskView maskView;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    /** Shows the guide over the Activity's window. */
    public void show(Activity activity) {
        if (activity == null || maskView != null || config.targetView == null) return;
        maskView = new MaskView(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        for (Component component : config.components) {
            maskView.addComponent(component, component.getView(inflater));
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.listener != null) config.listener.onShown();
    }

    /** Removes the guide. */
    public void dismiss() {
        if (maskView == null) return;
        ViewGroup parent = (ViewGroup) maskView.getParent();
        if (parent != null) parent.removeView(maskView);
        maskView = null;
        if (config.listener != null) config.listener.onDismiss();
    }

    @SuppressLint("ViewConstructor")
    private class MaskView extends FrameLayout {
        private final RectF target = new RectF();
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<Component> components = new ArrayList<>();

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void addComponent(Component component, View view) {
            if (view == null) return;
            components.add(component);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        private void updateTarget() {
            View view = config.targetView;
            int[] targetLocation = new int[2];
            int[] ownLocation = new int[2];
            view.getLocationInWindow(targetLocation);
            getLocationInWindow(ownLocation);
            float left = targetLocation[0] - ownLocation[0];
            float top = targetLocation[1] - ownLocation[1];
            target.set(left - config.paddingLeft, top - config.paddingTop,
                    left + view.getWidth() + config.paddingRight, top + view.getHeight() + config.paddingBottom);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            updateTarget();
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = components.get(i);
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                int left;
                int top;
                switch (component.getAnchor()) {
                    case Component.ANCHOR_LEFT:
                        left = (int) target.left - width;
                        top = alongVertical(component.getFitPosition(), height);
                        break;
                    case Component.ANCHOR_RIGHT:
                        left = (int) target.right;
                        top = alongVertical(component.getFitPosition(), height);
                        break;
                    case Component.ANCHOR_TOP:
                        top = (int) target.top - height;
                        left = alongHorizontal(component.getFitPosition(), width);
                        break;
                    case Component.ANCHOR_BOTTOM:
                        top = (int) target.bottom;
                        left = alongHorizontal(component.getFitPosition(), width);
                        break;
                    default:
                        left = alongHorizontal(component.getFitPosition(), width);
                        top = alongVertical(component.getFitPosition(), height);
                        break;
                }
                left += (int) (component.getXOffset() * density + 0.5f);
                top += (int) (component.getYOffset() * density + 0.5f);
                child.layout(left, top, left + width, top + height);
            }
        }

        private int alongHorizontal(int fit, int width) {
            if (fit == Component.FIT_START) return (int) target.left;
            if (fit == Component.FIT_END) return (int) target.right - width;
            return (int) target.centerX() - width / 2;
        }

        private int alongVertical(int fit, int height) {
            if (fit == Component.FIT_START) return (int) target.top;
            if (fit == Component.FIT_END) return (int) target.bottom - height;
            return (int) target.centerY() - height / 2;
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor((config.alpha & 0xFF) << 24);
            canvas.drawRoundRect(target, config.corner, config.corner, clearPaint);
            canvas.restoreToCount(layer);
            super.dispatchDraw(canvas);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (config.listener != null) {
                    if (target.contains(event.getX(), event.getY())) config.listener.ʑ();
                    else config.listener.ಊ();
                }
                if (config.autoDismiss) dismiss();
            }
            return true;
        }
    }
}
