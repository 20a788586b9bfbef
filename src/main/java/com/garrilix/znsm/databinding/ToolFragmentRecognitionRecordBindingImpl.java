/*
 * Fills in the recognition record layout. The constructor finds the seven views in one walk, wires
 * the manage button to the view model's select-mode toggle and marks everything dirty. Each setter
 * stores its value, sets its own dirty bit and requests a rebind. executeBindings takes and clears
 * the bits under the lock and reapplies title styling, list padding and the state line from the
 * current values. No observable fields are registered, so later changes inside the view model or
 * page state reach the views only when a setter runs again or all bindings are invalidated.
 */
package com.garrilix.znsm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.znsm.R;
import com.garrilix.znsm.BindingIds;

/**
 * Binds tool_fragment_recognition_record: proxy (dirty bit 0x1), vm (dirty bit 0x2), titleColor (dirty bit 0x4), titleTextSize (dirty bit 0x8), spacing (dirty bit 0x10), pageState (dirty bit 0x20), invalidate all 0x40.
 */
public class ToolFragmentRecognitionRecordBindingImpl extends ToolFragmentRecognitionRecordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids take slots 1 to 6, with slot 0 held by the root LinearLayout, hence 7 slots for
        // mapBindings. The list is found by rv_list and the state line by tv_state_tip, so field
        // names and XML ids differ.
        sViewsWithIds.put(R.id.TitleBar, 1);
        sViewsWithIds.put(R.id.flTranslucent, 2);
        sViewsWithIds.put(R.id.tv_manage, 3);
        sViewsWithIds.put(R.id.smart_refresh_layout, 4);
        sViewsWithIds.put(R.id.rv_list, 5);
        sViewsWithIds.put(R.id.tv_state_tip, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ToolFragmentRecognitionRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ToolFragmentRecognitionRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 local fields means no LiveData or observable object in this layout is
        // watched.
        super(bindingComponent, root, 0
            , (com.hjq.bar.TitleBar) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The lambda reads mVm on each tap, so a later setVm takes effect without registering a
        // new listener. Before a view model is set, the tap does nothing.
        this.tvManage.setOnClickListener(v -> {
            com.garrilix.znsm.viewmodel.ToolRecognitionRecordViewModel vm = mVm;
            if (vm != null) vm.toggleSelectMode();
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 sits above all six variable bits and is included in the 0x7f mask below, so
                // a full invalidation reapplies every binding.
                mDirtyFlags = 0x40L;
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
        // An id matching none of the six variables returns false and leaves every field unchanged.
        // A value of the wrong type fails the cast with a ClassCastException.
        if (BindingIds.BR_PROXY == variableId) {
            setProxy((com.garrilix.znsm.ui.fragment.ToolRecognitionRecordFragment) variable);
        }
        else if (BindingIds.BR_VM == variableId) {
            setVm((com.garrilix.znsm.viewmodel.ToolRecognitionRecordViewModel) variable);
        }
        else if (BindingIds.BR_TITLE_COLOR == variableId) {
            setTitleColor((java.lang.Integer) variable);
        }
        else if (BindingIds.BR_TITLE_TEXT_SIZE == variableId) {
            setTitleTextSize((java.lang.Float) variable);
        }
        else if (BindingIds.BR_SPACING == variableId) {
            setSpacing((java.lang.Integer) variable);
        }
        else if (BindingIds.BR_PAGE_STATE == variableId) {
            setPageState((com.garrilix.common.network.PageState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProxy(@Nullable com.garrilix.znsm.ui.fragment.ToolRecognitionRecordFragment Proxy) {
        this.mProxy = Proxy;
        synchronized(this) {
            // Each setter sets only its own bit, but executeBindings tests the combined mask, so
            // any single change reapplies every binding from the current fields.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.BR_PROXY);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable com.garrilix.znsm.viewmodel.ToolRecognitionRecordViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.BR_VM);
        super.requestRebind();
    }

    @Override
    public void setTitleColor(@Nullable java.lang.Integer TitleColor) {
        this.mTitleColor = TitleColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.BR_TITLE_COLOR);
        super.requestRebind();
    }

    @Override
    public void setTitleTextSize(@Nullable java.lang.Float TitleTextSize) {
        this.mTitleTextSize = TitleTextSize;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.BR_TITLE_TEXT_SIZE);
        super.requestRebind();
    }

    @Override
    public void setSpacing(@Nullable java.lang.Integer Spacing) {
        this.mSpacing = Spacing;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.BR_SPACING);
        super.requestRebind();
    }

    @Override
    public void setPageState(@Nullable com.garrilix.common.network.PageState PageState) {
        this.mPageState = PageState;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.BR_PAGE_STATE);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with no registered local fields there is no change for this
        // binding to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock means a setter running during the pass sets a fresh bit and
            // schedules another pass.
            mDirtyFlags = 0;
        }
        com.garrilix.znsm.ui.fragment.ToolRecognitionRecordFragment proxy = mProxy;
        com.garrilix.znsm.viewmodel.ToolRecognitionRecordViewModel vm = mVm;
        java.lang.Integer titleColor = mTitleColor;
        java.lang.Float titleTextSize = mTitleTextSize;
        java.lang.Integer spacing = mSpacing;
        com.garrilix.common.network.PageState pageState = mPageState;
        // 0x7f covers all six variable bits plus the invalidate-all bit, so this block runs
        // whenever anything is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Null values skip their view. Setting titleColor or titleTextSize back to null
            // therefore keeps the last applied colour or size instead of resetting it.
            if (titleColor != null) this.TitleBar.setBackgroundColor(titleColor);
            if (titleTextSize != null) this.TitleBar.setTitleSize(android.util.TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            // Example: spacing 16 sets padding to (16, 0, 16, 0), replacing any top and bottom
            // padding from the layout.
            if (spacing != null) this.recyclerView.setPadding(spacing, 0, spacing, 0);
            com.garrilix.common.network.Status status = pageState != null ? pageState.getStatus() : null;
            // A null page state gives a null status and hides the line. Every status other than
            // EMPTY and FAIL hides it too.
            boolean showState = status == com.garrilix.common.network.Status.EMPTY || status == com.garrilix.common.network.Status.FAIL;
            this.tvState.setVisibility(showState ? android.view.View.VISIBLE : android.view.View.GONE);
            // getMsg is only called when showState is true, which needs a non-null status and
            // therefore a non-null pageState. Otherwise the text is cleared.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, showState ? pageState.getMsg() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
