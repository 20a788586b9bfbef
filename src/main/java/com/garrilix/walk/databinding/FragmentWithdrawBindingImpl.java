/*
 * Concrete binding for the withdraw screen. The constructor maps ten slots, with the root
 * FrameLayout at 0 and a LinearLayout at 1 that holds both includes, then invalidates all. Setting
 * adapterClick marks bit 0x1 and requests a rebind. executeBindings then installs six click
 * listeners that look up mAdapterClick when clicked, and runs the two included bindings.
 * Invalidation, pending checks and the lifecycle owner are forwarded to both includes.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment;
import com.garrilix.walk.BR;
import com.garrilix.walk.R;

/**
 * Binds fragment_withdraw: once adapterClick is set, close, records, rules, the withdraw button,
 * its video mark and the extra-reward task call its methods.
 * Dirty bits: 0x1 adapterClick, 0x2 invalidate all.
 */
public class FragmentWithdrawBindingImpl extends FragmentWithdrawBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new IncludedLayouts(10);
    // The includes sit inside slot 1, the LinearLayout, and take slots 2 (top) and 3 (task).
    sIncludes.setIncludes(1, new String[] {"layout_withdraw_top", "layout_withdraw_task"}, new int[] {2, 3},
        new int[] {R.layout.layout_withdraw_top, R.layout.layout_withdraw_task});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivClose, 4);
    sViewsWithIds.put(R.id.tvRecords, 5);
    sViewsWithIds.put(R.id.tvRules, 6);
    sViewsWithIds.put(R.id.recycler, 7);
    sViewsWithIds.put(R.id.ivSubmit, 8);
    sViewsWithIds.put(R.id.ivVideo, 9);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView1;
  /**
   * Replaced with 0x2 by the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public FragmentWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are no observed fields, so the local field count is 0 and onFieldChange never reports
    // a change.
    super(bindingComponent, root, 0
        , (LayoutWithdrawTaskBinding) bindings[3]
        , (LayoutWithdrawTopBinding) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.FrameLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]);
    // Clears the layout tags on the root and the inner LinearLayout before the binding is stored
    // on the root.
    this.mainLayout.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Makes the includes children of this binding, so their rebind requests go through it.
    setContainedBinding(this.includeTop);
    setContainedBinding(this.includeTask);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    includeTop.invalidateAll();
    includeTask.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) return true;
    }
    return includeTop.hasPendingBindings() || includeTask.hasPendingBindings();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeTop.setLifecycleOwner(lifecycleOwner);
    includeTask.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // adapterClick is the only variable; any other id returns false.
    if (BR.adapterClick == variableId) {
      setAdapterClick((WithdrawFragment.ProxyClick) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setAdapterClick(@Nullable WithdrawFragment.ProxyClick adapterClick) {
    this.mAdapterClick = adapterClick;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.adapterClick);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs on the first pass (0x2) and after each setAdapterClick (0x1). The lambdas read
    // mAdapterClick when clicked, so a click while it is null is ignored. Setting the listeners
    // again replaces the previous ones, so each view keeps one handler.
    if ((dirtyFlags & 0x3L) != 0) {
      ivClose.setOnClickListener(v -> { if (mAdapterClick != null) mAdapterClick.clickClose(); });
      tvRecords.setOnClickListener(v -> { if (mAdapterClick != null) mAdapterClick.openWithdrawDataPage(); });
      tvRules.setOnClickListener(v -> { if (mAdapterClick != null) mAdapterClick.openWithdrawRules(); });
      ivSubmit.setOnClickListener(v -> { if (mAdapterClick != null) mAdapterClick.clickWithdrawBtnAction(); });
      ivVideo.setOnClickListener(v -> { if (mAdapterClick != null) mAdapterClick.showGetCoinDialog(); });
      // This listener goes on the root of the extra-reward layout inside the task include.
      includeTask.includeExtra.getRoot().setOnClickListener(v -> { if (mAdapterClick != null) mAdapterClick.clickExtraTask(); });
    }
    // The includes bind after the listeners, in the same pass.
    executeBindingsOn(includeTop);
    executeBindingsOn(includeTask);
  }
}
