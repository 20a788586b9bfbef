/*
 * Declares the views and variables of the text error result binding and provides inflate and bind
 * factories, each of which ends in the data binding library with the
 * tool_fragment_text_error_result layout id. setVm and setClick are abstract; the getters return
 * mVm and mClick as they currently stand, which may be null.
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
 * Abstract binding for R.layout.tool_fragment_text_error_result: the original text, the corrected text with the changes highlighted and the copy and done buttons.
 */
public abstract class ToolFragmentTextErrorResultBinding extends ViewDataBinding {
  /**
   * These views are exposed to callers and filled in through the constructor; tvResult is also a
   * text binding target.
   */
  @NonNull
  public final com.hjq.bar.TitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvResult;

  /**
   * Written by setVm, which also marks it dirty and schedules a rebind.
   */
  @Bindable
  protected com.garrilix.smzs.viewmodel.ToolTextErrorResultViewModel mVm;

  @Bindable
  protected com.garrilix.smzs.ui.fragment.ToolTextErrorResultFragment.ProxyClick mClick;

  /**
   * _localFieldCount is the number of LiveData slots that the subclass observes.
   */
  protected ToolFragmentTextErrorResultBinding(Object _bindingComponent, View _root, int _localFieldCount, com.hjq.bar.TitleBar titleBar, android.widget.TextView tvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvResult = tvResult;
  }

  public abstract void setVm(@Nullable com.garrilix.smzs.viewmodel.ToolTextErrorResultViewModel vm);

  @Nullable
  public com.garrilix.smzs.viewmodel.ToolTextErrorResultViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable com.garrilix.smzs.ui.fragment.ToolTextErrorResultFragment.ProxyClick click);

  @Nullable
  public com.garrilix.smzs.ui.fragment.ToolTextErrorResultFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFragmentTextErrorResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentTextErrorResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentTextErrorResultBinding>inflateInternal(inflater, R.layout.tool_fragment_text_error_result, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentTextErrorResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentTextErrorResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is detached.
    return ViewDataBinding.<ToolFragmentTextErrorResultBinding>inflateInternal(inflater, R.layout.tool_fragment_text_error_result, null, false, component);
  }

  public static ToolFragmentTextErrorResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentTextErrorResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from tool_fragment_text_error_result.
    return (ToolFragmentTextErrorResultBinding)bind(component, view, R.layout.tool_fragment_text_error_result);
  }
}
