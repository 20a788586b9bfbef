/*
 * Wires the measuring screen's six buttons and tabs to the click handler and tracks when that
 * wiring must be redone. The constructor collects the views into an array by tag and id and hands
 * them to the parent. It then builds one click listener per control, each with a numeric id, and
 * marks everything dirty. executeBindings attaches those listeners. onClick reads whatever handler
 * is current at that moment and calls the method picked by the id, so a new handler needs no
 * rewiring and a null handler makes clicks do nothing.
 */
package com.garrilix.znsm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.znsm.BindingIds;
import com.garrilix.znsm.R;

import unnamed.BindingClickListener;
import unnamed.ViewOffsetHelper;

public class ToolMeasureDistanceBindingImpl extends ToolMeasureDistanceBinding implements BindingClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, which fills slots 7 to 17. Slot 0
        // is the root, and slots 1 to 6 hold the views that carry bindings, which are located by
        // their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.camera_preview, 7);
        sViewsWithIds.put(R.id.camera, 8);
        sViewsWithIds.put(R.id.flTranslucent, 9);
        sViewsWithIds.put(R.id.bottom_bg, 10);
        sViewsWithIds.put(R.id.tab_layout, 11);
        sViewsWithIds.put(R.id.center_iv, 12);
        sViewsWithIds.put(R.id.tip_tv, 13);
        sViewsWithIds.put(R.id.angleTv, 14);
        sViewsWithIds.put(R.id.distanceTv, 15);
        sViewsWithIds.put(R.id.result_distance, 16);
        sViewsWithIds.put(R.id.result_height, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ToolMeasureDistanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots cover indices 0 to 17, one more than the highest index in the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ToolMeasureDistanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed fields, since the only variable is a plain handler. Each cast
        // relies on the layout placing the expected view type at that slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (com.hjq.shape.view.ShapeImageView) bindings[1]
            , (com.hjq.shape.view.ShapeView) bindings[10]
            , (com.otaliastudios.cameraview.CameraView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[13]
            );
        // Clears the tags the views were located by, so they can hold ordinary tags again.
        this.backBtn.setTag(null);
        this.measureBtn.setTag(null);
        this.modeBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.unitBtn.setTag(null);
        this.leftTab.setTag(null);
        this.rightTab.setTag(null);
        // Stores this binding on the root, so a later bind call on the same view returns it.
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        // The ids do not follow the field names. By the assignments in executeBindings they are:
        // back button 1, measure button 2, unit button 3, left tab 4, right tab 5 and mode button
        // 6.
        mCallback5 = new BindingClickListener(this, 4);
        mCallback2 = new BindingClickListener(this, 6);
        mCallback6 = new BindingClickListener(this, 5);
        mCallback3 = new BindingClickListener(this, 2);
        mCallback4 = new BindingClickListener(this, 3);
        // runs execute pending bindings and invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the only bit executeBindings acts on, so setting it alone forces the full
            // listener wiring on the next pass.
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
        // Returns false for any other id, telling the caller the variable does not belong to this
        // layout. Passing an object that is not a handler under this id fails the cast with a
        // ClassCastException.
        if (BindingIds.BR_CLICK_HANDLER == variableId) {
            setClickHandler((com.garrilix.znsm.ui.fragment.ToolMeasureDistanceFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.garrilix.znsm.ui.fragment.ToolMeasureDistanceFragment.ClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // Sets only bit 0x1, which executeBindings does not check, so no listener is
            // reattached. The new handler still takes effect because onClick reads the field at
            // click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.BR_CLICK_HANDLER);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so any change made while the views
            // update sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-invalidate bit wires listeners, so after the first pass they stay attached
        // as they are until invalidateAll runs again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backBtn.setOnClickListener(mCallback1);
            this.measureBtn.setOnClickListener(mCallback3);
            // The measure button and both tabs are also passed through the size helper: 312 for
            // the button and 156 for each tab as the first number.
            ViewOffsetHelper.applySize(this.measureBtn, 312, 0, 0);
            this.modeBtn.setOnClickListener(mCallback2);
            this.unitBtn.setOnClickListener(mCallback4);
            this.leftTab.setOnClickListener(mCallback5);
            ViewOffsetHelper.applySize(this.leftTab, 156, 0, 0);
            this.rightTab.setOnClickListener(mCallback6);
            ViewOffsetHelper.applySize(this.rightTab, 156, 0, 0);
        }
    }

    // dispatches a click by the listener id given to BindingClickListener
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the handler once into a local, so a concurrent setClickHandler cannot swap it
        // between the null check and the call.
        com.garrilix.znsm.ui.fragment.ToolMeasureDistanceFragment.ClickHandler clickHandler = this.clickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            // Ids 4 and 5 share onModeChanged and differ only in the mode they pass: 0 for the
            // left tab and 1 for the right. An id outside 1 to 6 does nothing.
            switch(sourceId) {
                case 1: {
                    clickHandler.onClose();
                    break;
                }
                case 2: {
                    clickHandler.onNextClick();
                    break;
                }
                case 3: {
                    clickHandler.openTutorial();
                    break;
                }
                case 4: {
                    clickHandler.onModeChanged(0);
                    break;
                }
                case 5: {
                    clickHandler.onModeChanged(1);
                    break;
                }
                case 6: {
                    clickHandler.onHeightClick();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
