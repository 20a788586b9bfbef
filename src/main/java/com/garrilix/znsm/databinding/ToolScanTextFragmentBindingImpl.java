/*
 * Concrete binding for the text-scan fragment that routes two view clicks to the fragment's click
 * handler. The constructor maps an 8-slot view array, creates two listeners with source ids 1 and
 * 2, and invalidates. The first executeBindings pass then attaches listener 1 to mboundView1 and
 * listener 2 to scanButton. mDirtyFlags is read and written under this object's lock and tracks
 * the proxyClick bit 0x2 and the full-invalidate bit 0x4.
 */
package com.garrilix.znsm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.znsm.BindingIds;
import com.garrilix.znsm.R;

import unnamed.BindingClickListener;

public class ToolScanTextFragmentBindingImpl extends ToolScanTextFragmentBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 3);
        sViewsWithIds.put(R.id.appCompatImageView4, 4);
        sViewsWithIds.put(R.id.textView12, 5);
        sViewsWithIds.put(R.id.rvScan, 6);
        sViewsWithIds.put(R.id.flTextAd, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ToolScanTextFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 3 to 7 come from sViewsWithIds, and 1 and 2 have no entry in
        // that table. Slots 1 and 2 are the two views that later receive click listeners.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ToolScanTextFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.hjq.shape.view.ShapeTextView) bindings[1];
        this.mboundView1.setTag(null);
        // Tags on the views in slots 0, 1 and 2 are cleared once they have been mapped.
        this.scanButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, the bit that makes executeBindings attach both listeners.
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
        boolean variableSet = true;
        // Only BR_VM and BR_CLICK are accepted, and any other id returns false and changes
        // nothing.
        if (BindingIds.BR_VM == variableId) {
            setVm((com.garrilix.znsm.viewmodel.ToolScanTextViewModel) variable);
        }
        else if (BindingIds.BR_CLICK == variableId) {
            setProxyClick((com.garrilix.znsm.ui.fragment.ToolScanTextFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // The view model is not used by any binding expression of this layout.
    @Override
    public void setVm(@Nullable com.garrilix.znsm.viewmodel.ToolScanTextViewModel Vm) {
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.znsm.ui.fragment.ToolScanTextFragment.ClickHandler ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // Marks the handler bit, but executeBindings attaches listeners only on 0x4, so this
            // pass rebinds nothing. The new handler still takes effect because clicks read
            // mProxyClick when they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.BR_CLICK);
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
            // Copying and zeroing under one lock means any bit set after the copy stays set and
            // triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after construction the flags are 0x4, so both listeners are attached. After
        // setProxyClick alone they are 0x2, and this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.scanButton.setOnClickListener(mCallback2);
        }
    }
    // Dispatches clicks of the callback listeners by their source id
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // proxyClick != null
        boolean proxyClickJavaLangObjectNull = false;
        // proxyClick
        com.garrilix.znsm.ui.fragment.ToolScanTextFragment.ClickHandler proxyClick = mProxyClick;

        switch(sourceId) {
            case 1: {
                // proxyClick != null
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.onMyPageClick();
                }
                break;
            }
            case 2: {
                // proxyClick != null
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.openRecognitionRecord();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): proxyClick
        flag 2 (0x4L): null
    flag mapping end*/
}
