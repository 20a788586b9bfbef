/*
 * Typed access to the five views of the card-scan result hint layout: a content text, an ad hint
 * icon and label, the tvOpen button and the ivClose image. The constructor only stores them. The
 * static inflate and bind helpers create or attach the concrete binding through ViewDataBinding,
 * and each short form passes DataBindingUtil's default component on to the longer, deprecated
 * form.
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
 * Abstract binding for R.layout.dialog_card_scan_result_hint, the hint shown when a card scan is done; the dialog looks its views up itself.
 */
public abstract class DialogCardScanResultHintBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.ImageView adHintIv;

  @NonNull
  public final android.widget.TextView adHintTv;

  @NonNull
  public final com.hjq.shape.view.ShapeTextView tvOpen;

  @NonNull
  public final android.widget.ImageView ivClose;

  /**
   * Fields are assigned in parameter order. Swapping two arguments of the same type, tvContent
   * with adHintTv or adHintIv with ivClose, would still compile but bind the wrong view.
   */
  protected DialogCardScanResultHintBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvContent, android.widget.ImageView adHintIv, android.widget.TextView adHintTv, com.hjq.shape.view.ShapeTextView tvOpen, android.widget.ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.adHintIv = adHintIv;
    this.adHintTv = adHintTv;
    this.tvOpen = tvOpen;
    this.ivClose = ivClose;
  }

  @NonNull
  public static DialogCardScanResultHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCardScanResultHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_card_scan_result_hint under root and returns its binding; the view is
    // attached to root only when attachToRoot is true.
    return ViewDataBinding.<DialogCardScanResultHintBinding>inflateInternal(inflater, R.layout.dialog_card_scan_result_hint, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCardScanResultHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCardScanResultHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent nothing is attached, so the caller adds the root view itself, for example
    // as a dialog's content.
    return ViewDataBinding.<DialogCardScanResultHintBinding>inflateInternal(inflater, R.layout.dialog_card_scan_result_hint, null, false, component);
  }

  public static DialogCardScanResultHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCardScanResultHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here chooses the binding class, so view must be the root of
    // dialog_card_scan_result_hint.
    return (DialogCardScanResultHintBinding)bind(component, view, R.layout.dialog_card_scan_result_hint);
  }
}
