/*
 * Exposes the close ImageView of dialog_measure_result_rule behind typed inflate and bind helpers.
 * Each helper resolves to ViewDataBinding.inflateInternal or bind with
 * R.layout.dialog_measure_result_rule. The subclass the library picks for that layout fills backIv
 * in its constructor. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads.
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
 * Binding for dialog_measure_result_rule, the measuring rules popup: its close button.
 */
public abstract class DialogMeasureResultRuleBinding extends ViewDataBinding {
  /**
   * Final and non-null, it is set once in the constructor from the mapped view tree and points at
   * one ImageView for the binding's life.
   */
  @NonNull
  public final android.widget.ImageView backIv;

  protected DialogMeasureResultRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView backIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
  }

  @NonNull
  public static DialogMeasureResultRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogMeasureResultRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<DialogMeasureResultRuleBinding>inflateInternal(inflater, R.layout.dialog_measure_result_rule, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMeasureResultRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogMeasureResultRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_ width, height and margins are dropped until it is
    // added somewhere.
    return ViewDataBinding.<DialogMeasureResultRuleBinding>inflateInternal(inflater, R.layout.dialog_measure_result_rule, null, false, component);
  }

  public static DialogMeasureResultRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static DialogMeasureResultRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails if view is not the root of a dialog_measure_result_rule tree.
    return (DialogMeasureResultRuleBinding)bind(component, view, R.layout.dialog_measure_result_rule);
  }
}
