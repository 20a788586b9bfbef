/*
 * Gives the card scan layout a typed handle: eight view references taken from the inflated tree,
 * two bindable variables (a camera view model and a click proxy), and static ways to inflate the
 * layout or attach to a view already inflated. The setters are abstract: the subclass stores the
 * value in mViewModel or mProxyClick and schedules a rebind, while the getters here only read
 * those fields back. Every inflate and bind path hands R.layout.feed_fragment_card_scan to the
 * library, which decides which concrete binding to build.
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
 * Abstract binding for feed_fragment_card_scan: the card scan screen: camera, the card template frame, the card types and the capture buttons
 */
public abstract class FeedFragmentCardScanBinding extends ViewDataBinding {
  @NonNull
  public final com.otaliastudios.cameraview.CameraView camera;

  @NonNull
  public final com.garrilix.smzs.ui.view.FeedScanUCropView uCropView;

  @NonNull
  public final android.widget.FrameLayout cropFrame;

  @NonNull
  public final android.widget.ImageView cropImage;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView cropHintTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView optionRv;

  /**
   * Nested binding for the included loading layout; its views are reached through this object, and
   * its text and visibility are written by the subclass.
   */
  @NonNull
  public final com.garrilix.feed.scan.databinding.FeedScanningLoadingBinding loadingLayout;

  /**
   * Holds whatever was last passed to setViewModel; it is null until then, and reading it through
   * the getter never triggers a rebind.
   */
  @Bindable
  protected com.garrilix.smzs.viewmodel.FeedCameraViewModel mViewModel;

  /**
   * Holds the last value passed to setProxyClick; null until set.
   */
  @Bindable
  protected com.garrilix.smzs.ui.fragment.FeedCardScanFragment.ProxyClick mProxyClick;

  /**
   * Receives views the subclass has already located; _localFieldCount is the number of observable
   * sources the subclass watches, so it must agree with how many registration slots that subclass
   * uses.
   */
  protected FeedFragmentCardScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.otaliastudios.cameraview.CameraView camera,
      com.garrilix.smzs.ui.view.FeedScanUCropView uCropView,
      android.widget.FrameLayout cropFrame,
      android.widget.ImageView cropImage,
      android.widget.ImageView ivIcon,
      android.widget.TextView cropHintTv,
      androidx.recyclerview.widget.RecyclerView optionRv,
      com.garrilix.feed.scan.databinding.FeedScanningLoadingBinding loadingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.camera = camera;
    this.uCropView = uCropView;
    this.cropFrame = cropFrame;
    this.cropImage = cropImage;
    this.ivIcon = ivIcon;
    this.cropHintTv = cropHintTv;
    this.optionRv = optionRv;
    this.loadingLayout = loadingLayout;
  }

  public abstract void setViewModel(@Nullable com.garrilix.smzs.viewmodel.FeedCameraViewModel viewModel);

  @Nullable
  public com.garrilix.smzs.viewmodel.FeedCameraViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProxyClick(@Nullable com.garrilix.smzs.ui.fragment.FeedCardScanFragment.ProxyClick proxyClick);

  @Nullable
  public com.garrilix.smzs.ui.fragment.FeedCardScanFragment.ProxyClick getProxyClick() {
    return mProxyClick;
  }

  @NonNull
  public static FeedFragmentCardScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so any custom binding adapters come from there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentCardScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view
    // still has no parent.
    return ViewDataBinding.<FeedFragmentCardScanBinding>inflateInternal(inflater, R.layout.feed_fragment_card_scan, root, attachToRoot, component);
  }

  @NonNull
  public static FeedFragmentCardScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root view gets no layout parameters
    // from a container until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentCardScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FeedFragmentCardScanBinding>inflateInternal(inflater, R.layout.feed_fragment_card_scan, null, false, component);
  }

  public static FeedFragmentCardScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FeedFragmentCardScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view is the root of a feed_fragment_card_scan inflation; a view
    // from another layout does not produce this type.
    return (FeedFragmentCardScanBinding)bind(component, view, R.layout.feed_fragment_card_scan);
  }
}
