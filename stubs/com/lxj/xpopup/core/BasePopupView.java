// Stand-in for XPopup (com.github.li-xiaojun:XPopup): the base of every popup.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.util.XPopupUtils;

/**
 * A popup shown in a full-screen transparent Dialog over its Activity: the {@link #getImplLayoutId()}
 * layout sits in a content container on a shadow background. On the first show it is inflated and
 * {@link #onCreate()} then {@code ԯ()} run; each show ends in {@link #onShow()}, each dismiss in
 * {@link #onDismiss()} then {@code ၕ()}. It is a LifecycleOwner, started while shown.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {

    /** Settings from {@code XPopup.Builder.asCustom}; defaults when none was applied. */
    public PopupInfo popupInfo = new PopupInfo();
    /** The window this popup is shown in; made on the first show. */
    public Dialog dialog;
    /** The inflated {@link #getImplLayoutId()} layout; null before the first show. */
    protected View contentView;

    private ContentContainer popupContentContainer;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME && isShow()) {
            onResume();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            destroy(source);
        }
    };
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Layout resource of the popup's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the content container sits in the full-screen popup. */
    protected abstract LayoutParams createContentLayoutParams();

    /** Largest content width in px, 0 for none. */
    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    /** Largest content height in px, 0 for none. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Exact content width in px, 0 to leave it to the layout. */
    protected int getPopupWidth() {
        return popupInfo.popupWidth;
    }

    /** Exact content height in px, 0 to leave it to the layout. */
    protected int getPopupHeight() {
        return 0;
    }

    /** Runs once, after the content is inflated on the first show. */
    protected void onCreate() {
    }

    /** Runs once, right after {@link #onCreate()}. */
    protected void ԯ() {
    }

    /** Runs each time the popup has been shown. */
    protected void onShow() {
    }

    /** Runs each time the popup has been dismissed. */
    protected void onDismiss() {
    }

    /** Runs after {@link #onDismiss()}. */
    protected void ၕ() {
    }

    /** Runs when the host Activity resumes while this popup is shown. */
    public void onResume() {
    }

    /** Runs when the host Activity is destroyed. */
    public void onDestroy() {
    }

    /** The container holding the content layout. */
    public View getPopupContentView() {
        return popupContentContainer;
    }

    /** The inflated content layout. */
    public View getPopupImplView() {
        return contentView;
    }

    public boolean isShow() {
        return showing;
    }


    public boolean isDismiss() {
        return !showing;
    }

    /** Shows the popup over its Activity; does nothing if it is shown or the Activity is gone. */
    public BasePopupView show() {
        if (showing) return this;
        Activity activity = XPopupUtils.context2Activity(this);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return this;
        if (dialog == null) createDialog(activity);
        if (!created) {
            created = true;
            setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : Color.TRANSPARENT);
            initPopupContent();
            onCreate();
            ԯ();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver(hostObserver);
            }
        }
        dialog.show();
        showing = true;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        onShow();
        if (popupInfo.autoOpenSoftInput) openSoftInput();
        return this;
    }


    /** Closes the popup; does nothing if it is not shown. */
    public void dismiss() {
        if (!showing) return;
        showing = false;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        if (dialog != null) dialog.dismiss();
        onDismiss();
        ၕ();
    }


    /** Hides the soft keyboard, then dismisses. */
    public void щ() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        dismiss();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** Inflates the content layout into its container. */
    protected void initPopupContent() {
        popupContentContainer = new ContentContainer(getContext());
        if (getImplLayoutId() != 0) {
            contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContentContainer, false);
            popupContentContainer.addView(contentView);
        }
        addView(popupContentContainer, createContentLayoutParams());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The popup takes every touch; a tap outside the content closes it when allowed.
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside && isOutsideContent(event)) {
            dismiss();
        }
        return true;
    }

    private boolean isOutsideContent(MotionEvent event) {
        View c = popupContentContainer;
        if (c == null) return true;
        float x = event.getX();
        float y = event.getY();
        return x < c.getLeft() || x > c.getRight() || y < c.getTop() || y > c.getBottom();
    }

    private void createDialog(Activity activity) {
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(false);
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setSoftInputMode(popupInfo.moveUpToKeyboard
                    ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss();
            return true;
        });
    }

    private void openSoftInput() {
        EditText input = findEditText(this);
        if (input == null) return;
        input.post(() -> {
            input.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void destroy(LifecycleOwner host) {
        host.getLifecycle().removeObserver(hostObserver);
        dismiss();
        onDestroy();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /** Holds the content layout and applies the popup's exact and largest sizes to it. */
    private class ContentContainer extends FrameLayout {
        ContentContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(limit(widthMeasureSpec, getPopupWidth(), getMaxWidth()),
                    limit(heightMeasureSpec, getPopupHeight(), getMaxHeight()));
        }

        private int limit(int spec, int exact, int max) {
            if (exact > 0) {
                return MeasureSpec.makeMeasureSpec(max > 0 ? Math.min(exact, max) : exact, MeasureSpec.EXACTLY);
            }
            if (max > 0) {
                int mode = MeasureSpec.getMode(spec);
                int size = mode == MeasureSpec.UNSPECIFIED ? max : Math.min(MeasureSpec.getSize(spec), max);
                return MeasureSpec.makeMeasureSpec(size, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            return spec;
        }
    }
}
