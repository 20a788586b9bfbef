/*
 * Declares the fields and variables of the plant or animal result layout for the implementation
 * class, and provides the factories that create or attach it. All inflate and bind paths use
 * R.layout.feed_fragment_animal_result through ViewDataBinding. Overloads without a component pass
 * the default one from DataBindingUtil. The constructor only stores views taken from the
 * subclass's bindings array, while mVm and mClick are written by the abstract setters so that a
 * rebind follows.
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
 * Abstract binding for feed_fragment_animal_result: the plant or animal result: the photo, the name, how sure, a link, save and continue
 */
public abstract class FeedFragmentAnimalResultBinding extends ViewDataBinding {
  /**
   * Binding of the included white title bar; the subclass passes invalidation, the lifecycle owner
   * and execution on to it.
   */
  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarWhiteBinding includeTitle;

  @NonNull
  public final android.widget.ImageView ivFood;

  @NonNull
  public final android.widget.FrameLayout adContainer;

  /**
   * Written by setVm in the subclass, which also marks it dirty; getVm returns it as it is.
   */
  @Bindable
  protected com.garrilix.smzs.viewmodel.FeedScanResultViewModel mVm;

  @Bindable
  protected com.garrilix.smzs.ui.fragment.FeedAnimalResultFragment.ClickHandler mClick;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the subclass passes 4, one for each
   * observed LiveData.
   */
  protected FeedFragmentAnimalResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.example.library_mvvm.databinding.TitleBarWhiteBinding includeTitle,
      android.widget.ImageView ivFood,
      android.widget.FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.ivFood = ivFood;
    this.adContainer = adContainer;
  }

  public abstract void setVm(@Nullable com.garrilix.smzs.viewmodel.FeedScanResultViewModel vm);

  @Nullable
  public com.garrilix.smzs.viewmodel.FeedScanResultViewModel getVm() {
    return mVm;
  }

  /**
   * Implementations keep the handler for the click callbacks. It may be null, in which case taps
   * do nothing.
   */
  public abstract void setClick(@Nullable com.garrilix.smzs.ui.fragment.FeedAnimalResultFragment.ClickHandler click);

  @Nullable
  public com.garrilix.smzs.ui.fragment.FeedAnimalResultFragment.ClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static FeedFragmentAnimalResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentAnimalResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has an effect only when root is non-null.
    return ViewDataBinding.<FeedFragmentAnimalResultBinding>inflateInternal(inflater, R.layout.feed_fragment_animal_result, root, attachToRoot, component);
  }

  @NonNull
  public static FeedFragmentAnimalResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentAnimalResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root view itself.
    return ViewDataBinding.<FeedFragmentAnimalResultBinding>inflateInternal(inflater, R.layout.feed_fragment_animal_result, null, false, component);
  }

  public static FeedFragmentAnimalResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FeedFragmentAnimalResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from feed_fragment_animal_result.
    return (FeedFragmentAnimalResultBinding)bind(component, view, R.layout.feed_fragment_animal_result);
  }
}
