/*
 * Binds the intelligence-measure layout to a ToolIntelligenceMeasureViewModel, a PageState and a
 * LoadState, and pushes them into an included default-page binding and into the back image. Each
 * setter stores its value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later
 * snapshots and clears those bits and updates only the targets whose bits are set. The view
 * model's error-message LiveData is observed as local field 0, so its changes come back through
 * onFieldChange and set bit 0x1. The included defaultPage binding is invalidated, given the
 * lifecycle owner and executed together with this one.
 */
package com.garrilix.smdr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.smdr.BR;
import com.garrilix.smdr.R;

import unnamed.ImageLoader;

public class ToolFragmentIntelligenceMeasureBindingImpl extends ToolFragmentIntelligenceMeasureBinding  {
    
    /**
     * Declares that the view in binding slot 1 hosts an included layout_default_page whose binding
     * lands in slot 3; the size 6 matches the slot count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"layout_default_page"},
            new int[] {3},
            new int[] {com.garrilix.common.R.layout.layout_default_page});
        // Views without expressions are found by id: v_line_one fills slot 4 and rv_list fills
        // slot 5. Slots 0 to 2 are the tagged views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_line_one, 4);
        sViewsWithIds.put(R.id.rv_list, 5);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x20 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;
    
    
    public ToolFragmentIntelligenceMeasureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolFragmentIntelligenceMeasureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count: field 0 is the error-message LiveData and field 1 is the
        // included defaultPage binding, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.hjq.shape.layout.ShapeRecyclerView) bindings[5]
            , (android.view.View) bindings[4]
            );
        // Binding tags are cleared once mapping has used them, and setContainedBinding links
        // defaultPage to this binding as its parent.
        this.contentLayout.setTag(null);
        setContainedBinding(this.defaultPage);
        this.backImage.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x20 alone is enough because every mask in executeBindings
        // includes it, so the next pass rewrites every target.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        defaultPage.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings is
        // what flushes it.
        if (defaultPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        defaultPage.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id: vm goes to setViewModel, mResource to setScanConfig and callback to
        // setPageState. An unknown id returns false without touching state, and a value of the
        // wrong type fails in the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.smdr.viewmodel.ToolIntelligenceMeasureViewModel) variable);
        }
        else if (BR.mResource == variableId) {
            setScanConfig((com.garrilix.common.network.PageState) variable);
        }
        else if (BR.callback == variableId) {
            setPageState((com.garrilix.common.network.LoadState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.smdr.viewmodel.ToolIntelligenceMeasureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass call getErrorMessage again and move the observer to
            // whatever LiveData it returns.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setScanConfig(@Nullable com.garrilix.common.network.PageState ScanConfig) {
        this.mScanConfig = ScanConfig;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.mResource);
        super.requestRebind();
    }
    @Override
    public void setPageState(@Nullable com.garrilix.common.network.LoadState PageState) {
        this.mPageState = PageState;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // A true result tells the base binding that a rebind is needed.
                return onChangeViewModelData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDefaultPage((com.garrilix.common.databinding.LayoutDefaultPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelData, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDefaultPage(com.garrilix.common.databinding.LayoutDefaultPageBinding DefaultPage, int fieldId) {
        if (fieldId == BR._all) {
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
        // The snapshot and reset happen under the same lock the setters use, so a bit set while
        // this pass runs is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDataGet = null;
        com.garrilix.smdr.viewmodel.ToolIntelligenceMeasureViewModel viewModel = mViewModel;
        com.garrilix.common.network.PageState scanConfig = mScanConfig;
        com.garrilix.common.network.LoadState pageState = mPageState;
        androidx.lifecycle.LiveData<java.lang.String> viewModelData = null;

        // 0x25 covers a LiveData change (0x1), a new view model (0x4) and invalidateAll (0x20).
        // With a null view model, null is registered for field 0, which drops the old observer,
        // and viewModelDataGet stays null.
        if ((dirtyFlags & 0x25L) != 0) {

                if (viewModel != null) {
                    viewModelData = viewModel.getErrorMessage();
                }
            updateLiveDataRegistration(0, viewModelData);

            if (viewModelData != null) {
                    viewModelDataGet = viewModelData.getValue();
            }
        }
        // Example: setPageState sets 0x10. 0x10 & 0x30 is nonzero, while 0x10 & 0x28 and 0x10 &
        // 0x25 are zero, so only setCallback runs.
        if ((dirtyFlags & 0x30L) != 0) {
            this.defaultPage.setCallback(pageState);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.defaultPage.setResource(scanConfig);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Uses the same mask as the LiveData read and passes a string that may be null, plus
            // the bg_pic_default drawable resolved from the back image's context.
            ImageLoader.load(this.backImage, viewModelDataGet, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.backImage.getContext(), R.drawable.bg_pic_default));
        }
        // Applies the values just pushed into defaultPage within this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(defaultPage);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel data
        flag 1 (0x2L): defaultPage
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): scanConfig
        flag 4 (0x10L): pageState
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
