/*
 * Declares the binding type for the fragment_about_us_tool layout: the public views, the bindable
 * fragment field and the static factories. Each inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with that layout id. When no component is given,
 * DataBindingUtil's default component is used. A concrete subclass supplies setFragment and setVm.
 */
package com.garrilix.smdr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.smdr.R;
import com.garrilix.smdr.ui.fragment.AboutUsFragment;
import com.garrilix.smdr.viewmodel.UserMeSettingModel;

public abstract class FragmentAboutUsToolBinding extends ViewDataBinding {
    /**
     * Stored by the subclass's setFragment; clicking the logo calls onBackClick on it.
     */
    @Bindable
    protected AboutUsFragment fragment;

    @NonNull
    public final TextView textAppName;

    @NonNull
    public final TextView textVersion;

    @NonNull
    public final ImageView ivLogo;

    /**
     * Receives each mapped view in the order the subclass reads them from its array; only
     * textAppName, textVersion and ivLogo are kept as fields.
     */
    protected FragmentAboutUsToolBinding(Object bindingComponent, View root, int localFieldCount, ImageView aboutusNo, TextView textAppName, TextView textVersion,
            ImageView ivLogo, RelativeLayout rlTop, AppCompatTextView tvValue) {
        super(bindingComponent, root, localFieldCount);
        this.textAppName = textAppName;
        this.textVersion = textVersion;
        this.ivLogo = ivLogo;
    }

    @NonNull
    public static FragmentAboutUsToolBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is not attached and the caller adds it to
        // a container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAboutUsToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; a non-null root also
        // supplies the layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAboutUsToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflateInternal(inflater,R.layout.fragment_about_us_tool,null,false,bindingComponent);
    }

    @NonNull
    @Deprecated
    public static FragmentAboutUsToolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater,R.layout.fragment_about_us_tool,
                root,attachToRoot,bindingComponent);
    }

    public static FragmentAboutUsToolBinding bind(@NonNull View view) {
        return bind(view,androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAboutUsToolBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Binds a view that is already inflated; the cast expects that view to come from
        // fragment_about_us_tool.
        return (FragmentAboutUsToolBinding)ViewDataBinding.bind(bindingComponent,view,R.layout.fragment_about_us_tool);
    }

    /**
     * The implementation decides whether storing the fragment marks anything for rebinding.
     */
    public abstract void setFragment(@Nullable AboutUsFragment Fragment);

    public abstract void setVm(@Nullable UserMeSettingModel UserMeSettingModel);
}
