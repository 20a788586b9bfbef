// Stand-in for GuideView (com.binioter:guideview): Component.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view shown next to the highlighted target of a guide . Anchor: 1 left of,
 * 2 above, 3 right of, 4 below, 5 over the target; fit position along that side: 16 start, 32 end,
 * 48 centre; offsets are in dp.
 */
public interface Component {
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;
    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    /** The view to show */
    View getView(LayoutInflater inflater);

    /** Side of the target the view is put on */
    int getAnchor();

    /** Alignment of the view along that side */
    int getFitPosition();

    /** Horizontal offset in dp */
    int getXOffset();

    /** Vertical offset in dp */
    int getYOffset();
}
