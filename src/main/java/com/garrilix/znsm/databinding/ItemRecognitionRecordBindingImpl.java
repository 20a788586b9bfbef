/*
 * Drives one recognition-record row from two variables, the view model and the record item. Each
 * setter stores its value, ORs in its dirty bit (0x1 for the view model, 0x2 for the record item),
 * notifies listeners and requests a rebind, while invalidateAll sets 0x4. executeBindings takes
 * and clears the flags under the lock; if any of the three bits is set, it shows the delete button
 * only while the view model reports select mode. onFieldChange observes nothing, so a select-mode
 * change reaches the button only when a variable is set again or everything is invalidated.
 */
package com.garrilix.znsm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.znsm.R;
import com.garrilix.znsm.BindingIds;

/**
 * Binds item_recognition_record: viewModel (dirty bit 0x1), recordItem (dirty bit 0x2), invalidate all 0x4.
 */
public class ItemRecognitionRecordBindingImpl extends ItemRecognitionRecordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The four ids fill slots 1 to 4. Slot 0 is the LinearLayout root, hence an array of five.
        sViewsWithIds.put(R.id.siv_pic, 1);
        sViewsWithIds.put(R.id.title_text_view, 2);
        sViewsWithIds.put(R.id.date_text_view, 3);
        sViewsWithIds.put(R.id.stv_delete, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemRecognitionRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemRecognitionRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies outside the two variable bits but inside the 0x7 mask, so the first
                // pass after construction still sets the delete button's visibility.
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
        // Each known id routes to one setter. Any other id returns false so the caller knows the
        // id is not declared for this layout.
        if (BindingIds.BR_VM == variableId) {
            setViewModel((com.garrilix.znsm.viewmodel.ToolRecognitionRecordViewModel) variable);
        }
        else if (BindingIds.BR_ITEM == variableId) {
            setRecordItem((com.garrilix.common.bean.aiznsm.RecognitionRecordBean.RecordItemBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.znsm.viewmodel.ToolRecognitionRecordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps other pending bits, so setting both variables before a frame still
            // gives one pass that sees both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.BR_VM);
        super.requestRebind();
    }

    @Override
    public void setRecordItem(@Nullable com.garrilix.common.bean.aiznsm.RecognitionRecordBean.RecordItemBean RecordItem) {
        this.mRecordItem = RecordItem;
        synchronized(this) {
            // Even though the record item affects no view in executeBindings, setting it still
            // dirties the binding and re-evaluates the delete button.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.BR_ITEM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means bits set during the pass schedule a
        // new pass instead of vanishing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.znsm.viewmodel.ToolRecognitionRecordViewModel viewModel = mViewModel;
        com.garrilix.common.bean.aiznsm.RecognitionRecordBean.RecordItemBean recordItem = mRecordItem;
        // 0x7 spans both variable bits and the invalidate bit, so any one of them alone is enough
        // to re-evaluate the button.
        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns a null select-mode value into false, and a null view model also
            // yields false. For example, true gives VISIBLE, while false or null gives GONE, so
            // the button takes no space.
            boolean selecting = viewModel != null && androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSelectMode().getValue());
            this.stvDelete.setVisibility(selecting ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
