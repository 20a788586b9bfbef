/*
 * Copies a type item's name into the tab text. setTypeItem stores the item, sets bit 1 and
 * requests a rebind, and invalidateAll sets bit 2. executeBindings ignores the bits and always
 * rewrites the text from the current item.
 */
package com.garrilix.smdr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.smdr.BR;
import com.garrilix.smdr.R;

/**
 * Shows the type name in nameView; the adapter styles the selected tab.
 */
public class ItemScanTypeBindingImpl extends ItemScanTypeBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Left empty: both views, the root in slot 0 and the name in slot 1, are found by tag, so
    // mapBindings gets two slots.
    sViewsWithIds = new SparseIntArray();
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;
  /**
   * -1 marks all bits pending until the constructor's invalidateAll sets the value to 2.
   */
  private long mDirtyFlags = -1L;

  public ItemScanTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemScanTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.hjq.shape.view.ShapeTextView) bindings[1]);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the tag mapBindings used; the base class has already stored this view from slot 1.
    this.nameView.setTag(null);
    setRootTag(root);
    // Queues a first pass, so a tab shows no text until an item is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.item == variableId) {
      // The type item arrives under BR.item; a value of another type fails the cast.
      setTypeItem((com.garrilix.common.bean.smdr.ToolScanRecordBean.TypeItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTypeItem(@Nullable com.garrilix.common.bean.smdr.ToolScanRecordBean.TypeItem typeItem) {
    this.mTypeItem = typeItem;
    synchronized(this) {
      // Keeps hasPendingBindings true until the queued pass runs.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Cleared under the lock, so a setter called in the meantime triggers a later pass.
      mDirtyFlags = 0;
    }
    com.garrilix.common.bean.smdr.ToolScanRecordBean.TypeItem typeItem = mTypeItem;
    // Either a null item or a null name clears the text.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, typeItem != null ? typeItem.getName() : null);
  }

}
