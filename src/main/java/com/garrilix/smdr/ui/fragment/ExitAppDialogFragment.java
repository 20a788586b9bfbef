/*
 * Shows a centred confirm or cancel dialog for leaving the app. Each button forwards to the
 * optional ConfirmListener and then dismisses the dialog. The back key dismisses it without
 * calling the listener. Showing first removes any earlier copy of this fragment. If that commit
 * throws, the dialog is added by a transaction that tolerates state loss, after two private
 * DialogFragment flags are set through reflection.
 */
package com.garrilix.smdr.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrilix.smdr.R;

import java.lang.reflect.Field;

import unnamed.ConfirmListener;

/**
 * 退出app弹窗
 */
public class ExitAppDialogFragment extends DialogFragment implements View.OnClickListener {

    private Activity activity;
    private Dialog dialog;
    TextView okButton;
    TextView cencalButton;
    /**
     * This field may be null. Clicks still dismiss the dialog when no listener is set.
     */
    private ConfirmListener listener;

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * It needs the inflated view and must run after the dialog field is set, because the divider
     * lookup returns early while dialog is null.
     */
    private void initViews(View view) {
        hideTitleDivider();
        okButton = view.findViewById(R.id.ok_btn);
        okButton.setOnClickListener(this);
        cencalButton = view.findViewById(R.id.cencal_btn);
        cencalButton.setOnClickListener(this);
    }

    private void hideTitleDivider() {
        if (dialog == null) {
            return;
        }
        try {
            // The platform title divider id is looked up by name. If it is not found, the view
            // lookup or the colour call throws, and the catch only prints the trace.
            int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = dialog.findViewById(dividerId);
            divider.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Both ids are checked on their own, and the dismiss at the end runs for any clicked view,
        // whatever the listener did.
        int viewId = v.getId();
        if (viewId == R.id.ok_btn) {
            if (listener != null) {
                listener.onConfirm();
            }
        }

        if (viewId == R.id.cencal_btn) {

            if (listener != null) {
                listener.onCancel();
            }
        }

        dismissDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The field holds the Activity, and the local of the same name is a FragmentActivity cast
        // of it. That local is used only for the null check below.
        dialog = getDialog();
        activity = getActivity();
        FragmentActivity activity = (FragmentActivity) this.activity;
        // Window styling needs both a dialog and a host. Without them the content still inflates,
        // but with default window settings.
        if (dialog != null && activity != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            window.setDimAmount(0.4f);
            window.setAttributes(attributes);
            // A ColorDrawable of 0 is fully transparent, so only the inflated layout shows over
            // the 40% dim.
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
        }

        View v = inflater.inflate(R.layout.dialog_exit_app, container, false);
        initViews(v);
        // Returning true for the back key consumes it. The dialog is dismissed here instead of
        // cancelled, and the listener is not told.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissDialog();
                    return true;
                }
                return false;
            }
        });
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * 先移除再显示，失败时改用反射方式显示
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Removing this fragment before showing keeps it from being added twice under one manager.
        // If the transaction throws, for example after the manager has saved its state, the
        // reflective path below takes over.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            //重新设置Dismissed状态，允许显示
            showByReflection(manager, tag);
        }
    }

    /**
     * 反射方式show dialog
     */
    public void showByReflection(FragmentManager manager, String tag) {
        // The two private flags are set as a normal show would set them: not dismissed, and shown
        // by this fragment. Without this, a later dismiss may treat the dialog as already
        // dismissed. Each field is set in its own try, so a missing field does not stop the other
        // or the add.
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // This commit allows state loss, so it does not throw when the manager has already saved
        // its state.
        ft.commitAllowingStateLoss();
    }

    public void dismissDialog() {
        try {
            // State loss is allowed here too. Any other exception from the dismiss is only
            // printed.
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
