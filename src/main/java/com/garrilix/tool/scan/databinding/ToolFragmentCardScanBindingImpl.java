/*
 * Binds the card-scan camera screen: it places the layout's views into slots of a view array,
 * observes three Boolean LiveData from the view model, and forwards six view clicks to a
 * ProxyClick. Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, recomputes only the values
 * whose bits are set, and pushes the resulting visibility to the views. Click listeners are
 * attached once, on the full pass started by the constructor's invalidateAll, and they read
 * mProxyClick when a click happens, so replacing the handler needs no rebind.
 */
package com.garrilix.tool.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garrilix.tool.scan.BrKeys;

import unnamed.ClickCallback;
import unnamed.ClickUtils;

/**
 * Implements ClickCallback.Listener so each ClickCallback can route a click back here by the
 * numeric source id it was created with.
 */
public class ToolFragmentCardScanBindingImpl extends ToolFragmentCardScanBinding implements ClickCallback.Listener {

    /**
     * Describes the single include: the root container (index 0) holds tool_scanning_loading in
     * view-array slot 9, and 18 is the size of that array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding expressions to array slots 10 to 17, so mapBindings
     * can place them for the superclass fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"tool_scanning_loading"},
            new int[] {9},
            new int[] {com.garrilix.tool.scan.R.layout.tool_scanning_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.uCropView, 10);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.cropTempIv, 11);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.cropHintTv, 12);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.optionLay, 13);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.optionRv, 14);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.cameraOptionLay, 15);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.toolBarLay, 16);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.fl_status_bar, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    /**
     * hasPendingBindings, invalidateAll, setLifecycleOwner and executeBindings each delegate to
     * this child binding as well, so the include is rebound in step with this one.
     */
    @Nullable
    private final com.garrilix.tool.scan.databinding.ToolScanningLoadingBinding loadingLayout;
    @NonNull
    private final android.widget.TextView tipTextView;
    @NonNull
    private final android.widget.ImageView primaryImageView;
    @NonNull
    private final android.widget.ImageView secondaryImageView;
    @NonNull
    private final android.widget.TextView actionTextView;
    @NonNull
    private final android.widget.TextView hintTextView;
    // click listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each listener's source id, not the field order, selects its branch in
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public ToolFragmentCardScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 18-entry array, with slots 0 to 9 for
        // bound views and the include and 10 to 17 from sViewsWithIds; the private constructor
        // then casts entries by slot, so the slot numbers must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ToolFragmentCardScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching LiveData ids 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange; the other arguments hand the superclass
        // its view references by slot.
        super(bindingComponent, root, 3
            , (com.otaliastudios.cameraview.CameraView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.hjq.shape.view.ShapeTextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[17]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.garrilix.smzs.ui.view.ScanUCropView) bindings[10]
            );
        this.cameraOptionLayout.setTag(null);
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.loadingLayout = (com.garrilix.tool.scan.databinding.ToolScanningLoadingBinding) bindings[9];
        // Links the include to this binding as its container, so the include's rebinds are handled
        // through this binding's pass.
        setContainedBinding(this.loadingLayout);
        this.tipTextView = (android.widget.TextView) bindings[2];
        this.tipTextView.setTag(null);
        this.primaryImageView = (android.widget.ImageView) bindings[4];
        this.primaryImageView.setTag(null);
        this.secondaryImageView = (android.widget.ImageView) bindings[5];
        this.secondaryImageView.setTag(null);
        this.actionTextView = (android.widget.TextView) bindings[6];
        this.actionTextView.setTag(null);
        this.hintTextView = (android.widget.TextView) bindings[8];
        this.hintTextView.setTag(null);
        this.actionLayout.setTag(null);
        this.toolBarLayout.setTag(null);
        // Tags the root with this binding, so DataBindingUtil.getBinding on the root view returns
        // this instance.
        setRootTag(root);
        // listeners
        mCallback6 = new unnamed.ClickCallback(this, 6);
        mCallback4 = new unnamed.ClickCallback(this, 4);
        mCallback2 = new unnamed.ClickCallback(this, 2);
        mCallback5 = new unnamed.ClickCallback(this, 5);
        mCallback3 = new unnamed.ClickCallback(this, 3);
        mCallback1 = new unnamed.ClickCallback(this, 1);
        // Starts the first full pass: bit 0x20 is part of every mask tested in executeBindings, so
        // all views and all click listeners are set on the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here, because 0x20 already forces every
                // block that the narrower bits would select.
                mDirtyFlags = 0x20L;
        }
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means work is queued on this binding; otherwise the answer depends on the
            // include alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variables are matched by BR id; a value of the wrong type throws ClassCastException at
        // the cast, while an unknown id returns false and changes nothing.
        if (BrKeys.brData == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolCameraViewModel) variable);
        }
        else if (BrKeys.brClick == variableId) {
            setProxyClick((com.garrilix.smzs.ui.fragment.ToolCardScanFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolCameraViewModel ViewModel) {
        // Bit 0x8 is in every mask that reads the view model (0x29, 0x2a, 0x2c, 0x28), so a new
        // model re-reads all three LiveData and moves the observers off the old model's LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BrKeys.brData);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.smzs.ui.fragment.ToolCardScanFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // No block in executeBindings tests bit 0x10; the new handler takes effect because the
            // click callbacks read mProxyClick at the moment they fire.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BrKeys.brClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration: 0 is resultLoading, 1 is
        // adRequiredLive and 2 is scanInProgress; returning true asks the superclass for a rebind,
        // and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData0((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeLiveData1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeLiveData2((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData0(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelResultLoading, int fieldId) {
        // Only a whole-value change (BrKeys.brAll) marks the bit. Any other field id returns false
        // and asks for no rebind.
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2, which reaches the two image views only through mask 0x2a.
     */
    private boolean onChangeLiveData1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAdRequiredLive, int fieldId) {
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, which drives only the loading layout's visibility through mask 0x2c.
     */
    private boolean onChangeLiveData2(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelScanInProgress, int fieldId) {
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * LiveData bindings are observed only while a lifecycle owner is set, so this must be called
     * before LiveData changes can reach the views; forwarding it keeps the include's LiveData
     * observed too.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the field under the lock, so a change that arrives during
        // this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals are read only inside blocks whose mask bits are set; a null view model
        // leaves the LiveData null, and safeUnbox turns the missing value into false.
        int viewModelResultLoadingViewINVISIBLEViewVISIBLE = 0;
        LiveData<Boolean> viewModelResultLoading = null;
        LiveData<Boolean> viewModelAdRequiredLive = null;
        boolean viewModelScanInProgressGetValue = false;
        boolean viewModelAdRequiredLiveGetValue = false;
        int viewModelAdRequiredLiveViewGONEViewVISIBLE = 0;
        int viewModelAdRequiredLiveViewVISIBLEViewGONE = 0;
        LiveData<Boolean> viewModelScanInProgress = null;
        com.garrilix.smzs.viewmodel.ToolCameraViewModel viewModel = mViewModel;
        boolean viewModelResultLoadingGetValue = false;

        // 0x2f is invalidate all, the view model bit and the three LiveData bits, which covers
        // every case that needs a value read from the view model.
        if ((dirtyFlags & 0x2fL) != 0) {

            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resultLoading
                        viewModelResultLoading = viewModel.getResultLoading();
                    }
                    // Registration runs even with null LiveData, which releases any observer left
                    // under id 0 on a previous model's LiveData.
                    updateLiveDataRegistration(0, viewModelResultLoading);

                    // read viewModel.resultLoading.getValue()
                    viewModelResultLoadingGetValue = ViewDataBinding.safeUnbox(viewModelResultLoading != null ? viewModelResultLoading.getValue() : null);
                if((dirtyFlags & 0x29L) != 0) {
                    if(viewModelResultLoadingGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // Example: resultLoading holding true gives INVISIBLE, so the camera options,
                    // hint text and action layout keep their space but are hidden; false, null or
                    // no view model gives VISIBLE.
                    viewModelResultLoadingViewINVISIBLEViewVISIBLE = ((viewModelResultLoadingGetValue) ? (View.INVISIBLE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adRequiredLive
                        viewModelAdRequiredLive = viewModel.getAdRequiredLive();
                    }
                    updateLiveDataRegistration(1, viewModelAdRequiredLive);

                    // read viewModel.adRequiredLive.getValue()
                    viewModelAdRequiredLiveGetValue = ViewDataBinding.safeUnbox(viewModelAdRequiredLive != null ? viewModelAdRequiredLive.getValue() : null);
                if((dirtyFlags & 0x2aL) != 0) {
                    if(viewModelAdRequiredLiveGetValue) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                    // The two results are always opposite: true makes the secondary image VISIBLE
                    // and the primary GONE, while false or null does the reverse, so exactly one
                    // image shows.
                    viewModelAdRequiredLiveViewVISIBLEViewGONE = ((viewModelAdRequiredLiveGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    viewModelAdRequiredLiveViewGONEViewVISIBLE = ((viewModelAdRequiredLiveGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scanInProgress
                        viewModelScanInProgress = viewModel.getScanInProgress();
                    }
                    // Id 2 ties scanInProgress changes to onChangeLiveData2 and bit 0x4.
                    updateLiveDataRegistration(2, viewModelScanInProgress);

                    // read viewModel.scanInProgress.getValue()
                    viewModelScanInProgressGetValue = ViewDataBinding.safeUnbox(viewModelScanInProgress != null ? viewModelScanInProgress.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Applied only under mask 0x29, so a change to adRequiredLive or scanInProgress alone
            // leaves these three views untouched.
            this.cameraOptionLayout.setVisibility(viewModelResultLoadingViewINVISIBLEViewVISIBLE);
            this.hintTextView.setVisibility(viewModelResultLoadingViewINVISIBLEViewVISIBLE);
            this.actionLayout.setVisibility(viewModelResultLoadingViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on a full pass (0x20); the wired source ids are tipTextView 1,
            // toolBarLayout 2, actionTextView 3, actionLayout 4, hintTextView 5 and the loading
            // root 6.
            this.loadingLayout.getRoot().setOnClickListener(mCallback6);
            this.tipTextView.setOnClickListener(mCallback1);
            this.actionTextView.setOnClickListener(mCallback3);
            this.hintTextView.setOnClickListener(mCallback5);
            this.actionLayout.setOnClickListener(mCallback4);
            this.toolBarLayout.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // The unboxed scanInProgress value goes to ClickUtils.setVisible for the include's
            // root; with no view model it passes false.
            ClickUtils.setVisible(this.loadingLayout.getRoot(), viewModelScanInProgressGetValue);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Hands the same view model down on a full pass or a model change, and the include
            // then tracks its own fields.
            this.loadingLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.primaryImageView.setVisibility(viewModelAdRequiredLiveViewGONEViewVISIBLE);
            this.secondaryImageView.setVisibility(viewModelAdRequiredLiveViewVISIBLEViewGONE);
        }
        // Runs the include's pending bindings after it has received the new view model, so it
        // binds against the current model in this same pass.
        executeBindingsOn(loadingLayout);
    }

    /**
     * Each case copies mProxyClick to a local and checks it once, so a null handler makes the
     * click do nothing; an id outside 1 to 6 matches no case and is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.garrilix.smzs.ui.fragment.ToolCardScanFragment.ProxyClick click = mProxyClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    // Source id 1 comes from tipTextView.
                    click.selectImage();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.garrilix.smzs.ui.fragment.ToolCardScanFragment.ProxyClick click = mProxyClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    // Source id 2 comes from toolBarLayout.
                    click.takePicture();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.garrilix.smzs.ui.fragment.ToolCardScanFragment.ProxyClick click = mProxyClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    // Source id 3 comes from actionTextView.
                    click.toggleFlash();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.garrilix.smzs.ui.fragment.ToolCardScanFragment.ProxyClick click = mProxyClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    // Source id 4 comes from actionLayout.
                    click.onBack();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.garrilix.smzs.ui.fragment.ToolCardScanFragment.ProxyClick click = mProxyClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    // Source id 5 comes from hintTextView.
                    click.switchCamera();
                }
                break;
            }
            // Source id 6 comes from the root of the included loading layout.
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.garrilix.smzs.ui.fragment.ToolCardScanFragment.ProxyClick click = mProxyClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.toString();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        0x1L: viewModel.resultLoading
        0x2L: viewModel.adRequiredLive
        0x4L: viewModel.scanInProgress
        0x8L: viewModel
        0x10L: click
        0x20L: invalidate all
        0x40L..0x200L: branches of viewModel.adRequiredLive.getValue()
        0x400L, 0x800L: branches of viewModel.resultLoading.getValue()
    */
}
