/*
 * Declares the typed binding for the feed_fragment_text_error_result layout. It holds two view
 * references, the viewModel and click variables, and static factories that either inflate the
 * layout or bind an existing view. Each factory ends in ViewDataBinding's inflateInternal or bind
 * with this layout id, and the non-deprecated overloads pass DataBindingUtil's default component.
 * The setters are abstract, so the generated subclass stores the variable and schedules the
 * rebind; the getters here only return the last value stored.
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
 * Abstract binding for feed_fragment_text_error_result: the text correction result: the input and the corrected text with the changes marked
 */
public abstract class FeedFragmentTextErrorResultBinding extends ViewDataBinding {
  /**
   * Title bar view taken from the inflated layout by its id; being final, it stays the same view
   * for the life of the binding.
   */
  @NonNull
  public final com.hjq.bar.TitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvResult;

  /**
   * Last view model passed to setViewModel; it is null until one is set, and the getter returns it
   * unchanged.
   */
  @Bindable
  protected com.garrilix.smzs.viewmodel.FeedTextErrorResultViewModel mViewModel;

  /**
   * Click handler that the layout's buttons forward to; it is null until setClick is called.
   */
  @Bindable
  protected com.garrilix.smzs.ui.fragment.FeedTextErrorResultFragment.ProxyClick mClick;

  protected FeedFragmentTextErrorResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.hjq.bar.TitleBar titleBar,
      android.widget.TextView tvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvResult = tvResult;
  }

  public abstract void setViewModel(@Nullable com.garrilix.smzs.viewmodel.FeedTextErrorResultViewModel viewModel);

  @Nullable
  public com.garrilix.smzs.viewmodel.FeedTextErrorResultViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable com.garrilix.smzs.ui.fragment.FeedTextErrorResultFragment.ProxyClick click);

  @Nullable
  public com.garrilix.smzs.ui.fragment.FeedTextErrorResultFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Inflates with DataBindingUtil's default component; the root view is added to root during
   * inflation only when attachToRoot is true.
   */
  @NonNull
  public static FeedFragmentTextErrorResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentTextErrorResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedFragmentTextErrorResultBinding>inflateInternal(inflater, R.layout.feed_fragment_text_error_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must place the returned
   * binding's root view in a container.
   */
  @NonNull
  public static FeedFragmentTextErrorResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentTextErrorResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FeedFragmentTextErrorResultBinding>inflateInternal(inflater, R.layout.feed_fragment_text_error_result, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FeedFragmentTextErrorResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FeedFragmentTextErrorResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedFragmentTextErrorResultBinding)bind(component, view, R.layout.feed_fragment_text_error_result);
  }
}
