/*
 * Drives dialog_game_task from its five variables. Each setter stores its value, marks its bit and
 * requests a rebind; executeBindings then refreshes the tab selection, the tab and retry
 * listeners, and the state message. Each pass reapplies every view from the current fields
 * whatever bits are set, so the bits feed only hasPendingBindings.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;

/**
 * Binds dialog_game_task: the selected tab, the tabs' clicks (tabSwitcher), an empty or failed list's message, whose tap retries (clickProxy). Dirty bits: one per variable in order.
 */
public class DialogGameTaskBindingImpl extends DialogGameTaskBinding {

  /**
   * Starts at -1, so the binding counts as pending and its first pass runs before any variable is
   * set.
   */
  private long mDirtyFlags = -1L;

  public DialogGameTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) root.findViewById(R.id.refreshLayout)
        , (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.rvTasks)
        , (android.widget.TextView) root.findViewById(R.id.tvTabDaily)
        , (android.widget.TextView) root.findViewById(R.id.tvTabChallenge)
        , (android.widget.TextView) root.findViewById(R.id.tvState));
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
    // An unknown id returns false, which tells the runtime the variable is not part of this
    // layout.
    if (BR.clickProxy == variableId) {
      setClickProxy((com.garrilix.common.network.LoadState) variable);
      return true;
    }
    if (BR.type == variableId) {
      setType((java.lang.Integer) variable);
      return true;
    }
    if (BR.viewModel == variableId) {
      setViewModel((com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel) variable);
      return true;
    }
    if (BR.tabSwitcher == variableId) {
      setTabSwitcher((com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabSwitcher) variable);
      return true;
    }
    if (BR.pageState == variableId) {
      setPageState((com.garrilix.common.network.PageState<?>) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setClickProxy(@Nullable com.garrilix.common.network.LoadState clickProxy) {
    this.mClickProxy = clickProxy;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.clickProxy);
    super.requestRebind();
  }

  @Override
  public void setType(@Nullable java.lang.Integer type) {
    this.mType = type;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.type);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel viewModel) {
    // executeBindings reads no view model, so setting it only marks bit 0x4 and schedules a pass.
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setTabSwitcher(@Nullable com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabSwitcher tabSwitcher) {
    this.mTabSwitcher = tabSwitcher;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.tabSwitcher);
    super.requestRebind();
  }

  @Override
  public void setPageState(@Nullable com.garrilix.common.network.PageState<?> pageState) {
    this.mPageState = pageState;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.pageState);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are cleared under the lock before the views are touched, so a setter called
    // mid-pass leaves its bit set for another pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer type = mType;
    // A null type, or any value other than 1 or 2, leaves both tabs unselected. For example, type
    // 2 gives daily false and challenge true.
    tvTabDaily.setSelected(type != null && type == 1);
    tvTabChallenge.setSelected(type != null && type == 2);
    // The listeners read mTabSwitcher and mClickProxy at tap time. A switcher set after this pass
    // is therefore still used, and a null one ignores the tap.
    tvTabDaily.setOnClickListener(v -> { if (mTabSwitcher != null) mTabSwitcher.selectFirstTab(); });
    tvTabChallenge.setOnClickListener(v -> { if (mTabSwitcher != null) mTabSwitcher.selectSecondTab(); });
    com.garrilix.common.network.PageState<?> state = mPageState;
    // The message shows only for FAIL and EMPTY. For example, a FAIL state with message m shows
    // tvState with text m, while any other status or a null state hides it and clears its text.
    boolean shown = state != null && (state.getStatus() == com.garrilix.common.network.Status.FAIL || state.getStatus() == com.garrilix.common.network.Status.EMPTY);
    tvState.setVisibility(shown ? View.VISIBLE : View.GONE);
    tvState.setText(shown ? state.getMsg() : null);
    tvState.setOnClickListener(v -> { if (mClickProxy != null) mClickProxy.onRetry(); });
  }
}
