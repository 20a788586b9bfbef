/*
 * Declares the views and the two bindable variables of the location result screen, plus static
 * factories that create a binding for it. Every inflate and bind overload ends in the library's
 * inflateInternal or bind with R.layout.tool_fragment_location_result and returns the result as
 * this type. The two setters are left abstract for a concrete binding to implement.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.fragment.ToolLocationResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolFragmentLocationResultBinding extends ViewDataBinding {
    /**
     * The view references are final and set once by the constructor, so they stay the same for the
     * life of the binding.
     */
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final TitleBarWhiteBinding titleBar;
    @NonNull
    public final AppCompatImageView foodImage;
    @NonNull
    public final ShapeTextView actionButton;
    @NonNull
    public final TextView descriptionText;
    /**
     * Set through setViewModel, or through setVariable with BrKeys.brKeyThirtyOne.
     */
    @Bindable
    protected ToolScanResultViewModel mViewModel;
    /**
     * Set through setClickHandler, or through setVariable with BrKeys.brClick.
     */
    @Bindable
    protected ToolLocationResultFragment.ClickHandler mClickHandler;

    /**
     * _localFieldCount tells the library how many observable slots the concrete binding uses. It
     * is passed straight to ViewDataBinding.
     */
    protected ToolFragmentLocationResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    FrameLayout adContainer, TitleBarWhiteBinding titleBar, AppCompatImageView foodImage,
                                    ShapeConstraintLayout shapeConstraintLayout4, TextView textView17, ShapeTextView actionButton,
                                    TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.titleBar = titleBar;
        this.foodImage = foodImage;
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
    }

    public abstract void setViewModel(@Nullable ToolScanResultViewModel viewModel);

    /**
     * Uses the default component from DataBindingUtil. When attachToRoot is false, root only
     * supplies layout params and the view is not added to it.
     */
    @NonNull
    public static ToolFragmentLocationResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setClickHandler(@Nullable ToolLocationResultFragment.ClickHandler clickHandler);

    @NonNull
    public static ToolFragmentLocationResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentLocationResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable Object component) {
        // The deprecated overloads take the component as a plain Object and pass it on unchanged
        // with the layout id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_location_result, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ToolFragmentLocationResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_location_result, null, false, component);
    }

    /**
     * Binds a view that was already inflated from this layout. bind(view, component) casts the
     * library's result to this type.
     */
    public static ToolFragmentLocationResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolFragmentLocationResultBinding bind(@NonNull View view, @Nullable Object component) {
        return (ToolFragmentLocationResultBinding)bind(component, view, R.layout.tool_fragment_location_result);
    }
}
