/*
 * Declares the typed binding for the tool_fragment_more_body_result layout. The layout's views are
 * exposed as final fields that the constructor fills once. The three @Bindable variables are held
 * here, but they are written only through abstract setters. Static factories inflate or bind the
 * layout through ViewDataBinding using R.layout.tool_fragment_more_body_result. Callers get a
 * binding from inflate or bind, then set the variables so the concrete subclass can schedule a
 * rebind.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.fragment.ToolMoreBodyResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolFragmentMoreBodyResultBinding extends ViewDataBinding {
    @Bindable
    protected ToolScanResultViewModel viewModel;
    @Bindable
    protected ToolMoreBodyResultFragment fragment;
    @Bindable
    protected ToolMoreBodyResultFragment.ProxyClick proxyClick;
    @NonNull
    public final RecyclerView bodyRecyclerView;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final FrameLayout translucentFrame;
    @NonNull
    public final TextView labelView;
    /**
     * titleBar is the binding of an included layout rather than a plain view, so its own variables
     * and pending bindings are handled by that binding.
     */
    @NonNull
    public final TitleBarTransparentBlackBinding titleBar;
    @NonNull
    public final AppCompatImageView foodImage;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ShapeTextView leftButton;
    @NonNull
    public final ShapeTextView rightButton;

    /**
     * _localFieldCount is passed to ViewDataBinding so it can track that many observed fields. The
     * view arguments must come in exactly this order to land in the right fields.
     */
    protected ToolFragmentMoreBodyResultBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView bodyRecyclerView, FrameLayout adContainer, FrameLayout translucentFrame, Guideline guideline2, TextView labelView, TitleBarTransparentBlackBinding titleBar, ConstraintLayout rootLayout, AppCompatImageView foodImage, TextView titleView, TextView subtitleView, ShapeTextView leftButton, ShapeTextView rightButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyRecyclerView = bodyRecyclerView;
        this.adContainer = adContainer;
        this.translucentFrame = translucentFrame;
        this.labelView = labelView;
        this.titleBar = titleBar;
        this.foodImage = foodImage;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    public abstract void setViewModel(@Nullable ToolScanResultViewModel viewModel);

    public abstract void setFragment(@Nullable ToolMoreBodyResultFragment fragment);

    public abstract void setProxyClick(@Nullable ToolMoreBodyResultFragment.ProxyClick proxyClick);

    @NonNull
    public static ToolFragmentMoreBodyResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default binding component is set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ToolFragmentMoreBodyResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds because inflateInternal creates the binding class registered for this
        // layout id. attachToRoot has the usual LayoutInflater meaning.
        return (ToolFragmentMoreBodyResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_more_body_result, root, attachToRoot, component);
    }

    @NonNull
    public static ToolFragmentMoreBodyResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ToolFragmentMoreBodyResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout params are applied to
        // the root.
        return (ToolFragmentMoreBodyResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_more_body_result, null, false, component);
    }

    public static ToolFragmentMoreBodyResultBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToolFragmentMoreBodyResultBinding bind(@NonNull View view, @Nullable Object component) {
        return (ToolFragmentMoreBodyResultBinding) ViewDataBinding.bind(component, view, R.layout.tool_fragment_more_body_result);
    }
}
