/*
 * Wires six clickable views of the measure-distance screen to one click handler through numbered
 * callbacks. The constructor maps nineteen view slots, creates a BindingClickListener for each
 * source id from 1 to 6 with this binding as callback, and calls invalidateAll; the first
 * executeBindings then attaches those listeners to their views. A click comes back through
 * _internalCallbackOnClick with its source id, which reads the handler current at that moment, so
 * setListener can swap or clear the handler without touching the views. Dirty flag 0x2 drives
 * listener attachment, while 0x1 only records that the handler changed.
 */
package com.garrilix.znsm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.znsm.BindingIds;
import com.garrilix.znsm.R;
import com.garrilix.znsm.measure_distance.MeasureDistanceFragment;

import unnamed.BindingClickListener;

public class MeasureDistanceBindingImpl extends MeasureDistanceBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to array slots 7 to 18 for views the binding only needs to find; slots 0
        // to 6 hold the root and the six clickable views, whose tags the constructor clears
        // afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.camera_preview, 7);
        sViewsWithIds.put(R.id.camera, 8);
        sViewsWithIds.put(R.id.flTranslucent, 9);
        sViewsWithIds.put(R.id.title_tv, 10);
        sViewsWithIds.put(R.id.tab_layout, 11);
        sViewsWithIds.put(R.id.height_bg_view, 12);
        sViewsWithIds.put(R.id.center_iv, 13);
        sViewsWithIds.put(R.id.tip_tv, 14);
        sViewsWithIds.put(R.id.angleTv, 15);
        sViewsWithIds.put(R.id.distanceTv, 16);
        sViewsWithIds.put(R.id.result_distance, 17);
        sViewsWithIds.put(R.id.result_height, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener switchClickListener;
    @Nullable
    private final android.view.View.OnClickListener resetClickListener;
    @Nullable
    private final android.view.View.OnClickListener confirmClickListener;
    @Nullable
    private final android.view.View.OnClickListener heightClickListener;
    @Nullable
    private final android.view.View.OnClickListener saveClickListener;
    @Nullable
    private final android.view.View.OnClickListener backClickListener;

    public MeasureDistanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 is the highest slot, 18, plus one; mapBindings walks root and returns the views
        // in those slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private MeasureDistanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing here is observed for changes. Each slot cast must
        // match the view type in the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (com.hjq.shape.view.ShapeImageView) bindings[1]
            , (com.otaliastudios.cameraview.CameraView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (com.hjq.shape.view.ShapeView) bindings[12]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags used to locate the bound views, leaving each view's tag free for app
        // code.
        this.backIv.setTag(null);
        this.confirmBtn.setTag(null);
        this.resetBtn.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saveBtn.setTag(null);
        this.heightTv.setTag(null);
        this.switchTv.setTag(null);
        // Stores this binding on the root view, so a later bind or lookup on that view returns
        // this instance instead of building another.
        setRootTag(root);
        // listeners
        this.resetClickListener = new BindingClickListener(this, 5);
        this.saveClickListener = new BindingClickListener(this, 2);
        this.confirmClickListener = new BindingClickListener(this, 6);
        this.switchClickListener = new BindingClickListener(this, 4);
        this.heightClickListener = new BindingClickListener(this, 3);
        this.backClickListener = new BindingClickListener(this, 1);
        // Sets the attach flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1, which does no harm because
                // executeBindings acts on 0x2 alone.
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
        // Only the click variable is recognised, and the cast throws if the value has another
        // type; any other id leaves state unchanged and returns false.
        if (BindingIds.BR_CLICK == variableId) {
            setListener((com.garrilix.znsm.measure_distance.MeasureDistanceFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are registered, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a flag set while the views are being
        // updated survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation re-attaches the listeners; a setListener call alone needs no
        // view work, because the handler is read at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backIv.setOnClickListener(this.backClickListener);
            this.confirmBtn.setOnClickListener(this.confirmClickListener);
            this.resetBtn.setOnClickListener(this.resetClickListener);
            this.saveBtn.setOnClickListener(this.saveClickListener);
            this.heightTv.setOnClickListener(this.heightClickListener);
            this.switchTv.setOnClickListener(this.switchClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            case 1: {
                // With a null handler the tap does nothing instead of throwing.
                MeasureDistanceFragment.ClickHandler listener = this.listener;
                if (listener != null) {
                    listener.onClose();
                }
                break;
            }
            case 2: {
                MeasureDistanceFragment.ClickHandler listener = this.listener;
                if (listener != null) {
                    // The save button's listener carries id 2, so a tap on it lands here.
                    listener.openTutorial();
                }
                break;
            }
            case 3: {
                MeasureDistanceFragment.ClickHandler listener = this.listener;
                if (listener != null) {
                    // Taps on heightTv select mode 0, and taps on switchTv, below, select mode 1.
                    listener.onModeSelected(0);
                }
                break;
            }
            case 4: {
                MeasureDistanceFragment.ClickHandler listener = this.listener;
                if (listener != null) {
                    listener.onModeSelected(1);
                }
                break;
            }
            case 5: {
                MeasureDistanceFragment.ClickHandler listener = this.listener;
                if (listener != null) {
                    listener.onHeightClick();
                }
                break;
            }
            case 6: {
                MeasureDistanceFragment.ClickHandler listener = this.listener;
                if (listener != null) {
                    // confirmBtn carries id 6, so a tap on it ends in onMeasureClick.
                    listener.onMeasureClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public void setListener(@Nullable com.garrilix.znsm.measure_distance.MeasureDistanceFragment.ClickHandler Listener) {
        // Stores the handler before marking 0x1 and notifying BR_CLICK, so observers and later
        // clicks already see the new value.
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.BR_CLICK);
        super.requestRebind();
    }
}
