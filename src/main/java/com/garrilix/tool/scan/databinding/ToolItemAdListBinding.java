/*
 * Declares the binding for R.layout.tool_item_ad_list, which exposes one FrameLayout, flAd, and
 * has no bindable variables. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, so callers get the
 * matching binding without naming its subclass.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.R;

/**
 * Abstract binding for R.layout.tool_item_ad_list: an ad slot between goods items.
 */
public abstract class ToolItemAdListBinding extends ViewDataBinding {
  /**
   * The binding never writes to this container, so whoever holds the binding supplies its
   * children.
   */
  @NonNull
  public final android.widget.FrameLayout flAd;

  /**
   * flAd arrives already found in the inflated view; _localFieldCount goes straight to the base
   * class.
   */
  protected ToolItemAdListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAd = flAd;
  }

  @NonNull
  public static ToolItemAdListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent; when attachToRoot is true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolItemAdListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through unchanged along with this layout's id.
    return ViewDataBinding.<ToolItemAdListBinding>inflateInternal(inflater, R.layout.tool_item_ad_list, root, attachToRoot, component);
  }

  @NonNull
  public static ToolItemAdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolItemAdListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller adds the returned root.
    return ViewDataBinding.<ToolItemAdListBinding>inflateInternal(inflater, R.layout.tool_item_ad_list, null, false, component);
  }

  public static ToolItemAdListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolItemAdListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (ToolItemAdListBinding)bind(component, view, R.layout.tool_item_ad_list);
  }
}
