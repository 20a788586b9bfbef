// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator): supplies the tabs of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Supplies the tab titles (Views implementing IPagerTitleView) and the indicator of a CommonNavigator. */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator drawn behind the titles, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
