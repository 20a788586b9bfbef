/*
 * Fills one measure-tool row from its list item. setListItem stores the item, sets bit 1 and
 * requests a rebind, while invalidateAll sets bit 2. executeBindings does not test the bits: each
 * pass loads the picture through unnamed.ImageLoader2 and resets both texts from the current item.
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
 * Shows the tool picture, its title and its description.
 */
public class ItemToolIntelligenceMeasureBindingImpl extends ItemToolIntelligenceMeasureBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Left empty: all four views (row, picture, title, description) sit in slots 0 to 3 and are
    // found by tag.
    sViewsWithIds = new SparseIntArray();
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.ImageView ivIcon;
  @NonNull
  private final android.widget.TextView tvTitle;
  @NonNull
  private final android.widget.TextView tvContent;
  /**
   * -1 keeps everything pending until invalidateAll sets the value to 2.
   */
  private long mDirtyFlags = -1L;

  public ItemToolIntelligenceMeasureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemToolIntelligenceMeasureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.ivIcon = (android.widget.ImageView) bindings[1];
    this.ivIcon.setTag(null);
    this.tvTitle = (android.widget.TextView) bindings[2];
    this.tvTitle.setTag(null);
    this.tvContent = (android.widget.TextView) bindings[3];
    this.tvContent.setTag(null);
    setRootTag(root);
    // Queues the first pass, which leaves both texts empty if no item has been set.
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
      // The row item is set under BR.item; a value of another type fails the cast.
      setListItem((com.garrilix.common.model.scan.ToolScanMainModel.Result.Type.MyList) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListItem(@Nullable com.garrilix.common.model.scan.ToolScanMainModel.Result.Type.MyList listItem) {
    this.mListItem = listItem;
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
      mDirtyFlags = 0;
    }
    // Read after the flags are cleared; the pass does its work whatever bits were set.
    com.garrilix.common.model.scan.ToolScanMainModel.Result.Type.MyList listItem = mListItem;
    // With no item, the image view is left as it is, and only the texts below are cleared.
    if (listItem != null) {
      // Loads using the image view's own context and the item's picture value as given.
      unnamed.ImageLoader2.loadImage(this.ivIcon.getContext(), listItem.getPic(), this.ivIcon);
    }
    // A null item clears both texts; otherwise the top text goes to the title and the bottom text
    // to the description.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, listItem != null ? listItem.getTopText() : null);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, listItem != null ? listItem.getBottomText() : null);
  }

}
