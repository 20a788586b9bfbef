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
 * Abstract binding for R.layout.fragment_tool_measure_vertical. The verticalLine constructor
 * argument is not kept as a field.
 */
public abstract class FragmentToolMeasureVerticalBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView backImageView;

    @NonNull
    public final com.otaliastudios.cameraview.CameraView cameraView;

    @NonNull
    public final com.hjq.shape.view.ShapeTextView diffAngleTextView;

    @NonNull
    public final android.widget.FrameLayout translucentLayout;

    @NonNull
    public final android.view.View fadeView;

    @NonNull
    public final com.hjq.shape.view.ShapeView fadeShapeView;

    /**
     * Argument order must match the casts in the Impl constructor. Views of the same type can be
     * swapped without a compile error.
     */
    protected FragmentToolMeasureVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backImageView
        , com.otaliastudios.cameraview.CameraView cameraView
        , com.hjq.shape.view.ShapeTextView diffAngleTextView
        , android.widget.FrameLayout translucentLayout
        , android.view.View fadeView
        , com.hjq.shape.view.ShapeView fadeShapeView
        , android.view.View verticalLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImageView = backImageView;
        this.cameraView = cameraView;
        this.diffAngleTextView = diffAngleTextView;
        this.translucentLayout = translucentLayout;
        this.fadeView = fadeView;
        this.fadeShapeView = fadeShapeView;
    }

    /**
     * root must have been inflated from fragment_tool_measure_vertical.
     */
    public static FragmentToolMeasureVerticalBinding bind(@NonNull View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a null root nothing is attached, whatever attachToRoot says.
     */
    @NonNull
    public static FragmentToolMeasureVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInGroupWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method does not register the returned DataBinding with any LifecycleOwner.
     * To automatically subscribe your DataBinding to external events such as LiveData, attach
     * the returned DataBinding to a LifecycleOwner by calling
     * {@link androidx.databinding.ViewDataBinding#setLifecycleOwner(LifecycleOwner)}.
     */
    @NonNull
    public static FragmentToolMeasureVerticalBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static FragmentToolMeasureVerticalBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
        // Inflates with no parent, so the root gets no container layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tool_measure_vertical, null, false, component);
    }

    /**
     * This method does not register the returned DataBinding with any LifecycleOwner.
     * To automatically subscribe your DataBinding to external events such as LiveData, attach
     * the returned DataBinding to a LifecycleOwner by calling
     * {@link androidx.databinding.ViewDataBinding#setLifecycleOwner(LifecycleOwner)}.
     */
    @NonNull
    @Deprecated
    public static FragmentToolMeasureVerticalBinding inflateInGroupWithComponent(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tool_measure_vertical, root, attachToRoot, component);
    }

    /**
     * Binds with the given component. The returned type relies on root coming from this layout.
     */
    @Deprecated
    public static FragmentToolMeasureVerticalBinding bindWithComponent(
                                @NonNull View root,@Nullable Object component) {
        return (FragmentToolMeasureVerticalBinding) ViewDataBinding.bind(component, root, R.layout.fragment_tool_measure_vertical);
    }
}
