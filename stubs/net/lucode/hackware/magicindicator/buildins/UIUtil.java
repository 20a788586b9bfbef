// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator): size helpers.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/** Unit conversion for indicator sizes. */
public final class UIUtil {
    private UIUtil() {
    }

    /** dp to px, rounded. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
