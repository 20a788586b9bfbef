// Stand-in for GuideView (com.binioter:guideview): configures a guide that highlights one view.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the target view, the dimming alpha, the highlight's corner radius and paddings (px), the
 * components shown next to it and a listener, and creates the {@link Guide} with {@link #createGuide()}.
 */
public class GuideBuilder {

    /** Told when the guide shows and goes away, and where it was tapped. */
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();

        /** The highlighted target was tapped. */
        void ʑ();

        /** The dimmed area outside the target was tapped. */
        void ಊ();
    }

    View targetView;
    int alpha = 255;
    int corner;
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;
    boolean autoDismiss = true;
    OnVisibilityChangedListener listener;
    final List<Component> components = new ArrayList<>();

    /** The view to highlight. */
    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    /** Alpha, 0..255, of the black shade over the screen. */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Corner radius of the highlight in px. */
    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    /** Left padding of the highlight around the target in px. */
    public GuideBuilder setHighTargetPaddingLeft(int padding) {
        paddingLeft = padding;
        return this;
    }

    /** Right padding of the highlight around the target in px. */
    public GuideBuilder setHighTargetPaddingRight(int padding) {
        paddingRight = padding;
        return this;
    }

    /** Top padding of the highlight around the target in px. */
    public GuideBuilder setHighTargetPaddingTop(int padding) {
        paddingTop = padding;
        return this;
    }

    /** Bottom padding of the highlight around the target in px. */
    public GuideBuilder setHighTargetPaddingBottom(int padding) {
        paddingBottom = padding;
        return this;
    }

    /** Whether any tap closes the guide (default true). */
    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    /** The listener. */
    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    /** Adds a view shown next to the target */
    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    /** Creates the guide with these settings */
    public Guide createGuide() {
        return new Guide(this);
    }
}
