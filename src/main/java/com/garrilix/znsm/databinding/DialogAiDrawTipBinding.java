/*
 * Offers the inflate and bind entry points for dialog_ai_draw_tip. Each forwards to
 * ViewDataBinding with R.layout.dialog_ai_draw_tip and returns the concrete binding as this
 * abstract type. The four-argument inflate attaches to a parent when asked, the two-argument form
 * builds a detached tree, and bind wraps a tree that already exists. With no view fields, callers
 * reach the layout only through getRoot().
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
 * Binding for dialog_ai_draw_tip, the notice that a video is about to unlock the painting; it binds no views.
 */
public abstract class DialogAiDrawTipBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, so the subclass passes only the component, the root and a field
   * count.
   */
  protected DialogAiDrawTipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogAiDrawTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogAiDrawTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root, and the binding for that tree is
    // still returned.
    return ViewDataBinding.<DialogAiDrawTipBinding>inflateInternal(inflater, R.layout.dialog_ai_draw_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAiDrawTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogAiDrawTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<DialogAiDrawTipBinding>inflateInternal(inflater, R.layout.dialog_ai_draw_tip, null, false, component);
  }

  public static DialogAiDrawTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static DialogAiDrawTipBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated dialog_ai_draw_tip tree, otherwise the lookup fails
    // before the cast.
    return (DialogAiDrawTipBinding)bind(component, view, R.layout.dialog_ai_draw_tip);
  }
}
