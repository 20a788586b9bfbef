/*
 * Wraps an inflated card-scan-result hint layout. The public constructor resolves the root frame
 * and the five id-tagged views through mapBindings, and the private constructor passes the views
 * to the superclass constructor. There are no variables and no observed fields, so mDirtyFlags is
 * the only state. invalidateAll sets it and executeBindings clears it, which is all a binding pass
 * does here.
 */
package com.garrilix.tool.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.BrKeys;
import com.garrilix.tool.scan.R;

/**
 * Binds R.layout.dialog_card_scan_result_hint; it has no variables.
 */
public class DialogCardScanResultHintBindingImpl extends DialogCardScanResultHintBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the array mapBindings returns. Slot 0 is the root, and slots 1
    // to 5 must match the casts in the private constructor. A new id therefore needs a matching
    // cast and a slot count above 6.
    sViewsWithIds.put(R.id.tvContent, 1);
    sViewsWithIds.put(R.id.adHintIv, 2);
    sViewsWithIds.put(R.id.adHintTv, 3);
    sViewsWithIds.put(R.id.tvOpen, 4);
    sViewsWithIds.put(R.id.ivClose, 5);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;
  /**
   * Starts at -1L, with every bit set, so the binding reports pending work from the start.
   * invalidateAll in the constructor then narrows it to 0x1L.
   */
  private long mDirtyFlags = -1L;

  public DialogCardScanResultHintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 6 covers slot 0 for the root plus the five ids in sViewsWithIds. sIncludes is null
    // because no layouts are included.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogCardScanResultHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.hjq.shape.view.ShapeTextView) bindings[4]
        , (android.widget.ImageView) bindings[5]);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view, so later lookups on that root return this instance.
    setRootTag(root);
    // Marks the layout dirty and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit means a binding pass is still owed, including the bit set by the
      // constructor.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // No variable ids belong to this layout, so every id is reported as not set.
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under one lock keeps an invalidateAll on another thread from slipping
      // between the read and the reset. There are no views to update, so the flags are only
      // consumed.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

}
