/*
 * Declares the typed view holder for dialog_ai_draw_limit, exposing its close image and its ad
 * FrameLayout as fields. Each inflate and bind factory goes through ViewDataBinding with either
 * the default component or a given one, then returns the result as this type.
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
 * Binding for dialog_ai_draw_limit, the painting-limit popup: its close button and bottom ad slot.
 */
public abstract class DialogAiDrawLimitBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backIv;

  @NonNull
  public final android.widget.FrameLayout ttAdContainer;

  /**
   * A subclass passes in the views it found in the layout; _localFieldCount is the number of
   * observable fields the binding tracks.
   */
  protected DialogAiDrawLimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView backIv,
      android.widget.FrameLayout ttAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.ttAdContainer = ttAdContainer;
  }

  @NonNull
  public static DialogAiDrawLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component set through DataBindingUtil, which is null unless the
    // app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogAiDrawLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates against root, which supplies the layout parameters, and attaches the result only
    // when attachToRoot is true.
    return ViewDataBinding.<DialogAiDrawLimitBinding>inflateInternal(inflater, R.layout.dialog_ai_draw_limit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAiDrawLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogAiDrawLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the root view's layout parameters are not resolved against a
    // container.
    return ViewDataBinding.<DialogAiDrawLimitBinding>inflateInternal(inflater, R.layout.dialog_ai_draw_limit, null, false, component);
  }

  public static DialogAiDrawLimitBinding bind(@NonNull View view) {
    // When the view already has a binding, DataBindingUtil returns that binding instead of
    // creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static DialogAiDrawLimitBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAiDrawLimitBinding)bind(component, view, R.layout.dialog_ai_draw_limit);
  }
}
