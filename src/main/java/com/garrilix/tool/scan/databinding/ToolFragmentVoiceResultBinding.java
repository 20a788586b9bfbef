/*
 * Declares the title bar and the view model and click variables of the voice result layout, with
 * inflate and bind factories that reach the data binding library using the
 * tool_fragment_voice_result layout id. setVm and setClick are abstract; the getters return mVm
 * and mClick as they stand, which is null until something assigns them.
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
 * Abstract binding for R.layout.tool_fragment_voice_result: the transcript of a recording with the copy and done buttons under a title bar.
 */
public abstract class ToolFragmentVoiceResultBinding extends ViewDataBinding {
  /**
   * The only view exposed to callers; it is passed in through the constructor.
   */
  @NonNull
  public final com.hjq.bar.TitleBar titleBar;

  /**
   * Protected, so only subclasses write it; callers go through setVm.
   */
  @Bindable
  protected com.garrilix.smzs.viewmodel.ToolScanResultViewModel mVm;

  @Bindable
  protected com.garrilix.smzs.ui.fragment.ToolVoiceResultFragment.ProxyClick mClick;

  /**
   * _localFieldCount is the number of observed fields that the subclass declares.
   */
  protected ToolFragmentVoiceResultBinding(Object _bindingComponent, View _root, int _localFieldCount, com.hjq.bar.TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  public abstract void setVm(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel vm);

  @Nullable
  public com.garrilix.smzs.viewmodel.ToolScanResultViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable com.garrilix.smzs.ui.fragment.ToolVoiceResultFragment.ProxyClick click);

  @Nullable
  public com.garrilix.smzs.ui.fragment.ToolVoiceResultFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFragmentVoiceResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentVoiceResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentVoiceResultBinding>inflateInternal(inflater, R.layout.tool_fragment_voice_result, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentVoiceResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentVoiceResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root is returned detached.
    return ViewDataBinding.<ToolFragmentVoiceResultBinding>inflateInternal(inflater, R.layout.tool_fragment_voice_result, null, false, component);
  }

  public static ToolFragmentVoiceResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentVoiceResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from tool_fragment_voice_result.
    return (ToolFragmentVoiceResultBinding)bind(component, view, R.layout.tool_fragment_voice_result);
  }
}
