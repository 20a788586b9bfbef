/*
 * Binds the views of the AI painting tool fragment layout, which holds the layoutDefaultPage
 * include inside the frame layout, and forwards six bindable values to that include. Each setter
 * stores its value, sets its own bit in mDirtyFlags and requests a rebind. executeBindings then
 * copies and clears the flags under the lock, calls only the include setters whose masks overlap
 * that copy, and finally runs the include's own bindings. Bit 0x100 is set by invalidateAll and
 * sits in every mask, so a full invalidation pushes all six values. Changes inside the include
 * arrive through onFieldChange slot 0.
 */
package com.garrilix.znsm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.znsm.BindingIds;
import com.garrilix.znsm.R;

public class ToolFragmentAiPaintingBindingImpl extends ToolFragmentAiPaintingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots. The include is placed under the view in slot 1 (frameLayout), and
        // its binding is stored in slot 2, built from the common layout_default_page layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"layout_default_page"},
            new int[] {2},
            new int[] {com.garrilix.common.R.layout.layout_default_page});
        // Views found by id rather than by binding tag, with their slot numbers. These slots feed
        // the superclass fields in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 3);
        sViewsWithIds.put(R.id.TitleBar, 4);
        sViewsWithIds.put(R.id.smart_refresh_layout, 5);
        sViewsWithIds.put(R.id.rv_list, 6);
        sViewsWithIds.put(R.id.tv_state_tip, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    public ToolFragmentAiPaintingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an array of 8 entries: slots 0 to 2 by binding
        // tag, and slots 3 to 7 by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ToolFragmentAiPaintingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single onFieldChange case for
        // the include. Each cast must agree with the slot number given in the static block.
        super(bindingComponent, root, 1
            , (com.hjq.bar.TitleBar) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Registers the include as a child binding so it is tied to this binding's rebinds and
        // lifecycle.
        setContainedBinding(this.layoutDefaultPage);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that was only needed to locate the view during mapBindings.
        this.rootLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass pushes every value into the include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. 0x100 alone overlaps every mask
                // in executeBindings, e.g. 0x100 & 0x140 is nonzero, so all six include setters
                // run.
                mDirtyFlags = 0x100L;
        }
        // The include is invalidated too, because its dirty state is kept separately from this
        // one.
        layoutDefaultPage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the same lock the setters use. The include is asked only
            // if these are clear.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutDefaultPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id not listed, telling the caller this layout has no such
        // variable. Each cast throws ClassCastException if the value has the wrong type.
        boolean variableSet = true;
            if (BindingIds.BR_SCALE == variableId) {
                setScale((java.lang.Float) variable);
            }
            else if (BindingIds.BR_CLICK_HANDLER == variableId) {
                setClickHandler((com.garrilix.common.network.AiPaintingClickHandler) variable);
            }
            else if (BindingIds.BR_COUNT == variableId) {
                setCount((java.lang.Integer) variable);
            }
            else if (BindingIds.BR_VM == variableId) {
                setViewModel((com.garrilix.znsm.viewmodel.ToolAIPaintingViewModel) variable);
            }
            else if (BindingIds.BR_PROGRESS == variableId) {
                setProgress((java.lang.Float) variable);
            }
            else if (BindingIds.BR_LOAD_STATE == variableId) {
                setLoadState((com.garrilix.common.network.LoadState) variable);
            }
            else if (BindingIds.BR_PAGE_STATE == variableId) {
                setPageState((com.garrilix.common.network.PageState) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * BindingIds.BR_VM is accepted by setVariable, but no field or dirty bit is touched, so it triggers no
     * rebind.
     */
    @Override
    public void setViewModel(@Nullable com.garrilix.znsm.viewmodel.ToolAIPaintingViewModel ViewModel) {
        // The view model is not used by this layout's bindings.
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutDefaultPage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setPageState(@Nullable com.garrilix.common.network.PageState pageState) {
        // Every setter follows the same order: store the value, set its bit under the lock,
        // announce the change, then schedule a rebind. Because the field is written before the
        // bit, a pass that sees the bit also reads the new value.
        this.mPageState = pageState;
        synchronized(this) {
            // Bit 0x80 appears only in mask 0x180, so a page state change on its own calls only
            // setResource on the include.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.BR_PAGE_STATE);
        super.requestRebind();
    }
    @Override
    public void setCount(@Nullable java.lang.Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.BR_COUNT);
        super.requestRebind();
    }
    @Override
    public void setLoadState(@Nullable com.garrilix.common.network.LoadState loadState) {
        this.mLoadState = loadState;
        synchronized(this) {
            // Bit 0x40 overlaps only mask 0x140 (0x40 & 0x140 = 0x40), so only setCallback runs on
            // the next pass.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.BR_LOAD_STATE);
        super.requestRebind();
    }
    @Override
    public void setProgress(@Nullable java.lang.Float Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.BR_PROGRESS);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable com.garrilix.common.network.AiPaintingClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.BR_CLICK_HANDLER);
        super.requestRebind();
    }
    @Override
    public void setScale(@Nullable java.lang.Float Scale) {
        this.mScale = Scale;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.BR_SCALE);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. Any other slot id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDefaultPage((com.garrilix.common.databinding.LayoutDefaultPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutDefaultPage(com.garrilix.common.databinding.LayoutDefaultPageBinding LayoutDefaultPage, int fieldId) {
        // Only BindingIds.BR_ALL marks it. Bit 0x1 is in none of the masks in executeBindings, so it just
        // leaves a pass pending. The include is executed on every pass regardless.
        if (fieldId == BindingIds.BR_ALL) {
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
        synchronized(this) {
            // Flags are copied and zeroed in one locked step, so a setter running during this pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once, so each include setter in this pass sees one
        // consistent value.
        java.lang.Float mScale = this.mScale;
        com.garrilix.common.network.AiPaintingClickHandler clickHandler = this.mClickHandler;
        java.lang.Integer mCount = this.mCount;
        java.lang.Float mProgress = this.mProgress;
        com.garrilix.common.network.LoadState loadState = this.mLoadState;
        com.garrilix.common.network.PageState pageState = this.mPageState;
        // Each mask pairs one setter's bit with 0x100, so a value is pushed only when its setter
        // ran or after invalidateAll.
        if ((dirtyFlags & 0x140L) != 0) {
                this.layoutDefaultPage.setCallback(loadState);
        }
        if ((dirtyFlags & 0x104L) != 0) {
                this.layoutDefaultPage.setClickHandler(clickHandler);
        }
        if ((dirtyFlags & 0x180L) != 0) {
                this.layoutDefaultPage.setResource(pageState);
        }
        if ((dirtyFlags & 0x108L) != 0) {
                this.layoutDefaultPage.setEmptyMsgColor(mCount);
        }
        if ((dirtyFlags & 0x120L) != 0) {
                this.layoutDefaultPage.setEmptyMsgSize(mProgress);
        }
        if ((dirtyFlags & 0x102L) != 0) {
                this.layoutDefaultPage.setEmptySpacingImgToText(mScale);
        }
        // Runs the include's pending bindings after its inputs are set, so the include works with
        // this pass's values.
        executeBindingsOn(layoutDefaultPage);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutDefaultPage
        flag 1 (0x2L): scale
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): count
        flag 5 (0x20L): progress
        flag 6 (0x40L): loadState
        flag 7 (0x80L): pageState
        flag 8 (0x100L): null
    flag mapping end*/
}
