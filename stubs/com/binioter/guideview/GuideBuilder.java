// Stand-in for GuideView (com.binioter:guideview): configures a guide that highlights one view.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the target view, the dimming alpha, the highlight's corner radius and paddings (px), the
 * components shown next to it and a listener, and creates the {@link Guide} with {@code ಭ()}.
 */
public class GuideBuilder {

    /** Told when the guide shows and goes away, and where it was tapped (OnVisibilityChangedListener). */
    public interface ucad {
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
    ucad listener;
    final List<com.binioter.guideview.ucad> components = new ArrayList<>();

    /** The view to highlight (setTargetView). */
    public GuideBuilder ཝ(View view) {
        targetView = view;
        return this;
    }

    /** Alpha, 0..255, of the black shade over the screen (setAlpha). */
    public GuideBuilder ಊ(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Corner radius of the highlight in px (setHighTargetCorner). */
    public GuideBuilder ᕑ(int corner) {
        this.corner = corner;
        return this;
    }

    /** Left padding of the highlight around the target in px. */
    public GuideBuilder ᗣ(int padding) {
        paddingLeft = padding;
        return this;
    }

    /** Right padding of the highlight around the target in px. */
    public GuideBuilder Ꭶ(int padding) {
        paddingRight = padding;
        return this;
    }

    /** Top padding of the highlight around the target in px. */
    public GuideBuilder Ǔ(int padding) {
        paddingTop = padding;
        return this;
    }

    /** Bottom padding of the highlight around the target in px. */
    public GuideBuilder щ(int padding) {
        paddingBottom = padding;
        return this;
    }

    /** Whether any tap closes the guide (setAutoDismiss, default true). */
    public GuideBuilder ଲ(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    /** The listener (setOnVisibilityChangedListener). */
    public GuideBuilder Ѭ(ucad listener) {
        this.listener = listener;
        return this;
    }

    /** Adds a view shown next to the target (addComponent). */
    public GuideBuilder ʑ(com.binioter.guideview.ucad component) {
        components.add(component);
        return this;
    }

    /** Creates the guide with these settings (createGuide). */
    public Guide ಭ() {
        return new Guide(this);
    }
}
