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
 * Abstract binding for R.layout.fragment_tool_measure_angle. The concrete subclass finds the views
 * in the inflated tree. Only the views below are kept as fields; the two ShapeView constructor
 * arguments are accepted but not stored.
 */
public abstract class FragmentToolMeasureAngleBinding extends ViewDataBinding {

    @NonNull
    public final com.garrilix.smzs.ui.view.AngleMeasureView angleMeasureView;

    @NonNull
    public final com.hjq.shape.view.ShapeTextView resultTextView;

    @NonNull
    public final android.widget.ImageView backImageView;

    @NonNull
    public final com.otaliastudios.cameraview.CameraView cameraView;

    @NonNull
    public final com.hjq.shape.view.ShapeTextView ensureTextView;

    @NonNull
    public final android.widget.FrameLayout translucentLayout;

    @NonNull
    public final android.widget.ImageView resultBitmapImageView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Argument order must match the casts in the Impl constructor. A swap between views of the
     * same type still compiles, and the field then silently holds the wrong view.
     */
    protected FragmentToolMeasureAngleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.garrilix.smzs.ui.view.AngleMeasureView angleMeasureView
        , com.hjq.shape.view.ShapeTextView resultTextView
        , android.widget.ImageView backImageView
        , com.hjq.shape.view.ShapeView bottomBgView
        , com.hjq.shape.view.ShapeView btnBgView
        , com.otaliastudios.cameraview.CameraView cameraView
        , com.hjq.shape.view.ShapeTextView ensureTextView
        , android.widget.FrameLayout translucentLayout
        , android.widget.ImageView resultBitmapImageView
        , androidx.constraintlayout.widget.ConstraintLayout rootView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.angleMeasureView = angleMeasureView;
        this.resultTextView = resultTextView;
        this.backImageView = backImageView;
        this.cameraView = cameraView;
        this.ensureTextView = ensureTextView;
        this.translucentLayout = translucentLayout;
        this.resultBitmapImageView = resultBitmapImageView;
        this.rootView = rootView;
    }

    /**
     * root must have been inflated from fragment_tool_measure_angle, or the result does not belong
     * to this class.
     */
    public static FragmentToolMeasureAngleBinding bind(@NonNull View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot follows LayoutInflater rules. With a null root nothing is attached, and the
     * root gets no layout params from a container.
     */
    @NonNull
    public static FragmentToolMeasureAngleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInGroupWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method does not register the returned DataBinding with any LifecycleOwner.
     * To automatically subscribe your DataBinding to external events such as LiveData, attach
     * the returned DataBinding to a LifecycleOwner by calling
     * {@link androidx.databinding.ViewDataBinding#setLifecycleOwner(LifecycleOwner)}.
     */
    @NonNull
    public static FragmentToolMeasureAngleBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static FragmentToolMeasureAngleBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // Always inflates without a parent, so the root view gets no container layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tool_measure_angle, null, false, component);
    }

    /**
     * This method does not register the returned DataBinding with any LifecycleOwner.
     * To automatically subscribe your DataBinding to external events such as LiveData, attach
     * the returned DataBinding to a LifecycleOwner by calling
     * {@link androidx.databinding.ViewDataBinding#setLifecycleOwner(LifecycleOwner)}.
     */
    @NonNull
    @Deprecated
    public static FragmentToolMeasureAngleBinding inflateInGroupWithComponent(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tool_measure_angle, root, attachToRoot, component);
    }

    /**
     * Binds with the given component instead of the default one. The result is typed by the
     * generic call, so root must come from this layout.
     */
    @Deprecated
    public static FragmentToolMeasureAngleBinding bindWithComponent(
                                @NonNull View root,@Nullable Object component) {
        return (FragmentToolMeasureAngleBinding) ViewDataBinding.bind(component, root, R.layout.fragment_tool_measure_angle);
    }
}
