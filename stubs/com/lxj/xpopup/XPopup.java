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

        /** Same as {@link #dismissOnTouchOutside}. */
        public Builder ᕑ(boolean value) {
            return dismissOnTouchOutside(value);
        }

        /** Whether the back key closes the popup (default true). */
        public Builder dismissOnBackPressed(boolean value) {
            info.dismissOnBackPressed = value;
            return this;
        }

        /** Same as {@link #dismissOnBackPressed}. */
        public Builder ᗣ(boolean value) {
            return dismissOnBackPressed(value);
        }

        /** Whether the screen behind the content is shaded (default true). */
        public Builder hasShadowBg(boolean value) {
            info.hasShadowBg = value;
            return this;
        }

        /** Same as {@link #hasShadowBg}. */
        public Builder ᘸ(boolean value) {
            return hasShadowBg(value);
        }

        /** Colour of the shade behind the content. */
        public Builder shadowBgColor(int color) {
            info.shadowBgColor = color;
            return this;
        }

        /** Same as {@link #shadowBgColor}. */
        public Builder ı(int color) {
            return shadowBgColor(color);
        }

        /** Exact content width in px (popupWidth). */
        public Builder ཝ(int width) {
            info.popupWidth = width;
            return this;
        }

        /** Largest content width in px (maxWidth). */
        public Builder ᆽ(int maxWidth) {
            info.maxWidth = maxWidth;
            return this;
        }

        /** Side a drawer opens from (popupPosition). */
        public Builder ঢ(PopupPosition position) {
            info.popupPosition = position;
            return this;
        }

        /** Whether the first text field gets focus and the keyboard on show (autoOpenSoftInput). */
        public Builder ٽ(boolean value) {
            info.autoOpenSoftInput = value;
            return this;
        }

        /** Whether the popup moves up with the keyboard (moveUpToKeyboard, default true). */
        public Builder Ѭ(boolean value) {
            info.moveUpToKeyboard = value;
            return this;
        }

        /** Gives these settings to the popup and returns it. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }

        /** Same as {@link #asCustom}. */
        public BasePopupView ಊ(BasePopupView popupView) {
            return asCustom(popupView);
        }
    }
}
