/*
 * Keeps the face swapper result screen in step with a view model and a presenter through a single
 * dirty-bit word. The two setters and any change in the view model's retryText or showRetry
 * LiveData set a bit in mDirtyFlags and ask for a rebind. executeBindings then takes and clears
 * those bits under the object lock, re-registers both LiveData observers and writes the text and
 * visibility from their current values. Click listeners are attached only after a full
 * invalidation, and each callback reads mPresenter at the moment of the tap, so a presenter set
 * later is still used.
 */
package com.garrilix.feed.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * Binds feed_face_swapper_result_fragment: mboundView1 shows viewModel.retryText; a click on mboundView1 calls presenter.onBackPressed(); a click on mboundView2 calls presenter.onSaveClick().
 */
public class FeedFaceSwapperResultFragmentBindingImpl extends FeedFaceSwapperResultFragmentBinding implements unnamed.ClickCallback.Listener {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have no binding expressions but still need fields: their ids map to binding
        // slots 3, 4 and 5, which the private constructor hands to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.ivResult, 3);
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.flTranslucent, 4);
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.titleBar, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FeedFaceSwapperResultFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 to 2 are the root and the two bound text views, and 3 to 5 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FeedFaceSwapperResultFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, one for each LiveData read in executeBindings
        // (retryText and showRetry).
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (com.hjq.bar.TitleBar) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already located each bound view, so the view's tag is cleared here.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the cases _internalCallbackOnClick switches on, so they must stay in
        // step with that switch.
        mCallback1 = new unnamed.ClickCallback(this, 1);
        mCallback2 = new unnamed.ClickCallback(this, 2);
        // Replaces the all-ones field default with 0x10, so the first executeBindings also
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: earlier bits are dropped, which loses nothing, because any
                // nonzero word makes executeBindings rewrite every view.
                mDirtyFlags = 0x10L;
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
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.FeedFaceSwapperResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 alone is enough to rewrite the text and visibility, because executeBindings
            // only tests whether the word is nonzero.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.garrilix.smzs.ui.fragment.FeedFaceSwapperResultFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x8 does not reattach the listeners; the existing callbacks read the new
            // presenter when a click happens.
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n is the n-th LiveData read in executeBindings; a change of its value marks bit n.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 2) {
            // Example: when showRetry changes, it arrives with localFieldId 1, so 1L << 1 sets
            // 0x2. Any other id, or a nonzero fieldId, returns false and causes no rebind.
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
            // Copying and clearing under the lock means bits that a setter or LiveData change sets
            // during this pass are kept for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.smzs.viewmodel.FeedFaceSwapperResultViewModel viewModel = mViewModel;
        com.garrilix.smzs.ui.fragment.FeedFaceSwapperResultFragment.Presenter presenter = mPresenter;
        // Registration runs before the early return, so slots 0 and 1 always follow the current
        // view model. With a null view model both slots are unregistered and both values are null.
        LiveData<?> liveData0 = viewModel != null ? viewModel.getRetryText() : null;
        updateLiveDataRegistration(0, liveData0);
        Object value0 = liveData0 != null ? liveData0.getValue() : null;
        LiveData<?> liveData1 = viewModel != null ? viewModel.getShowRetry() : null;
        updateLiveDataRegistration(1, liveData1);
        Object value1 = liveData1 != null ? liveData1.getValue() : null;
        if (dirtyFlags == 0) {
            return;
        }
        // A null value clears the text; anything else goes through String.valueOf, so a non-string
        // value shows its toString form.
        TextViewBindingAdapter.setText(this.mboundView1, value0 == null ? null : String.valueOf(value0));
        // Only Boolean.TRUE shows the view: false, a LiveData with no value or a null view model
        // all give GONE.
        this.mboundView1.setVisibility(Boolean.TRUE.equals(value1) ? View.VISIBLE : View.GONE);
        // Only invalidateAll sets 0x10, so the listeners are attached once per full invalidation
        // and never on an ordinary data change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each callback received in the constructor. A null presenter turns the
        // click into a no-op, and an id with no case does nothing.
        switch (sourceId) {
            case 1: {
                com.garrilix.smzs.ui.fragment.FeedFaceSwapperResultFragment.Presenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.onBackPressed();
                }
                break;
            }
            case 2: {
                com.garrilix.smzs.ui.fragment.FeedFaceSwapperResultFragment.Presenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.onSaveClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.retryText
        flag 1 (0x2L): viewModel.showRetry
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): presenter
        flag 4 (0x10L): null
    flag mapping end*/
}
