/*
 * Turns the inflated layout into typed view fields and wires one click handler. The private
 * constructor receives the views found by mapBindings, clears their lookup tags and calls
 * invalidateAll, which sets dirty bit 4 and asks for a rebind. The next executeBindings sees that
 * bit and attaches the click listener to tvAction. setFragment stores the fragment that is read
 * when the view is clicked. setVariable routes the generic vm and click variables to the typed
 * setters.
 */
package com.garrilix.smdr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.smdr.BR;
import com.garrilix.smdr.R;
import com.garrilix.smdr.ui.fragment.ToolUserFragment;
import com.garrilix.smdr.viewmodel.ToolUseModel;

import unnamed.BindingClickListener;

/**
 * Binds the "me" page to its ToolUserFragment: the action button calls onLoginClick. The texts and
 * the list are set by the fragment.
 */
public class FragmentToolUserNewBindingImpl extends FragmentToolUserNewBinding implements BindingClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array from mapBindings; slots 0 and 1 (root and
        // tvAction) are found by tag instead, so the six slots run from 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivHead, 2);
        sViewsWithIds.put(R.id.userNameTv, 3);
        sViewsWithIds.put(R.id.idTv, 4);
        sViewsWithIds.put(R.id.rvUser, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;

    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Bit 4 is set only by invalidateAll and makes executeBindings attach the listener; bit 2 is
     * set by setFragment. The starting value -1 sets every bit until the constructor's
     * invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1L;

    public FragmentToolUserNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private FragmentToolUserNewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] object) {
        super(bindingComponent, view, 0, (ImageView) object[2], (TextView) object[3], (TextView) object[4],
                (TextView) object[1], (RecyclerView) object[5]);
        this.rootLayout = (LinearLayout) object[0];
        // Clears the binding tag that mapBindings used to locate the view.
        this.rootLayout.setTag(null);
        this.tvAction.setTag(null);
        this.setRootTag(view);

        // Created with this binding and id 1 and kept in a field, so the same instance is attached
        // on each full rebind.
        this.mCallback1 = new BindingClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them in; 4 is the only bit executeBindings
            // tests, so a full rebind re-attaches the click listener.
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            // A value of another type throws ClassCastException here rather than making the method
            // return false.
            this.setViewModel((ToolUseModel) value);
        } else if (BR.click == variableId) {
            this.setFragment((ToolUserFragment) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolUseModel viewModel) {
        // Only stores the model: it sets no dirty bit and requests no rebind, and executeBindings
        // reads nothing from it.
        this.mViewModel = viewModel;
    }

    @Override
    public void setFragment(@Nullable ToolUserFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            // Bit 2 alone does not change what executeBindings does, since the listener reads
            // mFragment at click time; the bit only keeps hasPendingBindings true until the next
            // pass.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are read and cleared under the lock, so a setter that runs during this
            // pass marks a fresh rebind instead of being lost.
            this.mDirtyFlags = 0L;
        }
        // This block runs only after invalidateAll. For example, flags of 2 from setFragment give
        // 4 & 2 = 0, so no views are touched.
        if ((4L & dirtyFlags) != 0L) {
            this.tvAction.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Read once into a local; with no fragment set, the click does nothing.
        ToolUserFragment fragment = this.mFragment;
        if (fragment != null) {
            fragment.onLoginClick();
        }
    }
}
