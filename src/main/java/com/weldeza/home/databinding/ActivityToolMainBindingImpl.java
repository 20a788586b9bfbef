/*
 * Holds the views of activity_tool_main and the vm value, and runs the ViewDataBinding dirty-flag
 * cycle. The public constructor collects the views into three slots with mapBindings. The private
 * constructor passes slots 2 and 1 to the base class, clears the root tag, and then invalidateAll
 * schedules a first pass. setVm and setVariable set bit 0 and schedule a pass; executeBindings
 * only clears the flags.
 */
package com.weldeza.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldeza.home.BR;
import com.weldeza.home.R;

/**
 * Binds activity_tool_main. The layout has no binding expressions: the vm variable is only held,
 * so a pass changes no view.
 */
public class ActivityToolMainBindingImpl extends ActivityToolMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts.
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; slots 1 and 2 are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.bottomNavigation, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityToolMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root, viewPager and bottomNavigation.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityToolMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // With the layout tag cleared, binding the same root again finds no tag, and
        // DataBinderMapperImpl then throws.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them, so a pending vm bit is dropped; the
                // flags remain non-zero, so a pass is still pending.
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
        // BR.vm is the only id handled; a value that is not a BaseViewModel makes the cast throw
        // ClassCastException.
        if (BR.vm == variableId) {
            setVm((me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false when the id names no variable of this layout.
            return variableSet;
    }

    @Override
    public void setVm(@Nullable me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Set under the lock that executeBindings also takes, so a pass clearing the flags at
            // the same moment cannot lose this bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies the property-change callbacks registered on this binding that vm changed.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression reads vm, so clearing the flags is the whole pass; after it,
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
