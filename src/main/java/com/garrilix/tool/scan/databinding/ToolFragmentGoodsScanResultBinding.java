/*
 * Declares typed view handles and two bindable variables for the goods scan result layout, and
 * leaves the variable setters to a concrete subclass. The static factories all inflate or bind
 * layout tool_fragment_goods_scan_result through the ViewDataBinding runtime and cast the result
 * to this type. The non-deprecated factories supply DataBindingUtil's default component. The
 * constructor takes views in a fixed positional order and keeps fifteen of them as public final
 * fields.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.smzs.ui.fragment.ToolGoodsScanResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;

/**
 * Abstract: a concrete subclass implements setFragment and setViewModel and performs the actual
 * binding.
 */
public abstract class ToolFragmentGoodsScanResultBinding extends ViewDataBinding {

    /**
     * Click handler for the layout; protected so the subclass can store it and read it while
     * binding.
     */
    @Bindable
    protected ToolGoodsScanResultFragment.ClickHandler mFragment;

    /**
     * Null until a subclass assigns it; getViewModel returns it as is.
     */
    @Bindable
    protected ToolScanResultViewModel mViewModel;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final Group group;

    @NonNull
    public final ShapeFrameLayout shapeFrameLayout;

    @NonNull
    public final AppCompatImageView ivScanImage;

    @NonNull
    public final ImageView ivBadge;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShapeRecyclerView shapeRecyclerView;

    @NonNull
    public final ShapeTextView tvRetry;

    @NonNull
    public final ShapeTextView tvSave;

    @NonNull
    public final ShapeTextView tvShare;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvTime;

    /**
     * _localFieldCount goes to the base class and sizes the observable fields that the subclass
     * may register. Arguments are positional, so a subclass must pass views in exactly this order.
     */
    protected ToolFragmentGoodsScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout, ConstraintLayout clHeader, ConstraintLayout constraintLayout, CoordinatorLayout coordinatorLayout
        , ShapeFrameLayout shapeFrameLayout, Group group, ShapeView shapeView, AppCompatImageView ivScanImage
        , ImageView ivBadge, ShapeRecyclerView shapeRecyclerView, ImageView ivIcon
        , RecyclerView recyclerView, ShapeTextView tvRetry, ShapeTextView tvSave, Toolbar toolbar
        , ShapeTextView shapeTextView, AppCompatTextView tvDesc, AppCompatTextView tvTime, AppCompatTextView tvExtra) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.constraintLayout = constraintLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.group = group;
        this.shapeFrameLayout = shapeFrameLayout;
        this.ivScanImage = ivScanImage;
        this.ivBadge = ivBadge;
        this.ivIcon = ivIcon;
        this.recyclerView = recyclerView;
        this.shapeRecyclerView = shapeRecyclerView;
        this.tvRetry = tvRetry;
        this.tvSave = tvSave;
        // tvShare is taken from the shapeTextView argument, not from a parameter of the same name.
        this.tvShare = shapeTextView;
        this.tvDesc = tvDesc;
        this.tvTime = tvTime;
    }

    public abstract void setFragment(@Nullable ToolGoodsScanResultFragment.ClickHandler Fragment);

    public abstract void setViewModel(@Nullable ToolScanResultViewModel ViewModel);

    @Nullable
    public ToolScanResultViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ToolFragmentGoodsScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; with attachToRoot true the inflated view is
        // added to root, as with LayoutInflater.
        return inflateInRoot(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolFragmentGoodsScanResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root's layout params from the XML
        // are not applied until the view is added somewhere.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentGoodsScanResultBinding inflateInRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal builds the binding registered for this layout id; the cast expects it to
        // be this class or a subclass.
        return (ToolFragmentGoodsScanResultBinding) androidx.databinding.ViewDataBinding.inflateInternal(
    inflater, com.garrilix.tool.scan.R.layout.tool_fragment_goods_scan_result, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ToolFragmentGoodsScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as inflateInRoot with a null root and attachToRoot false.
        return (ToolFragmentGoodsScanResultBinding) androidx.databinding.ViewDataBinding.inflateInternal(
    inflater, com.garrilix.tool.scan.R.layout.tool_fragment_goods_scan_result, null, false, component);
    }

    public static ToolFragmentGoodsScanResultBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolFragmentGoodsScanResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the runtime which binding class to build for the given view.
        return (ToolFragmentGoodsScanResultBinding) androidx.databinding.ViewDataBinding.bind(component, view, com.garrilix.tool.scan.R.layout.tool_fragment_goods_scan_result);
    }

}
