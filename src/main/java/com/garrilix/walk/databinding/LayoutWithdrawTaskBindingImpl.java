/*
 * Builds the layout_withdraw_task binding from an inflated view tree and keeps the included
 * layout_withdraw_extra binding in step with it. The public constructor collects the bound objects
 * with mapBindings. The private constructor hands them to the base class and registers the child
 * binding. The layout declares no variables, so a rebind only clears the dirty flag and runs the
 * child's pending bindings. Invalidation, the lifecycle owner and the pending-binding check are
 * all passed on to the child.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.R;

/**
 * Binds layout_withdraw_task (no expressions; the views are only looked up).
 */
public class LayoutWithdrawTaskBindingImpl extends LayoutWithdrawTaskBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new IncludedLayouts(2);
    // The include sits under the view in slot 0 (the root LinearLayout) and its binding lands in
    // slot 1, so mapBindings is asked for two slots.
    sIncludes.setIncludes(0, new String[] {"layout_withdraw_extra"}, new int[] {1}, new int[] {R.layout.layout_withdraw_extra});
    sViewsWithIds = new SparseIntArray();
  }

  /**
   * Starts with every bit set, so the binding counts as dirty even before the first invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public LayoutWithdrawTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LayoutWithdrawTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.garrilix.walk.databinding.LayoutWithdrawExtraBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[0]);
    // Clears the binding tag that mapBindings read from the root, freeing the view's tag.
    this.llTask.setTag(null);
    // Makes this binding the child's container, so the child's rebind requests go through this
    // binding.
    setContainedBinding(this.includeExtra);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    includeExtra.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) return true;
    }
    // Pending work in the include counts too, even when this binding's own flags are clear.
    if (includeExtra.hasPendingBindings()) return true;
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeExtra.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables, so every id is refused.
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
    executeBindingsOn(includeExtra);
  }
}
