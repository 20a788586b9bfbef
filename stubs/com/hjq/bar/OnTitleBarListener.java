// Stand-in for TitleBar (com.github.getActivity:TitleBar): click listener of a TitleBar.
package com.hjq.bar;

/**
 * Clicks on a {@link TitleBar}: its left (back) part, its title and its right part.
 */
public interface OnTitleBarListener {

    /** The left (back) part was clicked. */
    default void onLeftClick(TitleBar titleBar) {
    }

    /** The title was clicked. */
    default void onTitleClick(TitleBar titleBar) {
    }

    /** The right part was clicked. */
    default void onRightClick(TitleBar titleBar) {
    }
}
