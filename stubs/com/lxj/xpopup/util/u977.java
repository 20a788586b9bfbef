// Stand-in for XPopup (com.github.li-xiaojun:XPopup): XPopupUtils, under its obfuscated name.
package com.lxj.xpopup.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/** XPopup's view helpers. */
public final class u977 {
    private u977() {
    }

    /** The Activity a view lives in (XPopupUtils.context2Activity), or null. */
    public static Activity ᕑ(View view) {
        Context context = view == null ? null : view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
