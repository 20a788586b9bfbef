/*
 * Exposes the free-use dialog's five views as final public fields and offers several ways to get a
 * binding. It can inflate with or without a parent, using either the default component or one the
 * caller gives, or it can bind an existing view. The non-deprecated overloads only fill in
 * DataBindingUtil.getDefaultComponent() and call the deprecated ones. Every path therefore ends in
 * inflateInternal or the base bind with the dialog_home_free_use layout id.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * Abstract binding for dialog_home_free_use: the close button, the free-use countdown, the
 * watch-a-video button, the auto-claim countdown and the bottom ad slot.
 */
public abstract class DialogHomeFreeUseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView autoJumpText;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView openView;

  protected DialogHomeFreeUseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer,
      TextView autoJumpText,
      ImageView closeView,
      TextView countdownText,
      TextView openView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.autoJumpText = autoJumpText;
    this.closeView = closeView;
    this.countdownText = countdownText;
    this.openView = openView;
  }

  @NonNull
  public static DialogHomeFreeUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards so that the component choice sits in one place. attachToRoot true adds the inflated
    // tree to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogHomeFreeUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHomeFreeUseBinding>inflateInternal(inflater, R.layout.dialog_home_free_use, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHomeFreeUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the no-parent path, so the caller has to place binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogHomeFreeUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the layout's root element keeps no parent layout params, and attachToRoot
    // is false because there is nothing to attach to.
    return ViewDataBinding.<DialogHomeFreeUseBinding>inflateInternal(inflater, R.layout.dialog_home_free_use, null, false, component);
  }

  public static DialogHomeFreeUseBinding bind(@NonNull View view) {
    // Same as the two-argument form with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static DialogHomeFreeUseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a dialog_home_free_use layout.
    return (DialogHomeFreeUseBinding)bind(component, view, R.layout.dialog_home_free_use);
  }
}
