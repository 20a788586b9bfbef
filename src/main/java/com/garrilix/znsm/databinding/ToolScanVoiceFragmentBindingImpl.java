/*
 * Binds the voice-scan screen's layout to a ToolScanVoiceViewModel and a
 * ToolScanVoiceFragment.ProxyClick. Each setter, and each change seen on an observed LiveData,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits, rereads only the LiveData the bits call for, re-registers observers on them and pushes
 * text and visibility into the views. Click listeners are attached once and route through
 * _internalCallbackOnClick to whatever ProxyClick is current at click time.
 */
package com.garrilix.znsm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.garrilix.znsm.BindingIds;
import com.garrilix.znsm.R;
import com.garrilix.znsm.ui.fragment.ToolScanVoiceFragment;
import com.garrilix.znsm.viewmodel.ToolScanVoiceViewModel;

/**
 * ClickCallback lets each BindingClickListener created in the constructor report its id back to
 * _internalCallbackOnClick.
 */
public class ToolScanVoiceFragmentBindingImpl extends ToolScanVoiceFragmentBinding implements unnamed.BindingClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that get no bound values to their slots 11 to 22 in the bindings
     * array; slots 0 to 10 hold the views whose text, visibility or listeners are set here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Pending-work bits: 0x1, 0x2 and 0x4 for the three observed LiveData fields, 0x8 for the view
     * model, 0x10 for the proxy and 0x20 for a full rebind. It starts with every bit set, and the
     * constructor's invalidateAll then narrows it to 0x20; it is read and written under
     * synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final com.hjq.shape.view.ShapeView shapeViewLeft;
    @NonNull
    private final com.hjq.shape.view.ShapeView shapeViewRight;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView shapeTextView2;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 11);
        sViewsWithIds.put(R.id.appCompatImageView4, 12);
        sViewsWithIds.put(R.id.textView12, 13);
        sViewsWithIds.put(R.id.shapeConstraintLayout3, 14);
        sViewsWithIds.put(R.id.textView16, 15);
        sViewsWithIds.put(R.id.flAd, 16);
        sViewsWithIds.put(R.id.textView18, 17);
        sViewsWithIds.put(R.id.ivCopy, 18);
        sViewsWithIds.put(R.id.tvCopy, 19);
        sViewsWithIds.put(R.id.ivSave, 20);
        sViewsWithIds.put(R.id.tvSave, 21);
        sViewsWithIds.put(R.id.pressedView, 22);
    }

    /**
     * Collects 23 view slots from the inflated root, using sViewsWithIds for the views that are
     * found only by id, then hands them to the private constructor.
     */
    public ToolScanVoiceFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

        private ToolScanVoiceFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull  View root, Object[] bindings) {
        // The 3 is the count of observed local fields, matching ids 0 to 2 in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 3
              , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
              , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[2]
              , (com.hjq.shape.view.ShapeEditText) bindings[4]
              , (android.widget.FrameLayout) bindings[16]
              , (android.widget.FrameLayout) bindings[11]
              , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
              , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
              , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
              , (com.hjq.shape.layout.ShapeLinearLayout) bindings[9]
              , (com.hjq.shape.layout.ShapeLinearLayout) bindings[10]
              , (com.garrilix.znsm.widget.PressedView) bindings[22]
              , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[14]
              , (android.widget.TextView) bindings[13]
              , (android.widget.TextView) bindings[15]
              , (android.widget.TextView) bindings[17]
              , (android.widget.TextView) bindings[19]
              , (android.widget.TextView) bindings[21]
              , (com.hjq.shape.view.ShapeTextView) bindings[1]
              );
        // Clears the tags on the bound views after mapping; the views in slots 3, 5, 6 and 7 are
        // held in this class's own private fields.
        this.rootLayout.setTag(null);
        this.shapeRootLayout.setTag(null);
        this.editText.setTag(null);
        this.linearLayout.setTag(null);
        this.shapeLinearLayout.setTag(null);
        this.shapeLinearLayoutSecond.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.shapeViewLeft = (com.hjq.shape.view.ShapeView) bindings[5];
        this.shapeViewLeft.setTag(null);
        this.shapeViewRight = (com.hjq.shape.view.ShapeView) bindings[6];
        this.shapeViewRight.setTag(null);
        this.shapeTextView2 = (com.hjq.shape.view.ShapeTextView) bindings[7];
        this.shapeTextView2.setTag(null);
        this.shapeTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new unnamed.BindingClickListener(this, 5);
        // Each listener carries the id that _internalCallbackOnClick switches on, and the field
        // names follow those ids.
        mCallback3 = new unnamed.BindingClickListener(this, 3);
        mCallback1 = new unnamed.BindingClickListener(this, 1);
        mCallback6 = new unnamed.BindingClickListener(this, 6);
        mCallback4 = new unnamed.BindingClickListener(this, 4);
        mCallback2 = new unnamed.BindingClickListener(this, 2);
        // Schedules the first full bind, so listeners and initial values are applied even before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone drives a full pass because every mask tested in executeBindings
                // (0x2f, 0x29, 0x2a, 0x2c and 0x20) includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts here, including 0x10 from setProxyClick, even though that bit
            // updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the view-model and click variables, so the caller
        // can tell the variable was not taken.
        boolean variableSet = true;
        if (BindingIds.BR_VM == variableId) {
            setViewModel((ToolScanVoiceViewModel) variable);
        }
        else if (BindingIds.BR_CLICK == variableId) {
            setProxyClick((ToolScanVoiceFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolScanVoiceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of the 0x29, 0x2a and 0x2c masks, so a new view model rereads all three
            // LiveData fields and moves their observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.BR_VM);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable ToolScanVoiceFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // No mask in executeBindings tests 0x10 on its own; the listeners read mProxyClick at
            // click time, so a new proxy takes effect without any view change.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.BR_CLICK);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is languageLiveData, 1
        // is saveStateLiveData and 2 is hintLiveData; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onStateChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onSubtitleChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(MutableLiveData<String> ViewModelLanguageLiveData, int fieldId) {
        // Only a whole-value change (BR_ALL) marks the field dirty; returning true tells the base
        // class that a rebind is needed.
        if (fieldId == BindingIds.BR_ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(MutableLiveData<Boolean> ViewModelSaveStateLiveData, int fieldId) {
        if (fieldId == BindingIds.BR_ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(MutableLiveData<String> ViewModelHintLiveData, int fieldId) {
        if (fieldId == BindingIds.BR_ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHintLiveData = null;
        java.lang.String viewModelLanguageLiveData = null;
        int viewModelSaveStateLiveDataViewVISIBLEViewGONE = 0;
        boolean viewModelSaveStateLiveDataBoolean = false;
        MutableLiveData<String> viewModelHintLiveData1 = null;
        MutableLiveData<String> viewModelLanguageLiveData1 = null;
        java.lang.Boolean viewModelSaveStateLiveDataValue = null;
        com.garrilix.znsm.viewmodel.ToolScanVoiceViewModel viewModel = mViewModel;
        MutableLiveData<Boolean> viewModelSaveStateLiveData = null;
        int viewModelSaveStateLiveDataViewINVISIBLEViewVISIBLE = 0;

        // If only 0x10 is set, no LiveData is read at all.
        if ((dirtyFlags & 0x2fL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {
                    // read viewModel.languageLiveData
                    viewModelLanguageLiveData1 = viewModel != null ? viewModel.getLanguageLiveData() : null;
                    // Points observer slot 0 at the current LiveData; when there is no view model,
                    // null is passed and the slot drops its old observer.
                    updateLiveDataRegistration(0, viewModelLanguageLiveData1);


                    if (viewModelLanguageLiveData1 != null) {
                        // read viewModel.languageLiveData.getValue()
                        viewModelLanguageLiveData = viewModelLanguageLiveData1.getValue();
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (viewModel  != null) {
                        // read viewModel.saveStateLiveData
                        viewModelSaveStateLiveData = viewModel.getSaveStateLiveData();
                    }
                    updateLiveDataRegistration(1, viewModelSaveStateLiveData);


                    // A null LiveData or a null value leaves viewModelSaveStateLiveDataValue null,
                    // and safeUnbox then turns it into false.
                    if (viewModelSaveStateLiveData != null) {
                        // read viewModel.saveStateLiveData.getValue()
                        viewModelSaveStateLiveDataValue = viewModelSaveStateLiveData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.saveStateLiveData.getValue())
                    viewModelSaveStateLiveDataBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSaveStateLiveDataValue);
                if((dirtyFlags & 0x2aL) != 0) {
                    if(viewModelSaveStateLiveDataBoolean) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.saveStateLiveData.getValue()) ? View.VISIBLE : View.GONE
                    viewModelSaveStateLiveDataViewVISIBLEViewGONE = ((viewModelSaveStateLiveDataBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.saveStateLiveData.getValue()) ? View.INVISIBLE : View.VISIBLE
                    viewModelSaveStateLiveDataViewINVISIBLEViewVISIBLE = ((viewModelSaveStateLiveDataBoolean) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hintLiveData
                        viewModelHintLiveData1 = viewModel.getHintLiveData();
                    }
                    updateLiveDataRegistration(2, viewModelHintLiveData1);


                    if (viewModelHintLiveData1 != null) {
                        // read viewModel.hintLiveData.getValue()
                        viewModelHintLiveData = viewModelHintLiveData1.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Listeners are attached only on a full rebind (0x20), which the constructor's
            // invalidateAll guarantees happens at least once.
            this.shapeRootLayout.setOnClickListener(mCallback2);
            this.editText.setOnClickListener(mCallback3);
            this.shapeLinearLayout.setOnClickListener(mCallback5);
            this.shapeLinearLayoutSecond.setOnClickListener(mCallback6);
            this.shapeTextView2.setOnClickListener(mCallback4);
            this.shapeTextView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // The value of hintLiveData is set as editText's text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelHintLiveData);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Worked case: with saveState true, linearLayout becomes INVISIBLE (keeping its space)
            // and both shape views and shapeTextView2 show. With false, null or no view model,
            // linearLayout shows and the other three are GONE.
            this.linearLayout.setVisibility(viewModelSaveStateLiveDataViewINVISIBLEViewVISIBLE);
            this.shapeViewLeft.setVisibility(viewModelSaveStateLiveDataViewVISIBLEViewGONE);
            this.shapeViewRight.setVisibility(viewModelSaveStateLiveDataViewVISIBLEViewGONE);
            this.shapeTextView2.setVisibility(viewModelSaveStateLiveDataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The value of languageLiveData becomes titleText's text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelLanguageLiveData);
        }
    }

    // dispatches the click of the view with the given callback id to the proxy
    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        // The ids follow the listeners attached in executeBindings: 1 shapeTextView calls
        // openUserCenter, 2 shapeRootLayout openLanguageSelector, 3 editText enableCursor, 4
        // shapeTextView2 confirmVoiceResult, 5 shapeLinearLayout copyText and 6
        // shapeLinearLayoutSecond saveText. With no proxy set, or with an unknown id, the click
        // does nothing.
        switch (id) {
            case 1: {
                // Reading the proxy once into a local keeps the null check and the call on the
                // same object, even if setProxyClick runs in between.
                com.garrilix.znsm.ui.fragment.ToolScanVoiceFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.openUserCenter();
                }
                break;
            }
            case 2: {
                com.garrilix.znsm.ui.fragment.ToolScanVoiceFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.openLanguageSelector();
                }
                break;
            }
            case 3: {
                com.garrilix.znsm.ui.fragment.ToolScanVoiceFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.enableCursor();
                }
                break;
            }
            case 4: {
                com.garrilix.znsm.ui.fragment.ToolScanVoiceFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.confirmVoiceResult();
                }
                break;
            }
            case 5: {
                com.garrilix.znsm.ui.fragment.ToolScanVoiceFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.copyText();
                }
                break;
            }
            case 6: {
                com.garrilix.znsm.ui.fragment.ToolScanVoiceFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.saveText();
                }
                break;
            }
            default:
                break;
        }
    }
}
