/*
 * Declares the typed binding for the tool_fragment_old_picture_result layout. The layout's views,
 * including an included white title bar and an ImageParallelView, are kept as final fields. The
 * view model and ProxyClick are held as @Bindable fields, while setViewModel, setFragment and
 * setProxyClick are left abstract for a subclass. Static inflate and bind factories create or
 * attach the binding for that layout id; the deprecated overloads take an explicit component and
 * the others use DataBindingUtil's default.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.fragment.ToolOldPictureResultFragment;
import com.garrilix.smzs.ui.view.ImageParallelView;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolFragmentOldPictureResultBinding extends ViewDataBinding {
    @Bindable
    protected ToolScanResultViewModel viewModel;
    /**
     * Kept protected so it is assigned through setProxyClick rather than directly by callers.
     */
    @Bindable
    protected ToolOldPictureResultFragment.ProxyClick proxyClick;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final ImageParallelView parallelImage;
    /**
     * titleBar is a binding for an included layout, so its views are reached through it rather
     * than as fields here.
     */
    @NonNull
    public final TitleBarWhiteBinding titleBar;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ShapeTextView leftButton;
    @NonNull
    public final ShapeTextView rightButton;

    /**
     * The view arguments must arrive in this order so each lands in its field. _localFieldCount
     * tells ViewDataBinding how many observed fields to track.
     */
    protected ToolFragmentOldPictureResultBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, FrameLayout flContainer, ImageParallelView parallelImage, TitleBarWhiteBinding titleBar, ImageView image, ShapeTextView leftButton, ShapeTextView rightButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.parallelImage = parallelImage;
        this.titleBar = titleBar;
        this.image = image;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    public abstract void setViewModel(@Nullable ToolScanResultViewModel viewModel);

    public abstract void setFragment(@Nullable ToolOldPictureResultFragment fragment);

    public abstract void setProxyClick(@Nullable ToolOldPictureResultFragment.ProxyClick proxyClick);

    @NonNull
    public static ToolFragmentOldPictureResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default binding component is set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ToolFragmentOldPictureResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding class registered for this
        // layout id.
        return (ToolFragmentOldPictureResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_old_picture_result, root, attachToRoot, component);
    }

    @NonNull
    public static ToolFragmentOldPictureResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ToolFragmentOldPictureResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout params are applied to
        // the root.
        return (ToolFragmentOldPictureResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_old_picture_result, null, false, component);
    }

    public static ToolFragmentOldPictureResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToolFragmentOldPictureResultBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout rather than inflating a new one.
        return (ToolFragmentOldPictureResultBinding) ViewDataBinding.bind(component, view, R.layout.tool_fragment_old_picture_result);
    }
}
