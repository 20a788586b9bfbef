/*
 * Wires the settings layout's three rows to click callbacks that forward to the fragment held in
 * the binding's click variable. mapBindings finds the views once into an array by slot (root 0,
 * rows 1 to 3, title bar 4, label 5, value 6), and the constructor hands them to the base.
 * mDirtyFlags records what changed: invalidateAll and setFragment set bits and ask for a rebind,
 * and executeBindings clears the flags and attaches the listeners. A click reads the fragment when
 * it happens, so one set later is still used.
 */
package com.garrilix.smdr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.garrilix.smdr.BR;
import com.garrilix.smdr.R;
import com.garrilix.smdr.ui.fragment.ToolSettingFragment;
import com.garrilix.smdr.viewmodel.UserMeSettingModel;

import unnamed.BindingClickListener;

/**
 * Binds the settings page to its ToolSettingFragment: the three rows call clearCache, openZxFragment
 * and onRevokeClick. Views the layout leaves out are passed to the base as null.
 */
public class FragmentToolSettingNewBindingImpl extends FragmentToolSettingNewBinding implements BindingClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id land in the slots given here; slots 1 to 3 hold the rows, whose tags
        // are cleared after lookup.
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.textItemLabel, 5);
        sViewsWithIds.put(R.id.textValue, 6);
    }

    @NonNull
    private final LinearLayout rootLayout;

    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    private long mDirtyFlags = -1L;

    public FragmentToolSettingNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 7 is the number of view slots, indices 0 to 6 of the array.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private FragmentToolSettingNewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] object) {
        // The arguments must follow the order of the base constructor's view fields; a view put in
        // the wrong place fails the cast or fills the wrong field.
        super(bindingComponent, view, 0, null, null, null, null, null, (TextView) object[6],
                null, null, (TitleBar) object[4], null, null, (RelativeLayout) object[1],
                (RelativeLayout) object[2], (RelativeLayout) object[3], (TextView) object[5], null, null);
        this.rootLayout = (LinearLayout) object[0];
        this.rootLayout.setTag(null);
        this.layoutItemOne.setTag(null);
        this.layoutItemTwo.setTag(null);
        this.layoutItemThree.setTag(null);
        this.setRootTag(view);

        // Each listener carries a source id, 1 to 3, that onClick switches on, so these ids must
        // match its cases.
        this.mCallback1 = new BindingClickListener(this, 1);
        this.mCallback2 = new BindingClickListener(this, 2);
        this.mCallback3 = new BindingClickListener(this, 3);
        // Marks everything dirty, so the first executeBindings attaches the row listeners.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit value 4 stands for a full rebind and 2 for the click variable; after setFragment
            // on a fresh binding the flags are 4 | 2 = 6, and executeBindings sees bit 4 and
            // attaches the listeners.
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
        // Unknown ids return false, telling the caller this layout has no such variable.
        if (BR.vm == variableId) {
            this.setVm((UserMeSettingModel) value);
        } else if (BR.click == variableId) {
            this.setFragment((ToolSettingFragment) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable UserMeSettingModel Vm) {
    }

    @Override
    public void setFragment(@Nullable ToolSettingFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            // Only bit 2 is set, which executeBindings does not act on; the listeners stay, and
            // the new fragment is read from this.fragment on the next click.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // binding sets new bits and leaves a binding pending.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The listeners are set once, on a full rebind; clicks read the fragment when they happen.
        if ((4L & dirtyFlags) != 0L) {
            this.layoutItemOne.setOnClickListener(this.mCallback1);
            this.layoutItemTwo.setOnClickListener(this.mCallback2);
            this.layoutItemThree.setOnClickListener(this.mCallback3);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        ToolSettingFragment fragment = this.fragment;
        // Clicks before setFragment, or after the fragment was set to null, do nothing.
        if (fragment == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                // The cache row shows its size in textItemLabel, which clearCache rewrites.
                fragment.clearCache(this.textItemLabel);
                break;
            case 2:
                fragment.openZxFragment();
                break;
            case 3:
                fragment.onRevokeClick();
                break;
        }
    }
}
