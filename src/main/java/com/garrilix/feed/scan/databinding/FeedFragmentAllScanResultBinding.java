/*
 * Declares the views and variables of the general scan result layout that the implementation class
 * fills in, and provides the static entry points that create or attach it. Every inflate and bind
 * path goes through ViewDataBinding with R.layout.feed_fragment_all_scan_result. The constructor
 * only stores views that the subclass has pulled from its bindings array. mViewModel and
 * mProxyClick are written by the subclass setters, which also mark them dirty; the getters return
 * them unchanged.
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
 * Abstract binding for feed_fragment_all_scan_result: the general recognition result: the photo, the best match and the list of matches
 */
public abstract class FeedFragmentAllScanResultBinding extends ViewDataBinding {
  /**
   * Binding of the included white title bar; the subclass passes invalidation, the lifecycle owner
   * and execution on to it.
   */
  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarWhiteBinding titleLayout;

  @NonNull
  public final android.widget.ImageView ivFood;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.FrameLayout adContainer;

  /**
   * Set this through setViewModel rather than by writing the field, so that a rebind is requested.
   */
  @Bindable
  protected com.garrilix.smzs.viewmodel.FeedScanResultViewModel mViewModel;

  @Bindable
  protected com.garrilix.smzs.ui.fragment.FeedAllScanResultFragment.ProxyClick mProxyClick;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The four views arrive already cast from the
   * subclass's bindings array.
   */
  protected FeedFragmentAllScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.example.library_mvvm.databinding.TitleBarWhiteBinding titleLayout,
      android.widget.ImageView ivFood,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.ivFood = ivFood;
    this.recyclerView = recyclerView;
    this.adContainer = adContainer;
  }

  /**
   * Implementations store the view model and mark it dirty. A null view model is accepted and
   * leaves the bound texts empty.
   */
  public abstract void setViewModel(@Nullable com.garrilix.smzs.viewmodel.FeedScanResultViewModel viewModel);

  @Nullable
  public com.garrilix.smzs.viewmodel.FeedScanResultViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProxyClick(@Nullable com.garrilix.smzs.ui.fragment.FeedAllScanResultFragment.ProxyClick proxyClick);

  @Nullable
  public com.garrilix.smzs.ui.fragment.FeedAllScanResultFragment.ProxyClick getProxyClick() {
    return mProxyClick;
  }

  @NonNull
  public static FeedFragmentAllScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component, which is null unless
    // one was set for the whole app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentAllScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedFragmentAllScanResultBinding>inflateInternal(inflater, R.layout.feed_fragment_all_scan_result, root, attachToRoot, component);
  }

  @NonNull
  public static FeedFragmentAllScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentAllScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FeedFragmentAllScanResultBinding>inflateInternal(inflater, R.layout.feed_fragment_all_scan_result, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FeedFragmentAllScanResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FeedFragmentAllScanResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's layout being feed_fragment_all_scan_result.
    return (FeedFragmentAllScanResultBinding)bind(component, view, R.layout.feed_fragment_all_scan_result);
  }
}
