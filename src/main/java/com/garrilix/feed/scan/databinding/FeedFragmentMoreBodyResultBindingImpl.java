/*
 * Connects the several-subjects result layout to a view model, a click proxy and a fragment, and
 * keeps four views in step with four LiveData sources. Setters and LiveData changes set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock, re-registers each LiveData, writes the texts and visibility, and attaches the click
 * listeners only after a full invalidation. Clicks pass through two callback objects that carry
 * ids 1 and 2 into _internalCallbackOnClick, which forwards them to the current click proxy.
 * Invalidation, pending checks, the lifecycle owner and binding passes are all passed on to the
 * included title bar.
 */
package com.garrilix.feed.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * Binds feed_fragment_more_body_result: a click on mboundView2 calls click.onBackClick(); mboundView3 shows viewModel.title; a click on mboundView3 calls click.onSaveClick();
 * mboundView8 and mboundView9 show fragment.itemName and fragment.probabilityText while fragment.hasItem.
 */
public class FeedFragmentMoreBodyResultBindingImpl extends FeedFragmentMoreBodyResultBinding implements unnamed.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots match the count given to mapBindings; the include sits inside the view at
        // index 5 (the translucent frame), and its binding object is stored at index 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(5,
            new String[] {"title_bar_transparent_black"},
            new int[] {1},
            new int[] {com.example.library_mvvm.R.layout.title_bar_transparent_black});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no expressions get the fixed indexes 4 to 7, which the private
        // constructor reads back by position.
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.ivResult, 4);
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.flTranslucent, 5);
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.recyclerView, 6);
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.adContainer, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FeedFragmentMoreBodyResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views and the included binding by
        // index, so the private constructor can cast them without further lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FeedFragmentMoreBodyResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserving 4 slots matches indexes 0 to 3 used by updateLiveDataRegistration and the
        // upper bound checked in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            );
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find this view, so the view's tag is free
        // after binding.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Tags the root with this binding so a later lookup or bind on the same root finds this
        // instance.
        setRootTag(root);
        mCallback1 = new unnamed.ClickCallback(this, 1);
        mCallback2 = new unnamed.ClickCallback(this, 2);
        // Invalidating here ensures the first executeBindings writes every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is the only bit that attaches listeners, and any
                // nonzero value also makes executeBindings rewrite every text and visibility.
                mDirtyFlags = 0x10L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work when either this binding or the included title bar still has
            // dirty flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This module's variable ids are not generated; the typed setters are used instead.
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.FeedScanResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // requestRebind schedules executeBindings rather than running it at once, so several
            // setter calls in a row share one pass.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.garrilix.smzs.ui.fragment.FeedMoreBodyResultFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.garrilix.smzs.ui.fragment.FeedMoreBodyResultFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n is the n-th LiveData read in executeBindings; a change of its value marks bit n.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 4) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock means a change that arrives while the views are
            // written is kept for the next pass.
            mDirtyFlags = 0;
        }
        com.garrilix.smzs.viewmodel.FeedScanResultViewModel viewModel = mViewModel;
        com.garrilix.smzs.ui.fragment.FeedMoreBodyResultFragment.ClickProxy click = mClick;
        com.garrilix.smzs.ui.fragment.FeedMoreBodyResultFragment fragment = mFragment;
        // All four LiveData are fetched and registered before the early return, so the observers
        // follow the current LiveData objects even when nothing is dirty.
        LiveData<?> liveData0 = viewModel != null ? viewModel.getTitle() : null;
        updateLiveDataRegistration(0, liveData0);
        Object value0 = liveData0 != null ? liveData0.getValue() : null;
        LiveData<Boolean> liveData1 = fragment != null ? fragment.getHasItem() : null;
        updateLiveDataRegistration(1, liveData1);
        LiveData<String> liveData2 = fragment != null ? fragment.getItemName() : null;
        updateLiveDataRegistration(2, liveData2);
        LiveData<String> liveData3 = fragment != null ? fragment.getProbabilityText() : null;
        updateLiveDataRegistration(3, liveData3);
        // Only an explicit TRUE shows both texts; a null fragment, a null LiveData, a null value
        // or false gives GONE.
        int itemVisibility = liveData1 != null && Boolean.TRUE.equals(liveData1.getValue()) ? View.VISIBLE : View.GONE;
        if (dirtyFlags == 0) {
            return;
        }
        // The title can be of any type: an Integer 3 becomes "3", while a null value stays null
        // rather than becoming the text "null".
        TextViewBindingAdapter.setText(this.mboundView3, value0 == null ? null : String.valueOf(value0));
        this.mboundView8.setVisibility(itemVisibility);
        this.mboundView9.setVisibility(itemVisibility);
        TextViewBindingAdapter.setText(this.mboundView8, liveData2 != null ? liveData2.getValue() : null);
        TextViewBindingAdapter.setText(this.mboundView9, liveData3 != null ? liveData3.getValue() : null);
        // Listeners are attached only after invalidateAll; for example, flags 0x12 attach them,
        // while 0x2 from setViewModel alone skips this step.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        // Runs the included title bar's pending bindings after this binding's own views are
        // written.
        executeBindingsOn(includeTitle);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // mClick is read when the click happens, so a proxy swapped in later through
                // setClick takes effect without a rebind; with no proxy the click is ignored.
                com.garrilix.smzs.ui.fragment.FeedMoreBodyResultFragment.ClickProxy click = mClick;
                if (click != null) {
                    click.onBackClick();
                }
                break;
            }
            case 2: {
                com.garrilix.smzs.ui.fragment.FeedMoreBodyResultFragment.ClickProxy click = mClick;
                if (click != null) {
                    click.onSaveClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel, fragment.hasItem
        flag 2 (0x4L): click, fragment.itemName
        flag 3 (0x8L): fragment, fragment.probabilityText
        flag 4 (0x10L): null
    flag mapping end*/
}
