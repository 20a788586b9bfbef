/*
 * Backs the measure-result center layout with a binding that holds twelve child views by slot
 * index plus the root ShapeConstraintLayout, and it has no bindable variables or expressions. The
 * static sViewsWithIds table maps each view id to a slot. The public constructor passes that table
 * to mapBindings, which fills a 13-slot array that the private constructor hands to the
 * superclass. A rebind only cycles mDirtyFlags: invalidateAll sets bit 0x1 and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package com.garrilix.znsm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.znsm.R;

public class ToolMeasureResultCenterLayoutBindingImpl extends ToolMeasureResultCenterLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 of the mapped array holds the root view, and they
        // run without gaps up to 12, which is why the array size passed below is 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.center, 1);
        sViewsWithIds.put(R.id.result_height_shape, 2);
        sViewsWithIds.put(R.id.target_height_tv, 3);
        sViewsWithIds.put(R.id.target_height_text_tv, 4);
        sViewsWithIds.put(R.id.height_unit, 5);
        sViewsWithIds.put(R.id.shadow_iv, 6);
        sViewsWithIds.put(R.id.result_distance_shape, 7);
        sViewsWithIds.put(R.id.target_distance_tv, 8);
        sViewsWithIds.put(R.id.target_distance_text_tv, 9);
        sViewsWithIds.put(R.id.unit_tv, 10);
        sViewsWithIds.put(R.id.target_distance_group, 11);
        sViewsWithIds.put(R.id.measure_again_tv, 12);
    }
    // views
    @NonNull
    private final com.hjq.shape.layout.ShapeConstraintLayout mboundView0;

    public ToolMeasureResultCenterLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ToolMeasureResultCenterLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. For
        // example, slot 12 (measure_again_tv) is third and slot 2 (result_height_shape) is fifth,
        // so a new view has to be added both to the table and at its matching parameter position.
        super(bindingComponent, root, 0
            , (android.widget.Space) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[12]
            , (com.hjq.shape.view.ShapeView) bindings[7]
            , (com.hjq.shape.view.ShapeView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then attaches this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit, and this call narrows the flags to 0x1
        // and requests the first binding pass.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
