/*
 * Connects the card-scan-result layout to a ResultClickHandler through four ClickCallback objects
 * and one dispatch switch. The constructor maps the view tree into a 13-slot array and clears tags
 * on the root and the four clickable views. It then builds the callbacks and calls invalidateAll,
 * so the first executeBindings attaches the listeners. setController is reached directly or
 * through setVariable with BrKeys.brClick. It only stores the handler and sets flag 0x1, which
 * executeBindings does not test, so the next click reads whatever handler is stored then.
 */
package com.garrilix.tool.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.tool.scan.R;
import com.garrilix.tool.scan.BrKeys;

import unnamed.ClickCallback;

public class FragmentToolCardScanResultBindingImpl extends FragmentToolCardScanResultBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 12 come from these ids. Slots 1 to 4 are the clickable text views and slot 0
        // is the root, so mapBindings is given 13.
        sViewsWithIds.put(R.id.topLay, 5);
        sViewsWithIds.put(R.id.backIv, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_setting, 8);
        sViewsWithIds.put(R.id.shape_scl_bg, 9);
        sViewsWithIds.put(R.id.iv_icon, 10);
        sViewsWithIds.put(R.id.iv_icon_back, 11);
        sViewsWithIds.put(R.id.bottomCl, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentToolCardScanResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentToolCardScanResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are filled by slot number, not in order. tvOpen comes from slot 1, tvSetting
        // from 2, tvTitle from 3 and tvSubtitle from 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.hjq.shape.view.ShapeTextView) bindings[1]
            , (com.hjq.shape.view.ShapeImageView) bindings[10]
            , (com.hjq.shape.view.ShapeImageView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Resets the tags of the four clickable views and the root to null before setRootTag
        // stores this binding on the root.
        this.tvOpen.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSetting.setTag(null);
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickCallback(this, 3);
        mCallback4 = new ClickCallback(this, 4);
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 survives, and that is the bit that gates listener wiring in
                // executeBindings.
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
        // Only BrKeys.brClick is accepted. Other ids return false and the value is
        // dropped.
        if (BrKeys.brClick == variableId) {
            // The cast throws ClassCastException if a non-null value of another type comes in
            // under BrKeys.brClick.
            setController((com.garrilix.smzs.ui.fragment.ToolCardScanResultFragment.ResultClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable com.garrilix.smzs.ui.fragment.ToolCardScanResultFragment.ResultClickHandler Controller) {
        // Stored first, so a click handled after this line already reaches the new handler without
        // any rebind.
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BrKeys.brClick);
        // Unless 0x2 is also pending, the pass this requests changes no view.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under one lock, so a concurrent setController keeps its bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked case: the 0x2 left by construction makes this run once. A later setController
        // alone gives 0x1, and 0x1 & 0x2 is 0, so the branch is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            // tvOpen gets id 1 (onEditClick), tvSetting id 2 (onSaveClick), tvTitle id 3
            // (onAlbumClick) and tvSubtitle id 4 (onContinueClick).
            this.tvOpen.setOnClickListener(mCallback1);
            this.tvTitle.setOnClickListener(mCallback3);
            this.tvSetting.setOnClickListener(mCallback2);
            this.tvSubtitle.setOnClickListener(mCallback4);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mController once and calls nothing when it is null. An id outside 1 to
        // 4 matches no case and has no effect.
        switch(sourceId) {
            case 1: {
                boolean controllerJavaLangObjectNull = false;
                com.garrilix.smzs.ui.fragment.ToolCardScanResultFragment.ResultClickHandler controller = mController;

                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {

                    controller.onEditClick();
                }
                break;
            }
            case 2: {
                boolean controllerJavaLangObjectNull = false;
                com.garrilix.smzs.ui.fragment.ToolCardScanResultFragment.ResultClickHandler controller = mController;

                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {

                    controller.onSaveClick();
                }
                break;
            }
            case 3: {
                boolean controllerJavaLangObjectNull = false;
                com.garrilix.smzs.ui.fragment.ToolCardScanResultFragment.ResultClickHandler controller = mController;

                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {

                    controller.onAlbumClick();
                }
                break;
            }
            case 4: {
                boolean controllerJavaLangObjectNull = false;
                com.garrilix.smzs.ui.fragment.ToolCardScanResultFragment.ResultClickHandler controller = mController;

                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {

                    controller.onContinueClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): null
    flag mapping end*/
}
