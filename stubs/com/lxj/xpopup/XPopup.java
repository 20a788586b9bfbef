// Stand-in for XPopup (com.github.li-xiaojun:XPopup): the entry point that configures popups.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;

/** Entry point of the popup library. */
public class XPopup {

    /** Collects popup settings and hands them to a popup with {@link #asCustom}. */
    public static class Builder {
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
        }

        /** Whether a tap outside the content closes the popup (default true). */
        public Builder dismissOnTouchOutside(boolean value) {
            info.dismissOnTouchOutside = value;
            return this;
        }


        /** Whether the back key closes the popup (default true). */
        public Builder dismissOnBackPressed(boolean value) {
            info.dismissOnBackPressed = value;
            return this;
        }


        /** Whether the screen behind the content is shaded (default true). */
        public Builder hasShadowBg(boolean value) {
            info.hasShadowBg = value;
            return this;
        }


        /** Colour of the shade behind the content. */
        public Builder shadowBgColor(int color) {
            info.shadowBgColor = color;
            return this;
        }


        /** Exact content width in px. */
        public Builder popupWidth(int width) {
            info.popupWidth = width;
            return this;
        }

        /** Largest content width in px. */
        public Builder maxWidth(int maxWidth) {
            info.maxWidth = maxWidth;
            return this;
        }

        /** Side a drawer opens from. */
        public Builder popupPosition(PopupPosition position) {
            info.popupPosition = position;
            return this;
        }

        /** Whether the first text field gets focus and the keyboard on show. */
        public Builder autoOpenSoftInput(boolean value) {
            info.autoOpenSoftInput = value;
            return this;
        }

        /** Whether the popup moves up with the keyboard (default true). */
        public Builder moveUpToKeyboard(boolean value) {
            info.moveUpToKeyboard = value;
            return this;
        }

        /** Gives these settings to the popup and returns it. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }

    }
}
