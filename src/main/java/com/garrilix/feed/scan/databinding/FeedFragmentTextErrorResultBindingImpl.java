/*
 * Implements the text-error result binding by mapping the inflated views into fields, tracking
 * changes in the mDirtyFlags bitmask, and applying them in executeBindings. Setters and LiveData
 * change notifications each set one bit and request a rebind. executeBindings snapshots and clears
 * the mask under the object lock, re-registers observers on the view model's two LiveData values,
 * and writes their text into mboundView1 and tvResult. It installs the two click listeners only on
 * a full invalidation. Clicks arrive in _internalCallbackOnClick, which reads the current click
 * handler at the moment of the click.
 */
package com.garrilix.feed.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * Binds feed_fragment_text_error_result: mboundView1 shows viewModel.inputText; tvResult shows viewModel.correctedText; a click on mboundView3 calls click.toCopy(); a click on mboundView4 calls click.exitPage().
 */
public class FeedFragmentTextErrorResultBindingImpl extends FeedFragmentTextErrorResultBinding implements unnamed.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title bar is looked up by id, and it lands in binding slot 5; slots 0 to 4 come
        // from tagged views in the layout.
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.titleBar, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FeedFragmentTextErrorResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array, indices 0 to 5, which the private constructor casts
        // into the view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FeedFragmentTextErrorResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable fields, matching the LiveData registration slots
        // 0 and 1 used in executeBindings.
        super(bindingComponent, root, 2
            , (com.hjq.bar.TitleBar) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvResult.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 given to the callbacks are the sourceId values that
        // _internalCallbackOnClick switches on.
        mCallback1 = new unnamed.ClickCallback(this, 1);
        mCallback2 = new unnamed.ClickCallback(this, 2);
        // Runs after both callbacks exist, because the first bind installs them as listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so only bit 0x10 stays set; the next
                // executeBindings then rewrites both texts and reattaches the click listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do.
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
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.FeedTextErrorResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read both LiveData values and reset the texts, but it
            // does not reinstall the listeners.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.garrilix.smzs.ui.fragment.FeedTextErrorResultFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x8 alone triggers a pass that rewrites the texts; the listeners need no update
            // because they look up mClick when tapped.
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n is the n-th LiveData read in executeBindings; a change of its value marks bit n.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 2) {
            synchronized(this) {
                // For example, a change to correctedText arrives as localFieldId 1 and sets 1L <<
                // 1 = 0x2; returning true lets the base class schedule a rebind.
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
            // Copying and zeroing under the lock means a change that lands while the views are
            // being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.smzs.viewmodel.FeedTextErrorResultViewModel viewModel = mViewModel;
        com.garrilix.smzs.ui.fragment.FeedTextErrorResultFragment.ProxyClick click = mClick;
        LiveData<?> liveData0 = viewModel != null ? viewModel.getInputText() : null;
        // The registration is refreshed on every pass, so a swapped view model moves the slot 0
        // observer to the new LiveData, and a null one removes it.
        updateLiveDataRegistration(0, liveData0);
        Object value0 = liveData0 != null ? liveData0.getValue() : null;
        LiveData<?> liveData1 = viewModel != null ? viewModel.getCorrectedText() : null;
        updateLiveDataRegistration(1, liveData1);
        Object value1 = liveData1 != null ? liveData1.getValue() : null;
        // When no bit was marked, the pass skips all view writes.
        if (dirtyFlags == 0) {
            return;
        }
        // A null value clears the text; any other value is shown through String.valueOf.
        TextViewBindingAdapter.setText(this.mboundView1, value0 == null ? null : String.valueOf(value0));
        TextViewBindingAdapter.setText(this.tvResult, value1 == null ? null : String.valueOf(value1));
        // Bit 0x10 is set only by invalidateAll, so the listeners are attached on the first bind
        // and after each full invalidation, not on every change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // mClick is read at click time, so with no handler set the click does nothing.
                com.garrilix.smzs.ui.fragment.FeedTextErrorResultFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.toCopy();
                }
                break;
            }
            case 2: {
                com.garrilix.smzs.ui.fragment.FeedTextErrorResultFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.exitPage();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.inputText
        flag 1 (0x2L): viewModel.correctedText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): click
        flag 4 (0x10L): null
    flag mapping end*/
}
