// Stand-in for XPopup (com.github.li-xiaojun:XPopup): XPopupUtils.
package com.lxj.xpopup.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/** XPopup's view helpers. */
public final class XPopupUtils {
    private XPopupUtils() {
    }

    /** The Activity a view lives in, or null. */
    public static Activity context2Activity(View view) {
        Context context = view == null ? null : view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
