/*
 * Exposes the height EditText and the confirm TextView of dialog_modify_height through typed
 * fields, filled once by the concrete subclass. Callers inflate a new tree, attached to a parent
 * or detached, or bind an existing one. Every path reaches ViewDataBinding with
 * R.layout.dialog_modify_height, and the no-component overloads supply
 * DataBindingUtil.getDefaultComponent(). The binding holds no variables, so reading the input
 * means asking heightEt for its text.
 */
package com.garrilix.znsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.znsm.R;

/**
 * Binding for dialog_modify_height: the height input and its confirm button.
 */
public abstract class DialogModifyHeightBinding extends ViewDataBinding {
  /**
   * Only the widget is bound; this binding holds no mirror of its text.
   */
  @NonNull
  public final android.widget.EditText heightEt;

  @NonNull
  public final android.widget.TextView confirmTv;

  /**
   * The argument order, heightEt then confirmTv, must match the order in which the subclass passes
   * its mapped views.
   */
  protected DialogModifyHeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText heightEt,
      android.widget.TextView confirmTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heightEt = heightEt;
    this.confirmTv = confirmTv;
  }

  @NonNull
  public static DialogModifyHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogModifyHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the tree joins root; if false, root only supplies layout parameters.
    return ViewDataBinding.<DialogModifyHeightBinding>inflateInternal(inflater, R.layout.dialog_modify_height, root, attachToRoot, component);
  }

  @NonNull
  public static DialogModifyHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogModifyHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<DialogModifyHeightBinding>inflateInternal(inflater, R.layout.dialog_modify_height, null, false, component);
  }

  public static DialogModifyHeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static DialogModifyHeightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a dialog_modify_height tree; otherwise bind fails
    // first.
    return (DialogModifyHeightBinding)bind(component, view, R.layout.dialog_modify_height);
  }
}
