/*
 * Implements the SMDR main binding, which has no expressions to evaluate. mapBindings places the
 * root NestedScrollView in slot 0 and five id-tagged views in slots 1 to 5, with no included
 * layouts and no observed fields. Dirty flags are set by invalidateAll and cleared by
 * executeBindings, so hasPendingBindings turns false after the first pass.
 */
package com.garrilix.smdr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.smdr.BR;
import com.garrilix.smdr.R;

public class ToolFragmentSmdrMainBindingImpl extends ToolFragmentSmdrMainBinding  {
    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes nothing; the size 6 passed to mapBindings is the root
        // plus these five ids.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivMain, 1);
        sViewsWithIds.put(R.id.rvTopScan, 2);
        sViewsWithIds.put(R.id.shapeView6, 3);
        sViewsWithIds.put(R.id.textView24, 4);
        sViewsWithIds.put(R.id.rvBottomScan, 5);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    private long mDirtyFlags = -1L;
    
    
    public ToolFragmentSmdrMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolFragmentSmdrMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which matches onFieldChange below always
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.hjq.shape.view.ShapeView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for invalidateAll; any nonzero value keeps hasPendingBindings
                // true until the next pass.
                mDirtyFlags = 0x4L;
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
        // Returns true for the vm and click ids and false for any other id.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.smdr.viewmodel.ToolSMDRMainViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClickHandler((com.garrilix.smdr.ui.fragment.ToolSMDRMainFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.smdr.viewmodel.ToolSMDRMainViewModel ViewModel) {
    }
    @Override
    public void setClickHandler(@Nullable com.garrilix.smdr.ui.fragment.ToolSMDRMainFragment.ProxyClick ClickHandler) {
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, under the same lock that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
}
