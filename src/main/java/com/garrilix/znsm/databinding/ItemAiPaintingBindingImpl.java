/*
 * Fills the views of one history item from an AiDrawResultBean. setAiDrawResult or setVariable
 * stores the bean, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock; if either bit was set, it loads the
 * image, shows or hides the status label and writes the prompt text. onFieldChange observes
 * nothing, so the views update only when the bean is set again or everything is invalidated.
 */
package com.garrilix.znsm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.znsm.R;
import com.garrilix.znsm.BindingIds;

/**
 * Binds item_ai_painting: aiDrawResult (dirty bit 0x1), invalidate all 0x2.
 */
public class ItemAiPaintingBindingImpl extends ItemAiPaintingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 holds the LinearLayout root, so these three ids take slots 1 to 3 of an array of
        // four.
        sViewsWithIds.put(R.id.iv_pic, 1);
        sViewsWithIds.put(R.id.tv_status, 2);
        sViewsWithIds.put(R.id.tv_word, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemAiPaintingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAiPaintingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with the invalidate bit, so the first pass runs
        // even before any bean is set, and clears the views to their null state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them. 0x2 alone still passes the 0x3 mask
                // in executeBindings, so a full pass refreshes every view.
                mDirtyFlags = 0x2L;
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
        // Any other id returns false so the caller knows the variable does not belong to this
        // layout. A value of the wrong type for this id fails the cast.
        if (BindingIds.BR_AI_DRAW_RESULT == variableId) {
            setAiDrawResult((com.garrilix.common.model.scan.AiDrawResultBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAiDrawResult(@Nullable com.garrilix.common.model.scan.AiDrawResultBean AiDrawResult) {
        this.mAiDrawResult = AiDrawResult;
        synchronized(this) {
            // The OR keeps a pending 0x2 from invalidateAll, so setting the bean right after
            // construction still gives one combined pass.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs property listeners on this binding, and requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BindingIds.BR_AI_DRAW_RESULT);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setter that runs during the
        // pass sets fresh bits and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.common.model.scan.AiDrawResultBean aiDrawResult = mAiDrawResult;
        // 0x3 covers the variable bit and the invalidate bit. For example, flags of 0x1 after a
        // set or 0x2 after construction both pass, while 0 after a pass with no change skips every
        // view update.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String img = aiDrawResult != null ? aiDrawResult.getImg() : null;
            java.lang.Integer status = aiDrawResult != null ? aiDrawResult.getStatus() : null;
            unnamed.ImageLoader2.loadImage(getRoot().getContext(), img, this.ivPic, 8, null);
            // The label is visible only when status is exactly 0. A status of 1 or a null bean
            // hides it with GONE, so it takes no space, and the null check comes before unboxing.
            this.tvStatus.setVisibility(status != null && status == 0 ? android.view.View.VISIBLE : android.view.View.GONE);
            // A null bean writes null text, which clears the previous prompt instead of keeping
            // it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWord, aiDrawResult != null ? aiDrawResult.getWord() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
