/*
 * Entry points that produce a binding for the tool_activity_scan layout. The three inflate
 * overloads and two bind overloads all resolve through ViewDataBinding with that single layout id.
 * Overloads with no component argument substitute DataBindingUtil.getDefaultComponent().
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.garrilix.tool.scan.R;

public abstract class ToolActivityScanBinding extends ViewDataBinding {
  /**
   * Called by the concrete subclass with the views it located, after mapping the layout.
   */
  protected ToolActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView cameraFragment) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ToolActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ToolActivityScanBinding>inflateInternal(inflater, R.layout.tool_activity_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ToolActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view comes back detached.
    return ViewDataBinding.<ToolActivityScanBinding>inflateInternal(inflater, R.layout.tool_activity_scan, null, false, component);
  }

  public static ToolActivityScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolActivityScanBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view; the cast assumes the view came from
    // tool_activity_scan.
    return (ToolActivityScanBinding)bind(component, view, R.layout.tool_activity_scan);
  }
}
