/*
 * Declares a binding for feed_activity_scan that exposes no views and no variables, so it serves
 * only to inflate the layout or to wrap an existing tree. The inflate and bind overloads default
 * the component to DataBindingUtil.getDefaultComponent(), hand this layout id to the library and
 * cast its result to this type.
 */
package com.garrilix.feed.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.feed.scan.R;

/**
 * Abstract binding for feed_activity_scan: the Feed scan activity, an empty page
 */
public abstract class FeedActivityScanBinding extends ViewDataBinding {
  protected FeedActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // No view fields follow, so the layout is reached through getRoot() on the base class.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FeedActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedActivityScanBinding>inflateInternal(inflater, R.layout.feed_activity_scan, root, attachToRoot, component);
  }

  @NonNull
  public static FeedActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The tree is inflated with no parent, so it stays unattached until the caller adds it, for
    // example with setContentView(binding.getRoot()).
    return ViewDataBinding.<FeedActivityScanBinding>inflateInternal(inflater, R.layout.feed_activity_scan, null, false, component);
  }

  public static FeedActivityScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FeedActivityScanBinding bind(@NonNull View view, @Nullable Object component) {
    // Wrapping an already inflated root this way leaves its views in place and attaches the
    // binding to it.
    return (FeedActivityScanBinding)bind(component, view, R.layout.feed_activity_scan);
  }
}
