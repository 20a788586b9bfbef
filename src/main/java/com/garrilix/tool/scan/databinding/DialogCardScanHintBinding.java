/*
 * Typed access to the views of the card-scan tips layout: the constructor stores its one named
 * view, tvOpen. The static inflate and bind helpers create or attach the concrete binding through
 * ViewDataBinding. Each short form passes DataBindingUtil's default component on to the longer,
 * deprecated form.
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
 * Abstract binding for R.layout.dialog_card_scan_hint, the card-scan tips dialog; the dialog looks its views up itself.
 */
public abstract class DialogCardScanHintBinding extends ViewDataBinding {
  @NonNull
  public final com.hjq.shape.view.ShapeTextView tvOpen;

  /**
   * _localFieldCount is how many observable fields the binding tracks; the concrete subclass
   * passes 0.
   */
  protected DialogCardScanHintBinding(Object _bindingComponent, View _root, int _localFieldCount, com.hjq.shape.view.ShapeTextView tvOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOpen = tvOpen;
  }

  @NonNull
  public static DialogCardScanHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Going through getDefaultComponent means a component set with
    // DataBindingUtil.setDefaultComponent reaches every inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCardScanHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_card_scan_hint under root and returns its binding; the view is attached to
    // root only when attachToRoot is true.
    return ViewDataBinding.<DialogCardScanHintBinding>inflateInternal(inflater, R.layout.dialog_card_scan_hint, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCardScanHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCardScanHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent nothing is attached, so the caller must add the root view itself, for
    // example as a dialog's content.
    return ViewDataBinding.<DialogCardScanHintBinding>inflateInternal(inflater, R.layout.dialog_card_scan_hint, null, false, component);
  }

  public static DialogCardScanHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCardScanHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here chooses the binding class, so view must be the root of
    // dialog_card_scan_hint.
    return (DialogCardScanHintBinding)bind(component, view, R.layout.dialog_card_scan_hint);
  }
}
