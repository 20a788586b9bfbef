/*
 * Gives typed access to the views of dialog_ai_draw_loading without findViewById lookups. Callers
 * get an instance from an inflate overload, which builds a new view tree, or from bind, which
 * wraps a tree already inflated. Every path goes through ViewDataBinding with
 * R.layout.dialog_ai_draw_loading. The concrete subclass fills the two public view fields once in
 * its constructor, and they then keep the same views for the life of the binding.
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
 * Binding for dialog_ai_draw_loading, shown while a painting is generated: its confirm button and bottom ad slot.
 */
public abstract class DialogAiDrawLoadingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView confirmTv;

  /**
   * The ad slot is a final FrameLayout set once by the constructor, so anything placed in it lives
   * inside this binding's root.
   */
  @NonNull
  public final android.widget.FrameLayout ttAdContainer;

  protected DialogAiDrawLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView confirmTv,
      android.widget.FrameLayout ttAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmTv = confirmTv;
    this.ttAdContainer = ttAdContainer;
  }

  @NonNull
  public static DialogAiDrawLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogAiDrawLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAiDrawLoadingBinding>inflateInternal(inflater, R.layout.dialog_ai_draw_loading, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAiDrawLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogAiDrawLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root's layout_ attributes are not
    // applied until the view is added to a parent.
    return ViewDataBinding.<DialogAiDrawLoadingBinding>inflateInternal(inflater, R.layout.dialog_ai_draw_loading, null, false, component);
  }

  public static DialogAiDrawLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static DialogAiDrawLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is checked at run time, and bind fails if view is not the root of an inflated
    // dialog_ai_draw_loading tree.
    return (DialogAiDrawLoadingBinding)bind(component, view, R.layout.dialog_ai_draw_loading);
  }
}
