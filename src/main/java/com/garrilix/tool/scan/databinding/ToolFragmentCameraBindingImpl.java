/*
 * Binds a camera screen layout to a view model that exposes nine LiveData values, and to a click
 * proxy. Setters and LiveData change callbacks set bits in one shared dirty mask while holding the
 * object lock. executeBindings later takes and clears that mask, reads only the values whose bits
 * are set, and pushes visibility and text into the views. Bits 0x1 through 0x100 stand for the
 * nine LiveData slots, 0x200 for the view model, 0x400 for the click proxy and 0x800 for a full
 * rebind. An included loading layout gets the same view model and lifecycle owner, and it is
 * rebound at the end of each pass. Clicks from six views arrive as numbered callbacks and are
 * routed to methods of the current click proxy.
 */
package com.garrilix.tool.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garrilix.tool.scan.BrKeys;
import com.garrilix.tool.scan.R;

import unnamed.ClickUtils;

/**
 * Implementing the click listener interface lets every numbered click callback built in the
 * constructor report back to _internalCallbackOnClick on this same object.
 */
public class ToolFragmentCameraBindingImpl extends ToolFragmentCameraBinding implements unnamed.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity 27 matches the size of the bindings array that mapBindings fills. Slot 0,
        // the root, includes the loading layout, whose child binding lands in slot 17.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, 
            new String[] {"tool_scanning_loading"},
            new int[] {17},
            new int[] {R.layout.tool_scanning_loading});
        // Views found only by id are given slots 18 to 26. The private constructor reads those
        // slots, for example slot 18 as the CameraView and slot 26 as the option ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.camera, 18);
        sViewsWithIds.put(R.id.zoomTextView, 19);
        sViewsWithIds.put(R.id.seekBarIndex, 20);
        sViewsWithIds.put(R.id.tabLay, 21);
        sViewsWithIds.put(R.id.uCropView, 22);
        sViewsWithIds.put(R.id.touch_outside, 23);
        sViewsWithIds.put(R.id.cropTempIv, 24);
        sViewsWithIds.put(R.id.fl_status_bar, 25);
        sViewsWithIds.put(R.id.cameraOptionLay, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This is the child binding of the included loading layout. invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings all forward to it, so it stays in step with this
     * binding.
     */
    @Nullable
    private final com.garrilix.tool.scan.databinding.ToolScanningLoadingBinding mboundView17;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Dirty Flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and returns the 27-slot view array that the private
     * constructor unpacks.
     */
    public ToolFragmentCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ToolFragmentCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed here is the count of local observable fields. It matches the LiveData slots
        // 0 to 8 used by updateLiveDataRegistration in executeBindings and by the switch in
        // onFieldChange.
        super(bindingComponent, root, 9
            , (com.otaliastudios.cameraview.CameraView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.FrameLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[20]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[11]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[21]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[23]
            , (com.garrilix.smzs.ui.view.ScanUCropView) bindings[22]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[2]
            , (android.widget.TextView) bindings[19]
            );
        // Each bound view has its tag cleared after it has been placed in the bindings array, so
        // the tag is no longer needed to find it.
        this.loadingLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView17 = (com.garrilix.tool.scan.databinding.ToolScanningLoadingBinding) bindings[17];
        setContainedBinding(this.mboundView17);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.zoomSeekBar.setTag(null);
        this.scanArea.setTag(null);
        this.backView.setTag(null);
        this.flashView.setTag(null);
        this.takePictureView.setTag(null);
        this.tvSceneTitle.setTag(null);
        this.ivAdClosed.setTag(null);
        // setRootTag associates the root view with this binding.
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.ClickCallback(this, 2);
        // The source numbers given here are the case labels of _internalCallbackOnClick, not the
        // field suffixes. mCallback1 carries 2 (turnCamera), mCallback2 carries 3 (takePicture),
        // mCallback3 carries 4 (selectImage), mCallback4 carries 5 (turnFlash) and mCallback6
        // carries 1 (onBack).
        mCallback5 = new unnamed.ClickCallback(this, 6);
        mCallback2 = new unnamed.ClickCallback(this, 3);
        mCallback4 = new unnamed.ClickCallback(this, 5);
        mCallback6 = new unnamed.ClickCallback(this, 1);
        mCallback3 = new unnamed.ClickCallback(this, 4);
        // This runs last, after every view and listener field is assigned. The first bind it
        // requests therefore finds nothing null in this binding's own fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than ORed. 0x800 is enough on its own, because every
                // mask tested in executeBindings includes 0x800, so the next pass re-reads every
                // value and re-attaches the listeners.
                mDirtyFlags = 0x800L;
        }
        mboundView17.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or if the included loading binding
     * still has pending bindings of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView17.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for any id other than BrKeys.brData or BrKeys.brClick, so callers can tell
     * that the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BrKeys.brData == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolCameraViewModel) variable);
        }
        else if (BrKeys.brClick == variableId) {
            setProxyClick((com.garrilix.smzs.ui.fragment.ToolScanFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x200 is part of every LiveData mask (0xa01 through 0xb00) and of 0xa00. Swapping the
     * view model therefore re-reads all nine values, re-registers their observers against the new
     * instance and hands it to the loading layout.
     */
    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolCameraViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BrKeys.brData);
        super.requestRebind();
    }
    /**
     * Bit 0x400 appears in none of the masks executeBindings tests, so a rebind caused only by
     * this setter changes no view. The new proxy takes effect because _internalCallbackOnClick
     * reads mProxyClick at click time.
     */
    @Override
    public void setProxyClick(@Nullable com.garrilix.smzs.ui.fragment.ToolScanFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BrKeys.brClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same lifecycle owner so that any LiveData it observes is
        // tied to the same lifecycle.
        mboundView17.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot number that executeBindings passed to updateLiveDataRegistration.
     * Each case sets the bit 1 shifted left by that number, and an unknown slot returns false, so
     * no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScanning((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCropping((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLoadingVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelTitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSubtitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelResultVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelHintText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelStatusText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelZoomVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScanning(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelScanning, int fieldId) {
        // Only a whole-value change (BrKeys.brAll) marks the field dirty. Returning false tells the
        // base class that no rebind is needed.
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The remaining handlers follow the same rule. Slot 1 sets 0x2, which executeBindings tests as
     * 0xa02. Slot 5 sets 0x20 (tested as 0xa20), and slot 8 sets 0x100 (tested as 0xb00).
     */
    private boolean onChangeViewModelCropping(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCropping, int fieldId) {
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelResultVisible, int fieldId) {
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitleText, int fieldId) {
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitleText, int fieldId) {
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingVisible, int fieldId) {
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelZoomVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelZoomVisible, int fieldId) {
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHintText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHintText, int fieldId) {
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStatusText, int fieldId) {
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the values whose bits are dirty into locals, then writes the views in a second phase.
     * It ends by running the loading layout's pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and zeroed in one locked step. Bits set by another thread while the
        // views are being written then survive for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mViewModel once keeps every block in this pass on the same instance, even if
        // setViewModel runs concurrently.
        com.garrilix.smzs.viewmodel.ToolCameraViewModel viewModel = mViewModel;
        int adRequiredShown = 0;
        int adRequiredHidden = 0;
        int adButtonTextVisibility = 0;
        int loadingShown = 0;
        int loadingHidden = 0;
        int loadingInvisible = 0;
        int adClosedVisibility = 0;
        int scanEnabledVisibility = 0;
        boolean scanInProgress = false;
        java.lang.String adButtonText = null;
        java.lang.String sceneTitle = null;
        java.lang.String hintText = null;
        java.lang.String confirmHint = null;

        // Only the click-proxy bit (0x400) is left out of 0xbff. A pass caused by setProxyClick
        // alone skips all value reading.
        if ((dirtyFlags & 0xbffL) != 0) {
            // the branch bits ORed into dirtyFlags below are above 0xfff and never read again
            if ((dirtyFlags & 0xa01L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAdRequiredLive = null;
                if (viewModel != null) {
                    viewModelAdRequiredLive = viewModel.getAdRequiredLive();
                }
                // The slot number must match the case in onFieldChange that sets bit 0x1. Passing
                // a null LiveData here drops the observation the slot held before.
                updateLiveDataRegistration(0, viewModelAdRequiredLive);
                boolean adRequired = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelAdRequiredLive != null ? viewModelAdRequiredLive.getValue() : null);
                if (adRequired) {
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x1000000L;
                }
                // Worked example: with adRequired true, mboundView13 and mboundView14 become
                // VISIBLE and mboundView12 GONE. With false, mboundView12 is VISIBLE, mboundView13
                // GONE and mboundView14 INVISIBLE, so mboundView14 still keeps its layout space.
                adRequiredShown = adRequired ? View.VISIBLE : View.GONE;
                adRequiredHidden = adRequired ? View.GONE : View.VISIBLE;
                dirtyFlags |= adRequired ? 0x40000L : 0x80000L;
                adButtonTextVisibility = adRequired ? View.VISIBLE : View.INVISIBLE;
            }
            // Slot 1. The flag read here is later passed only to ClickUtils.setVisible for the
            // loading layout's root view.
            if ((dirtyFlags & 0xa02L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelScanInProgress = null;
                if (viewModel != null) {
                    viewModelScanInProgress = viewModel.getScanInProgress();
                }
                updateLiveDataRegistration(1, viewModelScanInProgress);
                scanInProgress = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelScanInProgress != null ? viewModelScanInProgress.getValue() : null);
            }
            // Slot 2. A single flag drives three visibilities, because some views must collapse
            // while others must keep their space.
            if ((dirtyFlags & 0xa04L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelResultLoading = null;
                if (viewModel != null) {
                    viewModelResultLoading = viewModel.getResultLoading();
                }
                updateLiveDataRegistration(2, viewModelResultLoading);
                boolean loading = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelResultLoading != null ? viewModelResultLoading.getValue() : null);
                if (loading) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x4000000L;
                }
                // Worked example: with loading true, loadingLayout is VISIBLE, flashView is GONE,
                // and mboundView8, mboundView9, zoomSeekBar, scanArea and backView are INVISIBLE.
                // With false, every one of these is reversed to VISIBLE except loadingLayout,
                // which becomes GONE.
                loadingShown = loading ? View.VISIBLE : View.GONE;
                loadingHidden = loading ? View.GONE : View.VISIBLE;
                loadingInvisible = loading ? View.INVISIBLE : View.VISIBLE;
            }
            // Slots 3, 4, 6 and 7 hold strings. A missing view model or LiveData leaves the local
            // null, and that null is then passed to setText.
            if ((dirtyFlags & 0xa08L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAdButtonText = null;
                if (viewModel != null) {
                    viewModelAdButtonText = viewModel.getAdButtonText();
                }
                updateLiveDataRegistration(3, viewModelAdButtonText);
                if (viewModelAdButtonText != null) {
                    adButtonText = viewModelAdButtonText.getValue();
                }
            }
            if ((dirtyFlags & 0xa10L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSceneTitle = null;
                if (viewModel != null) {
                    viewModelSceneTitle = viewModel.getSceneTitle();
                }
                updateLiveDataRegistration(4, viewModelSceneTitle);
                if (viewModelSceneTitle != null) {
                    sceneTitle = viewModelSceneTitle.getValue();
                }
            }
            // Slot 5. A false or missing value makes ivAdClosed INVISIBLE rather than GONE.
            if ((dirtyFlags & 0xa20L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAdClosedLive = null;
                if (viewModel != null) {
                    viewModelAdClosedLive = viewModel.getAdClosedLive();
                }
                updateLiveDataRegistration(5, viewModelAdClosedLive);
                boolean adClosed = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelAdClosedLive != null ? viewModelAdClosedLive.getValue() : null);
                dirtyFlags |= adClosed ? 0x800000L : 0x400000L;
                adClosedVisibility = adClosed ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0xa40L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHintText = null;
                if (viewModel != null) {
                    viewModelHintText = viewModel.getHintText();
                }
                updateLiveDataRegistration(6, viewModelHintText);
                if (viewModelHintText != null) {
                    hintText = viewModelHintText.getValue();
                }
            }
            if ((dirtyFlags & 0xa80L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmHint = null;
                if (viewModel != null) {
                    viewModelConfirmHint = viewModel.getConfirmHint();
                }
                updateLiveDataRegistration(7, viewModelConfirmHint);
                if (viewModelConfirmHint != null) {
                    confirmHint = viewModelConfirmHint.getValue();
                }
            }
            // Slot 8. This controls only the visibility of mboundView5, whose text comes
            // separately from slot 7.
            if ((dirtyFlags & 0xb00L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelScanEnabled = null;
                if (viewModel != null) {
                    viewModelScanEnabled = viewModel.getScanEnabled();
                }
                updateLiveDataRegistration(8, viewModelScanEnabled);
                boolean scanEnabled = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelScanEnabled != null ? viewModelScanEnabled.getValue() : null);
                dirtyFlags |= scanEnabled ? 0x2000L : 0x1000L;
                scanEnabledVisibility = scanEnabled ? View.VISIBLE : View.GONE;
            }
        }

        // Each write phase uses the same mask as its read block. A local is therefore applied only
        // when it was actually computed in this pass, never when it is still at its default of 0
        // or null.
        if ((dirtyFlags & 0xa04L) != 0) {
            this.loadingLayout.setVisibility(loadingShown);
            this.mboundView8.setVisibility(loadingInvisible);
            this.mboundView9.setVisibility(loadingInvisible);
            this.zoomSeekBar.setVisibility(loadingInvisible);
            this.scanArea.setVisibility(loadingInvisible);
            this.backView.setVisibility(loadingInvisible);
            this.flashView.setVisibility(loadingHidden);
        }
        // Listeners are attached only on a full rebind. The listener objects are final and read
        // the proxy at click time, so later passes have no reason to touch them.
        if ((dirtyFlags & 0x800L) != 0) {
           this.mboundView17.getRoot().setOnClickListener(mCallback5);
            this.mboundView15.setOnClickListener(mCallback3);
            this.mboundView16.setOnClickListener(mCallback4);
            this.mboundView8.setOnClickListener(mCallback1);
            this.backView.setOnClickListener(mCallback6);
            this.takePictureView.setOnClickListener(mCallback2);
        }
        // This runs on a view model swap or a full rebind. The loading layout receives the same
        // instance that this pass read.
        if ((dirtyFlags & 0xa00L) != 0) {
                this.mboundView17.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            ClickUtils.setVisible(this.mboundView17.getRoot(), scanInProgress);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            this.mboundView12.setVisibility(adRequiredHidden);
            this.mboundView13.setVisibility(adRequiredShown);
            this.mboundView14.setVisibility(adButtonTextVisibility);
        }
        if ((dirtyFlags & 0xa08L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView14, adButtonText);
        }
        // mboundView5 gets its text from bit 0x80 and its visibility from bit 0x100 in separate
        // checks, so a change to one value does not rewrite the other.
        if ((dirtyFlags & 0xa80L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, confirmHint);
        }
        if ((dirtyFlags & 0xb00L) != 0) {
            this.mboundView5.setVisibility(scanEnabledVisibility);
        }
        if ((dirtyFlags & 0xa40L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, hintText);
        }
        if ((dirtyFlags & 0xa10L) != 0) {
            TextViewBindingAdapter.setText(this.tvSceneTitle, sceneTitle);
        }
        if ((dirtyFlags & 0xa20L) != 0) {
           this.ivAdClosed.setVisibility(adClosedVisibility);
        }
        // This runs after the view model was handed over above, so the loading layout's own
        // bindings see it in this same pass.
        executeBindingsOn(mboundView17);
    }

    /**
     * Routes a click by the source number fixed in the constructor. When no proxy is set, or the
     * number is not 1 to 6, nothing happens.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // proxyClick != null
        boolean proxyClickJavaLangObjectNull = false;
        // proxyClick
        com.garrilix.smzs.ui.fragment.ToolScanFragment.ProxyClick proxyClick = mProxyClick;



        switch(sourceId) {
            case 1: {
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.onBack();
                }
                break;
            }
            case 2: {
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.turnCamera();
                }
                break;
            }
            case 3: {
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.takePicture();
                }
                break;
            }
            case 4: {
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.selectImage();
                }
                break;
            }
            case 5: {
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.turnFlash();
                }
                break;
            }
            case 6: {
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {
                    proxyClick.toString();
                }
                break;
            }
        }
    }
}
