/*
 * Holds the text view of the feed_scanning_loading layout as a public final field and offers
 * static factories that inflate the layout or wrap an existing view from it. Overloads without a
 * component use DataBindingUtil.getDefaultComponent() and delegate to twins that pass the layout
 * id to ViewDataBinding.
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
 * Abstract binding for feed_scanning_loading: the loading cover shown while a picture is recognised
 */
public abstract class FeedScanningLoadingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvLoading;

  /**
   * The concrete binding passes the text view from slot 1 of its lookup and 0 for
   * _localFieldCount.
   */
  protected FeedScanningLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLoading = tvLoading;
  }

  @NonNull
  public static FeedScanningLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters; with true, the view is added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedScanningLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedScanningLoadingBinding>inflateInternal(inflater, R.layout.feed_scanning_loading, root, attachToRoot, component);
  }

  @NonNull
  public static FeedScanningLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedScanningLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns a detached root with no parent layout parameters.
    return ViewDataBinding.<FeedScanningLoadingBinding>inflateInternal(inflater, R.layout.feed_scanning_loading, null, false, component);
  }

  public static FeedScanningLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FeedScanningLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from feed_scanning_loading.
    return (FeedScanningLoadingBinding)bind(component, view, R.layout.feed_scanning_loading);
  }
}
