/*
 * Wires the error correction tool layout to its view model and to the fragment's click proxy. The
 * view model's four LiveData values are observed in slots 0, 2, 3 and 4, and the included title
 * bar in slot 1. Each observed change sets one dirty bit, and executeBindings re-reads only the
 * values whose masks match before setting visibility or text on the views. Three click listeners
 * built in the constructor are attached on the full-invalidation bit 0x80. They route clicks
 * through _internalCallbackOnClick, which calls whatever proxy is held at click time.
 */
package com.garrilix.znsm.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.example.library_mvvm.databinding.ToolTitleBarBinding;
import com.garrilix.znsm.BindingIds;
import com.garrilix.znsm.R;

import unnamed.BindingClickListener;

public class ToolFragmentErrorCorrectionBindingImpl extends ToolFragmentErrorCorrectionBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sixteen slots. The title bar include sits under the root view (slot 0), and its binding
        // is stored in slot 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0,
                new String[]{"tool_title_bar"},
                new int[]{9},
                new int[]{com.example.library_mvvm.R.layout.tool_title_bar});
        // Views found by id, with their slots. tvStartScan is stored in slot 15, which the
        // constructor passes as tvPrimaryAction.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 10);
        sViewsWithIds.put(R.id.textView19, 11);
        sViewsWithIds.put(R.id.shapeConstraintLayout4, 12);
        sViewsWithIds.put(R.id.etInput, 13);
        sViewsWithIds.put(R.id.flAd, 14);
        sViewsWithIds.put(R.id.tvStartScan, 15);
    }

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatImageView ivIcon;
    @androidx.annotation.NonNull
    private final com.hjq.shape.view.ShapeTextView tvScanAction;
    @androidx.annotation.NonNull
    private final com.hjq.shape.view.ShapeTextView tvClearAction;
    /**
     * Listeners for the three clickable views, each tied to a source id handled in
     * _internalCallbackOnClick: mCallback2 is id 1, mCallback3 is id 2 and mCallback4 is id 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ToolFragmentErrorCorrectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {

        // mapBindings fills 16 entries: tagged views in slots 0 to 8, the include in slot 9, and
        // id-only views in slots 10 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ToolFragmentErrorCorrectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed slots, matching the five cases in onFieldChange. Each
        // cast follows the slot number given in the static block.
        super(bindingComponent, root, 5
                , (android.widget.EditText) bindings[13]
                , (android.widget.FrameLayout) bindings[14]
                , (ToolTitleBarBinding) bindings[9]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
                , (com.hjq.shape.layout.ShapeLinearLayout) bindings[4]
                , (androidx.core.widget.NestedScrollView) bindings[10]
                , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (com.hjq.shape.view.ShapeTextView) bindings[15]
                , (com.hjq.shape.view.ShapeTextView) bindings[3]
        );
        // Makes the title bar a child binding, so it is rebound and given a lifecycle owner
        // together with this one.
        setContainedBinding(this.titleBar);
        // Tags on bound views are cleared once mapBindings has used them to find the views.
        this.linearLayout.setTag(null);
        this.shapeLinearLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.ivIcon.setTag(null);
        this.tvScanAction = (com.hjq.shape.view.ShapeTextView) bindings[7];
        this.tvScanAction.setTag(null);
        this.tvClearAction = (com.hjq.shape.view.ShapeTextView) bindings[8];
        this.tvClearAction.setTag(null);
        this.tvStatusTip.setTag(null);
        this.tvResultTip.setTag(null);
        this.tvSecondaryAction.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 1);
        mCallback4 = new BindingClickListener(this, 3);
        mCallback3 = new BindingClickListener(this, 2);
        invalidateAll();
    }

    /**
     * 标识属性处理
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask in executeBindings (0xbd, 0xa1, 0xa4, 0xa8, 0xb0 and
            // 0x80). Setting it forces all four LiveData reads and the listener setup.
            mDirtyFlags = 0x80L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The title bar is asked only if this binding's own flags are clear.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BindingIds.BR_VM and BindingIds.BR_CLICK are the only variables. Any other id returns false.
        if (BindingIds.BR_VM == variableId) {
            setViewModel((com.garrilix.znsm.viewmodel.ToolTextErrorCorrectionViewModel) variable);
        } else if (BindingIds.BR_CLICK == variableId) {
            setProxyClick((com.garrilix.znsm.ui.fragment.ToolTextErrorCorrectionFragment.ProxyClick) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.znsm.viewmodel.ToolTextErrorCorrectionViewModel viewModel) {
        // Bit 0x20 lies in all four LiveData masks, so a new view model makes the next pass
        // re-read and re-register every LiveData it exposes. Listeners are not re-attached, since
        // their mask is 0x80 alone.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.BR_VM);
        super.requestRebind();
    }

    @Override
    public void setProxyClick(@Nullable com.garrilix.znsm.ui.fragment.ToolTextErrorCorrectionFragment.ProxyClick proxyClick) {
        this.proxyClick = proxyClick;
        synchronized (this) {
            // Bit 0x40 is in no executeBindings mask. What takes effect is the stored field,
            // because the click handlers read proxyClick at the moment of the click.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.BR_CLICK);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 is
        // showAdButton, 2 saveSuccess, 3 hintText and 4 textLiveData; slot 1 is the title bar.
        // Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeFlagDataOne((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeTitleBarBinding((ToolTitleBarBinding) object, fieldId);
            case 2:
                return onChangeFlagDataFour((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeTextDataThree((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeTextDataFour((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFlagDataOne(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FlagDataOne, int fieldId) {
        // Reacts only to BindingIds.BR_ALL. Bit 0x1 selects the showAdButton block (mask 0xa1),
        // which updates ivIcon's visibility.
        if (fieldId == BindingIds.BR_ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleBarBinding(ToolTitleBarBinding TitleBarBinding, int fieldId) {
        // Bit 0x2 is in none of the masks, so a title bar change only leaves a pass pending. The
        // title bar runs its own bindings at the end of every pass anyway.
        if (fieldId == BindingIds.BR_ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagDataFour(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FlagDataFour, int fieldId) {
        // Bit 0x4 selects the saveSuccess block (mask 0xa4), which drives three visibilities.
        if (fieldId == BindingIds.BR_ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextDataThree(androidx.lifecycle.MutableLiveData<java.lang.String> TextDataThree, int fieldId) {
        // Bit 0x8 selects the hintText block (mask 0xa8), which sets tvStatusTip's text.
        if (fieldId == BindingIds.BR_ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextDataFour(androidx.lifecycle.MutableLiveData<java.lang.String> TextDataFour, int fieldId) {
        // Bit 0x10 selects the textLiveData block (mask 0xb0), which sets tvSecondaryAction's
        // text.
        if (fieldId == BindingIds.BR_ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so changes arriving during this pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults cover a null view model or LiveData: flags stay false and text stays null, so
        // the views below end up GONE or given null text.
        com.garrilix.znsm.viewmodel.ToolTextErrorCorrectionViewModel vm = viewModel;
        int vmShowAdButtonGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSaveSuccess = null;
        boolean vmSaveSuccessGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTextLiveData = null;
        java.lang.String vmTextLiveDataGetValue = null;
        boolean vmShowAdButtonGetValue = false;
        int vmSaveSuccessGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmHintText = null;
        java.lang.String vmHintTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowAdButton = null;

        // 0xbd is the union of the four LiveData masks (0xa1 | 0xa4 | 0xa8 | 0xb0). If none of
        // them overlap the flags, every read is skipped.
        if ((dirtyFlags & 0xbdL) != 0) {


            if ((dirtyFlags & 0xa1L) != 0) {

                if (vm != null) {
                    // read vm.showAdButton
                    vmShowAdButton = vm.getShowAdButton();
                }
                // Registering after each lookup keeps slot 0 observing whichever LiveData the
                // current view model returns, so a later value change reaches onFieldChange with
                // slot 0.
                updateLiveDataRegistration(0, vmShowAdButton);


                if (vmShowAdButton != null) {
                    // read vm.showAdButton.getValue()
                    vmShowAdButtonGetValue = safeUnbox(vmShowAdButton.getValue());
                }


                if ((dirtyFlags & 0xa1L) != 0) {
                    if (vmShowAdButtonGetValue) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }


                // read vm.showAdButton.getValue() ? View.VISIBLE : View.GONE
                vmShowAdButtonGetValueViewVISIBLEViewGONE = ((vmShowAdButtonGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                if (vm != null) {
                    // read vm.saveSuccess
                    vmSaveSuccess = vm.getSaveSuccess();
                }
                // Slot 2 follows saveSuccess the same way slot 0 follows showAdButton.
                updateLiveDataRegistration(2, vmSaveSuccess);


                if (vmSaveSuccess != null) {
                    // read vm.saveSuccess.getValue()
                    vmSaveSuccessGetValue = safeUnbox(vmSaveSuccess.getValue());
                }


                if ((dirtyFlags & 0xa4L) != 0) {
                    if (vmSaveSuccessGetValue) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }


                // read vm.saveSuccess.getValue() ? View.VISIBLE : View.GONE
                vmSaveSuccessGetValueViewVISIBLEViewGONE = ((vmSaveSuccessGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                if (vm != null) {
                    // read vm.hintText
                    vmHintText = vm.getHintText();
                }
                updateLiveDataRegistration(3, vmHintText);


                if (vmHintText != null) {
                    // read vm.hintText.getValue()
                    vmHintTextGetValue = vmHintText.getValue();
                }
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                if (vm != null) {
                    // read vm.textLiveData
                    vmTextLiveData = vm.getTextLiveData();
                }
                updateLiveDataRegistration(4, vmTextLiveData);


                if (vmTextLiveData != null) {
                    // read vm.textLiveData.getValue()
                    vmTextLiveDataGetValue = vmTextLiveData.getValue();
                }
            }
        }
        // Applied only under the same mask that computed the value, so views are touched only when
        // saveSuccess or the view model changed, or after invalidateAll.
        if ((dirtyFlags & 0xa4L) != 0) {

            this.linearLayout.setVisibility(vmSaveSuccessGetValueViewVISIBLEViewGONE);
            this.tvResultTip.setVisibility(vmSaveSuccessGetValueViewVISIBLEViewGONE);
            this.tvSecondaryAction.setVisibility(vmSaveSuccessGetValueViewVISIBLEViewGONE);
        }
        // Listeners are attached only on full invalidation. They can stay in place across later
        // passes because they look up proxyClick when clicked.
        if ((dirtyFlags & 0x80L) != 0) {

            this.shapeLinearLayout.setOnClickListener(mCallback2);
            this.tvScanAction.setOnClickListener(mCallback3);
            this.tvClearAction.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.ivIcon.setVisibility(vmShowAdButtonGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            // The adapter is used instead of calling setText directly; it skips the update when
            // the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatusTip, vmHintTextGetValue);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecondaryAction, vmTextLiveDataGetValue);
        }
        // The title bar's bindings run last, on every pass.
        executeBindingsOn(titleBar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        // sourceId is the id given to BindingClickListener in the constructor: 1 is on
        // shapeLinearLayout, 2 on tvScanAction and 3 on tvClearAction.
        switch (sourceId) {
            case 1: {
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;
                // proxyClick
                com.garrilix.znsm.ui.fragment.ToolTextErrorCorrectionFragment.ProxyClick proxyClick = this.proxyClick;
                // proxyClick != null
                proxyClickJavaLangObjectNull = (proxyClick) != (null);


                // A click before setProxyClick, or after the proxy is set to null, does nothing.
                if (proxyClickJavaLangObjectNull) {


                    proxyClick.onIdentifyClick();
                }
                break;
            }
            // Each case reads the field afresh, so a proxy replaced after binding takes effect on
            // the next click.
            case 2: {
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;
                // proxyClick
                com.garrilix.znsm.ui.fragment.ToolTextErrorCorrectionFragment.ProxyClick proxyClick = this.proxyClick;
                // proxyClick != null
                proxyClickJavaLangObjectNull = (proxyClick) != (null);


                if (proxyClickJavaLangObjectNull) {


                    proxyClick.toCopy();
                }
                break;
            }
            case 3: {
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;
                // proxyClick
                com.garrilix.znsm.ui.fragment.ToolTextErrorCorrectionFragment.ProxyClick proxyClick = this.proxyClick;
                // proxyClick != null
                proxyClickJavaLangObjectNull = (proxyClick) != (null);


                if (proxyClickJavaLangObjectNull) {


                    proxyClick.saveRecord();
                }
                break;
            }
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
