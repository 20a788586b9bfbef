/*
 * Exposes the user-center dialog's list and state line as final fields and holds two bindable
 * variables: the dialog object under click and a page state under userState. Getters read the
 * protected fields directly, while the setters are abstract so the concrete subclass can record a
 * dirty bit and schedule a rebind along with each assignment. The static inflate and bind
 * overloads all end in inflateInternal or the base bind, using either the default component or one
 * the caller supplies.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.network.PageState;
import com.garrilix.walk.R;
import com.garrilix.znsm.ui.dialog.UserCenterDialog;

/**
 * Abstract binding for dialog_user_center: the menu list and the loading / error line, with the
 * dialog (click) and its user state (userState) as variables.
 */
public abstract class DialogUserCenterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvState;

  /**
   * Written by the subclass setter; reading it through getClick triggers no binding work.
   */
  @Bindable
  protected UserCenterDialog mClick;

  /**
   * Wildcard type because the bound expressions read the state's status, never its payload.
   */
  @Bindable
  protected PageState<?> mUserState;

  /**
   * The views arrive in the same order the subclass casts them, recyclerView first even though
   * tvState has the lower lookup slot.
   */
  protected DialogUserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvState = tvState;
  }

  public abstract void setClick(@Nullable UserCenterDialog click);

  @Nullable
  public UserCenterDialog getClick() {
    return mClick;
  }

  public abstract void setUserState(@Nullable PageState<?> userState);

  @Nullable
  public PageState<?> getUserState() {
    return mUserState;
  }

  @NonNull
  public static DialogUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUserCenterBinding>inflateInternal(inflater, R.layout.dialog_user_center, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the root is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static DialogUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the layout's own root view, detached.
    return ViewDataBinding.<DialogUserCenterBinding>inflateInternal(inflater, R.layout.dialog_user_center, null, false, component);
  }

  public static DialogUserCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static DialogUserCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from dialog_user_center.
    return (DialogUserCenterBinding)bind(component, view, R.layout.dialog_user_center);
  }
}
