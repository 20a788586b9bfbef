/*
 * Binds the fragment_tool_measure_vertical layout. mapBindings fills eight slots: the root plus
 * the seven views handed to the base constructor. One dirty bit, set by invalidateAll, drives
 * executeBindings. Each pass with that bit calls ViewOffsetHelper.animateView on fadeView and on
 * fadeShapeView with the same arguments, then animateViewDelayed on fadeShapeView with 3000. The
 * constructor runs invalidateAll, so the first pass follows binding.
 */
package com.garrilix.tool.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.R;

import unnamed.ViewOffsetHelper;

public class FragmentToolMeasureVerticalBindingImpl extends FragmentToolMeasureVerticalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludedLayouts = null;
        
        // fadeView and fadeShapeView are not listed because mapBindings locates them, in slots 1
        // and 2, by their layout tags. These two are the only views executeBindings touches.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.camera, 3);
        sViewsWithIds.put(R.id.flTranslucent, 4);
        sViewsWithIds.put(R.id.back_iv, 5);
        sViewsWithIds.put(R.id.vertical_line, 6);
        sViewsWithIds.put(R.id.diff_angle_tv, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public FragmentToolMeasureVerticalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is one more than the highest slot index, 7 for diffAngleTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentToolMeasureVerticalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.otaliastudios.cameraview.CameraView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (android.view.View) bindings[1]
            , (com.hjq.shape.view.ShapeView) bindings[2]
            , (android.view.View) bindings[6]
            );
        // The tags on both fade views and on the root are cleared once mapping is done.
        this.fadeView.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.fadeShapeView.setTag(null);
        setRootTag(root);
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
        // Snapshot and reset happen together under the lock, so a concurrent invalidateAll is kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                ViewOffsetHelper.animateView(this.fadeView, 0,200, (int) 0,(int) 0);
                ViewOffsetHelper.animateView(this.fadeShapeView, 0,200, (int) 0,(int) 0);
                // The delayed call is issued after both immediate calls in the same pass. Each
                // invalidateAll therefore repeats all three.
                ViewOffsetHelper.animateViewDelayed(this.fadeShapeView, 3000, (int) 0, (int) 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
