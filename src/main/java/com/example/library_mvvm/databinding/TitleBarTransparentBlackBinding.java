/*
 * Gives typed access to the title bar of title_bar_transparent_black and creates bindings for it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and bind
 * passes an existing view to ViewDataBinding.bind. In both cases the registered mapper checks the
 * root's tag and constructs TitleBarTransparentBlackBindingImpl. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.example.library_mvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.R;

/**
 * Abstract binding for title_bar_transparent_black: a see-through title bar over a picture
 */
public abstract class TitleBarTransparentBlackBinding extends ViewDataBinding {
  /**
   * The layout's root view, assigned once by the subclass from its mapped bindings.
   */
  @NonNull
  public final com.hjq.bar.TitleBar titleBar;

  protected TitleBarTransparentBlackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.hjq.bar.TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  @NonNull
  public static TitleBarTransparentBlackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static TitleBarTransparentBlackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TitleBarTransparentBlackBinding>inflateInternal(inflater, R.layout.title_bar_transparent_black, root, attachToRoot, component);
  }

  @NonNull
  public static TitleBarTransparentBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static TitleBarTransparentBlackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // It passes no parent and false, so the view is inflated detached and gets no layout params
    // from a parent.
    return ViewDataBinding.<TitleBarTransparentBlackBinding>inflateInternal(inflater, R.layout.title_bar_transparent_black, null, false, component);
  }

  public static TitleBarTransparentBlackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static TitleBarTransparentBlackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning this layout's Impl for this id. A view without this
    // layout's tag makes the mapper throw before the cast is reached.
    return (TitleBarTransparentBlackBinding)bind(component, view, R.layout.title_bar_transparent_black);
  }
}
