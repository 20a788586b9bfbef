/*
 * Declares the data binding for the layout tool_fragment_car_scan_result. It exposes six views as
 * public final fields and holds a view model and click proxy variable that subclasses set through
 * the two abstract setters. Static factories either inflate the layout or attach to an existing
 * view. Every inflate overload ends in inflateInternal with this layout id, and the overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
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
import com.garrilix.smzs.ui.fragment.ToolCarScanResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolFragmentCarScanResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TitleBarWhiteBinding titleBar;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ShapeTextView primaryButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ShapeTextView secondaryButton;

  @Bindable
  protected ToolScanResultViewModel viewModel;

  @Bindable
  protected ToolCarScanResultFragment.ProxyClick proxyClick;

  /**
   * The root view and the local field count go to ViewDataBinding, and the views passed in are
   * assigned to the public fields of the same name.
   */
  protected ToolFragmentCarScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentLayout, TitleBarWhiteBinding titleBar, AppCompatImageView backIcon,
      ShapeConstraintLayout constraintLayout4, ShapeTextView primaryButton, TextView titleText,
      TextView infoText, ShapeTextView secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
    this.backIcon = backIcon;
    this.primaryButton = primaryButton;
    this.infoText = infoText;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setViewModel(@Nullable ToolScanResultViewModel viewModel);

  public abstract void setProxyClick(@Nullable ToolCarScanResultFragment.ProxyClick proxyClick);

  @NonNull
  public static ToolFragmentCarScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when it is true and root is not null, the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentCarScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentCarScanResultBinding>inflateInternal(inflater, R.layout.tool_fragment_car_scan_result, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentCarScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentCarScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is inflated detached and the caller must
    // add it to a hierarchy.
    return ViewDataBinding.<ToolFragmentCarScanResultBinding>inflateInternal(inflater, R.layout.tool_fragment_car_scan_result, null, false, component);
  }

  public static ToolFragmentCarScanResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentCarScanResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from tool_fragment_car_scan_result.
    return (ToolFragmentCarScanResultBinding)bind(component, view, R.layout.tool_fragment_car_scan_result);
  }
}
