/*
 * Gives code typed access to one rolling withdrawal line. It holds its single text view and the
 * withdrawal record as a bindable variable. The record is set through the abstract setItem, which
 * the subclass implements to rebind, and getItem returns it unchanged.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

/**
 * Abstract binding for item_withdraw_info: a line of the challenge home's rolling withdrawals, with the withdrawal (item) as variable.
 */
public abstract class ItemWithdrawInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvInfo;

  /**
   * Holds the record shown on this line. It is null until setItem runs.
   */
  @Bindable
  protected com.garrilix.common.bean.xyjb.WithdrawInfoBean.Lb_list mItem;

  /**
   * Stores the looked-up text view. The count argument is the number of observed fields the
   * subclass registers.
   */
  protected ItemWithdrawInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvInfo = tvInfo;
  }

  /**
   * The implementation must schedule a rebind so tvInfo shows the new record.
   */
  public abstract void setItem(@Nullable com.garrilix.common.bean.xyjb.WithdrawInfoBean.Lb_list item);

  @Nullable
  public com.garrilix.common.bean.xyjb.WithdrawInfoBean.Lb_list getItem() {
    return mItem;
  }

  @NonNull
  public static ItemWithdrawInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_withdraw_info with the default binding component, attaching to root only when
    // asked.
    return ViewDataBinding.<ItemWithdrawInfoBinding>inflateInternal(inflater, R.layout.item_withdraw_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWithdrawInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWithdrawInfoBinding bind(@NonNull View view) {
    // Wraps an already inflated view. The cast holds only for views from item_withdraw_info.
    return (ItemWithdrawInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_withdraw_info);
  }
}
