/*
 * Declares the typed handle to the cancellation layout and the static ways to create it. The
 * inflate overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which inflate R.layout.fragment_zx_tool through inflateInternal. bind wraps a view
 * that was already inflated from that layout. The concrete subclass stores the model and the
 * fragment, set through the abstract setters, in the two @Bindable fields.
 */
package com.garrilix.smdr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.webview.JLWebView;
import com.garrilix.smdr.R;
import com.garrilix.smdr.ui.fragment.ZXFragment;
import com.garrilix.smdr.viewmodel.UserMeSettingModel;

/**
 * Abstract binding for R.layout.fragment_zx_tool, the account-cancellation page: the terms in a web
 * view, a back arrow and the cancel button.
 */
public abstract class FragmentZxToolBinding extends ViewDataBinding {
    @NonNull
    public final JLWebView webView;

    @Bindable
    protected UserMeSettingModel mUserMeSetting;

    @Bindable
    protected ZXFragment mFragment;

    protected FragmentZxToolBinding(Object bindingComponent, View root, int localFieldCount, JLWebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }

    public abstract void setUserMeSetting(@Nullable UserMeSettingModel userMeSetting);

    public abstract void setFragment(@Nullable ZXFragment fragment);

    @NonNull
    public static FragmentZxToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentZxToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow LayoutInflater: with attachToRoot false, the root only
        // supplies layout parameters.
        return ViewDataBinding.<FragmentZxToolBinding>inflateInternal(inflater, R.layout.fragment_zx_tool, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentZxToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentZxToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view is inflated detached and without parent
        // layout parameters.
        return ViewDataBinding.<FragmentZxToolBinding>inflateInternal(inflater, R.layout.fragment_zx_tool, null, false, component);
    }

    public static FragmentZxToolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentZxToolBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view inflated from R.layout.fragment_zx_tool and casts it to
        // this type.
        return (FragmentZxToolBinding) bind(component, view, R.layout.fragment_zx_tool);
    }
}
