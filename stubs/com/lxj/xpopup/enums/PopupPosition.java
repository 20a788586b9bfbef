// Stand-in for XPopup (com.github.li-xiaojun:XPopup): the side a drawer popup opens from.
package com.lxj.xpopup.enums;

/** The side a {@code DrawerPopupView} slides in from. */
public enum PopupPosition {
    Left, Right
}
