/*
 * Declares the typed binding for feed_fragment_thermometry. It holds one public reference to the
 * camera view, the viewModel and click variables, and static factories that inflate the layout or
 * bind an existing view. Every factory reaches ViewDataBinding's inflateInternal or bind with this
 * layout id, and the non-deprecated ones pass DataBindingUtil's default component. The abstract
 * setters are filled in by the generated subclass, which marks the change and schedules a rebind;
 * the getters return whatever was last set, or null.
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
 * Abstract binding for feed_fragment_thermometry: the temperature reading screen: camera preview and the start button
 */
public abstract class FeedFragmentThermometryBinding extends ViewDataBinding {
  /**
   * Camera view found by id in the layout; none of this binding's expressions touch it.
   */
  @NonNull
  public final com.otaliastudios.cameraview.CameraView camera;

  /**
   * Source of hintLiveData, whose value the subclass shows as the text of the start view.
   */
  @Bindable
  protected com.garrilix.smzs.viewmodel.FeedThermometryViewModel mViewModel;

  /**
   * Click handler for the close and start views; it is null until setClick is called.
   */
  @Bindable
  protected com.garrilix.smzs.ui.fragment.FeedThermometryFragment.ProxyClick mClick;

  protected FeedFragmentThermometryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.otaliastudios.cameraview.CameraView camera) {
    super(_bindingComponent, _root, _localFieldCount);
    this.camera = camera;
  }

  public abstract void setViewModel(@Nullable com.garrilix.smzs.viewmodel.FeedThermometryViewModel viewModel);

  @Nullable
  public com.garrilix.smzs.viewmodel.FeedThermometryViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable com.garrilix.smzs.ui.fragment.FeedThermometryFragment.ProxyClick click);

  @Nullable
  public com.garrilix.smzs.ui.fragment.FeedThermometryFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * The root is added to root during inflation only when attachToRoot is true.
   */
  @NonNull
  public static FeedFragmentThermometryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentThermometryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedFragmentThermometryBinding>inflateInternal(inflater, R.layout.feed_fragment_thermometry, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller must place the returned root view.
   */
  @NonNull
  public static FeedFragmentThermometryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentThermometryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FeedFragmentThermometryBinding>inflateInternal(inflater, R.layout.feed_fragment_thermometry, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout.
   */
  public static FeedFragmentThermometryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FeedFragmentThermometryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedFragmentThermometryBinding)bind(component, view, R.layout.feed_fragment_thermometry);
  }
}
