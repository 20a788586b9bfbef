/*
 * Abstract data-binding class for the tool_fragment_start_old_pic layout. It holds the layout's
 * views as public final fields and two bindable variables, a click navigator and a view model,
 * which subclasses apply through the abstract setters. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads wrap a view that is
 * already inflated. Overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.garrilix.znsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.view.FeedImageParallelView;
import com.garrilix.znsm.R;
import com.garrilix.znsm.ui.fragment.ToolStartOldPicFragment;
import com.garrilix.znsm.viewmodel.ToolStartOldPicViewModel;

public abstract class ToolFragmentStartOldPicBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final FeedImageParallelView imageLay;

  @NonNull
  public final TitleBarWhiteBinding titleBar;

  @NonNull
  public final ShapeTextView startButton;

  @NonNull
  public final ShapeTextView selectButton;

  @NonNull
  public final View touchView;

  /**
   * Set through setProxyClick; the implementing class reads it at click time to pick the
   * navigation action for the start and select buttons.
   */
  @Bindable
  protected ToolStartOldPicFragment.ScanNavigator mProxyClick;

  /**
   * Set through setViewModel; the implementing class reads the ad-close LiveData from it when
   * rebinding.
   */
  @Bindable
  protected ToolStartOldPicViewModel mViewModel;

  /**
   * Receives views already resolved from the inflated layout; _localFieldCount tells the base
   * class how many observable fields the subclass registers, and the implementing class passes 2.
   */
  protected ToolFragmentStartOldPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAd, FeedImageParallelView imageLay, TitleBarWhiteBinding titleBar,
      NestedScrollView nestScroll, ShapeTextView startButton, ShapeTextView selectButton,
      TextView textView17, TextView textView23, View touchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAd = flAd;
    this.imageLay = imageLay;
    this.titleBar = titleBar;
    this.startButton = startButton;
    this.selectButton = selectButton;
    this.touchView = touchView;
  }

  public abstract void setProxyClick(@Nullable ToolStartOldPicFragment.ScanNavigator proxyClick);

  public abstract void setViewModel(@Nullable ToolStartOldPicViewModel viewModel);

  @NonNull
  public static ToolFragmentStartOldPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentStartOldPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; a null root leaves it
    // detached.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentStartOldPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ToolFragmentStartOldPicBinding>inflateInternal(inflater, R.layout.tool_fragment_start_old_pic, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentStartOldPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag inflate the layout detached, with no parent to supply
    // layout params.
    return androidx.databinding.ViewDataBinding.<ToolFragmentStartOldPicBinding>inflateInternal(inflater, R.layout.tool_fragment_start_old_pic, null, false, component);
  }

  public static ToolFragmentStartOldPicBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentStartOldPicBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to the given view as the root of tool_fragment_start_old_pic and casts the result to
    // this type.
    return (ToolFragmentStartOldPicBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.tool_fragment_start_old_pic);
  }
}
