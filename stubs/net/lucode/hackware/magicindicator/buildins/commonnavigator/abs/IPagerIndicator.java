// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator): the selection mark of a tab strip.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/** Marks the selected tab of a {@code CommonNavigator}. */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** Bounds of each title's content, in the navigator's title row coordinates. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
