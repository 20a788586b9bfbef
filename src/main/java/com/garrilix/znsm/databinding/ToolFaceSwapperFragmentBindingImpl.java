/*
 * Connects the face-swap layout to its variables: it finds the views, installs the confirm
 * button's listener and records changes as bits in mDirtyFlags. Setters and LiveData changes only
 * set bits and request a rebind. executeBindings later takes and clears the flags under the lock.
 * If any bit was set, it re-reads the view model's message LiveData, re-registers it as local
 * field 0 and copies its current value into tvMessage. That registration is what routes later
 * message updates back through onFieldChange.
 */
package com.garrilix.znsm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.znsm.R;
import com.garrilix.znsm.BindingIds;

/**
 * Binds tool_face_swapper_fragment: viewModel (dirty bit 0x1), click (dirty bit 0x2), invalidate all 0x4.
 */
public class ToolFaceSwapperFragmentBindingImpl extends ToolFaceSwapperFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.tv_message, 4);
        // The ids take slots 1 to 5 of the bindings array, with slot 0 held by the root, which is
        // why the size below is 6.
        sViewsWithIds.put(R.id.btn_confirm, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ToolFaceSwapperFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolFaceSwapperFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // one local field: the view model's message LiveData
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (com.hjq.bar.TitleBar) bindings[2]
            , (com.stx.xhb.androidx.XBanner) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The lambda reads mClick when tapped instead of capturing it now, so setClick may run
        // later. A tap before any actions object is set is ignored.
        this.btnConfirm.setOnClickListener(v -> {
            com.garrilix.znsm.ui.fragment.ToolFaceSwapperFragment.FaceSwapperActions click = mClick;
            if (click != null) click.confirmAndProceed();
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies above both variable bits. The 0x7 mask in executeBindings still matches
                // it, so after invalidateAll the message is rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Stays true from construction until the first binding pass, because the
                // constructor's invalidateAll leaves bit 0x4 set.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than the two variables returns false and changes nothing. A value of the
        // wrong type makes the cast throw a ClassCastException.
        if (BindingIds.BR_VM == variableId) {
            setViewModel((com.garrilix.znsm.viewmodel.ToolFaceSwapperViewModel) variable);
        }
        else if (BindingIds.BR_CLICK == variableId) {
            setClick((com.garrilix.znsm.ui.fragment.ToolFaceSwapperFragment.FaceSwapperActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.znsm.viewmodel.ToolFaceSwapperViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only this bit is set, so several setters called before the next frame merge into one
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.BR_VM);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.garrilix.znsm.ui.fragment.ToolFaceSwapperFragment.FaceSwapperActions Click) {
        this.mClick = Click;
        synchronized(this) {
            // executeBindings tests only the combined mask 0x7, so changing the click handler also
            // re-reads and re-shows the message.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.BR_CLICK);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A new value of the message LiveData rebinds the message text.
        if (localFieldId == 0 && fieldId == BindingIds.BR_ALL) {
            synchronized(this) {
                // Marks the view-model bit so the next pass calls message.getValue() again.
                // Returning true tells the base class a rebind is needed. Changes with any fieldId
                // other than BR_ALL are ignored.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are zeroed under the lock, a setter that runs during the pass sets
            // a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.znsm.viewmodel.ToolFaceSwapperViewModel viewModel = mViewModel;
        com.garrilix.znsm.ui.fragment.ToolFaceSwapperFragment.FaceSwapperActions click = mClick;
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model gives a null message. Registering null drops the observer on any
            // earlier LiveData, so an old model's updates stop arriving.
            androidx.lifecycle.LiveData<java.lang.String> message = viewModel != null ? viewModel.getMessageLiveData() : null;
            updateLiveDataRegistration(0, message);
            // Shows the LiveData's current value. The text is empty when there is no model, no
            // LiveData or no value yet.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, message != null ? message.getValue() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
