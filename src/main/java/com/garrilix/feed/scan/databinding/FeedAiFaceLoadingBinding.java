/*
 * Declares the typed binding for feed_ai_face_loading and gives final access to ivLoading, tvTip
 * and flAd, which the subclass constructor supplies. The static inflate overloads either attach to
 * a parent or skip it, and fill in the default component. bind wraps an existing tree. Each path
 * ends in a library call carrying this layout id and casts the result to this type.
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
 * Abstract binding for feed_ai_face_loading: the cover shown while the face swap is made: a turning ring, the tip and a banner slot
 */
public abstract class FeedAiFaceLoadingBinding extends ViewDataBinding {
  /**
   * It is exposed as a plain ImageView. Nothing in the binding sets its image or animation, so
   * callers do that through this field.
   */
  @NonNull
  public final android.widget.ImageView ivLoading;

  @NonNull
  public final android.widget.TextView tvTip;

  @NonNull
  public final android.widget.FrameLayout flAd;

  protected FeedAiFaceLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivLoading,
      android.widget.TextView tvTip,
      android.widget.FrameLayout flAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.tvTip = tvTip;
    this.flAd = flAd;
  }

  @NonNull
  public static FeedAiFaceLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses DataBindingUtil.getDefaultComponent(), which is null unless the app has set a
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedAiFaceLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedAiFaceLoadingBinding>inflateInternal(inflater, R.layout.feed_ai_face_loading, root, attachToRoot, component);
  }

  @NonNull
  public static FeedAiFaceLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedAiFaceLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FeedAiFaceLoadingBinding>inflateInternal(inflater, R.layout.feed_ai_face_loading, null, false, component);
  }

  public static FeedAiFaceLoadingBinding bind(@NonNull View view) {
    // The view must be the top of a tree inflated from feed_ai_face_loading. Its views are looked
    // up in place, and none are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FeedAiFaceLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedAiFaceLoadingBinding)bind(component, view, R.layout.feed_ai_face_loading);
  }
}
