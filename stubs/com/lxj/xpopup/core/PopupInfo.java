// Stand-in for XPopup (com.github.li-xiaojun:XPopup): the settings a Builder hands to a popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupPosition;

/** Settings of one popup, filled by {@code XPopup.Builder} and read by {@link BasePopupView}. */
public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    public int shadowBgColor = 0x7F000000;
    /** Exact width of the popup content in px; 0 leaves it to the layout. */
    public int popupWidth = 0;
    /** Largest width of the popup content in px; 0 means the popup type's default. */
    public int maxWidth = 0;
    public PopupPosition popupPosition = null;
    public boolean autoOpenSoftInput = false;
    public boolean moveUpToKeyboard = true;
}
