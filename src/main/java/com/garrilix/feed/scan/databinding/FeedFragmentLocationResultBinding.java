/*
 * Gives the counting and landmark result layout a typed handle: the included title bar, the result
 * image, the result text and an ad container, plus a bindable result view model named vm and a
 * click proxy. The abstract setters are implemented by a subclass that stores the value and
 * schedules a rebind, while the getters only return mVm and mClick. Every inflate and bind path
 * passes R.layout.feed_fragment_location_result to the library, which picks the concrete binding.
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
 * Abstract binding for feed_fragment_location_result: the counting and landmark result: the marked photo, the count and the text
 */
public abstract class FeedFragmentLocationResultBinding extends ViewDataBinding {
  /**
   * Binding of the shared title bar layout; its views are reached through it.
   */
  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarWhiteBinding includeTitle;

  /**
   * resultImage, resultText and adContainer are found by id, and nothing in the binding writes to
   * them.
   */
  @NonNull
  public final android.widget.ImageView resultImage;

  @NonNull
  public final android.widget.TextView resultText;

  @NonNull
  public final android.widget.FrameLayout adContainer;

  /**
   * Last value passed to setVm; null until then. It has the same view model type as the dish
   * result screen.
   */
  @Bindable
  protected com.garrilix.smzs.viewmodel.FeedScanResultViewModel mVm;

  /**
   * Last value passed to setClick; null until then.
   */
  @Bindable
  protected com.garrilix.smzs.ui.fragment.FeedLocationResultFragment.ClickProxy mClick;

  /**
   * _localFieldCount must equal the number of LiveData slots the subclass registers.
   */
  protected FeedFragmentLocationResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.example.library_mvvm.databinding.TitleBarWhiteBinding includeTitle,
      android.widget.ImageView resultImage,
      android.widget.TextView resultText,
      android.widget.FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.resultImage = resultImage;
    this.resultText = resultText;
    this.adContainer = adContainer;
  }

  public abstract void setVm(@Nullable com.garrilix.smzs.viewmodel.FeedScanResultViewModel vm);

  @Nullable
  public com.garrilix.smzs.viewmodel.FeedScanResultViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable com.garrilix.smzs.ui.fragment.FeedLocationResultFragment.ClickProxy click);

  @Nullable
  public com.garrilix.smzs.ui.fragment.FeedLocationResultFragment.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static FeedFragmentLocationResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component supplies any custom binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentLocationResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters.
    return ViewDataBinding.<FeedFragmentLocationResultBinding>inflateInternal(inflater, R.layout.feed_fragment_location_result, root, attachToRoot, component);
  }

  @NonNull
  public static FeedFragmentLocationResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentLocationResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FeedFragmentLocationResultBinding>inflateInternal(inflater, R.layout.feed_fragment_location_result, null, false, component);
  }

  public static FeedFragmentLocationResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FeedFragmentLocationResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of this layout.
    return (FeedFragmentLocationResultBinding)bind(component, view, R.layout.feed_fragment_location_result);
  }
}
