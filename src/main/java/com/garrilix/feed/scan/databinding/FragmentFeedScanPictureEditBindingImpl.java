/*
 * Connects the picture edit screen's six clickable views to a Controller. The constructor looks up
 * the views from the inflated root, creates six click callbacks numbered 1 to 6 and marks the
 * layout dirty, so the first executeBindings pass attaches the callbacks. A click reaches
 * _internalCallbackOnClick with its number, which reads the current controller and calls the
 * matching handler. Because the controller is read at click time, one set later with setController
 * is used without reattaching any listener. Dirty flags are read and written only under the
 * instance lock.
 */
package com.garrilix.feed.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * Binds fragment_feed_scan_picture_edit: a click on mboundView1 calls controller.onBackClick(); a click on mboundView2 calls controller.onConfirm(); a click on prevButton calls controller.onShowFront(); a click on nextButton calls controller.onShowBack(); a click on mboundView5 calls controller.onRotateClick(); a click on mboundView6 calls controller.onFullCropClick().
 */
public class FragmentFeedScanPictureEditBindingImpl extends FragmentFeedScanPictureEditBinding implements unnamed.ClickCallback.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here are found by their id rather than by a binding tag, and each value is
        // that view's slot in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.uCropView, 7);
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.uCropViewBack, 8);
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.pageIndicator, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views 1, 2, 5 and 6 are held only here; slots 3 and 4 are prevButton and nextButton, which
     * the base class stores.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    /**
     * mapBindings walks the root into 10 slots: tagged views fill 0 to 6 and the id-mapped views
     * fill 7 to 9.
     */
    public FragmentFeedScanPictureEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentFeedScanPictureEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class gets the two crop views (7, 8), prevButton (3), pageIndicator (9) and
        // nextButton (4) in this order; the 0 means this binding observes no fields.
        super(bindingComponent, root, 0
            , (com.garrilix.smzs.ui.view.FeedScanUCropView) bindings[7]
            , (com.garrilix.smzs.ui.view.FeedScanUCropView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once it has been found; prevButton and nextButton were stored
        // by the base constructor, so only their tags are cleared below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.prevButton.setTag(null);
        this.nextButton.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Ties the root view to this binding so a later lookup of the root's binding returns this
        // object.
        setRootTag(root);
        // The callbacks must exist before invalidateAll, because the pass it schedules attaches
        // them; each number is the sourceId the click switch receives.
        mCallback1 = new unnamed.ClickCallback(this, 1);
        mCallback2 = new unnamed.ClickCallback(this, 2);
        mCallback3 = new unnamed.ClickCallback(this, 3);
        mCallback4 = new unnamed.ClickCallback(this, 4);
        mCallback5 = new unnamed.ClickCallback(this, 5);
        mCallback6 = new unnamed.ClickCallback(this, 6);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the listener flag is set, and it replaces the value rather than adding to
                // it, which drops the all-ones initial value and any pending controller flag.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is set, that is, from an invalidate or setController until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This module's variable ids are not generated; the typed setters are used instead.
        return false;
    }

    @Override
    public void setController(@Nullable com.garrilix.smzs.ui.fragment.FeedScanPictureEditFragment.Controller Controller) {
        // The field is set before the flag, so a click arriving during the scheduled pass already
        // sees the new controller.
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change can ever trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and resetting under the lock means a flag raised during this pass
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.smzs.ui.fragment.FeedScanPictureEditFragment.Controller controller = mController;
        if (dirtyFlags == 0) {
            return;
        }
        // After construction dirtyFlags is 0x2, so all six listeners are attached; after
        // setController alone it is 0x1, 0x1 & 0x2 is 0, and nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.prevButton.setOnClickListener(mCallback3);
            this.nextButton.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each ClickCallback in the constructor; any other number
        // does nothing.
        switch (sourceId) {
            case 1: {
                // The local copy means the null check and the call use the same reference even if
                // setController runs between them; with no controller, the click is ignored.
                com.garrilix.smzs.ui.fragment.FeedScanPictureEditFragment.Controller controller = mController;
                if (controller != null) {
                    controller.onBackClick();
                }
                break;
            }
            case 2: {
                com.garrilix.smzs.ui.fragment.FeedScanPictureEditFragment.Controller controller = mController;
                if (controller != null) {
                    controller.onConfirm();
                }
                break;
            }
            case 3: {
                com.garrilix.smzs.ui.fragment.FeedScanPictureEditFragment.Controller controller = mController;
                if (controller != null) {
                    controller.onShowFront();
                }
                break;
            }
            case 4: {
                com.garrilix.smzs.ui.fragment.FeedScanPictureEditFragment.Controller controller = mController;
                if (controller != null) {
                    controller.onShowBack();
                }
                break;
            }
            case 5: {
                com.garrilix.smzs.ui.fragment.FeedScanPictureEditFragment.Controller controller = mController;
                if (controller != null) {
                    controller.onRotateClick();
                }
                break;
            }
            case 6: {
                com.garrilix.smzs.ui.fragment.FeedScanPictureEditFragment.Controller controller = mController;
                if (controller != null) {
                    controller.onFullCropClick();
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
