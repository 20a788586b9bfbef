/*
 * Implements the scan-record binding by forwarding five values into the included layoutDefaultPage
 * binding: the LoadState callback, the PageState resource and three empty-state styling values.
 * Each setter records its own bit in mDirtyFlags and requests a rebind. executeBindings snapshots
 * and clears the bits, forwards only the values whose bits are set, and then runs the child
 * binding straight away. invalidateAll sets bit 0x40, which every forwarding mask contains, so a
 * full pass resends all five values. The child is tracked as local field 0, and its pending work
 * and lifecycle owner are kept in step with this binding.
 */
package com.garrilix.smdr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.smdr.BR;
import com.garrilix.smdr.R;

public class ToolFragmentScanRecordBindingImpl extends ToolFragmentScanRecordBinding  {
    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots: slot 1, the FrameLayout, hosts the included layout_default_page
        // whose binding lands in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"layout_default_page"},
            new int[] {2},
            new int[] {com.garrilix.common.R.layout.layout_default_page});
        // Views found only by id fill slots 3 to 7; slot 0 is the root ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 3);
        sViewsWithIds.put(R.id.TitleBar, 4);
        sViewsWithIds.put(R.id.rv_scan_type_list, 5);
        sViewsWithIds.put(R.id.smart_refresh_layout, 6);
        sViewsWithIds.put(R.id.rv_scan_record, 7);
    }
    /**
     * The root and the include host are kept so the constructor can clear their binding tags.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;
    
    
    public ToolFragmentScanRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ToolFragmentScanRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included layoutDefaultPage, which onFieldChange handles as id 0.
        // The bindings array indices do not follow the parameter order, so each cast index must
        // match the slot table above.
        super(bindingComponent, root, 1
            , (com.hjq.bar.TitleBar) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            );
        setContainedBinding(this.layoutDefaultPage);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 alone triggers all five forwards in
                // executeBindings, and the child is invalidated too so it redraws with them.
                mDirtyFlags = 0x40L;
        }
        layoutDefaultPage.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending bindings count here because executeBindings flushes them.
        if (layoutDefaultPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the child's lifecycle owner the same as this binding's.
        layoutDefaultPage.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each BR id maps to its own setter. An unrecognised id leaves state untouched and returns
        // false, and a value of the wrong type fails in the cast.
        if (BR.mEmptySpacingImgToText == variableId) {
            setEmptySpacingImgToText((java.lang.Float) variable);
        }
        else if (BR.mEmptyMsgColor == variableId) {
            setEmptyMsgColor((java.lang.Integer) variable);
        }
        else if (BR.mEmptyMsgSize == variableId) {
            setEmptyMsgSize((java.lang.Float) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.garrilix.common.network.LoadState) variable);
        }
        else if (BR.resource == variableId) {
            setResource((com.garrilix.common.network.PageState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmptySpacingImgToText(@Nullable java.lang.Float EmptySpacingImgToText) {
        this.mEmptySpacingImgToText = EmptySpacingImgToText;
        synchronized(this) {
            // Bit 0x2 is paired with 0x40 in mask 0x42, which forwards the spacing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mEmptySpacingImgToText);
        super.requestRebind();
    }
    @Override
    public void setEmptyMsgColor(@Nullable java.lang.Integer EmptyMsgColor) {
        this.mEmptyMsgColor = EmptyMsgColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.mEmptyMsgColor);
        super.requestRebind();
    }
    @Override
    public void setEmptyMsgSize(@Nullable java.lang.Float EmptyMsgSize) {
        this.mEmptyMsgSize = EmptyMsgSize;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.mEmptyMsgSize);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.garrilix.common.network.LoadState Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x10 is tested by mask 0x50 together with invalidateAll.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Override
    public void setResource(@Nullable com.garrilix.common.network.PageState Resource) {
        this.mResource = Resource;
        synchronized(this) {
            // Bit 0x20 is tested by mask 0x60 together with invalidateAll.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.resource);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDefaultPage((com.garrilix.common.databinding.LayoutDefaultPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutDefaultPage(com.garrilix.common.databinding.LayoutDefaultPageBinding LayoutDefaultPage, int fieldId) {
        // Only a whole-object change of the child sets bit 0x1; returning true lets the base
        // binding schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the setters' lock, so a bit set while this pass runs
        // is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Float emptySpacingImgToText = mEmptySpacingImgToText;
        java.lang.Integer emptyMsgColor = mEmptyMsgColor;
        java.lang.Float emptyMsgSize = mEmptyMsgSize;
        com.garrilix.common.network.LoadState callback = mCallback;
        com.garrilix.common.network.PageState resource = mResource;

        // Example: after setEmptyMsgColor only bit 0x4 is set. 0x4 & 0x44 is nonzero, while 0x50,
        // 0x60, 0x48 and 0x42 each give zero, so only the colour is forwarded. After
        // invalidateAll, 0x40 matches all five masks.
        if ((dirtyFlags & 0x50L) != 0) {
            this.layoutDefaultPage.setCallback(callback);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.layoutDefaultPage.setResource(resource);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.layoutDefaultPage.setEmptyMsgColor(emptyMsgColor);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.layoutDefaultPage.setEmptyMsgSize(emptyMsgSize);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.layoutDefaultPage.setEmptySpacingImgToText(emptySpacingImgToText);
        }
        // Flushes the child now, so the values just forwarded reach its views within this same
        // pass.
        executeBindingsOn(layoutDefaultPage);
    }
    /* flag mapping
        flag 0 (0x1L): layoutDefaultPage
        flag 1 (0x2L): mEmptySpacingImgToText
        flag 2 (0x4L): mEmptyMsgColor
        flag 3 (0x8L): mEmptyMsgSize
        flag 4 (0x10L): callback
        flag 5 (0x20L): resource
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
