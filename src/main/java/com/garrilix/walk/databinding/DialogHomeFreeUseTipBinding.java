/*
 * Exposes the free-use tip dialog's four views as final public fields, along with static ways to
 * inflate its layout or bind an existing view. The constructor only stores the views in the order
 * the subclass passes them. The non-deprecated overloads add the default component and forward to
 * the deprecated ones, so every path reaches inflateInternal or the base bind with the
 * dialog_home_free_use_tip layout id.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * Abstract binding for dialog_home_free_use_tip: the free-count text, the later and use-now
 * buttons and the bottom ad slot.
 */
public abstract class DialogHomeFreeUseTipBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final TextView contentText;

  protected DialogHomeFreeUseTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer,
      TextView cancelView,
      TextView confirmView,
      TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.contentText = contentText;
  }

  @NonNull
  public static DialogHomeFreeUseTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. attachToRoot true adds the tree to root as soon as it
    // is inflated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogHomeFreeUseTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHomeFreeUseTipBinding>inflateInternal(inflater, R.layout.dialog_home_free_use_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHomeFreeUseTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent path, so the caller adds binding.getRoot() to a window or view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogHomeFreeUseTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the layout root keeps no parent layout params, and nothing is attached.
    return ViewDataBinding.<DialogHomeFreeUseTipBinding>inflateInternal(inflater, R.layout.dialog_home_free_use_tip, null, false, component);
  }

  public static DialogHomeFreeUseTipBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static DialogHomeFreeUseTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a dialog_home_free_use_tip layout.
    return (DialogHomeFreeUseTipBinding)bind(component, view, R.layout.dialog_home_free_use_tip);
  }
}
