package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.R;

/**
 * Abstract binding for R.layout.image_parallel_view_layout that exposes no view fields. The five
 * constructor arguments are not stored, so callers reach the views only through getRoot().
 */
public abstract class ImageParallelViewLayoutBinding extends ViewDataBinding {

    /**
     * Argument order matches the casts in the Impl constructor.
     */
    protected ImageParallelViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.hjq.shape.view.ShapeTextView aTextView
        , com.garrilix.smzs.ui.view.ABImageView abImageView
        , com.hjq.shape.view.ShapeTextView bTextView
        , android.view.View divideView
        , android.widget.ImageView mutualView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * root must have been inflated from image_parallel_view_layout.
     */
    public static ImageParallelViewLayoutBinding bind(@NonNull View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot has an effect only when root is non-null.
     */
    @NonNull
    public static ImageParallelViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInGroupWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method does not register the returned DataBinding with any LifecycleOwner.
     * To automatically subscribe your DataBinding to external events such as LiveData, attach
     * the returned DataBinding to a LifecycleOwner by calling
     * {@link androidx.databinding.ViewDataBinding#setLifecycleOwner(LifecycleOwner)}.
     */
    @NonNull
    public static ImageParallelViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method does not register the returned DataBinding with any LifecycleOwner.
     * To automatically subscribe your DataBinding to external events such as LiveData, attach
     * the returned DataBinding to a LifecycleOwner by calling
     * {@link androidx.databinding.ViewDataBinding#setLifecycleOwner(LifecycleOwner)}.
     */
    @NonNull
    @Deprecated
    public static ImageParallelViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // Inflated without a parent, so no container layout params apply.
        return ViewDataBinding.inflateInternal(inflater, R.layout.image_parallel_view_layout, null, false, component);
    }

    /**
     * This method does not register the returned DataBinding with any LifecycleOwner.
     * To automatically subscribe your DataBinding to external events such as LiveData, attach
     * the returned DataBinding to a LifecycleOwner by calling
     * {@link androidx.databinding.ViewDataBinding#setLifecycleOwner(LifecycleOwner)}.
     */
    @NonNull
    @Deprecated
    public static ImageParallelViewLayoutBinding inflateInGroupWithComponent(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.image_parallel_view_layout, root, attachToRoot, component);
    }

    /**
     * Uses the given component instead of the default one. root must come from this layout.
     */
    @Deprecated
    public static ImageParallelViewLayoutBinding bindWithComponent(
                                @NonNull View root,@Nullable Object component) {
        return (ImageParallelViewLayoutBinding) ViewDataBinding.bind(component, root, R.layout.image_parallel_view_layout);
    }
}
