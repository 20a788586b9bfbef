/*
 * Gives callers a typed handle on the feed_item_animal layout: three text views found by id and no
 * variables, so whoever holds the binding fills the texts directly. Each static inflate and bind
 * method ends in ViewDataBinding with this layout's id.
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
 * Abstract binding for feed_item_animal: one match of a result list: the name (a link when it has one), how sure and the calories
 */
public abstract class FeedItemAnimalBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never null; this binding never writes to it, so its text
   * stays until the caller sets it.
   */
  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvProbability;

  @NonNull
  public final android.widget.TextView tvCalorie;

  /**
   * _localFieldCount is 0 from the subclass, since nothing in this layout is observed.
   */
  protected FeedItemAnimalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvName,
      android.widget.TextView tvProbability,
      android.widget.TextView tvCalorie) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvProbability = tvProbability;
    this.tvCalorie = tvCalorie;
  }

  /**
   * Passing a parent with attachToRoot false applies its layout params without adding the view to
   * it.
   */
  @NonNull
  public static FeedItemAnimalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedItemAnimalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedItemAnimalBinding>inflateInternal(inflater, R.layout.feed_item_animal, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form called with a null root and attachToRoot false, so the view
   * gets no parent layout params.
   */
  @NonNull
  public static FeedItemAnimalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedItemAnimalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FeedItemAnimalBinding>inflateInternal(inflater, R.layout.feed_item_animal, null, false, component);
  }

  /**
   * Wraps a view already inflated from feed_item_animal, so an existing view can be reused without
   * inflating again.
   */
  public static FeedItemAnimalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FeedItemAnimalBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedItemAnimalBinding)bind(component, view, R.layout.feed_item_animal);
  }
}
