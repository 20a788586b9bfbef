/*
 * Declares the view handles and two bindable variables for the old photo result layout, and
 * provides the static factories that inflate or bind it. The constructor stores the four views a
 * subclass passes in, and the subclass implements both setters and decides how a change leads to a
 * rebind. All factory overloads end in ViewDataBinding.inflateInternal or bind with
 * R.layout.feed_fragment_old_picture_result.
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
 * Abstract binding for feed_fragment_old_picture_result: the old photo result: the original and the coloured photo side by side, album and save
 */
public abstract class FeedFragmentOldPictureResultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView resultImage;

  @NonNull
  public final com.garrilix.smzs.ui.view.FeedImageParallelView imageParallelView;

  @NonNull
  public final android.widget.FrameLayout flTranslucent;

  /**
   * This is a nested binding for the title bar and is named titleLayout here, so callers reach the
   * title bar's views through it rather than through a view.
   */
  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding titleLayout;

  @Bindable
  protected com.garrilix.smzs.viewmodel.FeedScanResultViewModel mViewModel;

  @Bindable
  protected com.garrilix.smzs.ui.fragment.FeedOldPictureResultFragment.ProxyClick mClick;

  protected FeedFragmentOldPictureResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView resultImage,
      com.garrilix.smzs.ui.view.FeedImageParallelView imageParallelView,
      android.widget.FrameLayout flTranslucent,
      com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding titleLayout) {
    // The subclass passes 1 as _localFieldCount, because only the title LiveData is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.resultImage = resultImage;
    this.imageParallelView = imageParallelView;
    this.flTranslucent = flTranslucent;
    this.titleLayout = titleLayout;
  }

  public abstract void setViewModel(@Nullable com.garrilix.smzs.viewmodel.FeedScanResultViewModel viewModel);

  @Nullable
  public com.garrilix.smzs.viewmodel.FeedScanResultViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable com.garrilix.smzs.ui.fragment.FeedOldPictureResultFragment.ProxyClick click);

  @Nullable
  public com.garrilix.smzs.ui.fragment.FeedOldPictureResultFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FeedFragmentOldPictureResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentOldPictureResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedFragmentOldPictureResultBinding>inflateInternal(inflater, R.layout.feed_fragment_old_picture_result, root, attachToRoot, component);
  }

  @NonNull
  public static FeedFragmentOldPictureResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentOldPictureResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false; the caller must attach getRoot()
    // to a hierarchy itself.
    return ViewDataBinding.<FeedFragmentOldPictureResultBinding>inflateInternal(inflater, R.layout.feed_fragment_old_picture_result, null, false, component);
  }

  public static FeedFragmentOldPictureResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FeedFragmentOldPictureResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated tree; the cast assumes the view came from
    // feed_fragment_old_picture_result.
    return (FeedFragmentOldPictureResultBinding)bind(component, view, R.layout.feed_fragment_old_picture_result);
  }
}
