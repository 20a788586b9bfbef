/*
 * Builds the falling-rain binding by resolving eight views through mapBindings and casting each
 * slot to the type the parent constructor expects, two of them custom view classes. The slot
 * numbers in sViewsWithIds, the array size of 9 and the cast order must change together when a
 * view is added. With nothing bound, invalidateAll, hasPendingBindings and executeBindings just
 * raise, test and clear one pending flag.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.R;

/**
 * Binds fragment_red_envelop_rain_falling (no expressions; the views are only looked up).
 */
public class FragmentRedEnvelopRainFallingBindingImpl extends FragmentRedEnvelopRainFallingBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 8 follow the parent's parameter order.
    sViewsWithIds.put(R.id.clickResultView, 1);
    sViewsWithIds.put(R.id.flStatusBar, 2);
    sViewsWithIds.put(R.id.groupRain, 3);
    sViewsWithIds.put(R.id.ivClose, 4);
    sViewsWithIds.put(R.id.ivNumber, 5);
    sViewsWithIds.put(R.id.redPacketView, 6);
    sViewsWithIds.put(R.id.tvCountDownTips, 7);
    sViewsWithIds.put(R.id.tvTime, 8);
  }

  /**
   * -1 has every bit set, so a pending bind is reported from construction.
   */
  private long mDirtyFlags = -1L;

  public FragmentRedEnvelopRainFallingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine entries: the views take 1 to 8 and index 0 is not cast here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentRedEnvelopRainFallingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.garrilix.jxjb.redenveloprain.view.ClickResultView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (com.garrilix.jxjb.redenveloprain.view.RedPacketFallingView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]);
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
