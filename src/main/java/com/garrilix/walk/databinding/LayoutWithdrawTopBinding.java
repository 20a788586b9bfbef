/*
 * Gives typed access to the layout_withdraw_top layout's money TextView. The inflate methods
 * create the views and the binding in one step with the default binding component. bind wraps a
 * view tree that already exists. The field is final and is set only in the constructor, which the
 * implementation subclass calls.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * Abstract binding for layout_withdraw_top: the balance of the withdraw page
 */
public abstract class LayoutWithdrawTopBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvMoney;

  protected LayoutWithdrawTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMoney = tvMoney;
  }

  @NonNull
  public static LayoutWithdrawTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutWithdrawTopBinding>inflateInternal(inflater, R.layout.layout_withdraw_top, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWithdrawTopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller places the returned root view itself.
    return inflate(inflater, null, false);
  }

  public static LayoutWithdrawTopBinding bind(@NonNull View view) {
    return (LayoutWithdrawTopBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_withdraw_top);
  }
}
