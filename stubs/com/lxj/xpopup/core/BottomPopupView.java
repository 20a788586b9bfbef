// Stand-in for XPopup (com.github.li-xiaojun:XPopup): a popup along the bottom edge.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/** A popup whose content sits at the bottom of the screen, across its whole width. */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams createContentLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    /** A bottom sheet always spans the screen width, so no width limit applies. */
    @Override
    protected int getMaxWidth() {
        return 0;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }
}
