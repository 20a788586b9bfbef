/*
 * Abstract binding for the more-body list item, exposing its two views as public final fields. Its
 * static factories either inflate the layout or bind a view that is already inflated. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with R.layout.tool_item_more_body_list.
 * The overloads without a component argument forward to the deprecated ones with
 * DataBindingUtil.getDefaultComponent().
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
 * Abstract binding for R.layout.tool_item_more_body_list: one detected subject picture, highlighted when selected.
 */
public abstract class ToolItemMoreBodyListBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View itemSelectFg;

  @NonNull
  public final android.widget.ImageView itemIv;

  /**
   * The view arguments arrive already cast from the subclass's mapped bindings array;
   * _localFieldCount is the number of observable slots the subclass will register.
   */
  protected ToolItemMoreBodyListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View itemSelectFg, android.widget.ImageView itemIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSelectFg = itemSelectFg;
    this.itemIv = itemIv;
  }

  @NonNull
  public static ToolItemMoreBodyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolItemMoreBodyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolItemMoreBodyListBinding>inflateInternal(inflater, R.layout.tool_item_more_body_list, root, attachToRoot, component);
  }

  @NonNull
  public static ToolItemMoreBodyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolItemMoreBodyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the view comes back detached, and the XML root's
    // layout attributes aren't turned into layout params for any parent.
    return ViewDataBinding.<ToolItemMoreBodyListBinding>inflateInternal(inflater, R.layout.tool_item_more_body_list, null, false, component);
  }

  public static ToolItemMoreBodyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolItemMoreBodyListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the registered mapper building this layout's binding for the view; a root
    // tag of another layout makes the mapper fail instead.
    return (ToolItemMoreBodyListBinding)bind(component, view, R.layout.tool_item_more_body_list);
  }
}
