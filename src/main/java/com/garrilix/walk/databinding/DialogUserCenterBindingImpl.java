/*
 * Drives the user-center dialog's state line from the page state's status. Setters store a
 * variable, set its dirty bit and request a rebind; executeBindings later snapshots and clears the
 * bits under the object's lock before touching views. Only the userState bit and the
 * invalidate-all bit lead to view updates, so a change to click alone marks the binding dirty but
 * leaves the views unchanged. Text and visibility are computed together, so the line is visible
 * exactly when it has text.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.common.network.Status;
import com.garrilix.walk.BR;
import com.garrilix.walk.R;

/**
 * Binds dialog_user_center. The state line shows "加载中…" while the user is loading (START) and
 * an error line when loading failed (FAIL); otherwise it is gone. The dialog variable is only held.
 * Dirty bits: 0x1 click, 0x2 userState, 0x4 invalidate all.
 */
public class DialogUserCenterBindingImpl extends DialogUserCenterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tvState takes slot 1 and recyclerView slot 2, so the constructor reads them in reverse
        // to match the parent's parameter order.
        sViewsWithIds.put(R.id.tvState, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogUserCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout at 0 plus the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogUserCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass computes the state line even if no setter
        // is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x6 mask in executeBindings, so a full invalidate always
                // refreshes the state line.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Ids matching neither variable return false so callers can tell the layout does not
        // declare them.
        if (BR.click == variableId) {
            setClick((com.garrilix.znsm.ui.dialog.UserCenterDialog) variable);
        }
        else if (BR.userState == variableId) {
            setUserState((com.garrilix.common.network.PageState<?>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.garrilix.znsm.ui.dialog.UserCenterDialog Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding see the change now, while requestRebind defers executeBindings
        // to a later frame instead of running it here.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setUserState(@Nullable com.garrilix.common.network.PageState<?> UserState) {
        this.mUserState = UserState;
        synchronized(this) {
            // 0x2 lies inside the 0x6 mask, so every new state, even the same object again,
            // refreshes text and visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a setter racing with this pass either lands
        // before the snapshot or leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.common.network.PageState<?> userState = mUserState;
        Status userStateStatus = null;
        boolean userStateLoading = false;
        boolean userStateFailed = false;
        int tvStateVisibility = 0;
        java.lang.String tvStateText = null;

        // For example, setClick alone leaves flags at 0x1; 0x1 & 0x6 is 0, so nothing below runs.
        if ((dirtyFlags & 0x6L) != 0) {
                // A null state leaves status null, which matches neither LOADING nor FAIL, so the
                // line is hidden with null text.
                if (userState != null) {
                    // read userState.status
                    userStateStatus = userState.getStatus();
                }
                userStateLoading = userStateStatus == Status.LOADING;
                userStateFailed = userStateStatus == Status.FAIL;
                // read userState.status == START || userState.status == FAIL ? View.VISIBLE : View.GONE
                tvStateVisibility = (userStateLoading || userStateFailed) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read userState.status == START ? @string/user_center_loading : (FAIL ? @string/user_center_error : null)
                tvStateText = userStateLoading
                        ? this.tvState.getResources().getString(R.string.user_center_loading)
                        : (userStateFailed ? this.tvState.getResources().getString(R.string.user_center_error) : null);
        }
        // Same mask again, so the views are written only in passes that recomputed the values;
        // otherwise the defaults above would make the line visible with null text.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, tvStateText);
            this.tvState.setVisibility(tvStateVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): userState
        flag 2 (0x4L): null
    flag mapping end*/
}
