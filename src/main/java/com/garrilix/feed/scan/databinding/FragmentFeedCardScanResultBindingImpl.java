/*
 * Wires four clickable views of the card scan result screen to the stored click handler. It fills
 * a nine-slot array of views, keeps the root and four text views, and builds one ClickCallback per
 * click target with ids 1 to 4. The first binding pass, triggered by the 0x2 flag that
 * invalidateAll sets, sets those callbacks as click listeners. _internalCallbackOnClick reads
 * mClickHandler when a click arrives and calls the method for that id, so setClickHandler only
 * stores the handler and marks 0x1, without touching the listeners.
 */
package com.garrilix.feed.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * Binds fragment_feed_card_scan_result: a click on mboundView1 calls clickHandler.launchPictureEdit(); a click on mboundView2 calls clickHandler.onAlbumClick(); a click on tvSaveRecord calls clickHandler.onSaveRecordClick(); a click on mboundView4 calls clickHandler.onContinueClick().
 */
public class FragmentFeedCardScanResultBindingImpl extends FragmentFeedCardScanResultBinding implements unnamed.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 5 to 8 are listed; slot 0 is the root and slots 1 to 4 are the click targets,
        // which the constructor also reads from the same array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.ivBack, 5);
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.layoutContent, 6);
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.ivPicture1, 7);
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.ivPicture2, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentFeedCardScanResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root, four click targets and four views with no bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFeedCardScanResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The same array order must hold here: tvSaveRecord comes from slot 3, not from the 5 to 8
        // range.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view has its plain tag cleared once it is taken from the array; the root is
        // then linked to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvSaveRecord.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Each callback gets this binding as its listener plus an id; ids 1 to 4 must match both
        // the switch cases in _internalCallbackOnClick and the views they are set on in
        // executeBindings.
        mCallback1 = new unnamed.ClickCallback(this, 1);
        mCallback2 = new unnamed.ClickCallback(this, 2);
        mCallback3 = new unnamed.ClickCallback(this, 3);
        mCallback4 = new unnamed.ClickCallback(this, 4);
        // Runs after the callbacks exist, because the rebind it requests sets them on the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 drives listener wiring; 0x1 is left clear because the handler is read only
                // at click time.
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
        // This module's variable ids are not generated; the typed setters are used instead.
        return false;
    }

    @Override
    public void setClickHandler(@Nullable com.garrilix.smzs.ui.fragment.FeedCardScanResultFragment.ResultClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Marks 0x1 and requests a rebind, but executeBindings only acts on 0x2, so a new
            // handler takes effect through the click dispatch reading mClickHandler.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.smzs.ui.fragment.FeedCardScanResultFragment.ResultClickHandler clickHandler = mClickHandler;
        if (dirtyFlags == 0) {
            return;
        }
        // Listeners are set only on a full invalidate (0x2); a pass carrying just 0x1 from
        // setClickHandler leaves them as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.tvSaveRecord.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id the firing callback was built with; any id outside 1 to 4 matches no
        // case and nothing is called. The clicked view in callbackArg_0 is not passed on.
        switch (sourceId) {
            case 1: {
                // The field is copied into a local so the null check and the call use the same
                // handler, even if setClickHandler runs in between.
                com.garrilix.smzs.ui.fragment.FeedCardScanResultFragment.ResultClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    clickHandler.launchPictureEdit();
                }
                break;
            }
            case 2: {
                com.garrilix.smzs.ui.fragment.FeedCardScanResultFragment.ResultClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    clickHandler.onAlbumClick();
                }
                break;
            }
            case 3: {
                // Id 3 belongs to tvSaveRecord, the only click target that is also a public field.
                com.garrilix.smzs.ui.fragment.FeedCardScanResultFragment.ResultClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    clickHandler.onSaveRecordClick();
                }
                break;
            }
            case 4: {
                com.garrilix.smzs.ui.fragment.FeedCardScanResultFragment.ResultClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    clickHandler.onContinueClick();
                }
                break;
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
