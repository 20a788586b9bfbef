/*
 * Declares the typed binding for feed_face_swapper_result_fragment. It has final fields for
 * ivResult, flTranslucent and titleBar, plus two bindable variables: a view model and a presenter.
 * The variables live in protected fields that subclasses write through the abstract setters and
 * that the getters here read back. As in the other bindings, every inflate and bind overload comes
 * down to a library call with this layout id and the default component.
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
 * Abstract binding for feed_face_swapper_result_fragment: the face swap result: the new picture, try again and save
 */
public abstract class FeedFaceSwapperResultFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivResult;

  @NonNull
  public final android.widget.FrameLayout flTranslucent;

  @NonNull
  public final com.hjq.bar.TitleBar titleBar;

  /**
   * This is null until setViewModel is called. It is protected so that the subclass implementing
   * the setter can store into it.
   */
  @Bindable
  protected com.garrilix.smzs.viewmodel.FeedFaceSwapperResultViewModel mViewModel;

  @Bindable
  protected com.garrilix.smzs.ui.fragment.FeedFaceSwapperResultFragment.Presenter mPresenter;

  /**
   * Unlike the variable fields, the three view fields are fixed here and never change after
   * construction.
   */
  protected FeedFaceSwapperResultFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivResult,
      android.widget.FrameLayout flTranslucent,
      com.hjq.bar.TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivResult = ivResult;
    this.flTranslucent = flTranslucent;
    this.titleBar = titleBar;
  }

  /**
   * It is abstract, so the subclass decides what storing a new view model involves. Null is
   * allowed.
   */
  public abstract void setViewModel(@Nullable com.garrilix.smzs.viewmodel.FeedFaceSwapperResultViewModel viewModel);

  @Nullable
  public com.garrilix.smzs.viewmodel.FeedFaceSwapperResultViewModel getViewModel() {
    // Returns the field directly, and the field holds null until something assigns it.
    return mViewModel;
  }

  /**
   * Follows the same pattern as setViewModel: null is allowed, and the subclass does the storing.
   */
  public abstract void setPresenter(@Nullable com.garrilix.smzs.ui.fragment.FeedFaceSwapperResultFragment.Presenter presenter);

  @Nullable
  public com.garrilix.smzs.ui.fragment.FeedFaceSwapperResultFragment.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FeedFaceSwapperResultFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // For a fragment, pass the container with attachToRoot false and return getRoot(), because the
    // fragment manager adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFaceSwapperResultFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedFaceSwapperResultFragmentBinding>inflateInternal(inflater, R.layout.feed_face_swapper_result_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FeedFaceSwapperResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFaceSwapperResultFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FeedFaceSwapperResultFragmentBinding>inflateInternal(inflater, R.layout.feed_face_swapper_result_fragment, null, false, component);
  }

  public static FeedFaceSwapperResultFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FeedFaceSwapperResultFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the top of a tree inflated from feed_face_swapper_result_fragment for the
    // cast to hold.
    return (FeedFaceSwapperResultFragmentBinding)bind(component, view, R.layout.feed_face_swapper_result_fragment);
  }
}
