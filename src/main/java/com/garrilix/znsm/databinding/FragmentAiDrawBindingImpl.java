/*
 * Connects an inflated fragment_ai_draw layout to the ten view references that
 * FragmentAiDrawBinding declares, and binds no data variables. mapBindings walks the root and puts
 * each view whose id is listed in the static table into that slot of an array. The private
 * constructor casts the slots in parameter order, marks the root, and calls invalidateAll so that
 * a first pass is scheduled. With no variables, setVariable reports false for every id, and
 * executeBindings only clears the dirty flags.
 */
package com.garrilix.znsm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.znsm.R;

/**
 * Binds fragment_ai_draw; it has no variables.
 */
public class FragmentAiDrawBindingImpl extends FragmentAiDrawBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are positions in the bindings array. Slot 0 is taken by the LinearLayout
        // root, so the ids start at 1 and mapBindings is given an array size of 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 1);
        sViewsWithIds.put(R.id.back_bg, 2);
        sViewsWithIds.put(R.id.rule_tv, 3);
        sViewsWithIds.put(R.id.content_edt, 4);
        sViewsWithIds.put(R.id.word_number_tv, 5);
        sViewsWithIds.put(R.id.recommend_flow_tag, 6);
        sViewsWithIds.put(R.id.style_flow_tag, 7);
        sViewsWithIds.put(R.id.size_flow_tag, 8);
        sViewsWithIds.put(R.id.ensure_view, 9);
        sViewsWithIds.put(R.id.start_tv, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAiDrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentAiDrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the slot table. For example, slot 9 is cast to LinearLayout
        // and slots 6 to 8 to FlowTagLayout, so renumbering one id without changing its cast
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.garrilix.znsm.widget.flowlayout.FlowTagLayout) bindings[6]
            , (com.garrilix.znsm.widget.flowlayout.FlowTagLayout) bindings[7]
            , (com.garrilix.znsm.widget.flowlayout.FlowTagLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the binding marker used to find it, before setRootTag
        // records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every dirty bit. invalidateAll replaces that value
        // with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This binding has only one flag, 0x1, so hasPendingBindings stays true from this
                // point until the next executeBindings zeroes it.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step, so a request made during the pass
        // leaves a fresh bit rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
