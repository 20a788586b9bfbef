/*
 * Wires the fragment_tool_measure_angle layout to its binding. mapBindings collects eleven views
 * into an array, and the private constructor passes them to the base class in that class's
 * parameter order. A single dirty bit drives executeBindings. Construction ends in invalidateAll,
 * so the first rebind pass calls ViewOffsetHelper.animateView on resultTextView. Later passes
 * repeat that call only after another invalidateAll, because no variable or observable field sets
 * the bit.
 */
package com.garrilix.tool.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.R;

import unnamed.ViewOffsetHelper;

public class FragmentToolMeasureAngleBindingImpl extends FragmentToolMeasureAngleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludedLayouts = null;
        
        // Maps each view id to its slot in the bindings array. Slot 0 is the root layout. Slot 1,
        // which is resultTextView, has no entry here, so mapBindings fills it from the view's
        // layout tag instead of an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.camera, 2);
        sViewsWithIds.put(R.id.root_view, 3);
        sViewsWithIds.put(R.id.result_bitmap_iv, 4);
        sViewsWithIds.put(R.id.angle_measure_view, 5);
        sViewsWithIds.put(R.id.bottom_bg_view, 6);
        sViewsWithIds.put(R.id.btn_bg, 7);
        sViewsWithIds.put(R.id.ensure_tv, 8);
        sViewsWithIds.put(R.id.flTranslucent, 9);
        sViewsWithIds.put(R.id.back_iv, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public FragmentToolMeasureAngleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 must exceed the highest slot index used below, which is 10. Any id added to
        // the map with a larger index needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentToolMeasureAngleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garrilix.smzs.ui.view.AngleMeasureView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (com.hjq.shape.view.ShapeView) bindings[6]
            , (com.hjq.shape.view.ShapeView) bindings[7]
            , (com.otaliastudios.cameraview.CameraView) bindings[2]
            , (com.hjq.shape.view.ShapeTextView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        // Clears the tags that located resultTextView and the root, before setRootTag stores this
        // binding on the root view.
        this.resultTextView.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first executeBindings
        // pass.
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
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. An invalidateAll that arrives while the
        // animation call runs then sets the bit again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ViewOffsetHelper.animateView(this.resultTextView, 0,423, (int) 0,(int) 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
