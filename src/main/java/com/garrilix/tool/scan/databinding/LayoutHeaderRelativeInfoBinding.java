/*
 * Typed view holder for the layout_header_relative_info layout that exposes its text view as
 * headerText. Each inflate overload ends in ViewDataBinding.inflateInternal with this layout id.
 * Each bind overload ends in the inherited bind lookup. Callers that pass no component get
 * DataBindingUtil.getDefaultComponent().
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.R;

public abstract class LayoutHeaderRelativeInfoBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and final; the concrete subclass passes the layout's root view
   * here.
   */
  @NonNull
  public final AppCompatTextView headerText;

  protected LayoutHeaderRelativeInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
  }

  @NonNull
  public static LayoutHeaderRelativeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHeaderRelativeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params, and it becomes the parent only when attachToRoot is true; the
    // generic call returns this type without an extra cast.
    return ViewDataBinding.<LayoutHeaderRelativeInfoBinding>inflateInternal(inflater, R.layout.layout_header_relative_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHeaderRelativeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHeaderRelativeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the caller must attach the returned root itself.
    return ViewDataBinding.<LayoutHeaderRelativeInfoBinding>inflateInternal(inflater, R.layout.layout_header_relative_info, null, false, component);
  }

  public static LayoutHeaderRelativeInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHeaderRelativeInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from layout_header_relative_info.
    return (LayoutHeaderRelativeInfoBinding)bind(component, view, R.layout.layout_header_relative_info);
  }
}
