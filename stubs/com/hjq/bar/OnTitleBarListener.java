// Stand-in for TitleBar (com.github.getActivity:TitleBar): click listener of a TitleBar.
package com.hjq.bar;

/**
 * Clicks on a {@link TitleBar}. Each click calls both the readable and the obfuscated method of its
 * part, so a listener overrides whichever name it uses.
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
