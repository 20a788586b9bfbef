/*
 * Declares the binding type for the fragment_tool_setting_new layout: six public views, the
 * bindable ToolSettingFragment field and static factories. The inflate overloads chain down to
 * inflateInternal with that layout id and fill in DataBindingUtil's default component when none is
 * given. The one-argument form also uses no parent and no attachment. bind casts the result of
 * ViewDataBinding.bind, and a subclass fills the views through the constructor and implements
 * setFragment and setVm.
 */
package com.garrilix.smdr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.garrilix.smdr.R;
import com.garrilix.smdr.ui.fragment.ToolSettingFragment;
import com.garrilix.smdr.viewmodel.UserMeSettingModel;

public abstract class FragmentToolSettingNewBinding extends ViewDataBinding {
    @Bindable
    protected ToolSettingFragment fragment;

    @NonNull
    public final TextView textValue;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final RelativeLayout layoutItemOne;

    @NonNull
    public final RelativeLayout layoutItemTwo;

    @NonNull
    public final RelativeLayout layoutItemThree;

    @NonNull
    public final TextView textItemLabel;

    /**
     * Receives each mapped view, including the title bar, the switch and the image views, in the
     * subclass's array order; only six of them are stored as fields.
     */
    protected FragmentToolSettingNewBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout flAdContainer, ImageView ivBurn, ImageView ivTransfer, ImageView ivOne, TextView tvHeadRight, TextView textValue,
            TextView tvStrong, TextView tvWire, TitleBar titleBar, Switch switchOne, RelativeLayout rlDefaultSearch, RelativeLayout layoutItemOne,
            RelativeLayout layoutItemTwo, RelativeLayout layoutItemThree, TextView textItemLabel, TextView textTwo, TextView tvThree) {
        super(bindingComponent, root, localFieldCount);
        this.textValue = textValue;
        this.titleBar = titleBar;
        this.layoutItemOne = layoutItemOne;
        this.layoutItemTwo = layoutItemTwo;
        this.layoutItemThree = layoutItemThree;
        this.textItemLabel = textItemLabel;
    }

    @NonNull
    public static FragmentToolSettingNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component; the root comes back detached because this overload passes no
        // parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentToolSettingNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; otherwise root only
        // supplies the layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentToolSettingNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root is detached; the
        // component argument may be null.
        return inflateInternal(inflater,R.layout.fragment_tool_setting_new,null,false,bindingComponent);
    }

    @NonNull
    @Deprecated
    public static FragmentToolSettingNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater,R.layout.fragment_tool_setting_new,
                root,attachToRoot,bindingComponent);
    }

    public static FragmentToolSettingNewBinding bind(@NonNull View view) {
        return bind(view,androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentToolSettingNewBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Looks up or creates the binding for a view inflated from fragment_tool_setting_new and
        // casts it to this type.
        return (FragmentToolSettingNewBinding)ViewDataBinding.bind(bindingComponent,view,R.layout.fragment_tool_setting_new);
    }

    /**
     * The implementation decides which dirty bit this sets and whether a rebind follows.
     */
    public abstract void setFragment(@Nullable ToolSettingFragment Fragment);

    /**
     * The implementation decides whether the model is stored and bound or ignored.
     */
    public abstract void setVm(@Nullable UserMeSettingModel UserMeSettingModel);
}
