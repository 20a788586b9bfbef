/*
 * Gives typed ways to inflate or bind the dialog_scan_result_hint layout and get it back as a
 * DialogScanResultHintBinding. The overloads without a component fill in DataBindingUtil's default
 * component. They then delegate to the overloads that take a component, and those pass the layout
 * id to ViewDataBinding.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.tool.scan.R;

public abstract class DialogScanResultHintBinding extends ViewDataBinding {

  /**
   * The four view arguments are accepted but not stored. Only the component, the root and the
   * local field count reach ViewDataBinding.
   */
  protected DialogScanResultHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAd, TextView hintTv, ShapeLinearLayout layContent, ShapeTextView tvOpen) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DialogScanResultHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogScanResultHintBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view tree against the dialog_scan_result_hint layout id and casts the
    // result to this type. The view is expected to be the root of that layout.
    return (DialogScanResultHintBinding)bind(component, view, R.layout.dialog_scan_result_hint);
  }

  @NonNull
  public static DialogScanResultHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogScanResultHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogScanResultHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogScanResultHintBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_scan_result_hint, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogScanResultHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument form with no parent and attachToRoot false. The root comes back
    // detached, and the caller must add it to a parent or window.
    return (DialogScanResultHintBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_scan_result_hint, null, false, component);
  }
}
