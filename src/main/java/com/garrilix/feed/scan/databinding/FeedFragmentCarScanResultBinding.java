/*
 * Declares the three typed views and the two bindable variables of the car scan result layout, and
 * static factories that inflate or bind it. Overloads without a component pass DataBindingUtil's
 * default component to the ones that take one. Those give R.layout.feed_fragment_car_scan_result
 * to ViewDataBinding. The concrete subclass implements setVm and setClick. After inflating, a
 * caller sets the view model and the click handler, and each call makes the subclass rebind.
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
 * Abstract binding for feed_fragment_car_scan_result: the car result: the photo, the model, the year, the colour, a link, save and continue
 */
public abstract class FeedFragmentCarScanResultBinding extends ViewDataBinding {
  /**
   * Binding of the included title bar layout; the subclass forwards invalidation, pending checks,
   * lifecycle owner and execution to it.
   */
  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarWhiteBinding titleLayout;

  @NonNull
  public final android.widget.ImageView ivFood;

  @NonNull
  public final android.widget.FrameLayout bannerContainer;

  /**
   * Read by getVm and written only by the subclass setter, which then requests a rebind.
   */
  @Bindable
  protected com.garrilix.smzs.viewmodel.FeedScanResultViewModel mVm;

  /**
   * The subclass reads this when a view is tapped, so while it is null taps do nothing.
   */
  @Bindable
  protected com.garrilix.smzs.ui.fragment.FeedCarScanResultFragment.ClickHandler mClick;

  /**
   * _localFieldCount is the number of LiveData slots tracked for change callbacks; the subclass
   * passes 5.
   */
  protected FeedFragmentCarScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.example.library_mvvm.databinding.TitleBarWhiteBinding titleLayout,
      android.widget.ImageView ivFood,
      android.widget.FrameLayout bannerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.ivFood = ivFood;
    this.bannerContainer = bannerContainer;
  }

  public abstract void setVm(@Nullable com.garrilix.smzs.viewmodel.FeedScanResultViewModel vm);

  @Nullable
  public com.garrilix.smzs.viewmodel.FeedScanResultViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable com.garrilix.smzs.ui.fragment.FeedCarScanResultFragment.ClickHandler click);

  @Nullable
  public com.garrilix.smzs.ui.fragment.FeedCarScanResultFragment.ClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static FeedFragmentCarScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentCarScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedFragmentCarScanResultBinding>inflateInternal(inflater, R.layout.feed_fragment_car_scan_result, root, attachToRoot, component);
  }

  @NonNull
  public static FeedFragmentCarScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentCarScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root is returned unattached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<FeedFragmentCarScanResultBinding>inflateInternal(inflater, R.layout.feed_fragment_car_scan_result, null, false, component);
  }

  public static FeedFragmentCarScanResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FeedFragmentCarScanResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedFragmentCarScanResultBinding)bind(component, view, R.layout.feed_fragment_car_scan_result);
  }
}
