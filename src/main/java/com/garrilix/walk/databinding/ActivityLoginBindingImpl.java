/*
 * Looks up the login views by id into eight slots and passes them to the parent in the parent's
 * parameter order. That order differs from slot order, so each cast names its own slot. No values
 * are bound: executeBindings only clears the one dirty bit that the constructor's invalidateAll
 * set.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.R;

/**
 * Binds activity_login (no expressions; the views are only looked up).
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root and is not kept. The seven ids fill slots 1 to 7, which is why
    // mapBindings gets an array size of 8 below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dctvAlipayLogin, 7);
    sViewsWithIds.put(R.id.dctvWechatLogin, 6);
    sViewsWithIds.put(R.id.flStatusBar, 1);
    sViewsWithIds.put(R.id.ivBadge, 4);
    sViewsWithIds.put(R.id.tvBtnJump, 2);
    sViewsWithIds.put(R.id.tvDltx, 5);
    sViewsWithIds.put(R.id.tvRedMoney, 3);
  }

  /**
   * Starts with all bits set and is cut to 0x1 by invalidateAll in the constructor.
   * hasPendingBindings stays true until the first executeBindings zeroes it.
   */
  private long mDirtyFlags = -1L;

  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observed fields are registered. dctvAlipayLogin comes from
    // slot 7 and tvRedMoney from slot 3, matching the table above.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]);
    setRootTag(root);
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
