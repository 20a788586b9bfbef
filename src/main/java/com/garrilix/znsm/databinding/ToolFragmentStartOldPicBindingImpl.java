/*
 * Concrete binding for the start-old-pic screen that shows or hides one text view from the view
 * model's ad-close LiveData and routes start and select clicks to the navigator. The constructor
 * looks up views into an 11-slot array, registers the included title bar, creates the two click
 * callbacks and calls invalidateAll. Setters, LiveData changes and title-bar changes OR bits into
 * mDirtyFlags under a lock and request a rebind. executeBindings takes and clears those bits and
 * updates only the views the set bits concern.
 */
package com.garrilix.znsm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.znsm.BindingIds;

import unnamed.ClickCallback;

public class ToolFragmentStartOldPicBindingImpl extends ToolFragmentStartOldPicBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, whose include of title_bar_white fills slot 4; 11 is the total slot
        // count, matching the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_white"},
            new int[] {4},
            new int[] {com.example.library_mvvm.R.layout.title_bar_white});
        // Maps view ids to slots 5 to 10; slots 1 to 3 hold views found through their binding
        // tags, which the constructor clears after lookup.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.znsm.R.id.nestScroll, 5);
        sViewsWithIds.put(com.garrilix.znsm.R.id.imageLay, 6);
        sViewsWithIds.put(com.garrilix.znsm.R.id.touchView, 7);
        sViewsWithIds.put(com.garrilix.znsm.R.id.textView17, 8);
        sViewsWithIds.put(com.garrilix.znsm.R.id.textView23, 9);
        sViewsWithIds.put(com.garrilix.znsm.R.id.flAd, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ToolFragmentStartOldPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ToolFragmentStartOldPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the title bar and slot 1 for
        // the ad-close LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[10]
            , (com.garrilix.smzs.ui.view.FeedImageParallelView) bindings[6]
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[7]
            );
        setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.hjq.shape.view.ShapeTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.startButton.setTag(null);
        this.selectButton.setTag(null);
        // Tags the root with this binding so a later bind on the same view finds this instance.
        setRootTag(root);
        // Ids are crossed relative to the field names: mCallback1 carries id 2 and goes on
        // startButton, so a start click calls openScanWithCallback, while mCallback2 carries id 1
        // for selectButton and openScan.
        mCallback1 = new ClickCallback(this, 2);
        mCallback2 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the initial all-ones value; 0x10 alone
                // passes both the 0x16 and 0x10 checks in executeBindings, so every binding runs.
                mDirtyFlags = 0x10L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout.
        if (BindingIds.BR_VM == variableId) {
            setViewModel((com.garrilix.znsm.viewmodel.ToolStartOldPicViewModel) variable);
        }
        else if (BindingIds.BR_CLICK == variableId) {
            setProxyClick((com.garrilix.znsm.ui.fragment.ToolStartOldPicFragment.ScanNavigator) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.znsm.viewmodel.ToolStartOldPicViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is inside the 0x16 mask, so the next pass fetches the ad-close LiveData from
            // the new view model and re-observes it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.BR_VM);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.znsm.ui.fragment.ToolStartOldPicFragment.ScanNavigator ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // Clicks read mProxyClick when they happen, so a new navigator takes effect without
            // any view update.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.BR_CLICK);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included title bar observe its own LiveData under the same
        // lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarWhiteBinding) object, fieldId);
            case 1 :
                return onChangeViewModelData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarWhiteBinding TitleBar, int fieldId) {
        // Only a whole-object change marks bit 0x1; other field ids return false and cause no
        // rebind.
        if (fieldId == BindingIds.BR_ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelData, int fieldId) {
        if (fieldId == BindingIds.BR_ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means changes arriving mid-pass set
            // fresh bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelAdClosedGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelData = null;
        com.garrilix.znsm.viewmodel.ToolStartOldPicViewModel viewModel = mViewModel;
        boolean javaLangBooleanFalseViewModelDataGetValue = false;
        Boolean viewModelDataGetValue = null;

        // 0x16 combines 0x2 (LiveData value changed), 0x4 (view model replaced) and 0x10 (full
        // refresh).
        if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    viewModelData = viewModel.getAdCloseLiveData();
                }
                // Moves observation of slot 1 to the current LiveData, or stops it when the view
                // model is null.
                updateLiveDataRegistration(1, viewModelData);

                if (viewModelData != null) {
                    viewModelDataGetValue = viewModelData.getValue();
                }

                // safeUnbox maps null to false, so a value of true gives VISIBLE, while false, an
                // unset value or a missing view model gives GONE.
                javaLangBooleanFalseViewModelDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDataGetValue);
            if((dirtyFlags & 0x16L) != 0) {
                if(javaLangBooleanFalseViewModelDataGetValue) {
                        // These bits only record the chosen branch in the local copy: 0x40 for
                        // true, 0x20 for false.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                viewModelAdClosedGetValueViewVISIBLEViewGONE = ((javaLangBooleanFalseViewModelDataGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.mboundView1.setVisibility(viewModelAdClosedGetValueViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full refresh, which the constructor triggers once.
        if ((dirtyFlags & 0x10L) != 0) {
            this.startButton.setOnClickListener(mCallback1);
            this.selectButton.setOnClickListener(mCallback2);
        }

        executeBindingsOn(titleBar);
    }

    // sourceId 1 comes from the select button, 2 from the start button
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.garrilix.znsm.ui.fragment.ToolStartOldPicFragment.ScanNavigator click = mProxyClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                // With no navigator set, a click does nothing.
                if (clickJavaLangObjectNull) {
                    click.openScan();
                }
                break;
            }
            case 2: {
                com.garrilix.znsm.ui.fragment.ToolStartOldPicFragment.ScanNavigator click = mProxyClick;
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.openScanWithCallback();
                }
                break;
            }
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows this to 0x10 before any
     * binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
