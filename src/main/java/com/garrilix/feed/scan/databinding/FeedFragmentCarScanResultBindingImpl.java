/*
 * Ties the car scan result layout's text views to five FeedScanResultViewModel LiveData and routes
 * three taps to the ClickHandler. Setters and LiveData changes set bits in mDirtyFlags under the
 * lock and request a rebind. executeBindings takes and clears those bits and re-registers the five
 * LiveData. On any set bit it rewrites every text and mboundView5's visibility, but it attaches
 * listeners only when bit 0x80 from invalidateAll is set. The included title bar binding follows
 * this one for invalidation, lifecycle owner, pending checks and execution.
 */
package com.garrilix.feed.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * Binds feed_fragment_car_scan_result: mboundView2 shows vm.resultText; mboundView3 shows vm.subtitle; mboundView4 shows vm.errorMessage; a click on mboundView5 calls click.onShareClick(); mboundView6 shows vm.title; a click on mboundView6 calls click.onSaveClick(); a click on mboundView7 calls click.onGoScanClick().
 */
public class FeedFragmentCarScanResultBindingImpl extends FeedFragmentCarScanResultBinding implements unnamed.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 includes title_bar_white, whose binding lands in slot 1 of the 10-entry array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"title_bar_white"},
            new int[] {1},
            new int[] {com.example.library_mvvm.R.layout.title_bar_white});
        // ivFood and bannerContainer have ids but no expressions and fill slots 8 and 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.ivFood, 8);
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.bannerContainer, 9);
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
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FeedFragmentCarScanResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 10 slots from the layout tags, the include table and sViewsWithIds;
        // the private constructor casts them by fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FeedFragmentCarScanResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 matches the LiveData indexes 0 to 4 used in executeBindings.
        super(bindingComponent, root, 5
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            );
        // Marks the title bar binding as contained, so its passes run from executeBindingsOn here.
        setContainedBinding(this.titleLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate each bound view.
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
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Lets a later bind on this root return this instance.
        setRootTag(root);
        mCallback1 = new unnamed.ClickCallback(this, 1);
        mCallback2 = new unnamed.ClickCallback(this, 2);
        mCallback3 = new unnamed.ClickCallback(this, 3);
        // Called last so the first pass finds the callbacks; it leaves only bit 0x80 set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 7 is the only bit that attaches listeners; any nonzero value already
                // triggers the full rewrite.
                mDirtyFlags = 0x80L;
        }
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
    public void setVm(@Nullable com.garrilix.smzs.viewmodel.FeedScanResultViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 5 only makes the pass run; the current model is read whichever bit is set.
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.garrilix.smzs.ui.fragment.FeedCarScanResultFragment.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 6 does not reattach listeners; the callbacks read mClick at tap time, so the new
            // handler applies from the next tap.
            mDirtyFlags |= 0x40L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n is the n-th LiveData read in executeBindings; a change of its value marks bit n.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 5) {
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
            // The snapshot and clear happen under the lock, so a change during the rest of the
            // pass sets a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.smzs.viewmodel.FeedScanResultViewModel vm = mVm;
        com.garrilix.smzs.ui.fragment.FeedCarScanResultFragment.ClickHandler click = mClick;
        // A null model gives null LiveData everywhere, and registering null stops observing
        // whatever was at that index.
        LiveData<?> liveData0 = vm != null ? vm.getResultText() : null;
        updateLiveDataRegistration(0, liveData0);
        Object value0 = liveData0 != null ? liveData0.getValue() : null;
        LiveData<?> liveData1 = vm != null ? vm.getSubtitle() : null;
        updateLiveDataRegistration(1, liveData1);
        Object value1 = liveData1 != null ? liveData1.getValue() : null;
        LiveData<?> liveData2 = vm != null ? vm.getErrorMessage() : null;
        updateLiveDataRegistration(2, liveData2);
        Object value2 = liveData2 != null ? liveData2.getValue() : null;
        LiveData<?> liveData3 = vm != null ? vm.getLoading() : null;
        updateLiveDataRegistration(3, liveData3);
        Object value3 = liveData3 != null ? liveData3.getValue() : null;
        LiveData<?> liveData4 = vm != null ? vm.getTitle() : null;
        updateLiveDataRegistration(4, liveData4);
        Object value4 = liveData4 != null ? liveData4.getValue() : null;
        // Registration runs first, so observers follow a replaced model even when nothing is
        // dirty.
        if (dirtyFlags == 0) {
            return;
        }
        // Non-null values go through String.valueOf, so an Integer 42 shows as "42"; null passes
        // null to setText.
        TextViewBindingAdapter.setText(this.mboundView2, value0 == null ? null : String.valueOf(value0));
        TextViewBindingAdapter.setText(this.mboundView3, value1 == null ? null : String.valueOf(value1));
        TextViewBindingAdapter.setText(this.mboundView4, value2 == null ? null : String.valueOf(value2));
        // loading TRUE shows mboundView5; null, FALSE or a non-Boolean value hides it.
        this.mboundView5.setVisibility(Boolean.TRUE.equals(value3) ? View.VISIBLE : View.GONE);
        // mboundView6 shows the title text and also carries the onSaveClick listener.
        TextViewBindingAdapter.setText(this.mboundView6, value4 == null ? null : String.valueOf(value4));
        // Listeners are attached only on a full invalidation, never by setClick alone.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView5.setOnClickListener(mCallback1);
            this.mboundView6.setOnClickListener(mCallback2);
            this.mboundView7.setOnClickListener(mCallback3);
        }
        // The title bar binding runs its own pending work after this binding's pass.
        executeBindingsOn(titleLayout);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is 1, 2 or 3 from the constructor; the view argument is not read, and a null
        // handler ignores the tap.
        switch (sourceId) {
            case 1: {
                com.garrilix.smzs.ui.fragment.FeedCarScanResultFragment.ClickHandler click = mClick;
                if (click != null) {
                    click.onShareClick();
                }
                break;
            }
            case 2: {
                com.garrilix.smzs.ui.fragment.FeedCarScanResultFragment.ClickHandler click = mClick;
                if (click != null) {
                    click.onSaveClick();
                }
                break;
            }
            case 3: {
                com.garrilix.smzs.ui.fragment.FeedCarScanResultFragment.ClickHandler click = mClick;
                if (click != null) {
                    click.onGoScanClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.resultText
        flag 1 (0x2L): vm.subtitle
        flag 2 (0x4L): vm.errorMessage
        flag 3 (0x8L): vm.loading
        flag 4 (0x10L): vm.title
        flag 5 (0x20L): vm
        flag 6 (0x40L): click
        flag 7 (0x80L): null
    flag mapping end*/
}
