/*
 * Renders one scan record as two texts with fallbacks. setScanItem stores the record, sets bit 1
 * and requests a rebind, while invalidateAll sets bit 2 instead. executeBindings ignores which bit
 * is set and always recomputes both texts from the current record, so any pending pass refreshes
 * the whole row.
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
 * Shows the record name (else its type name) and its date (else its creation time); the thumbnail is loaded by the adapter.
 */
public class ItemScanRecordBindingImpl extends ItemScanRecordBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the thumbnail is found by id, in slot 3; slots 0 to 2 (row, name, time) come from tags.
    sViewsWithIds.put(R.id.ivPic, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView tvName;
  @NonNull
  private final android.widget.TextView tvTime;
  /**
   * Bit 1 means a new record and bit 2 a full rebind; -1 marks everything pending until
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public ItemScanRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemScanRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvName = (android.widget.TextView) bindings[1];
    this.tvName.setTag(null);
    this.tvTime = (android.widget.TextView) bindings[2];
    this.tvTime.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so a row shows empty texts even before a record is set.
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
    // The record arrives under BR.item; a value of another type fails the cast.
    if (BR.item == variableId) {
      setScanItem((com.garrilix.common.bean.smdr.ToolScanRecordBean.ScanItemBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setScanItem(@Nullable com.garrilix.common.bean.smdr.ToolScanRecordBean.ScanItemBean scanItem) {
    this.mScanItem = scanItem;
    synchronized(this) {
      // Marking the field dirty keeps hasPendingBindings true until the scheduled pass runs.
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
      mDirtyFlags = 0;
    }
    // Read outside the lock; the flags are never tested, so the texts are rebuilt on every pass.
    com.garrilix.common.bean.smdr.ToolScanRecordBean.ScanItemBean scanItem = mScanItem;
    String name = null;
    String time = null;
    if (scanItem != null) {
      // TextUtils.isEmpty treats null and "" alike. For example, a name of "" with a type name of
      // "Receipt" shows "Receipt". The fallback itself may also be null or empty.
      name = android.text.TextUtils.isEmpty(scanItem.getName()) ? scanItem.getAi_type_name() : scanItem.getName();
      // The same rule applies to the time: an empty date falls back to the creation time as
      // stored, without formatting.
      time = android.text.TextUtils.isEmpty(scanItem.getDate()) ? scanItem.getCreate_time() : scanItem.getDate();
    }
    // A null record leaves both texts null, which clears the row.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, name);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, time);
  }

}
