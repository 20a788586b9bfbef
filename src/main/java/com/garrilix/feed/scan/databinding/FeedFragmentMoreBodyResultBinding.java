/*
 * Declares the typed view handles and three bindable variables for the several-subjects result
 * layout, and provides static factories that inflate or bind that layout. The constructor only
 * stores the views that a subclass passes in. The setters are abstract, so the subclass decides
 * how storing a new variable leads to a rebind. Every factory overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.feed_fragment_more_body_result, so the
 * data binding runtime picks the concrete class that callers receive.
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
 * Abstract binding for feed_fragment_more_body_result: the several-subjects result: the photo, one cut-out per subject, back and save
 */
public abstract class FeedFragmentMoreBodyResultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivResult;

  @NonNull
  public final android.widget.FrameLayout flTranslucent;

  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding includeTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.FrameLayout adContainer;

  @Bindable
  protected com.garrilix.smzs.viewmodel.FeedScanResultViewModel mViewModel;

  @Bindable
  protected com.garrilix.smzs.ui.fragment.FeedMoreBodyResultFragment.ClickProxy mClick;

  @Bindable
  protected com.garrilix.smzs.ui.fragment.FeedMoreBodyResultFragment mFragment;

  /**
   * _localFieldCount is the number of observable slots the runtime reserves for this binding; the
   * subclass passes 4, one for each LiveData it watches.
   */
  protected FeedFragmentMoreBodyResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivResult,
      android.widget.FrameLayout flTranslucent,
      com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding includeTitle,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivResult = ivResult;
    this.flTranslucent = flTranslucent;
    this.includeTitle = includeTitle;
    this.recyclerView = recyclerView;
    this.adContainer = adContainer;
  }

  public abstract void setViewModel(@Nullable com.garrilix.smzs.viewmodel.FeedScanResultViewModel viewModel);

  @Nullable
  public com.garrilix.smzs.viewmodel.FeedScanResultViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable com.garrilix.smzs.ui.fragment.FeedMoreBodyResultFragment.ClickProxy click);

  @Nullable
  public com.garrilix.smzs.ui.fragment.FeedMoreBodyResultFragment.ClickProxy getClick() {
    return mClick;
  }

  public abstract void setFragment(@Nullable com.garrilix.smzs.ui.fragment.FeedMoreBodyResultFragment fragment);

  @Nullable
  public com.garrilix.smzs.ui.fragment.FeedMoreBodyResultFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FeedFragmentMoreBodyResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the process-wide default component, so any component installed through
    // DataBindingUtil is used without the caller passing it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentMoreBodyResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedFragmentMoreBodyResultBinding>inflateInternal(inflater, R.layout.feed_fragment_more_body_result, root, attachToRoot, component);
  }

  @NonNull
  public static FeedFragmentMoreBodyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentMoreBodyResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root is detached and gets no layout
    // params from a parent; the caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<FeedFragmentMoreBodyResultBinding>inflateInternal(inflater, R.layout.feed_fragment_more_body_result, null, false, component);
  }

  public static FeedFragmentMoreBodyResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FeedFragmentMoreBodyResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree instead of inflating one; the cast assumes the view was inflated
    // from feed_fragment_more_body_result.
    return (FeedFragmentMoreBodyResultBinding)bind(component, view, R.layout.feed_fragment_more_body_result);
  }
}
