/*
 * Implements the wallet binding. The constructor looks up the views, binds the included title bar
 * separately, and invalidates so the first pass runs with the state bit set. setState marks that
 * bit and requests a rebind. The next executeBindings then shows tvState with the state's message
 * when the status is FAIL and hides it otherwise. No observable fields are registered, so only
 * setState or invalidateAll can start a pass.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;

/**
 * Binds fragment_user_wallet: a failed state shows its message (tvState). Dirty bits: 0x1 state.
 */
public class FragmentUserWalletBindingImpl extends FragmentUserWalletBinding {

  /**
   * Starts with all bits set, so the first pass handles the state even if setState is never
   * called.
   */
  private long mDirtyFlags = -1L;

  public FragmentUserWalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Passes zero local fields because this binding observes nothing; the included title bar gets
    // a binding of its own.
    super(bindingComponent, root, 0
        , com.example.library_mvvm.databinding.TitleBarWhiteBinding.bind(root.findViewById(R.id.includeTitle))
        , (android.widget.FrameLayout) root.findViewById(R.id.flStatusBar)
        , (android.widget.ImageView) root.findViewById(R.id.ivBack)
        , (android.widget.TextView) root.findViewById(R.id.tvWithdrawDetail)
        , (android.widget.TextView) root.findViewById(R.id.tvMoney)
        , (android.widget.TextView) root.findViewById(R.id.tvBtnWithdraw)
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) root.findViewById(R.id.refreshLayout)
        , (android.widget.TextView) root.findViewById(R.id.tvLevelTitle)
        , (android.widget.TextView) root.findViewById(R.id.tvLevelDesc)
        , (android.widget.FrameLayout) root.findViewById(R.id.flLevelRules)
        , (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.recyclerView)
        , (android.widget.TextView) root.findViewById(R.id.tvNoData)
        , (android.widget.TextView) root.findViewById(R.id.tvState));
    setRootTag(root);
    // Invalidates right away, so a binding that is never given a state still hides tvState on its
    // first pass.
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
    // Forwards only the state id to setState. Other ids return false, and a value of the wrong
    // type throws ClassCastException.
    if (BR.state == variableId) {
      setState((com.garrilix.common.network.PageState<?>) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setState(@Nullable com.garrilix.common.network.PageState<?> state) {
    this.mState = state;
    synchronized (this) {
      // Sets bit 0x1, the only bit executeBindings checks.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.state);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because nothing is registered for observation, so no field change can mark
    // this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Takes and clears the mask under the lock, so a setState arriving mid-pass is kept for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.garrilix.common.network.PageState<?> state = mState;
    if ((dirtyFlags & 0x1L) != 0) {
      // Treats a null state the same as a non-failed one: both hide tvState.
      boolean failed = state != null && state.getStatus() == com.garrilix.common.network.Status.FAIL;
      tvState.setVisibility(failed ? View.VISIBLE : View.GONE);
      // Clears the text when tvState is hidden, so an old failure message is not left behind for
      // the next time it shows.
      tvState.setText(failed ? state.getMsg() : null);
    }
  }
}
