/*
 * Declares the views and bindable variables of the "me" page and the static ways to get a binding
 * for it. The three-argument inflate (inflater, parent, attach flag) has the signature
 * inflateBinding looks up by reflection when layoutId is 0, so it has to stay public and static
 * with those parameter types. The overloads without a component use DataBindingUtil's default one,
 * and bind attaches to views already inflated from this layout. A subclass fills the view fields
 * through the constructor and implements setViewModel and setFragment.
 */
package com.garrilix.smdr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.smdr.R;
import com.garrilix.smdr.ui.fragment.ToolUserFragment;
import com.garrilix.smdr.viewmodel.ToolUseModel;

/**
 * Abstract binding for R.layout.fragment_tool_user_new, the "me" page: the user header, the action
 * button and the entry list.
 */
public abstract class FragmentToolUserNewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final TextView userNameTv;

    @NonNull
    public final TextView idTv;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final RecyclerView rvUser;

    @Bindable
    protected ToolUseModel mViewModel;

    @Bindable
    protected ToolUserFragment mFragment;

    /**
     * localFieldCount is the number of observable fields the subclass tracks; the views must come
     * in the parameter order shown.
     */
    protected FragmentToolUserNewBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivHead, TextView userNameTv, TextView idTv, TextView tvAction, RecyclerView rvUser) {
        super(bindingComponent, root, localFieldCount);
        this.ivHead = ivHead;
        this.userNameTv = userNameTv;
        this.idTv = idTv;
        this.tvAction = tvAction;
        this.rvUser = rvUser;
    }

    public abstract void setViewModel(@Nullable ToolUseModel viewModel);

    public abstract void setFragment(@Nullable ToolUserFragment fragment);

    @NonNull
    public static FragmentToolUserNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component and leaves the work to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentToolUserNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_tool_user_new into root, attaching it only when
        // attachToRoot is true, and returns the binding of its root.
        return ViewDataBinding.<FragmentToolUserNewBinding>inflateInternal(inflater, R.layout.fragment_tool_user_new, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentToolUserNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentToolUserNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout's root parameters are not resolved against a container and
        // the view is not attached.
        return ViewDataBinding.<FragmentToolUserNewBinding>inflateInternal(inflater, R.layout.fragment_tool_user_new, null, false, component);
    }

    public static FragmentToolUserNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentToolUserNewBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a fragment_tool_user_new layout that is already inflated.
        return (FragmentToolUserNewBinding) bind(component, view, R.layout.fragment_tool_user_new);
    }
}
