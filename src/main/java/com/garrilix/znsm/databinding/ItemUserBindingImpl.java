/*
 * Writes the text of a user-centre entry from its MineItem. setMineItem, or setVariable with the
 * item id, stores the item, ORs in bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under the lock; when either bit is set, it reads the
 * item's text and puts it in the TextView held in slot 1. The id table is null, so mapBindings
 * collects these views by their binding tags rather than by id.
 */
package com.garrilix.znsm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.znsm.BindingIds;

/**
 * Binds item_user: the entry's text is mineItem.text. Dirty bits: 0x1 mineItem, 0x2 invalidate
 * all.
 */
public class ItemUserBindingImpl extends ItemUserBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A null id table means only tagged views are collected. The array of two holds the root
        // in slot 0 and the TextView in slot 1.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clearing each tag after lookup removes the markers that mapBindings used to locate these
        // views.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the invalidate bit and schedules the first
        // pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This is the same item id that the recognition-record row uses. Here its value must be a
        // MineItem, or the cast fails.
        if (BindingIds.BR_ITEM == variableId) {
            setMineItem((com.garrilix.common.bean.aiznsm.ToolAISMUserBean.MineItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMineItem(@Nullable com.garrilix.common.bean.aiznsm.ToolAISMUserBean.MineItem MineItem) {
        this.mMineItem = MineItem;
        synchronized(this) {
            // The OR preserves a pending 0x2, so a set right after construction still leads to one
            // full pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.BR_ITEM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a set during the pass leaves fresh bits and
        // gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.common.bean.aiznsm.ToolAISMUserBean.MineItem mineItem = mMineItem;
        java.lang.String mineItemText = null;

        // For example, flags of 0x1 after a set or 0x2 after invalidation both pass the 0x3 mask.
        // A null item leaves mineItemText null, which clears the text rather than keeping an old
        // label.
        if ((dirtyFlags & 0x3L) != 0) {
                if (mineItem != null) {
                    // read mineItem.text
                    mineItemText = mineItem.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mineItemText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mineItem
        flag 1 (0x2L): null
    flag mapping end*/
}
