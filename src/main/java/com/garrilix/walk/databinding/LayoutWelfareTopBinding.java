/*
 * Typed handle to the welfare top bar, exposing its settings text view; it has no bindable values,
 * and instances come from inflate or bind with the layout_welfare_top layout.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * Abstract binding for layout_welfare_top: the welfare centre's top bar with its settings
 */
public abstract class LayoutWelfareTopBinding extends ViewDataBinding {
  /**
   * The binding of the screen that includes this layout sets this view's click handling.
   */
  @NonNull
  public final android.widget.TextView tvSetting;

  protected LayoutWelfareTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSetting = tvSetting;
  }

  @NonNull
  public static LayoutWelfareTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates layout_welfare_top; with attachToRoot true the view is added to root.
    return ViewDataBinding.<LayoutWelfareTopBinding>inflateInternal(inflater, R.layout.layout_welfare_top, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWelfareTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static LayoutWelfareTopBinding bind(@NonNull View view) {
    // The view must be the root of an inflated layout_welfare_top.
    return (LayoutWelfareTopBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_welfare_top);
  }
}
