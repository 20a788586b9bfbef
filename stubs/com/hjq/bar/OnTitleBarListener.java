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

    /** The left (back) part was clicked (obfuscated name). */
    default void ʑ(TitleBar titleBar) {
    }

    /** The title was clicked (obfuscated name of onTitleClick). */
    default void ಊ(TitleBar titleBar) {
    }

    /** The right part was clicked. */
    default void onRightClick(TitleBar titleBar) {
    }

    /** The right part was clicked (obfuscated name). */
    default void ಭ(TitleBar titleBar) {
    }
}
