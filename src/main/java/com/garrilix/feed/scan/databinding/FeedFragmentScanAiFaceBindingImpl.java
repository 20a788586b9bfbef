/*
 * Drives the face capture screen from eight LiveData values on FeedScanAiFaceViewModel and routes
 * five button clicks to the ProxyClick handler. Bits 0 to 7 mark LiveData changes, 0x100 and 0x200
 * mark the two variables, and 0x400 marks a full invalidation. executeBindings snapshots and
 * clears the bits and re-registers all eight LiveData. On any dirty bit it rewrites every text,
 * visibility and enabled state. The loading value switches between the crop area and the capture
 * controls, and the processing values drive the included loading overlay.
 */
package com.garrilix.feed.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * Binds feed_fragment_scan_ai_face: a click on mboundView3 calls proxyClick.onBackClick(); mboundView4 shows viewModel.cameraTitle; mboundView5 shows viewModel.hintText; a click on mboundView7 calls proxyClick.onSelectImageClick(); mboundView8 shows viewModel.buttonText; a click on mboundView8 calls proxyClick.onTakePictureClick(); a click on mboundView9 calls proxyClick.onTurnCameraClick(); mboundView11 shows viewModel.actionText; a click on mboundView11 calls proxyClick.onScanPictureClick().
 */
public class FeedFragmentScanAiFaceBindingImpl extends FeedFragmentScanAiFaceBinding implements unnamed.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: slot 0 is the FrameLayout root, which includes feed_ai_face_loading into
        // slot 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
            new String[] {"feed_ai_face_loading"},
            new int[] {12},
            new int[] {com.garrilix.feed.scan.R.layout.feed_ai_face_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        // The camera is found by its id rather than a binding tag and placed in the last slot, 13.
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.camera, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public FeedFragmentScanAiFaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FeedFragmentScanAiFaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight LiveData slots, matching the eight updateLiveDataRegistration calls and the bound
        // in onFieldChange; slots 13, 1, 2 and 12 become the base class's public fields.
        super(bindingComponent, root, 8
            , (com.otaliastudios.cameraview.CameraView) bindings[13]
            , (com.garrilix.smzs.ui.view.FeedScanUCropView) bindings[1]
            , (android.view.View) bindings[2]
            , (com.garrilix.feed.scan.databinding.FeedAiFaceLoadingBinding) bindings[12]
            );
        // Nests the loading overlay binding so it rebinds with this one.
        setContainedBinding(this.include);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The crop view and touch area were assigned by super, so their tags are cleared through
        // the public fields.
        this.uCropView.setTag(null);
        this.touchArea.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        setRootTag(root);
        // The second argument is the source id that _internalCallbackOnClick switches on, so each
        // listener's id must stay paired with its case.
        mCallback1 = new unnamed.ClickCallback(this, 1);
        mCallback2 = new unnamed.ClickCallback(this, 2);
        mCallback3 = new unnamed.ClickCallback(this, 3);
        mCallback4 = new unnamed.ClickCallback(this, 4);
        mCallback5 = new unnamed.ClickCallback(this, 5);
        // Leaves only 0x400 set, so the first pass fills every view and attaches all five
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any LiveData or variable bits; 0x400 alone still makes
                // executeBindings redo everything.
                mDirtyFlags = 0x400L;
        }
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the loading overlay also counts as pending here.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This module's variable ids are not generated; the typed setters are used instead.
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.FeedScanAiFaceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 only forces a pass; the new view model's eight LiveData are observed by
            // the re-registration in executeBindings.
            mDirtyFlags |= 0x100L;
        }
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.smzs.ui.fragment.FeedScanAIFaceFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // Listeners are not reattached; each reads mProxyClick when tapped, so the new handler
            // applies at once.
            mDirtyFlags |= 0x200L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The loading overlay observes with the same owner as this screen.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n is the n-th LiveData read in executeBindings; a change of its value marks bit n.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 8) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock keeps bits set during this pass for the next one.
            mDirtyFlags = 0;
        }
        com.garrilix.smzs.viewmodel.FeedScanAiFaceViewModel viewModel = mViewModel;
        com.garrilix.smzs.ui.fragment.FeedScanAIFaceFragment.ProxyClick proxyClick = mProxyClick;
        // All eight reads run before the early return, so the observers always follow the current
        // view model; a null view model leaves every value null.
        LiveData<?> liveData0 = viewModel != null ? viewModel.getLoading() : null;
        updateLiveDataRegistration(0, liveData0);
        Object value0 = liveData0 != null ? liveData0.getValue() : null;
        LiveData<?> liveData1 = viewModel != null ? viewModel.getCameraTitle() : null;
        updateLiveDataRegistration(1, liveData1);
        Object value1 = liveData1 != null ? liveData1.getValue() : null;
        LiveData<?> liveData2 = viewModel != null ? viewModel.getHintText() : null;
        updateLiveDataRegistration(2, liveData2);
        Object value2 = liveData2 != null ? liveData2.getValue() : null;
        LiveData<?> liveData3 = viewModel != null ? viewModel.getButtonText() : null;
        updateLiveDataRegistration(3, liveData3);
        Object value3 = liveData3 != null ? liveData3.getValue() : null;
        LiveData<?> liveData4 = viewModel != null ? viewModel.getActionText() : null;
        updateLiveDataRegistration(4, liveData4);
        Object value4 = liveData4 != null ? liveData4.getValue() : null;
        LiveData<?> liveData5 = viewModel != null ? viewModel.getUploadReady() : null;
        updateLiveDataRegistration(5, liveData5);
        Object value5 = liveData5 != null ? liveData5.getValue() : null;
        LiveData<?> liveData6 = viewModel != null ? viewModel.getProcessingTip() : null;
        updateLiveDataRegistration(6, liveData6);
        Object value6 = liveData6 != null ? liveData6.getValue() : null;
        LiveData<?> liveData7 = viewModel != null ? viewModel.getProcessing() : null;
        updateLiveDataRegistration(7, liveData7);
        Object value7 = liveData7 != null ? liveData7.getValue() : null;
        if (dirtyFlags == 0) {
            return;
        }
        // Only Boolean.TRUE counts as loading: with loading null or false, the crop view, touch
        // area and mboundView10 are GONE and mboundView6 is VISIBLE; with TRUE they swap.
        this.uCropView.setVisibility(Boolean.TRUE.equals(value0) ? View.VISIBLE : View.GONE);
        this.touchArea.setVisibility(Boolean.TRUE.equals(value0) ? View.VISIBLE : View.GONE);
        TextViewBindingAdapter.setText(this.mboundView4, value1 == null ? null : String.valueOf(value1));
        TextViewBindingAdapter.setText(this.mboundView5, value2 == null ? null : String.valueOf(value2));
        this.mboundView6.setVisibility(!Boolean.TRUE.equals(value0) ? View.VISIBLE : View.GONE);
        TextViewBindingAdapter.setText(this.mboundView8, value3 == null ? null : String.valueOf(value3));
        this.mboundView10.setVisibility(Boolean.TRUE.equals(value0) ? View.VISIBLE : View.GONE);
        TextViewBindingAdapter.setText(this.mboundView11, value4 == null ? null : String.valueOf(value4));
        // Disabled only when uploadReady is exactly false; null, as before any value arrives,
        // leaves the button enabled.
        this.mboundView11.setEnabled(!Boolean.FALSE.equals(value5));
        // The tip text goes into the overlay's own text view, and the overlay root shows only
        // while processing is Boolean.TRUE.
        TextViewBindingAdapter.setText(this.include.tvTip, value6 == null ? null : String.valueOf(value6));
        this.include.getRoot().setVisibility(Boolean.TRUE.equals(value7) ? View.VISIBLE : View.GONE);
        // 0x400 comes only from invalidateAll, so the five listeners are attached once per full
        // invalidation; mboundView8 both shows buttonText and takes the take-picture click.
        if ((dirtyFlags & 0x400L) != 0) {
            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView7.setOnClickListener(mCallback2);
            this.mboundView8.setOnClickListener(mCallback3);
            this.mboundView9.setOnClickListener(mCallback4);
            this.mboundView11.setOnClickListener(mCallback5);
        }
        // Runs the overlay binding's pending work after this screen's views are set.
        executeBindingsOn(include);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Each case reads the handler at click time; with none set, the click is dropped.
                com.garrilix.smzs.ui.fragment.FeedScanAIFaceFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.onBackClick();
                }
                break;
            }
            case 2: {
                com.garrilix.smzs.ui.fragment.FeedScanAIFaceFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.onSelectImageClick();
                }
                break;
            }
            case 3: {
                com.garrilix.smzs.ui.fragment.FeedScanAIFaceFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.onTakePictureClick();
                }
                break;
            }
            case 4: {
                com.garrilix.smzs.ui.fragment.FeedScanAIFaceFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.onTurnCameraClick();
                }
                break;
            }
            case 5: {
                com.garrilix.smzs.ui.fragment.FeedScanAIFaceFragment.ProxyClick proxyClick = mProxyClick;
                if (proxyClick != null) {
                    proxyClick.onScanPictureClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.cameraTitle
        flag 2 (0x4L): viewModel.hintText
        flag 3 (0x8L): viewModel.buttonText
        flag 4 (0x10L): viewModel.actionText
        flag 5 (0x20L): viewModel.uploadReady
        flag 6 (0x40L): viewModel.processingTip
        flag 7 (0x80L): viewModel.processing
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): proxyClick
        flag 10 (0x400L): null
    flag mapping end*/
}
