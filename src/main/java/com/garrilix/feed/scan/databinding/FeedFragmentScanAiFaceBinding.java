/*
 * Declares the typed view handles and the two variables of the face capture layout, and leaves the
 * binding logic to a subclass. inflate builds the views from feed_fragment_scan_ai_face, and bind
 * wraps a view already inflated from it. The subclass fills the final view fields through the
 * protected constructor and implements the setters. The getters return whatever the setters last
 * stored.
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
 * Abstract binding for feed_fragment_scan_ai_face: the face swap capture screen: camera or gallery, crop, then the face is sent for the swap
 */
public abstract class FeedFragmentScanAiFaceBinding extends ViewDataBinding {
  /**
   * Final and non-null: the views are fixed once the binding is built, and only the variables
   * change afterwards.
   */
  @NonNull
  public final com.otaliastudios.cameraview.CameraView camera;

  @NonNull
  public final com.garrilix.smzs.ui.view.FeedScanUCropView uCropView;

  @NonNull
  public final android.view.View touchArea;

  /**
   * The binding of the included loading layout, not a view; the overlay's views are reached
   * through it.
   */
  @NonNull
  public final com.garrilix.feed.scan.databinding.FeedAiFaceLoadingBinding include;

  /**
   * Written only by the subclass's setViewModel, which also marks it dirty; read back by
   * getViewModel.
   */
  @Bindable
  protected com.garrilix.smzs.viewmodel.FeedScanAiFaceViewModel mViewModel;

  @Bindable
  protected com.garrilix.smzs.ui.fragment.FeedScanAIFaceFragment.ProxyClick mProxyClick;

  /**
   * _localFieldCount is the number of LiveData slots the subclass observes; the views come from
   * its mapped binding array.
   */
  protected FeedFragmentScanAiFaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.otaliastudios.cameraview.CameraView camera,
      com.garrilix.smzs.ui.view.FeedScanUCropView uCropView,
      android.view.View touchArea,
      com.garrilix.feed.scan.databinding.FeedAiFaceLoadingBinding include) {
    super(_bindingComponent, _root, _localFieldCount);
    this.camera = camera;
    this.uCropView = uCropView;
    this.touchArea = touchArea;
    this.include = include;
  }

  /**
   * The implementation stores the value and schedules a rebind rather than updating the views at
   * once.
   */
  public abstract void setViewModel(@Nullable com.garrilix.smzs.viewmodel.FeedScanAiFaceViewModel viewModel);

  @Nullable
  public com.garrilix.smzs.viewmodel.FeedScanAiFaceViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProxyClick(@Nullable com.garrilix.smzs.ui.fragment.FeedScanAIFaceFragment.ProxyClick proxyClick);

  @Nullable
  public com.garrilix.smzs.ui.fragment.FeedScanAIFaceFragment.ProxyClick getProxyClick() {
    return mProxyClick;
  }

  @NonNull
  public static FeedFragmentScanAiFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root supplies layout params, and attachToRoot decides whether
    // the new views are added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentScanAiFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedFragmentScanAiFaceBinding>inflateInternal(inflater, R.layout.feed_fragment_scan_ai_face, root, attachToRoot, component);
  }

  @NonNull
  public static FeedFragmentScanAiFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentScanAiFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FeedFragmentScanAiFaceBinding>inflateInternal(inflater, R.layout.feed_fragment_scan_ai_face, null, false, component);
  }

  public static FeedFragmentScanAiFaceBinding bind(@NonNull View view) {
    // Wraps an existing view hierarchy of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FeedFragmentScanAiFaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build for the view.
    return (FeedFragmentScanAiFaceBinding)bind(component, view, R.layout.feed_fragment_scan_ai_face);
  }
}
