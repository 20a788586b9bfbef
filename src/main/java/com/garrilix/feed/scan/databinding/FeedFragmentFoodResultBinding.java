/*
 * Gives the dish result layout a typed handle: the included title bar binding, the photo view and
 * the banner container, plus a bindable result view model and a click proxy. The setters are
 * abstract and the getters only return mViewModel and mClick. Every static inflate and bind method
 * goes through R.layout.feed_fragment_food_result, so the library picks the concrete binding.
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
 * Abstract binding for feed_fragment_food_result: the dish result: the photo, the dish, how sure, a link, save and continue
 */
public abstract class FeedFragmentFoodResultBinding extends ViewDataBinding {
  /**
   * The title bar comes from the shared MVVM library's layout; its views are reached through this
   * nested binding.
   */
  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarWhiteBinding includeTitle;

  /**
   * ivFood and bannerContainer are found by id; nothing in the binding writes to them.
   */
  @NonNull
  public final android.widget.ImageView ivFood;

  @NonNull
  public final android.widget.FrameLayout bannerContainer;

  /**
   * Last value passed to setViewModel; null until it is set.
   */
  @Bindable
  protected com.garrilix.smzs.viewmodel.FeedScanResultViewModel mViewModel;

  /**
   * Last value passed to setClick; null until it is set.
   */
  @Bindable
  protected com.garrilix.smzs.ui.fragment.FeedFoodResultFragment.ClickProxy mClick;

  /**
   * _localFieldCount must match the number of observation slots the subclass registers.
   */
  protected FeedFragmentFoodResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.example.library_mvvm.databinding.TitleBarWhiteBinding includeTitle,
      android.widget.ImageView ivFood,
      android.widget.FrameLayout bannerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.ivFood = ivFood;
    this.bannerContainer = bannerContainer;
  }

  public abstract void setViewModel(@Nullable com.garrilix.smzs.viewmodel.FeedScanResultViewModel viewModel);

  @Nullable
  public com.garrilix.smzs.viewmodel.FeedScanResultViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable com.garrilix.smzs.ui.fragment.FeedFoodResultFragment.ClickProxy click);

  @Nullable
  public com.garrilix.smzs.ui.fragment.FeedFoodResultFragment.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static FeedFragmentFoodResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component for any custom binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentFoodResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout parameters unless attachToRoot is true.
    return ViewDataBinding.<FeedFragmentFoodResultBinding>inflateInternal(inflater, R.layout.feed_fragment_food_result, root, attachToRoot, component);
  }

  @NonNull
  public static FeedFragmentFoodResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentFoodResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FeedFragmentFoodResultBinding>inflateInternal(inflater, R.layout.feed_fragment_food_result, null, false, component);
  }

  public static FeedFragmentFoodResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FeedFragmentFoodResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of this layout.
    return (FeedFragmentFoodResultBinding)bind(component, view, R.layout.feed_fragment_food_result);
  }
}
