/*
 * Provides the inflate and bind factories for the tool_fragment_thermometry layout, which exposes
 * no views or variables to callers. Each overload ends in the data binding library with that
 * layout id, and the shorter ones supply the default component.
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
 * Abstract binding for R.layout.tool_fragment_thermometry, the Tool thermometry page (no Tool thermometry screen uses it yet).
 */
public abstract class ToolFragmentThermometryBinding extends ViewDataBinding {
  /**
   * _localFieldCount is passed straight through; the subclass gives 0 because it observes nothing.
   */
  protected ToolFragmentThermometryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ToolFragmentThermometryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentThermometryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentThermometryBinding>inflateInternal(inflater, R.layout.tool_fragment_thermometry, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentThermometryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentThermometryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root is returned detached.
    return ViewDataBinding.<ToolFragmentThermometryBinding>inflateInternal(inflater, R.layout.tool_fragment_thermometry, null, false, component);
  }

  public static ToolFragmentThermometryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentThermometryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from tool_fragment_thermometry.
    return (ToolFragmentThermometryBinding)bind(component, view, R.layout.tool_fragment_thermometry);
  }
}
