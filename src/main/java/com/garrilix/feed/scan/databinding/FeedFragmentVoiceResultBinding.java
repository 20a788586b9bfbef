/*
 * Gives callers a typed handle on the feed_fragment_voice_result layout. It exposes the title bar
 * view and stores the view model and click handler that the concrete subclass turns into view
 * content and click actions. Each static inflate and bind method ends in ViewDataBinding with this
 * layout's id. Callers obtain a binding first, then call setViewModel and setClick; the getters
 * return the last value set, or null before that.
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
 * Abstract binding for feed_fragment_voice_result: the speech result: the transcript, copy and done
 */
public abstract class FeedFragmentVoiceResultBinding extends ViewDataBinding {
  /**
   * Found by its view id when the layout was mapped; assigned once in the constructor and never
   * null afterwards.
   */
  @NonNull
  public final com.hjq.bar.TitleBar titleBar;

  /**
   * Only the subclass's setViewModel writes this, and it also marks the binding dirty, so
   * assigning the field directly would bring no rebind.
   */
  @Bindable
  protected com.garrilix.smzs.viewmodel.FeedScanResultViewModel mViewModel;

  /**
   * Consulted when a view is clicked rather than during binding, so a handler set later still
   * receives clicks on views already wired.
   */
  @Bindable
  protected com.garrilix.smzs.ui.fragment.FeedVoiceResultFragment.ProxyClick mClick;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks and is
   * passed through unchanged.
   */
  protected FeedFragmentVoiceResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.hjq.bar.TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable com.garrilix.smzs.viewmodel.FeedScanResultViewModel viewModel);

  @Nullable
  public com.garrilix.smzs.viewmodel.FeedScanResultViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable com.garrilix.smzs.ui.fragment.FeedVoiceResultFragment.ProxyClick click);

  @Nullable
  public com.garrilix.smzs.ui.fragment.FeedVoiceResultFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * With attachToRoot false the root only lends layout params; with true the inflated view is also
   * added to it.
   */
  @NonNull
  public static FeedFragmentVoiceResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentVoiceResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedFragmentVoiceResultBinding>inflateInternal(inflater, R.layout.feed_fragment_voice_result, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form called with a null root and attachToRoot false.
   */
  @NonNull
  public static FeedFragmentVoiceResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentVoiceResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FeedFragmentVoiceResultBinding>inflateInternal(inflater, R.layout.feed_fragment_voice_result, null, false, component);
  }

  /**
   * Wraps a view already inflated from feed_fragment_voice_result instead of inflating a new one.
   */
  public static FeedFragmentVoiceResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FeedFragmentVoiceResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedFragmentVoiceResultBinding)bind(component, view, R.layout.feed_fragment_voice_result);
  }
}
