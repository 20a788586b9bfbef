/*
 * Shows vm.resultText, vm.textLiveData and vm.errorText and sends two button clicks to the
 * ProxyClick handler. Bits 0 to 2 track those LiveData, 0x8 and 0x10 the vm and click variables,
 * and 0x20 a full invalidation. executeBindings takes and clears the bits, re-registers the three
 * LiveData, and on any bit rewrites all three texts. The two listeners are set only on a full
 * invalidation. There is no included layout, so nothing is passed on to a child binding.
 */
package com.garrilix.feed.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * Binds feed_fragment_text_emotion_result: mboundView1 shows vm.resultText; mboundView2 shows vm.textLiveData; mboundView3 shows vm.errorText; a click on mboundView4 calls click.copyToClipboard(); a click on mboundView5 calls click.closePage().
 */
public class FeedFragmentTextEmotionResultBindingImpl extends FeedFragmentTextEmotionResultBinding implements unnamed.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 and 7 hold the title bar and emotion image, found by id, after the six tagged
        // slots 0 to 5.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.titleBar, 6);
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.ivEmotion, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FeedFragmentTextEmotionResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FeedFragmentTextEmotionResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three LiveData slots, matching the three registrations and the bound in onFieldChange.
        super(bindingComponent, root, 3
            , (com.hjq.bar.TitleBar) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 select copyToClipboard and closePage in _internalCallbackOnClick.
        mCallback1 = new unnamed.ClickCallback(this, 1);
        mCallback2 = new unnamed.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone forces the first full pass, including attaching the listeners.
                mDirtyFlags = 0x20L;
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
        // With no child binding, only this binding's own bits decide.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This module's variable ids are not generated; the typed setters are used instead.
        return false;
    }

    @Override
    public void setVm(@Nullable com.garrilix.smzs.viewmodel.FeedTextEmotionResultViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 only forces a pass; the new vm's LiveData are picked up by the
            // re-registration in executeBindings.
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.garrilix.smzs.ui.fragment.FeedTextEmotionResultFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n is the n-th LiveData read in executeBindings; a change of its value marks bit n.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 3) {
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
            mDirtyFlags = 0;
        }
        com.garrilix.smzs.viewmodel.FeedTextEmotionResultViewModel vm = mVm;
        com.garrilix.smzs.ui.fragment.FeedTextEmotionResultFragment.ProxyClick click = mClick;
        // The registrations run before the early return, so observers track the current vm; a null
        // vm leaves all three values null.
        LiveData<?> liveData0 = vm != null ? vm.getResultText() : null;
        updateLiveDataRegistration(0, liveData0);
        Object value0 = liveData0 != null ? liveData0.getValue() : null;
        LiveData<?> liveData1 = vm != null ? vm.getTextLiveData() : null;
        updateLiveDataRegistration(1, liveData1);
        Object value1 = liveData1 != null ? liveData1.getValue() : null;
        LiveData<?> liveData2 = vm != null ? vm.getErrorText() : null;
        updateLiveDataRegistration(2, liveData2);
        Object value2 = liveData2 != null ? liveData2.getValue() : null;
        if (dirtyFlags == 0) {
            return;
        }
        // Any dirty bit rewrites all three texts; a value of 0.87 shows as "0.87" through
        // String.valueOf.
        TextViewBindingAdapter.setText(this.mboundView1, value0 == null ? null : String.valueOf(value0));
        TextViewBindingAdapter.setText(this.mboundView2, value1 == null ? null : String.valueOf(value1));
        TextViewBindingAdapter.setText(this.mboundView3, value2 == null ? null : String.valueOf(value2));
        // Only invalidateAll sets 0x20, so a new click handler needs no reattach; it is read on
        // each tap.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView4.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                com.garrilix.smzs.ui.fragment.FeedTextEmotionResultFragment.ProxyClick click = mClick;
                // With no handler set, the tap does nothing.
                if (click != null) {
                    click.copyToClipboard();
                }
                break;
            }
            case 2: {
                com.garrilix.smzs.ui.fragment.FeedTextEmotionResultFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.closePage();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.resultText
        flag 1 (0x2L): vm.textLiveData
        flag 2 (0x4L): vm.errorText
        flag 3 (0x8L): vm
        flag 4 (0x10L): click
        flag 5 (0x20L): null
    flag mapping end*/
}
