/*
 * Gives typed access to the open button and the close icon of the third permission hint layout. It
 * offers factories that either inflate that layout or bind an existing view of it. Each overload
 * without a component passes DataBindingUtil's default component on to the matching overload that
 * takes one. That overload hands the layout id to inflateInternal or to the library's bind.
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
 * Abstract binding for R.layout.dialog_permssion_hint3, the location permission hint; the dialog looks its views up itself.
 */
public abstract class DialogPermssionHint3Binding extends ViewDataBinding {
  @NonNull
  public final com.hjq.shape.view.ShapeTextView tvOpen;

  @NonNull
  public final android.widget.ImageView ivClose;

  /**
   * The subclass passes the local field count and both views already resolved from its mapped
   * array. This class only stores them.
   */
  protected DialogPermssionHint3Binding(Object _bindingComponent, View _root, int _localFieldCount, com.hjq.shape.view.ShapeTextView tvOpen, android.widget.ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOpen = tvOpen;
    this.ivClose = ivClose;
  }

  @NonNull
  public static DialogPermssionHint3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermssionHint3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id decides both the layout inflated and the binding class created.
    return ViewDataBinding.<DialogPermssionHint3Binding>inflateInternal(inflater, R.layout.dialog_permssion_hint3, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPermssionHint3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermssionHint3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view is created detached without parent layout
    // parameters.
    return ViewDataBinding.<DialogPermssionHint3Binding>inflateInternal(inflater, R.layout.dialog_permssion_hint3, null, false, component);
  }

  public static DialogPermssionHint3Binding bind(@NonNull View view) {
    // Delegates with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermssionHint3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches only for a view inflated from dialog_permssion_hint3, because the library
    // chooses the binding class by this layout id.
    return (DialogPermssionHint3Binding)bind(component, view, R.layout.dialog_permssion_hint3);
  }
}
