/*
 * Builds the red-envelope rain page binding by resolving its six views through mapBindings and
 * casting each array slot to the type the parent constructor expects. The slot numbers in
 * sViewsWithIds, the array size of 7 and the cast order form one contract: adding a view means
 * updating all three. With nothing bound, invalidateAll, hasPendingBindings and executeBindings
 * just raise, test and clear a single pending flag.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.R;

/**
 * Binds fragment_red_envelop_rain (no expressions; the views are only looked up).
 */
public class FragmentRedEnvelopRainBindingImpl extends FragmentRedEnvelopRainBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 6 follow the parent's parameter order.
    sViewsWithIds.put(R.id.ivAvatar, 1);
    sViewsWithIds.put(R.id.tvAction, 2);
    sViewsWithIds.put(R.id.tvDiff, 3);
    sViewsWithIds.put(R.id.tvMoney, 4);
    sViewsWithIds.put(R.id.tvName, 5);
    sViewsWithIds.put(R.id.tvRounds, 6);
  }

  /**
   * -1 has every bit set, so a pending bind is reported from construction.
   */
  private long mDirtyFlags = -1L;

  public FragmentRedEnvelopRainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Index 0 is not cast here; the six views occupy 1 through 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentRedEnvelopRainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]);
    setRootTag(root);
    // Schedules the first pass, which clears the pending flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so every id is reported as not handled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is written to the views; clearing the flag is the whole pass.
      mDirtyFlags = 0;
    }
  }
}
