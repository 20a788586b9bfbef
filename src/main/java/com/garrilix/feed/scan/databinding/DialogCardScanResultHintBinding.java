/*
 * Gives typed access to the dialog_card_scan_result_hint layout through five final view fields,
 * two ImageViews and three TextViews, each found by id. The inflate overloads all end in
 * inflateInternal with this layout id, and the bind overloads end in the base class's bind. The
 * overloads without a component fetch DataBindingUtil's default component first.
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
 * Abstract binding for dialog_card_scan_result_hint: the card scan is done: view the result, after an ad when one is due
 */
public abstract class DialogCardScanResultHintBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.ImageView adHintIv;

  @NonNull
  public final android.widget.TextView adHintTv;

  @NonNull
  public final android.widget.TextView tvOpen;

  /**
   * The views arrive in the order ivClose, tvContent, adHintIv, adHintTv, tvOpen.
   * DialogCardScanResultHintBindingImpl passes them from mapped slots 1 to 5 in that order, so
   * changing the order means changing both classes.
   */
  protected DialogCardScanResultHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.TextView tvContent,
      android.widget.ImageView adHintIv,
      android.widget.TextView adHintTv,
      android.widget.TextView tvOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.adHintIv = adHintIv;
    this.adHintTv = adHintTv;
    this.tvOpen = tvOpen;
  }

  @NonNull
  public static DialogCardScanResultHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives the layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogCardScanResultHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCardScanResultHintBinding>inflateInternal(inflater, R.layout.dialog_card_scan_result_hint, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCardScanResultHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogCardScanResultHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching: the caller places the returned root view itself.
    return ViewDataBinding.<DialogCardScanResultHintBinding>inflateInternal(inflater, R.layout.dialog_card_scan_result_hint, null, false, component);
  }

  public static DialogCardScanResultHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static DialogCardScanResultHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of dialog_card_scan_result_hint; the base bind returns the general
    // binding type, hence the cast.
    return (DialogCardScanResultHintBinding)bind(component, view, R.layout.dialog_card_scan_result_hint);
  }
}
