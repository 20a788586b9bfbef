/*
 * Declares the typed binding for the tool_main_fragment layout: public fields for the views a
 * caller uses, bindable slots for a ToolMainViewModel and a ClickHandler, and static bind and
 * inflate entry points. Every entry point hands the layout id to the data binding runtime and
 * casts the result to this type. The concrete subclass supplies the setters and the binding logic.
 */
package com.garrilix.znsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.znsm.R;
import com.garrilix.znsm.ui.fragment.ToolMainFragment;
import com.garrilix.znsm.viewmodel.ToolMainViewModel;

public abstract class ToolMainFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flAd;
    @NonNull
    public final FrameLayout flTranslucent;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final RecyclerView rvTopScan;
    @NonNull
    public final RecyclerView rvBottomScan;
    @NonNull
    public final ShapeTextView tvStart;
    @NonNull
    public final ImageView zfbIv;
    /**
     * Written by the subclass setter; its executeBindings reads this to find the LiveData that
     * drives ivBack visibility.
     */
    @Bindable
    protected ToolMainViewModel mViewModel;
    /**
     * Read by the click listeners when a bound view is tapped; while it is null, clicks are
     * ignored.
     */
    @Bindable
    protected ToolMainFragment.ClickHandler mProxyClick;
    /**
     * _localFieldCount tells the runtime how many observable slots the subclass tracks; the view
     * arguments arrive already cast from the bindings array.
     */
    protected ToolMainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeView appCompatImageView4, AppCompatImageView appCompatImageView6, FrameLayout flAd
        , FrameLayout flTranslucent, AppCompatImageView ivBack, RecyclerView rvBottomScan
        , RecyclerView rvTopScan, ShapeTextView tvStart, ImageView zfbIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flAd = flAd;
        this.flTranslucent = flTranslucent;
        this.ivBack = ivBack;
        this.rvTopScan = rvTopScan;
        this.rvBottomScan = rvBottomScan;
        this.tvStart = tvStart;
        this.zfbIv = zfbIv;
    }

    public abstract void setViewModel(@Nullable ToolMainViewModel viewModel);

    public abstract void setProxyClick(@Nullable ToolMainFragment.ClickHandler proxyClick);

    /**
     * Wraps a view that is already inflated, using the default component; the view must come from
     * tool_main_fragment, since the result is cast to this type.
     */
    public static ToolMainFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    public static ToolMainFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ToolMainFragmentBinding)bind(bindingComponent, view, R.layout.tool_main_fragment);
    }

    @NonNull
    public static ToolMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Follows the usual LayoutInflater rule: with attachToRoot false, root only supplies
        // layout params and the new view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    @NonNull
    public static ToolMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ToolMainFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tool_main_fragment, root, attachToRoot, bindingComponent);
    }

    /**
     * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    @NonNull
    public static ToolMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes a null root and false, so the view comes back without a parent or parent-derived
        // layout params, and the caller must attach it.
        return (ToolMainFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tool_main_fragment, null, false, bindingComponent);
    }
}
