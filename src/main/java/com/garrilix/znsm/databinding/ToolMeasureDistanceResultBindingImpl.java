/*
 * Builds the result screen binding and keeps its two included layout bindings in step with it. The
 * static tables tell the base class where the included layouts and the id-bearing views sit in the
 * bindings array. The constructor registers both children. From then on, invalidation, pending
 * checks, the lifecycle owner and binding passes are all forwarded to them. This binding has no
 * views of its own to update, so its dirty flags only record that something changed, and
 * executeBindings just runs the children's passes.
 */
package com.garrilix.znsm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.znsm.BindingIds;
import com.garrilix.znsm.R;

public class ToolMeasureDistanceResultBindingImpl extends ToolMeasureDistanceResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Reserves ten slots. Both includes sit under the view in slot 1: the top layout takes
        // slot 2 and the center layout slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"tool_measure_result_top_layout", "tool_measure_result_center_layout"},
            new int[] {2, 3},
            new int[] {com.garrilix.znsm.R.layout.tool_measure_result_top_layout,
                com.garrilix.znsm.R.layout.tool_measure_result_center_layout});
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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ToolMeasureDistanceResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ToolMeasureDistanceResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes two observed fields: the center binding is local field 0 and the top binding is
        // local field 1, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.garrilix.znsm.databinding.ToolMeasureResultCenterLayoutBinding) bindings[3]
            , (com.garrilix.znsm.databinding.ToolMeasureResultTopLayoutBinding) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registering each child lets its changes come back through onFieldChange and routes its
        // rebind requests through this binding.
        setContainedBinding(this.centerLayout);
        setContainedBinding(this.topLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full rebind. Both children are invalidated too, so their own
                // views refresh on the next pass.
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
        // Pending work in either child counts, because executeBindings is what runs their passes.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts follow the field numbering set in the constructor; any other id
                // returns false.
                return onChangeCenterLayout((com.garrilix.znsm.databinding.ToolMeasureResultCenterLayoutBinding) object, fieldId);
            case 1 :
                return onChangeTopLayout((com.garrilix.znsm.databinding.ToolMeasureResultTopLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCenterLayout(com.garrilix.znsm.databinding.ToolMeasureResultCenterLayoutBinding CenterLayout, int fieldId) {
        // Only a whole-binding change marks this binding dirty. Any other property id is ignored
        // and reported as not handled.
        if (fieldId == BindingIds.BR_ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopLayout(com.garrilix.znsm.databinding.ToolMeasureResultTopLayoutBinding TopLayout, int fieldId) {
        if (fieldId == BindingIds.BR_ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children get the same owner, so any lifecycle-aware data they bind follows this screen's
        // lifecycle.
        topLayout.setLifecycleOwner(lifecycleOwner);
        centerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags without reading them, since every pass does the same work whichever
            // bit was set.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings, the top layout first and then the center layout.
        executeBindingsOn(topLayout);
        executeBindingsOn(centerLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): CenterLayout
        flag 1 (0x2L): TopLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
