// Stand-in for TitleBar (com.github.getActivity:TitleBar): OnTitleBarListener under its obfuscated name.
package com.hjq.bar;

/** The {@link OnTitleBarListener} as the obfuscated code names it; set with {@code TitleBar.ཝ}. */
public interface uc8a extends OnTitleBarListener {
}
