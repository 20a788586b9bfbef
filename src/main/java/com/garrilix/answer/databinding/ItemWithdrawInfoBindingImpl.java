/*
 * Implements the withdrawal line binding. setItem stores the record, sets the dirty bit and
 * requests a rebind. On the next pass, executeBindings formats the record's nickname and money
 * into tvInfo through a string resource. No fields are observed, so a changed record shows only
 * after setItem or invalidateAll.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;

/**
 * Binds item_withdraw_info: "who withdrew how much". Dirty bits: 0x1 item.
 */
public class ItemWithdrawInfoBindingImpl extends ItemWithdrawInfoBinding {

  /**
   * Starts with all bits set, so the first pass runs even before any item is set.
   */
  private long mDirtyFlags = -1L;

  public ItemWithdrawInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Passes zero local fields because the record is read once per pass, not observed.
    super(bindingComponent, root, 0
        , (android.widget.TextView) root.findViewById(R.id.tvInfo));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = -1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts only the item id. Other ids return false, and a mistyped value throws
    // ClassCastException.
    if (BR.item == variableId) {
      setItem((com.garrilix.common.bean.xyjb.WithdrawInfoBean.Lb_list) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable com.garrilix.common.bean.xyjb.WithdrawInfoBean.Lb_list item) {
    this.mItem = item;
    synchronized (this) {
      // Sets bit 0x1. The pass below does not test it, but the non-zero mask still counts as a
      // pending binding.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because nothing is registered, so changes inside the record never trigger a
    // pass.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Takes and clears the mask under the lock, so an item set during the pass starts another
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.garrilix.common.bean.xyjb.WithdrawInfoBean.Lb_list item = mItem;
    // With a null item the text is left untouched, so a reused view keeps its previous line.
    if (item != null) {
      // Passes nickname and money as the two format arguments of answer_rolling_info, in that
      // order. Null values are formatted as the text null by the standard formatter.
      tvInfo.setText(getRoot().getContext().getString(R.string.answer_rolling_info, item.getNickname(), item.getMoney()));
    }
  }
}
