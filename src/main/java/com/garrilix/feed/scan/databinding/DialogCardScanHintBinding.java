/*
 * Gives typed access to the dialog_card_scan_hint layout: a binding object exposes its tvOpen
 * view, and static inflate and bind methods produce one. Every inflate overload ends in
 * inflateInternal with that layout id, and every bind overload ends in the base class's bind. The
 * overloads without a component pass DataBindingUtil's default component.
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
 * Abstract binding for dialog_card_scan_hint: the card scan hint: how to frame a card
 */
public abstract class DialogCardScanHintBinding extends ViewDataBinding {
  /**
   * The layout's tvOpen view, set once in the constructor and final after that.
   */
  @NonNull
  public final android.widget.TextView tvOpen;

  /**
   * _localFieldCount is the number of observed fields the binding tracks;
   * DialogCardScanHintBindingImpl passes 0.
   */
  protected DialogCardScanHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOpen = tvOpen;
  }

  @NonNull
  public static DialogCardScanHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogCardScanHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters and, when attachToRoot is true, becomes the parent of
    // the inflated tree.
    return ViewDataBinding.<DialogCardScanHintBinding>inflateInternal(inflater, R.layout.dialog_card_scan_hint, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCardScanHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogCardScanHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<DialogCardScanHintBinding>inflateInternal(inflater, R.layout.dialog_card_scan_hint, null, false, component);
  }

  public static DialogCardScanHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static DialogCardScanHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general binding type for the given layout id, hence the cast.
    return (DialogCardScanHintBinding)bind(component, view, R.layout.dialog_card_scan_hint);
  }
}
