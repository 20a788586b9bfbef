/*
 * Binds one item_relative_info row to a ToolScanResultModel.Item, showing its name and content in
 * two text views. setItem, reached directly or through setVariable, stores the item and sets dirty
 * bit 0x1, while invalidateAll sets bit 0x2. Either bit makes executeBindings read the item and
 * push both strings into the views. Construction ends in invalidateAll, so the first pass runs
 * before any item is set and writes null to both views.
 */
package com.garrilix.tool.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.BrKeys;

public class ItemRelativeInfoBindingImpl extends ItemRelativeInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludedLayouts = null;
        
        // With no id map, mapBindings locates all three views by their layout tags: the root in
        // slot 0, nameTextView in slot 1 and contentTextView in slot 2.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public ItemRelativeInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }
    private ItemRelativeInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.contentTextView.setTag(null);
        this.nameTextView.setTag(null);
        setRootTag(root);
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
        // item is registered under BrKeys.brPage. Any other id returns false and leaves item
        // unchanged.
        if (BrKeys.brPage == variableId) {
            // A non-null value of another type under this id throws ClassCastException here,
            // before the item is stored.
            setItem((com.garrilix.common.model.scan.ToolScanResultModel.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable com.garrilix.common.model.scan.ToolScanResultModel.Item Item) {
        // The field is written outside the lock, and only the flag update is synchronized. The
        // property notification and the rebind request follow, in that order.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BrKeys.brPage);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        // The field is read once after the flag snapshot. A setItem that arrives mid-pass takes
        // effect only in the next pass, which its own flag bit triggers.
        com.garrilix.common.model.scan.ToolScanResultModel.Item item = this.item;
        java.lang.String itemContent = null;

        // Mask 0x3 covers both the item bit and the invalidate bit. For example, flags of 0x1
        // after setItem or 0x2 after invalidateAll each pass this test, while 0 skips the reads
        // and the text updates.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemName and itemContent null, so both text views are set to
                // null rather than keeping their old text.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.content
                    itemContent = item.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTextView, itemContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
