/*
 * Connects two views of the cancellation layout to the ZXFragment through one shared click
 * handler. The constructor takes the views found by mapBindings, clears their lookup tags and
 * creates two listeners with ids 1 and 2. Its call to invalidateAll then sets bit 4, so the first
 * executeBindings attaches those listeners. onClick picks the fragment method by id and reads the
 * fragment at click time, so setFragment does not need to rebind the views. The settings model is
 * only stored.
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

import com.garrilix.common.webview.JLWebView;
import com.garrilix.smdr.BR;
import com.garrilix.smdr.R;
import com.garrilix.smdr.ui.fragment.ZXFragment;
import com.garrilix.smdr.viewmodel.UserMeSettingModel;

import unnamed.BindingClickListener;

/**
 * Binds the cancellation page to its ZXFragment: the back arrow calls onBackClick and the button
 * cancelAccount.
 */
public class FragmentZxToolBindingImpl extends FragmentZxToolBinding implements BindingClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the web view is found by id, in slot 3; slots 0 to 2 (root, back arrow, cancel
        // text) are found by tag, which gives the four slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView backView;
    @NonNull
    private final TextView cancelView;

    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * All bits are set until invalidateAll sets the value to 4; setFragment adds bit 2.
     */
    private long mDirtyFlags = -1L;

    public FragmentZxToolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private FragmentZxToolBindingImpl(DataBindingComponent bindingComponent, View view, Object[] object) {
        // Slot 3 holds the web view, which is handed to the base class as its public field.
        super(bindingComponent, view, 0, (JLWebView) object[3]);
        this.rootLayout = (LinearLayout) object[0];
        this.rootLayout.setTag(null);
        this.backView = (ImageView) object[1];
        this.backView.setTag(null);
        this.cancelView = (TextView) object[2];
        this.cancelView.setTag(null);
        this.setRootTag(view);

        // Ids 1 and 2 are the values onClick tests; executeBindings gives id 1 to the back arrow
        // and id 2 to the cancel text.
        this.mCallback1 = new BindingClickListener(this, 1);
        this.mCallback2 = new BindingClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets exactly bit 4, the only bit executeBindings tests.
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
            this.setUserMeSetting((UserMeSettingModel) value);
        } else if (BR.click == variableId) {
            this.setFragment((ZXFragment) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserMeSetting(@Nullable UserMeSettingModel userMeSetting) {
        // Sets no dirty bit and requests no rebind: nothing that is bound reads the settings
        // model.
        this.mUserMeSetting = userMeSetting;
    }

    @Override
    public void setFragment(@Nullable ZXFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            // Bit 2 does not change what executeBindings does; it only keeps hasPendingBindings
            // true until the next pass.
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
            // Taken and cleared under the lock, so a bit set by a concurrent setter lands on the
            // next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Both listeners are attached together, and only on a full rebind; for example, flags of 2
        // alone skip this block.
        if ((4L & dirtyFlags) != 0L) {
            this.backView.setOnClickListener(this.mCallback1);
            this.cancelView.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        ZXFragment fragment = this.mFragment;
        // A click before setFragment, or after the fragment is set to null, is ignored.
        if (fragment == null) {
            return;
        }
        // Any id other than 1 cancels the account; with listeners 1 and 2, that means id 2 from
        // the cancel text.
        if (sourceId == 1) {
            fragment.onBackClick();
        } else {
            fragment.cancelAccount();
        }
    }
}
