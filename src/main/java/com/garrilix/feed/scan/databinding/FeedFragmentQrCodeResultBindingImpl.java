/*
 * Keeps the QR code result screen in step with its view model and click handler. Each setter and
 * each LiveData change sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes
 * the bits, clears them under the lock and re-registers the image path LiveData. It writes that
 * value as text and attaches the copy listener, but the listener only on a full invalidation. The
 * included title bar is a nested binding, so invalidation, pending checks, the lifecycle owner and
 * execution are all passed on to it.
 */
package com.garrilix.feed.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * Binds feed_fragment_qr_code_result: mboundView2 shows model.imagePath; a click on mboundView3 calls click.copyToClipboard().
 */
public class FeedFragmentQrCodeResultBindingImpl extends FeedFragmentQrCodeResultBinding implements unnamed.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots in all: slot 0, the root layout, includes title_bar_white, and that
        // binding lands in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"title_bar_white"},
            new int[] {1},
            new int[] {com.example.library_mvvm.R.layout.title_bar_white});
        // No view is looked up by id alone; every slot is filled from the layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FeedFragmentQrCodeResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 4 entries indexed by slot,
        // which the private constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FeedFragmentQrCodeResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed LiveData slots; it must match the bound in onFieldChange
        // and the single updateLiveDataRegistration index 0.
        super(bindingComponent, root, 1
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[1]
            );
        // Makes the title bar binding a child of this one, so it rebinds along with it.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Tags the root with this binding so a later bind on the same view finds it.
        setRootTag(root);
        mCallback1 = new unnamed.ClickCallback(this, 1);
        // Sets bit 0x8, so the first executeBindings both fills the text and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone already forces a full pass, since
                // executeBindings acts on any nonzero value.
                mDirtyFlags = 0x8L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts too, so a caller waiting for settled views also
        // waits for it.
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
    public void setModel(@Nullable com.garrilix.smzs.viewmodel.FeedScanResultViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 only forces a pass; the new model's LiveData is picked up by the
            // re-registration in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.garrilix.smzs.ui.fragment.FeedQRCodeResultFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // The listener is not reattached; it reads mClick on each click, so the new handler
            // takes effect at once.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same owner so its LiveData observers follow this screen's
        // lifecycle.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n is the n-th LiveData read in executeBindings; a change of its value marks bit n.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 1) {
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
            // Taking and clearing under the lock means bits set during binding wait for the next
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.garrilix.smzs.viewmodel.FeedScanResultViewModel model = mModel;
        com.garrilix.smzs.ui.fragment.FeedQRCodeResultFragment.ProxyClick click = mClick;
        // Runs before the early return, so a swapped model's LiveData is observed even on a pass
        // with nothing to redraw.
        LiveData<?> liveData0 = model != null ? model.getImagePath() : null;
        updateLiveDataRegistration(0, liveData0);
        Object value0 = liveData0 != null ? liveData0.getValue() : null;
        if (dirtyFlags == 0) {
            return;
        }
        // Any dirty bit rewrites the text; a value of 42 shows "42", while a null model, LiveData
        // or value sets null text.
        TextViewBindingAdapter.setText(this.mboundView2, value0 == null ? null : String.valueOf(value0));
        // Only invalidateAll sets 0x8, so the listener is attached once after construction or a
        // full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView3.setOnClickListener(mCallback1);
        }
        // Runs the title bar's pending bindings after this layout's own.
        executeBindingsOn(includeTitle);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                com.garrilix.smzs.ui.fragment.FeedQRCodeResultFragment.ProxyClick click = mClick;
                // A click with no handler set does nothing.
                if (click != null) {
                    click.copyToClipboard();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.imagePath
        flag 1 (0x2L): model
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
