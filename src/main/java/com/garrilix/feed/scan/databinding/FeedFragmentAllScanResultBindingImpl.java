/*
 * Keeps the general scan result screen in step with a FeedScanResultViewModel and a click proxy,
 * and nests the white title bar binding inside it. The setters and changes in four LiveData values
 * set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits,
 * re-registers the observers, writes three texts and one visibility, and attaches listeners after
 * a full invalidation. It then runs the title bar's bindings. Invalidation, pending checks and the
 * lifecycle owner are all passed on to the title bar, so the two bindings refresh together. Clicks
 * read mProxyClick when they happen.
 */
package com.garrilix.feed.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * Binds feed_fragment_all_scan_result: mboundView2 shows viewModel.toastText; mboundView3 shows viewModel.hintText; a click on mboundView4 calls proxyClick.share(); mboundView5 shows viewModel.title; a click on mboundView5 calls proxyClick.onSaveClick(); a click on mboundView6 calls proxyClick.onContinueClick().
 */
public class FeedFragmentAllScanResultBindingImpl extends FeedFragmentAllScanResultBinding implements unnamed.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots. The include under root slot 0 puts the title_bar_white binding in
        // slot 1, which the constructor casts to TitleBarWhiteBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"title_bar_white"},
            new int[] {1},
            new int[] {com.example.library_mvvm.R.layout.title_bar_white});
        // Slots 7 to 9 hold the id-only views passed to the superclass; slots 2 to 6 are the bound
        // text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.ivFood, 7);
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.recyclerView, 8);
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.adContainer, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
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

    public FeedFragmentAllScanResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FeedFragmentAllScanResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields, one for each LiveData read in executeBindings: toastText,
        // hintText, loading and title.
        super(bindingComponent, root, 4
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            );
        // Registers the title bar as a child of this binding. This must follow super, which has
        // just assigned titleLayout.
        setContainedBinding(this.titleLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Ids 1 to 3 are the cases in _internalCallbackOnClick for share, save and continue.
        mCallback1 = new unnamed.ClickCallback(this, 1);
        mCallback2 = new unnamed.ClickCallback(this, 2);
        mCallback3 = new unnamed.ClickCallback(this, 3);
        // Replaces the all-ones field default with 0x40, so the first pass attaches all three
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x40 attaches listeners. Assigning it drops other pending bits, which
                // loses nothing, because any nonzero word rewrites every view.
                mDirtyFlags = 0x40L;
        }
        // A full invalidation of this binding also fully invalidates the included title bar.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings count as pending if either this word or the title bar still has work.
        if (titleLayout.hasPendingBindings()) {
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
            // Bit 0x10 makes the next pass read all four values from the new view model and move
            // the observers onto its LiveData.
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.smzs.ui.fragment.FeedAllScanResultFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // Bit 0x20 only forces a rewrite of the texts and visibility. The listeners stay in
            // place and read the new proxy when clicked.
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The title bar gets the same owner, so its LiveData observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n is the n-th LiveData read in executeBindings; a change of its value marks bit n.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 4) {
            // Example: a new title value arrives as localFieldId 3, so 1L << 3 sets 0x8. Ids 4 and
            // above, or a nonzero fieldId, return false and cause no rebind.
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
        // Copying and clearing under the lock keeps any bits set by another thread during this
        // pass for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.smzs.viewmodel.FeedScanResultViewModel viewModel = mViewModel;
        com.garrilix.smzs.ui.fragment.FeedAllScanResultFragment.ProxyClick proxyClick = mProxyClick;
        // Each getter is called only when viewModel is non-null. Registering a null LiveData drops
        // the observer for that slot, so a view model that has been replaced no longer triggers
        // rebinds.
        LiveData<?> liveData0 = viewModel != null ? viewModel.getToastText() : null;
        updateLiveDataRegistration(0, liveData0);
        Object value0 = liveData0 != null ? liveData0.getValue() : null;
        LiveData<?> liveData1 = viewModel != null ? viewModel.getHintText() : null;
        updateLiveDataRegistration(1, liveData1);
        Object value1 = liveData1 != null ? liveData1.getValue() : null;
        LiveData<?> liveData2 = viewModel != null ? viewModel.getLoading() : null;
        updateLiveDataRegistration(2, liveData2);
        Object value2 = liveData2 != null ? liveData2.getValue() : null;
        LiveData<?> liveData3 = viewModel != null ? viewModel.getTitle() : null;
        updateLiveDataRegistration(3, liveData3);
        Object value3 = liveData3 != null ? liveData3.getValue() : null;
        if (dirtyFlags == 0) {
            return;
        }
        // toastText and hintText go through String.valueOf, so a non-string value shows its
        // toString form; null clears the text.
        TextViewBindingAdapter.setText(this.mboundView2, value0 == null ? null : String.valueOf(value0));
        TextViewBindingAdapter.setText(this.mboundView3, value1 == null ? null : String.valueOf(value1));
        // loading controls mboundView4, the share view. Only Boolean.TRUE makes it visible; false,
        // null or a missing view model hide it with GONE.
        this.mboundView4.setVisibility(Boolean.TRUE.equals(value2) ? View.VISIBLE : View.GONE);
        // mboundView5 both shows the title and carries the save click, so changing its text never
        // touches its listener.
        TextViewBindingAdapter.setText(this.mboundView5, value3 == null ? null : String.valueOf(value3));
        // Listeners are set only after invalidateAll, so a data change alone never replaces them.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView4.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
            this.mboundView6.setOnClickListener(mCallback3);
        }
        // Runs the title bar's pending bindings in the same pass, after this layout's own views.
        executeBindingsOn(titleLayout);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A null proxy turns every click into a no-op, and an id other than 1 to 3 does nothing.
        switch (sourceId) {
            case 1: {
                com.garrilix.smzs.ui.fragment.FeedAllScanResultFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.share();
                }
                break;
            }
            case 2: {
                com.garrilix.smzs.ui.fragment.FeedAllScanResultFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.onSaveClick();
                }
                break;
            }
            case 3: {
                com.garrilix.smzs.ui.fragment.FeedAllScanResultFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.onContinueClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.toastText
        flag 1 (0x2L): viewModel.hintText
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): proxyClick
        flag 6 (0x40L): null
    flag mapping end*/
}
