/*
 * Abstract binding for the loading overlay. It holds one bindable variable, the camera view model,
 * together with static factories that inflate or bind the layout. The subclass implements
 * setViewModel so that it can flag the change and schedule a rebind, while getViewModel only reads
 * the protected field. Both factory families resolve the concrete class by layout id through
 * ViewDataBinding.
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
 * Abstract binding for R.layout.tool_scanning_loading: the overlay shown while a picture is recognised, with its status text.
 */
public abstract class ToolScanningLoadingBinding extends ViewDataBinding {
  @Bindable
  protected com.garrilix.smzs.viewmodel.ToolCameraViewModel mViewModel;

  protected ToolScanningLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the model, flags it dirty and requests a rebind; passing null clears
   * the bound text on the next pass.
   */
  public abstract void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolCameraViewModel viewModel);

  @Nullable
  public com.garrilix.smzs.viewmodel.ToolCameraViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ToolScanningLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null, and the view is attached to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolScanningLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolScanningLoadingBinding>inflateInternal(inflater, R.layout.tool_scanning_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ToolScanningLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolScanningLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The returned view has no parent; callers add it themselves.
    return ViewDataBinding.<ToolScanningLoadingBinding>inflateInternal(inflater, R.layout.tool_scanning_loading, null, false, component);
  }

  public static ToolScanningLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolScanningLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the registered mapper building this layout's binding; a root tag of
    // another layout makes the mapper throw instead.
    return (ToolScanningLoadingBinding)bind(component, view, R.layout.tool_scanning_loading);
  }
}
