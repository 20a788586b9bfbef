/*
 * Declares the camera layout's typed view fields and its two bindable variables, and gives static
 * entry points that inflate or bind that layout. The inflate and bind overloads without a
 * component pass DataBindingUtil's default component to the overloads that take one. Those hand
 * R.layout.feed_fragment_camera to ViewDataBinding. The concrete subclass implements setVm and
 * setClick and casts the views it looks up. A caller inflates or binds first, then sets the view
 * model and click handler, and the subclass turns each of those calls into a rebind request.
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
 * Abstract binding for feed_fragment_camera: the photo recognition screen: camera preview, zoom, scene tabs, then the crop view with its actions
 */
public abstract class FeedFragmentCameraBinding extends ViewDataBinding {
  @NonNull
  public final com.otaliastudios.cameraview.CameraView camera;

  @NonNull
  public final com.garrilix.smzs.ui.view.FeedScanUCropView uCropView;

  @NonNull
  public final android.view.View cropTouchArea;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator tabLay;

  @NonNull
  public final android.widget.SeekBar zoomSeekBar;

  @NonNull
  public final android.widget.LinearLayout zoomLabel;

  @NonNull
  public final android.widget.TextView zoomText;

  /**
   * Binding of the included loading layout rather than a plain view; the subclass forwards
   * lifecycle owner, invalidation, pending-binding checks and execution to it.
   */
  @NonNull
  public final com.garrilix.feed.scan.databinding.FeedScanningLoadingBinding loadingLayout;

  /**
   * Read by getVm; only the subclass setter writes it, and that write is followed by a rebind
   * request so the views read the new model's LiveData.
   */
  @Bindable
  protected com.garrilix.smzs.viewmodel.FeedCameraViewModel mVm;

  /**
   * The subclass reads this when a view is tapped, so while it is null taps do nothing.
   */
  @Bindable
  protected com.garrilix.smzs.ui.fragment.FeedScanFragment.ProxyClick mClick;

  /**
   * The subclass passes each view already cast from the array its layout mapping builds;
   * _localFieldCount is the number of LiveData slots the superclass tracks for change callbacks.
   */
  protected FeedFragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.otaliastudios.cameraview.CameraView camera,
      com.garrilix.smzs.ui.view.FeedScanUCropView uCropView,
      android.view.View cropTouchArea,
      net.lucode.hackware.magicindicator.MagicIndicator tabLay,
      android.widget.SeekBar zoomSeekBar,
      android.widget.LinearLayout zoomLabel,
      android.widget.TextView zoomText,
      com.garrilix.feed.scan.databinding.FeedScanningLoadingBinding loadingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.camera = camera;
    this.uCropView = uCropView;
    this.cropTouchArea = cropTouchArea;
    this.tabLay = tabLay;
    this.zoomSeekBar = zoomSeekBar;
    this.zoomLabel = zoomLabel;
    this.zoomText = zoomText;
    this.loadingLayout = loadingLayout;
  }

  public abstract void setVm(@Nullable com.garrilix.smzs.viewmodel.FeedCameraViewModel vm);

  @Nullable
  public com.garrilix.smzs.viewmodel.FeedCameraViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable com.garrilix.smzs.ui.fragment.FeedScanFragment.ProxyClick click);

  @Nullable
  public com.garrilix.smzs.ui.fragment.FeedScanFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FeedFragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the inflated root comes back unattached, and root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedFragmentCameraBinding>inflateInternal(inflater, R.layout.feed_fragment_camera, root, attachToRoot, component);
  }

  @NonNull
  public static FeedFragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FeedFragmentCameraBinding>inflateInternal(inflater, R.layout.feed_fragment_camera, null, false, component);
  }

  public static FeedFragmentCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FeedFragmentCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from feed_fragment_camera for this lookup to find or
    // create its binding.
    return (FeedFragmentCameraBinding)bind(component, view, R.layout.feed_fragment_camera);
  }
}
