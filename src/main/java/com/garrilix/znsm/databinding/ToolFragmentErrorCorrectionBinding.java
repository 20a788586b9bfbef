/*
 * Declares the binding for the tool_fragment_error_correction layout. It holds public references
 * to the layout's views and to the included title bar binding, plus two bindable variables (the
 * view model and the fragment's click proxy) with abstract setters. Static factories either bind
 * an already inflated view or inflate the layout, and each one casts the result to this type.
 * ToolFragmentErrorCorrectionBindingImpl supplies the setters and the rebind logic.
 */
package com.garrilix.znsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.ToolTitleBarBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.znsm.R;
import com.garrilix.znsm.ui.fragment.ToolTextErrorCorrectionFragment;
import com.garrilix.znsm.viewmodel.ToolTextErrorCorrectionViewModel;

public abstract class ToolFragmentErrorCorrectionBinding extends ViewDataBinding {

    /**
     * Read by the subclass when it evaluates bindings. It is changed through setViewModel so that
     * a rebind gets scheduled.
     */
    @Bindable
    protected ToolTextErrorCorrectionViewModel viewModel;

    /**
     * Held so the subclass's click callbacks can forward clicks to it.
     */
    @Bindable
    protected ToolTextErrorCorrectionFragment.ProxyClick proxyClick;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final FrameLayout flAd;

    /**
     * Binding object of the included title bar layout rather than a plain view.
     */
    @NonNull
    public final ToolTitleBarBinding titleBar;
    @NonNull
    public final LinearLayoutCompat linearLayout;
    @NonNull
    public final ShapeLinearLayout shapeLinearLayout;
    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final TextView tvStatusTip;
    @NonNull
    public final TextView tvResultTip;
    @NonNull
    public final ShapeTextView tvPrimaryAction;
    @NonNull
    public final ShapeTextView tvSecondaryAction;

    /**
     * _localFieldCount is the number of observable slots the superclass tracks for onFieldChange;
     * ToolFragmentErrorCorrectionBindingImpl passes 5.
     */
    protected ToolFragmentErrorCorrectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etInput, FrameLayout flAd, ToolTitleBarBinding titleBar,
        LinearLayoutCompat linearLayout, ShapeLinearLayout shapeLinearLayout,
        NestedScrollView nestedScrollView, ShapeConstraintLayout shapeConstraintLayout4,
        TextView textView19, TextView tvStatusTip, TextView tvResultTip,
        ShapeTextView tvPrimaryAction, ShapeTextView tvSecondaryAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
        this.flAd = flAd;
        this.titleBar = titleBar;
        this.linearLayout = linearLayout;
        this.shapeLinearLayout = shapeLinearLayout;
        this.nestedScrollView = nestedScrollView;
        this.tvStatusTip = tvStatusTip;
        this.tvResultTip = tvResultTip;
        this.tvPrimaryAction = tvPrimaryAction;
        this.tvSecondaryAction = tvSecondaryAction;
    }

    public abstract void setViewModel(@Nullable ToolTextErrorCorrectionViewModel viewModel);

    public abstract void setProxyClick(@Nullable ToolTextErrorCorrectionFragment.ProxyClick proxyClick);

    /**
     * Binds a view already inflated from this layout, using the app-wide default binding
     * component.
     */
    public static ToolFragmentErrorCorrectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolFragmentErrorCorrectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the framework which binding to build for the view. The result is
        // cast to this type.
        return (ToolFragmentErrorCorrectionBinding)bind(component, view, R.layout.tool_fragment_error_correction);
    }

    @NonNull
    public static ToolFragmentErrorCorrectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the inflated view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentErrorCorrectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ToolFragmentErrorCorrectionBinding)inflateInternal(inflater, R.layout.tool_fragment_error_correction, root, attachToRoot, component);
    }

    @NonNull
    public static ToolFragmentErrorCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentErrorCorrectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated view gets no layout params from a container and is
        // not attached.
        return (ToolFragmentErrorCorrectionBinding)inflateInternal(inflater, R.layout.tool_fragment_error_correction, null, false, component);
    }
}
