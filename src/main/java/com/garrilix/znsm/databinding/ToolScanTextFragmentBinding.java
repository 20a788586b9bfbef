/*
 * Declares the binding type for the text-scan fragment layout. It exposes the ad frame, the
 * translucent frame, the scan list and the scan button, and it holds the click handler that the
 * concrete binding stores through setProxyClick. Static inflate overloads without a component pass
 * DataBindingUtil's default and end in ViewDataBinding.inflateInternal with the
 * tool_scan_text_fragment id. bind does the same through ViewDataBinding.bind and casts the
 * result.
 */
package com.garrilix.znsm.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.znsm.R;
import com.garrilix.znsm.ui.fragment.ToolScanTextFragment;
import com.garrilix.znsm.viewmodel.ToolScanTextViewModel;

public abstract class ToolScanTextFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTextAd;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final RecyclerView rvScan;

  @NonNull
  public final ShapeTextView scanButton;

  /**
   * The concrete binding reads this field each time a bound click fires, so it may be null at any
   * point, and with null the click is ignored.
   */
  @Bindable
  protected ToolScanTextFragment.ClickHandler mProxyClick;

  /**
   * Takes six views but keeps four, because the image view and textView12 are not stored in
   * fields.
   */
  protected ToolScanTextFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView, FrameLayout flTextAd, FrameLayout flTranslucent,
      RecyclerView rvScan, ShapeTextView scanButton, TextView textView12) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTextAd = flTextAd;
    this.flTranslucent = flTranslucent;
    this.rvScan = rvScan;
    this.scanButton = scanButton;
  }

  public abstract void setVm(@Nullable ToolScanTextViewModel vm);

  public abstract void setProxyClick(@Nullable ToolScanTextFragment.ClickHandler proxyClick);

  @NonNull
  public static ToolScanTextFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolScanTextFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolScanTextFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolScanTextFragmentBinding>inflateInternal(inflater, R.layout.tool_scan_text_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolScanTextFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached.
    return ViewDataBinding.<ToolScanTextFragmentBinding>inflateInternal(inflater, R.layout.tool_scan_text_fragment, null, false, component);
  }

  public static ToolScanTextFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolScanTextFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolScanTextFragmentBinding)bind(component, view, R.layout.tool_scan_text_fragment);
  }
}
