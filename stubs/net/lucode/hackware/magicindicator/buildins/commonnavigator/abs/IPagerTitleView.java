// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator): a tab title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab title view, told when its tab becomes selected or not. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
