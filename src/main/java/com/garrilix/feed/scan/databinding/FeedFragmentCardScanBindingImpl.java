/*
 * Connects the card scan layout to its view model and click proxy through a bit mask of pending
 * changes. Setters and LiveData change notices set bits in mDirtyFlags and ask for a rebind;
 * executeBindings then takes and clears the mask under the lock, re-reads the loading text and the
 * loading flag, writes them into the included loading layout, and on a full invalidation attaches
 * the three click listeners. Clicks read mProxyClick at the moment of the click, so swapping the
 * proxy needs no listener change. The included loading binding is invalidated, given the lifecycle
 * owner and executed together with this one.
 */
package com.garrilix.feed.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * Binds feed_fragment_card_scan: a click on mboundView1 calls proxyClick.onBack(); a click on mboundView2 calls proxyClick.selectImage(); a click on mboundView3 calls proxyClick.takePicture().
 */
public class FeedFragmentCardScanBindingImpl extends FeedFragmentCardScanBinding implements unnamed.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots are filled by the index lookup: 0 is the root, 1 to 3 the clickable text
        // views, 4 the included loading layout and 5 to 11 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // Index 0 names the view that holds the include, here the root; the included binding lands
        // in slot 4.
        sIncludes.setIncludes(0,
            new String[] {"feed_scanning_loading"},
            new int[] {4},
            new int[] {com.garrilix.feed.scan.R.layout.feed_scanning_loading});
        // Maps each view id to its slot, so views with no binding expressions can still be handed
        // to the base constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.camera, 5);
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.uCropView, 6);
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.cropFrame, 7);
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.cropImage, 8);
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.ivIcon, 9);
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.cropHintTv, 10);
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.optionRv, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * mboundView1 to mboundView3 carry only click handlers and are reached through slots 1 to 3.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FeedFragmentCardScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a twelve-entry array; the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FeedFragmentCardScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData sources tracked, matching registrations 0 and 1 in
        // executeBindings and the upper bound in onFieldChange.
        super(bindingComponent, root, 2
            , (com.otaliastudios.cameraview.CameraView) bindings[5]
            , (com.garrilix.smzs.ui.view.FeedScanUCropView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.garrilix.feed.scan.databinding.FeedScanningLoadingBinding) bindings[4]
            );
        // Marks the loading binding as contained in this one, so its rebinds are driven from this
        // binding instead of being scheduled on their own.
        setContainedBinding(this.loadingLayout);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag removes the marker that let the lookup find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Tags the root with this binding so a later lookup from the root view returns this
        // instance rather than building another.
        setRootTag(root);
        // Each number matches a case in _internalCallbackOnClick: 1 calls onBack, 2 selectImage
        // and 3 takePicture.
        mCallback1 = new unnamed.ClickCallback(this, 1);
        mCallback2 = new unnamed.ClickCallback(this, 2);
        mCallback3 = new unnamed.ClickCallback(this, 3);
        // Leaves flag 4 set, so the first executeBindings also installs the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is flag 4, which no setter sets, and because any
                // nonzero mask makes executeBindings rewrite both loading values, bits 0 to 3 are
                // not needed for a full refresh.
                mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the mask under the same lock the setters and onFieldChange use when writing
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included loading layout counts as pending for this binding too.
        if (loadingLayout.hasPendingBindings()) {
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
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.FeedCameraViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2; the next pass reads both loading sources from the new model, and passing
            // null clears the text and hides the loading layout.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.smzs.ui.fragment.FeedCardScanFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // Flag 3 only schedules a pass; the listeners are not reattached, because each click
            // reads mProxyClick when it happens.
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the loading layout's own LiveData observations follow the same
        // lifecycle.
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n is the n-th LiveData read in executeBindings; a change of its value marks bit n.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 2) {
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
        // Copying and clearing under the lock means changes that arrive during this pass set fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.smzs.viewmodel.FeedCameraViewModel viewModel = mViewModel;
        com.garrilix.smzs.ui.fragment.FeedCardScanFragment.ProxyClick proxyClick = mProxyClick;
        // With no view model both sources are null, which drops any earlier observation held in
        // slots 0 and 1.
        LiveData<?> liveData0 = viewModel != null ? viewModel.getLoadingText() : null;
        // Registration runs before the early return, so the observed LiveData always follows the
        // current view model even when nothing is dirty.
        updateLiveDataRegistration(0, liveData0);
        Object value0 = liveData0 != null ? liveData0.getValue() : null;
        LiveData<?> liveData1 = viewModel != null ? viewModel.getResultLoading() : null;
        updateLiveDataRegistration(1, liveData1);
        Object value1 = liveData1 != null ? liveData1.getValue() : null;
        // Nothing dirty: the views keep their values, and the included layout is not executed from
        // here.
        if (dirtyFlags == 0) {
            return;
        }
        // A non-null value is shown through String.valueOf, so the number 3 shows as "3"; null
        // clears the text.
        TextViewBindingAdapter.setText(this.loadingLayout.tvLoading, value0 == null ? null : String.valueOf(value0));
        // Only a Boolean true shows the loading layout; false, null or any non-Boolean value hides
        // it with GONE, which also frees its space.
        this.loadingLayout.getRoot().setVisibility(Boolean.TRUE.equals(value1) ? View.VISIBLE : View.GONE);
        // Listeners are attached only on a full invalidation (flag 4) and stay in place
        // afterwards.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
        // Runs the included binding after its text and visibility have been set from here.
        executeBindingsOn(loadingLayout);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given when the callback was built; an unknown id matches no case
        // and does nothing.
        switch (sourceId) {
            case 1: {
                com.garrilix.smzs.ui.fragment.FeedCardScanFragment.ProxyClick proxyClick = mProxyClick;
                // With no proxy set, the click is ignored.
                if (proxyClick != null) {
                    proxyClick.onBack();
                }
                break;
            }
            case 2: {
                com.garrilix.smzs.ui.fragment.FeedCardScanFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.selectImage();
                }
                break;
            }
            case 3: {
                com.garrilix.smzs.ui.fragment.FeedCardScanFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.takePicture();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingText
        flag 1 (0x2L): viewModel.resultLoading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): proxyClick
        flag 4 (0x10L): null
    flag mapping end*/
}
