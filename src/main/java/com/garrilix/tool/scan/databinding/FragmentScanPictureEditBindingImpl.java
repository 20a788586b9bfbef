/*
 * Connects the picture-edit layout to a Controller by routing six clickable views through
 * ClickCallback objects into one switch. The constructor maps the view tree into a 16-slot array
 * and builds six callbacks, each tagged with an id. It then calls invalidateAll, whose 0x2 flag
 * makes the first executeBindings attach the listeners. A later setController sets only flag 0x1,
 * which executeBindings never tests. The listeners therefore stay in place, and each click reads
 * whatever mController holds at that moment. A null controller turns every click into a no-op.
 */
package com.garrilix.tool.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.tool.scan.R;
import com.garrilix.tool.scan.BrKeys;

import unnamed.ClickCallback;

public class FragmentScanPictureEditBindingImpl extends FragmentScanPictureEditBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 to 15 hold views found by these ids. Slots 1 to 6 are the six clickable views
        // and slot 0 is the root, which gives mapBindings a size of 16.
        sViewsWithIds.put(R.id.topLay, 7);
        sViewsWithIds.put(R.id.backIv, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_setting, 10);
        sViewsWithIds.put(R.id.shape_scl_bg, 11);
        sViewsWithIds.put(R.id.uCropView, 12);
        sViewsWithIds.put(R.id.uCropViewBack, 13);
        sViewsWithIds.put(R.id.pageTv, 14);
        sViewsWithIds.put(R.id.bottomCl, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentScanPictureEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentScanPictureEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are filled by slot number, not in slot order. For example, ivActionOne comes
        // from slot 3 and ivActionFour from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.hjq.shape.view.ShapeTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.garrilix.smzs.ui.view.ScanUCropView) bindings[12]
            , (com.garrilix.smzs.ui.view.ScanUCropView) bindings[13]
            );
        // Resets the view tags of the six clickable views and the root to null before setRootTag
        // stores this binding on the root.
        this.ivActionOne.setTag(null);
        this.ivActionTwo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivActionThree.setTag(null);
        this.ivActionFour.setTag(null);
        this.tvActionOne.setTag(null);
        this.tvActionTwo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 6);
        mCallback5 = new ClickCallback(this, 4);
        mCallback6 = new ClickCallback(this, 5);
        mCallback3 = new ClickCallback(this, 1);
        mCallback1 = new ClickCallback(this, 2);
        mCallback4 = new ClickCallback(this, 3);
        // Must come after the callbacks are built, because the pass it schedules hands them to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them, so only bit 0x2 remains. That is
                // the bit executeBindings checks before setting listeners.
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
        // Only BrKeys.brController is accepted. Any other id returns false and the value is dropped.
        if (BrKeys.brController == variableId) {
            // The cast throws ClassCastException if a non-null value of another type is passed
            // under this id.
            setController((com.garrilix.smzs.ui.fragment.ToolScanPictureEditFragment.Controller) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable com.garrilix.smzs.ui.fragment.ToolScanPictureEditFragment.Controller Controller) {
        // Stored before the flag update and notification, so observers and the next click already
        // see the new controller.
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BrKeys.brController);
        // Unless invalidateAll has also set 0x2, the pass this schedules changes nothing, because
        // listener wiring depends only on 0x2.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under one lock. A setController on another thread during this
        // pass then leaves its bit for the next pass instead of having it erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked case: after construction the flags are 0x2, so this branch runs once. A later
        // setController gives 0x1, 0x1 & 0x2 is 0, and the branch is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            // Pairings are: ivActionOne gets id 3 (onRotate), ivActionTwo id 6 (confirm),
            // ivActionThree id 4 (onShowBack), ivActionFour id 1 (onShowFront), tvActionOne id 2
            // (onClose) and tvActionTwo id 5 (onSelectPictureFull).
            this.ivActionOne.setOnClickListener(mCallback4);
            this.ivActionTwo.setOnClickListener(mCallback2);
            this.ivActionThree.setOnClickListener(mCallback5);
            this.ivActionFour.setOnClickListener(mCallback3);
            this.tvActionOne.setOnClickListener(mCallback1);
            this.tvActionTwo.setOnClickListener(mCallback6);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the ClickCallback, and an id with no case is ignored. Each
        // case copies mController into a local before the null check, so one click uses a single
        // controller even if it is replaced meanwhile.
        switch(sourceId) {
            case 6: {
                boolean controllerJavaLangObjectNull = false;
                com.garrilix.smzs.ui.fragment.ToolScanPictureEditFragment.Controller controller = mController;

                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {

                    controller.confirm();
                }
                break;
            }
            case 3: {
                boolean controllerJavaLangObjectNull = false;
                com.garrilix.smzs.ui.fragment.ToolScanPictureEditFragment.Controller controller = mController;

                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {

                    controller.onRotate();
                }
                break;
            }
            case 2: {
                boolean controllerJavaLangObjectNull = false;
                com.garrilix.smzs.ui.fragment.ToolScanPictureEditFragment.Controller controller = mController;

                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {

                    controller.onClose();
                }
                break;
            }
            case 4: {
                boolean controllerJavaLangObjectNull = false;
                com.garrilix.smzs.ui.fragment.ToolScanPictureEditFragment.Controller controller = mController;

                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {

                    controller.onShowBack();
                }
                break;
            }
            case 5: {
                boolean controllerJavaLangObjectNull = false;
                com.garrilix.smzs.ui.fragment.ToolScanPictureEditFragment.Controller controller = mController;

                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {

                    controller.onSelectPictureFull();
                }
                break;
            }
            case 1: {
                boolean controllerJavaLangObjectNull = false;
                com.garrilix.smzs.ui.fragment.ToolScanPictureEditFragment.Controller controller = mController;

                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {

                    controller.onShowFront();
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
