/*
 * Holds the two views of the feed_item_more_body_list layout, a selection foreground and an image,
 * as public final fields, and offers static factories to inflate that layout or wrap an existing
 * view from it. Overloads without a component pass DataBindingUtil.getDefaultComponent() to their
 * twins, which hand the layout id to ViewDataBinding. The concrete subclass supplies the views
 * through the protected constructor.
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
 * Abstract binding for feed_item_more_body_list: one subject cut out of a several-subjects result, framed when chosen
 */
public abstract class FeedItemMoreBodyListBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View itemSelectFg;

  @NonNull
  public final android.widget.ImageView itemIv;

  /**
   * Called by the concrete binding with the views from its lookup array; it passes 0 for
   * _localFieldCount because nothing is observed.
   */
  protected FeedItemMoreBodyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View itemSelectFg,
      android.widget.ImageView itemIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSelectFg = itemSelectFg;
    this.itemIv = itemIv;
  }

  @NonNull
  public static FeedItemMoreBodyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root, if any, only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedItemMoreBodyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedItemMoreBodyListBinding>inflateInternal(inflater, R.layout.feed_item_more_body_list, root, attachToRoot, component);
  }

  @NonNull
  public static FeedItemMoreBodyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedItemMoreBodyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the inflated root detached, with no parent layout parameters.
    return ViewDataBinding.<FeedItemMoreBodyListBinding>inflateInternal(inflater, R.layout.feed_item_more_body_list, null, false, component);
  }

  public static FeedItemMoreBodyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FeedItemMoreBodyListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of a feed_item_more_body_list
    // inflation.
    return (FeedItemMoreBodyListBinding)bind(component, view, R.layout.feed_item_more_body_list);
  }
}
