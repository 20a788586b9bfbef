/*
 * Gives callers a typed handle on the feed_image_parallel_view_layout layout, which holds no
 * variables or expressions, only six views found by id: two image views, a frame layout, a divider
 * view and two labels. This binding sets nothing on any of them, so sizing, clipping and image
 * loading are left to whoever works with these fields. Each static inflate and bind method ends in
 * ViewDataBinding with this layout's id.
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
 * Abstract binding for feed_image_parallel_view_layout: the before/after view of a repaired photo: the new photo, the old one cut at the divider, and their labels
 */
public abstract class FeedImageParallelViewLayoutBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the subclass's bindings array and is
   * never null afterwards.
   */
  @NonNull
  public final android.widget.ImageView bImageView;

  @NonNull
  public final android.widget.FrameLayout aClipLayout;

  @NonNull
  public final android.widget.ImageView aImageView;

  /**
   * Typed as a plain View, so only generic View operations are available on the divider without a
   * cast.
   */
  @NonNull
  public final android.view.View divideView;

  @NonNull
  public final android.widget.TextView aTextView;

  @NonNull
  public final android.widget.TextView bTextView;

  /**
   * _localFieldCount is 0 because nothing here is observed; the six views follow the subclass's
   * slot order, 1 to 6.
   */
  protected FeedImageParallelViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView bImageView,
      android.widget.FrameLayout aClipLayout,
      android.widget.ImageView aImageView,
      android.view.View divideView,
      android.widget.TextView aTextView,
      android.widget.TextView bTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bImageView = bImageView;
    this.aClipLayout = aClipLayout;
    this.aImageView = aImageView;
    this.divideView = divideView;
    this.aTextView = aTextView;
    this.bTextView = bTextView;
  }

  /**
   * With attachToRoot false the root only lends layout params; with true the inflated view is also
   * added to it.
   */
  @NonNull
  public static FeedImageParallelViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedImageParallelViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedImageParallelViewLayoutBinding>inflateInternal(inflater, R.layout.feed_image_parallel_view_layout, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form called with a null root and attachToRoot false.
   */
  @NonNull
  public static FeedImageParallelViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedImageParallelViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FeedImageParallelViewLayoutBinding>inflateInternal(inflater, R.layout.feed_image_parallel_view_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FeedImageParallelViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FeedImageParallelViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedImageParallelViewLayoutBinding)bind(component, view, R.layout.feed_image_parallel_view_layout);
  }
}
