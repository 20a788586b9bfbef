/*
 * Gives callers a typed handle on the feed_fragment_weather_result layout. It exposes the included
 * title bar as its own binding, the result list view and the ad container, plus the weather view
 * model and back handler that the concrete subclass binds. Each static inflate and bind method
 * ends in ViewDataBinding with this layout's id. Callers obtain a binding, then set the model and
 * handler; the getters return the last values set, or null before that.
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
 * Abstract binding for feed_fragment_weather_result: the weather at the location: the selected reading large, all readings as a grid
 */
public abstract class FeedFragmentWeatherResultBinding extends ViewDataBinding {
  /**
   * This is a child binding for an included layout rather than a plain view; the subclass forwards
   * invalidation, pending checks and the lifecycle owner to it.
   */
  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarWhiteBinding titleLayout;

  /**
   * Nothing in this layout's bindings fills the list, so giving it an adapter is left to the
   * caller.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvResult;

  @NonNull
  public final android.widget.FrameLayout adContainer;

  /**
   * Written by setViewModel, which also flags the binding dirty; the bound text views read their
   * LiveData from it on each pass.
   */
  @Bindable
  protected com.garrilix.smzs.viewmodel.FeedWeatherResultViewModel mViewModel;

  /**
   * Read when the back view is clicked, not when binding runs, so replacing it needs no new
   * listener.
   */
  @Bindable
  protected com.garrilix.smzs.ui.fragment.FeedWeatherResultFragment.BackHandler mClick;

  /**
   * The views arrive already cast from the subclass's bindings array, and each is stored once.
   */
  protected FeedFragmentWeatherResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.example.library_mvvm.databinding.TitleBarWhiteBinding titleLayout,
      androidx.recyclerview.widget.RecyclerView rvResult,
      android.widget.FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.rvResult = rvResult;
    this.adContainer = adContainer;
  }

  public abstract void setViewModel(@Nullable com.garrilix.smzs.viewmodel.FeedWeatherResultViewModel viewModel);

  @Nullable
  public com.garrilix.smzs.viewmodel.FeedWeatherResultViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable com.garrilix.smzs.ui.fragment.FeedWeatherResultFragment.BackHandler click);

  @Nullable
  public com.garrilix.smzs.ui.fragment.FeedWeatherResultFragment.BackHandler getClick() {
    return mClick;
  }

  /**
   * With attachToRoot false the root only lends layout params; with true the inflated view is also
   * added to it.
   */
  @NonNull
  public static FeedFragmentWeatherResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentWeatherResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedFragmentWeatherResultBinding>inflateInternal(inflater, R.layout.feed_fragment_weather_result, root, attachToRoot, component);
  }

  @NonNull
  public static FeedFragmentWeatherResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentWeatherResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FeedFragmentWeatherResultBinding>inflateInternal(inflater, R.layout.feed_fragment_weather_result, null, false, component);
  }

  /**
   * Wraps a view already inflated from feed_fragment_weather_result instead of inflating a new
   * one.
   */
  public static FeedFragmentWeatherResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FeedFragmentWeatherResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedFragmentWeatherResultBinding)bind(component, view, R.layout.feed_fragment_weather_result);
  }
}
