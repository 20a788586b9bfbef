/*
 * Binds the two dialog values onto views that only this binding holds: the reward count text,
 * hidden when there is no count, and the click listeners of the take button and the close view.
 * Each setter stores its value, ORs in its bit and requests a rebind. executeBindings takes and
 * clears the bits under the lock, then redoes only the parts whose bits are set.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;

/**
 * Binds dialog_newer_double_red_packet: rewardCount into tvRewardCount (gone while null), actions to the take button
 * (onTakeReward) and the close button (finishCountdown). Dirty bits: 0x1 rewardCount, 0x2 actions,
 * 0x4 invalidate all.
 */
public class DialogNewerDoubleRedPacketBindingImpl extends DialogNewerDoubleRedPacketBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 go to the parent's public views, while tvRewardCount at 6 and closeIv at 7
        // stay private. With the root at 0, the array has 8 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.adContainer, 1);
        sViewsWithIds.put(R.id.countdownTv, 2);
        sViewsWithIds.put(R.id.moneyTv, 3);
        sViewsWithIds.put(R.id.openBtn, 4);
        sViewsWithIds.put(R.id.rewardTv, 5);
        sViewsWithIds.put(R.id.tvRewardCount, 6);
        sViewsWithIds.put(R.id.closeIv, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView tvRewardCount;
    @NonNull
    private final android.view.View closeIv;

    public DialogNewerDoubleRedPacketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogNewerDoubleRedPacketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRewardCount = (android.widget.TextView) bindings[6];
        this.closeIv = (android.view.View) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit passes both masks in executeBindings. The first pass
                // therefore clears and hides the count and removes both listeners while the values
                // are still null.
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
        // An unknown id leaves variableSet false, so the caller can tell the variable is not part
        // of this layout. A value of the wrong type throws ClassCastException at the cast.
        if (BR.rewardCount == variableId) {
            setRewardCount((java.lang.Integer) variable);
        }
        else if (BR.actions == variableId) {
            setActions((com.garrilix.jxjb.ui.dialog.NewerDoubleRedPacketDialog.RedPacketActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRewardCount(@Nullable java.lang.Integer RewardCount) {
        this.mRewardCount = RewardCount;
        synchronized(this) {
            // ORing keeps bits raised earlier. For example, setActions then setRewardCount(5)
            // before a pass leaves 0x3, and both parts are redone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rewardCount);
        super.requestRebind();
    }
    @Override
    public void setActions(@Nullable com.garrilix.jxjb.ui.dialog.NewerDoubleRedPacketDialog.RedPacketActions Actions) {
        this.mActions = Actions;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actions);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a setter that runs during the pass
            // raises a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer rewardCount = mRewardCount;
        final com.garrilix.jxjb.ui.dialog.NewerDoubleRedPacketDialog.RedPacketActions actions = mActions;

        // 0x5 covers rewardCount and invalidate-all. For a count of 3 the text becomes "3" and the
        // view VISIBLE; for null the text is cleared and the view GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            // read String.valueOf(rewardCount)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRewardCount, rewardCount == null ? null : java.lang.String.valueOf(rewardCount));
            this.tvRewardCount.setVisibility(rewardCount == null ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        // 0x6 covers actions and invalidate-all. The lambdas capture this pass's actions, so a
        // later setActions only takes effect after a new pass. A null actions removes both
        // listeners.
        if ((dirtyFlags & 0x6L) != 0) {
            // read () -> actions.onTakeReward() / () -> actions.finishCountdown()
            this.openBtn.setOnClickListener(actions == null ? null : v -> actions.onTakeReward());
            this.closeIv.setOnClickListener(actions == null ? null : v -> actions.finishCountdown());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rewardCount
        flag 1 (0x2L): actions
        flag 2 (0x4L): null
    flag mapping end*/
}
