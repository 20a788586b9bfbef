/*
 * Declares the views and variables of the text result layout and the inflate and bind factories,
 * which reach the data binding library with the tool_fragment_text_result layout id. The subclass
 * fills the view fields from its binding array and implements setVm and setClick, which store into
 * mVm and mClick and schedule a rebind. includeTitle is a nested binding for the included
 * title_bar_white layout, so callers reach the title's views through it rather than through this
 * class.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.R;

/**
 * Abstract binding for R.layout.tool_fragment_text_result: the photo, the recognised text and the copy, save and continue buttons.
 */
public abstract class ToolFragmentTextResultBinding extends ViewDataBinding {
  /**
   * ivFood and bannerContainer have ids but no bound expressions, so the binding pass never writes
   * to them.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivFood;

  @NonNull
  public final android.widget.FrameLayout bannerContainer;

  /**
   * A separate binding; the subclass forwards its own invalidation, pending check, lifecycle owner
   * and binding pass to it.
   */
  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarWhiteBinding includeTitle;

  /**
   * Both variables are written through the abstract setters, which also mark them dirty.
   */
  @Bindable
  protected com.garrilix.smzs.viewmodel.ToolScanResultViewModel mVm;

  @Bindable
  protected com.garrilix.smzs.ui.fragment.ToolTextResultFragment.ProxyClick mClick;

  /**
   * _localFieldCount is the number of LiveData slots that the subclass observes.
   */
  protected ToolFragmentTextResultBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivFood, android.widget.FrameLayout bannerContainer, com.example.library_mvvm.databinding.TitleBarWhiteBinding includeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFood = ivFood;
    this.bannerContainer = bannerContainer;
    this.includeTitle = includeTitle;
  }

  public abstract void setVm(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel vm);

  @Nullable
  public com.garrilix.smzs.viewmodel.ToolScanResultViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable com.garrilix.smzs.ui.fragment.ToolTextResultFragment.ProxyClick click);

  @Nullable
  public com.garrilix.smzs.ui.fragment.ToolTextResultFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFragmentTextResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentTextResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentTextResultBinding>inflateInternal(inflater, R.layout.tool_fragment_text_result, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentTextResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentTextResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ToolFragmentTextResultBinding>inflateInternal(inflater, R.layout.tool_fragment_text_result, null, false, component);
  }

  public static ToolFragmentTextResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentTextResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is tool_fragment_text_result.
    return (ToolFragmentTextResultBinding)bind(component, view, R.layout.tool_fragment_text_result);
  }
}
