/*
 * Binds tool_main_fragment's views to a ToolMainViewModel and a ClickHandler. A single LiveData
 * from the view model decides whether ivBack is shown. Clicks on ivBack and tvStart are forwarded
 * to whichever handler is current when tapped. Changes only set bits in mDirtyFlags under the
 * lock. executeBindings takes a snapshot of those bits and clears them, re-reads the LiveData on a
 * view model, LiveData or invalidate-all bit, and attaches listeners only on invalidate-all.
 */
package com.garrilix.znsm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.znsm.BindingIds;

import unnamed.BindingClickListener;

public class ToolMainFragmentBindingImpl extends ToolMainFragmentBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts.
        sIncludes = null;
        // Views with no binding expression take slots 3 to 9 by id; the root, tvStart and ivBack
        // fill slots 0 to 2 from their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.znsm.R.id.flTranslucent, 3);
        sViewsWithIds.put(com.garrilix.znsm.R.id.appCompatImageView4, 4);
        sViewsWithIds.put(com.garrilix.znsm.R.id.appCompatImageView6, 5);
        sViewsWithIds.put(com.garrilix.znsm.R.id.rvTopScan, 6);
        sViewsWithIds.put(com.garrilix.znsm.R.id.flAd, 7);
        sViewsWithIds.put(com.garrilix.znsm.R.id.rvBottomScan, 8);
        sViewsWithIds.put(com.garrilix.znsm.R.id.zfb_iv, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener onlineServiceClickListener;
    @Nullable
    private final android.view.View.OnClickListener myPageClickListener;

    /**
     * mapBindings fills a 10-slot array from the root view, which the private constructor casts
     * into the superclass fields.
     */
    public ToolMainFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ToolMainFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only the LiveData in slot 0 is observed, matching the
        // single case in onFieldChange.
        super(bindingComponent, root, 1
            , (com.hjq.shape.view.ShapeView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            );
        // Clears the tags mapBindings used to find these views.
        this.ivBack.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvStart.setTag(null);
        setRootTag(root);
        // listeners
        onlineServiceClickListener = new BindingClickListener(this, 2);
        // Ids 2 and 1 are the cases _internalCallbackOnClick switches on.
        myPageClickListener = new BindingClickListener(this, 1);
        // Sets 0x8, so the first pass reads the LiveData and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both the 0xb and 0x8 masks, so this bit alone forces a full refresh.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags starts as all ones, so the binding is pending until its first
        // executeBindings; there are no child bindings to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than BR_VM and BR_CLICK.
        boolean variableSet = true;
        if (BindingIds.BR_VM == variableId) {
            setViewModel((com.garrilix.znsm.viewmodel.ToolMainViewModel) variable);
        }
        else if (BindingIds.BR_CLICK == variableId) {
            setProxyClick((com.garrilix.znsm.ui.fragment.ToolMainFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.znsm.viewmodel.ToolMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is within mask 0xb, so a new view model re-reads its LiveData and
            // re-registers the observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.BR_VM);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.znsm.ui.fragment.ToolMainFragment.ClickHandler ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // Bit 0x4 is in no mask. Example: setting only a handler leaves flags at 0x4; 0x4 &
            // 0xb and 0x4 & 0x8 are both 0, so no view changes, and clicks still reach the new
            // handler because it is read at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.BR_CLICK);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the LiveData registered in executeBindings; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelData, int fieldId) {
        // A BR_ALL change sets 0x1, which lies within mask 0xb and so recomputes ivBack
        // visibility.
        if (fieldId == BindingIds.BR_ALL) {
            synchronized(this) {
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
            // The snapshot is taken and cleared under the lock, so bits set during this pass
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelDataVisibility = 0;
        com.garrilix.znsm.viewmodel.ToolMainViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelData = null;
        java.lang.Boolean viewModelDataGetValue = null;
        boolean viewModelDataGetValueJavaLangBooleanFalse = false;

        // 0xb = 0x8 | 0x2 | 0x1: invalidate-all, a new view model or a LiveData change; the click
        // bit 0x4 is left out.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read ViewModelData
                    viewModelData = viewModel.getShowKeFuLiveData();
                }
                // Registers slot 0 to the current view model's LiveData, so observation follows a
                // replaced view model; with no view model the LiveData is null.
                updateLiveDataRegistration(0, viewModelData);


                // The value stays null without a LiveData; safeUnbox below turns null into false,
                // so ivBack is GONE unless the value is Boolean.TRUE.
                if (viewModelData != null) {
                    // read ViewModelData.getValue()
                    viewModelDataGetValue = viewModelData.getValue();
                }


                // read ViewModelData.getValue().booleanValue()
                viewModelDataGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDataGetValue);
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelDataGetValueJavaLangBooleanFalse) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read ViewModelData.getValue().booleanValue() ? View.VISIBLE : View.GONE
                viewModelDataVisibility = ((viewModelDataGetValueJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on invalidate-all, since the listeners are final and never change.
            this.ivBack.setOnClickListener(onlineServiceClickListener);
            this.tvStart.setOnClickListener(myPageClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // ivBack is both clickable and visibility-controlled, so while it is GONE it cannot
            // deliver openOnlineService clicks.
            this.ivBack.setVisibility(viewModelDataVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


        // Id 2 comes from ivBack and calls openOnlineService; id 1 comes from tvStart and calls
        // onMyPageClick. Without a handler, a click does nothing.
        switch(sourceId) {
            case 2: {
                // click
                com.garrilix.znsm.ui.fragment.ToolMainFragment.ClickHandler click = mProxyClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.openOnlineService();
                }


                break;
            }
            case 1: {
                // click
                com.garrilix.znsm.ui.fragment.ToolMainFragment.ClickHandler click = mProxyClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onMyPageClick();
                }


                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): vm
        flag 2 (0x4L): click
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): data is false
        flag 5 (0x20L): data is true
    flag mapping end*/
}
