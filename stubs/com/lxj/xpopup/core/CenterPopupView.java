// Stand-in for XPopup (com.github.li-xiaojun:XPopup): a popup in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/** A popup whose content is centred on the screen, at most 80% of the screen wide by default. */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams createContentLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected int getMaxWidth() {
        return popupInfo.maxWidth == 0
                ? (int) (getResources().getDisplayMetrics().widthPixels * 0.8f)
                : popupInfo.maxWidth;
    }
}
