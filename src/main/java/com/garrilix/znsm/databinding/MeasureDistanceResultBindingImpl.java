/*
 * Builds the result-screen binding and makes it the parent of two included layout bindings.
 * Construction maps ten slots, registers the centre and top bindings as contained bindings watched
 * as local fields 0 and 1, then invalidates everything. The layout has no expressions of its own,
 * so each binding pass only clears flags and runs the children's pending bindings. Invalidation,
 * pending checks and the lifecycle owner are passed down to both children.
 */
package com.garrilix.znsm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.znsm.BindingIds;
import com.garrilix.znsm.R;

public class MeasureDistanceResultBindingImpl extends MeasureDistanceResultBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots, matching the array size given to mapBindings. The top layout is included
        // directly under the root, slot 0, and lands in slot 2; the centre layout is included
        // under contentLayout, slot 1, and lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"measure_result_top_layout"},
            new int[] {2},
            new int[] {com.garrilix.znsm.R.layout.measure_result_top_layout});
        sIncludes.setIncludes(1, 
            new String[] {"measure_result_center_layout"},
            new int[] {3},
            new int[] {com.garrilix.znsm.R.layout.measure_result_center_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_iv, 4);
        sViewsWithIds.put(R.id.flTranslucent, 5);
        sViewsWithIds.put(R.id.back_iv, 6);
        sViewsWithIds.put(R.id.title_tv, 7);
        sViewsWithIds.put(R.id.rule_tv, 8);
        sViewsWithIds.put(R.id.tt_ad_container, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public MeasureDistanceResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MeasureDistanceResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, the two included bindings, which are watched so their changes reach
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (com.garrilix.znsm.databinding.MeasureResultCenterLayoutBinding) bindings[3]
            , (com.garrilix.znsm.databinding.MeasureResultTopLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Registers each child with this binding as its parent, so a child's rebind request is
        // handled through this binding and executeBindings can drive it.
        setContainedBinding(this.centerLayout);
        setContainedBinding(this.topLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag for this binding's own state, then resets both children so the
                // next pass rebinds them too.
                mDirtyFlags = 0x4L;
        }
        topLayout.invalidateAll();
        centerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either child still has some, even when this binding's own flags
        // are clear.
        if (topLayout.hasPendingBindings()) {
            return true;
        }
        if (centerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout declares no variables, so nothing is stored and every id yields true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Field 0 is the centre binding and field 1 the top binding; no other id is watched.
        switch (localFieldId) {
            case 0 :
                return onChangeCenterLayout((com.garrilix.znsm.databinding.MeasureResultCenterLayoutBinding) object, fieldId);
            case 1 :
                return onChangeTopLayout((com.garrilix.znsm.databinding.MeasureResultTopLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCenterLayout(com.garrilix.znsm.databinding.MeasureResultCenterLayoutBinding CenterLayout, int fieldId) {
        // Only a change to all properties, BR_ALL, sets the flag and returns true so a rebind is
        // scheduled; a change to one named property of the child is ignored here.
        if (fieldId == BindingIds.BR_ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopLayout(com.garrilix.znsm.databinding.MeasureResultTopLayoutBinding TopLayout, int fieldId) {
        if (fieldId == BindingIds.BR_ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being tested, because the only work is running each
            // child's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(topLayout);
        executeBindingsOn(centerLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): centerLayout
        flag 1 (0x2L): topLayout
        flag 2 (0x4L): null
    flag mapping end*/
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to both children, so their lifecycle-aware data follows the same
        // owner as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        topLayout.setLifecycleOwner(lifecycleOwner);
        centerLayout.setLifecycleOwner(lifecycleOwner);
    }
}
