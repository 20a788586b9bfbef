/*
 * Declares the typed binding for dialog_scan_result_hint with three final view fields: the hintTv
 * and tvOpen text views and the flAd FrameLayout. The inflate and bind overloads all end in two
 * library calls that carry this layout id. The shorter forms supply
 * DataBindingUtil.getDefaultComponent(), and the one-argument inflate also supplies a null parent
 * with attachToRoot false.
 */
package com.garrilix.feed.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.feed.scan.R;

/**
 * Abstract binding for dialog_scan_result_hint: a hint about a scan result, with a banner slot
 */
public abstract class DialogScanResultHintBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView hintTv;

  @NonNull
  public final android.widget.TextView tvOpen;

  /**
   * Because it is held as a FrameLayout container, callers can add child views into it at run
   * time.
   */
  @NonNull
  public final android.widget.FrameLayout flAd;

  protected DialogScanResultHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView hintTv,
      android.widget.TextView tvOpen,
      android.widget.FrameLayout flAd) {
    // Each field is final and assigned exactly once here, so a binding keeps the same view
    // instances for its whole life.
    super(_bindingComponent, _root, _localFieldCount);
    this.hintTv = hintTv;
    this.tvOpen = tvOpen;
    this.flAd = flAd;
  }

  @NonNull
  public static DialogScanResultHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogScanResultHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whatever component the caller passes, including null, goes to inflateInternal unchanged. The
    // non-deprecated overloads pass the default component instead.
    return ViewDataBinding.<DialogScanResultHintBinding>inflateInternal(inflater, R.layout.dialog_scan_result_hint, root, attachToRoot, component);
  }

  @NonNull
  public static DialogScanResultHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogScanResultHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogScanResultHintBinding>inflateInternal(inflater, R.layout.dialog_scan_result_hint, null, false, component);
  }

  public static DialogScanResultHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static DialogScanResultHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's tree having come from dialog_scan_result_hint, because the
    // library picks the binding class by layout id.
    return (DialogScanResultHintBinding)bind(component, view, R.layout.dialog_scan_result_hint);
  }
}
