/*
 * Wires the camera layout's views to FeedCameraViewModel LiveData and forwards eight view clicks
 * to the ProxyClick handler. Setters and LiveData changes set bits in mDirtyFlags under the object
 * lock and then request a rebind. executeBindings takes and clears those bits and re-registers all
 * eleven LiveData. When any bit was set, it rewrites every text and visibility, but it attaches
 * the click listeners only when the invalidate-all bit 0x2000 is set. The included loading binding
 * is kept in step: invalidation, pending checks, lifecycle owner and execution are all forwarded
 * to it.
 */
package com.garrilix.feed.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * Binds feed_fragment_camera: a click on mboundView3 calls click.onBack(); mboundView4 shows vm.sceneTitle; mboundView6 shows vm.hintText; mboundView7 shows vm.adjustHint; mboundView8 shows vm.adHint; a click on mboundView10 calls click.selectImage(); a click on mboundView11 calls click.takePicture(); a click on mboundView12 calls click.turnCamera(); a click on mboundView14 calls click.resetState(); a click on mboundView15 calls click.rotatePicture(); a click on mboundView16 calls click.resetCropToFull(); mboundView17 shows vm.confirmText; a click on mboundView17 calls click.scanPicture().
 */
public class FeedFragmentCameraBindingImpl extends FeedFragmentCameraBinding implements unnamed.ClickCallback.Listener {

    /**
     * Slot 0, the root, includes feed_scanning_loading, whose binding goes into slot 18 of the
     * 23-entry binding array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0,
            new String[] {"feed_scanning_loading"},
            new int[] {18},
            new int[] {com.garrilix.feed.scan.R.layout.feed_scanning_loading});
        // Views that have ids but no expressions are placed in slots 19 to 22, so the constructor
        // can pass them to the superclass fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.camera, 19);
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.zoomSeekBar, 20);
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.zoomLabel, 21);
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.zoomText, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Visible only while loadingState is not TRUE, the opposite of mboundView13, so exactly one of
     * these two rows is shown at a time.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Visible only while loadingState is TRUE, paired against mboundView9.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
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
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public FeedFragmentCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 23-entry array using the layout tags, the include
        // table and sViewsWithIds; the private constructor then casts fixed slots from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FeedFragmentCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the LiveData slot count and must cover indexes 0 to 10 passed to
        // updateLiveDataRegistration.
        super(bindingComponent, root, 11
            , (com.otaliastudios.cameraview.CameraView) bindings[19]
            , (com.garrilix.smzs.ui.view.FeedScanUCropView) bindings[1]
            , (android.view.View) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[5]
            , (android.widget.SeekBar) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.garrilix.feed.scan.databinding.FeedScanningLoadingBinding) bindings[18]
            );
        // Marks the included binding as contained in this one, so its rebinds run through this
        // binding's executeBindings via executeBindingsOn.
        setContainedBinding(this.loadingLayout);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings used to find each bound view once the view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.uCropView.setTag(null);
        this.cropTouchArea.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tabLay.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        // Stores this binding on the root view so a later bind on the same root returns this
        // instance.
        setRootTag(root);
        mCallback1 = new unnamed.ClickCallback(this, 1);
        mCallback2 = new unnamed.ClickCallback(this, 2);
        mCallback3 = new unnamed.ClickCallback(this, 3);
        mCallback4 = new unnamed.ClickCallback(this, 4);
        mCallback5 = new unnamed.ClickCallback(this, 5);
        mCallback6 = new unnamed.ClickCallback(this, 6);
        mCallback7 = new unnamed.ClickCallback(this, 7);
        mCallback8 = new unnamed.ClickCallback(this, 8);
        // Runs after the callbacks exist, because the first executeBindings attaches them; it
        // replaces the all-ones start value of mDirtyFlags with 0x2000 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 alone is enough, because executeBindings rewrites every value whenever
                // any bit is set, and this bit additionally attaches the listeners.
                mDirtyFlags = 0x2000L;
        }
        // Forwarded so the loading layout also does a full rebind.
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true if either this binding or the included one has work queued.
        synchronized(this) {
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
        // This module's variable ids are not generated; the typed setters are used instead.
        return false;
    }

    @Override
    public void setVm(@Nullable com.garrilix.smzs.viewmodel.FeedCameraViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 11 only makes dirtyFlags nonzero; executeBindings reads the current model
            // whichever bit is set.
            mDirtyFlags |= 0x800L;
        }
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.garrilix.smzs.ui.fragment.FeedScanFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 12 does not reattach listeners; the callbacks read mClick at tap time, so the
            // new handler is used from the next tap even before the rebind runs.
            mDirtyFlags |= 0x1000L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so its own LiveData observers follow the same
        // lifecycle.
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n is the n-th LiveData read in executeBindings; a change of its value marks bit n.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 11) {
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
        // The bits are snapshotted and cleared under the lock, so a change during the rest of this
        // method sets a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.smzs.viewmodel.FeedCameraViewModel vm = mVm;
        com.garrilix.smzs.ui.fragment.FeedScanFragment.ProxyClick click = mClick;
        // A null model yields null for every LiveData, and registering null drops whatever was
        // observed at that index, so a replaced model stops driving the views.
        LiveData<?> liveData0 = vm != null ? vm.getLoadingState() : null;
        updateLiveDataRegistration(0, liveData0);
        Object value0 = liveData0 != null ? liveData0.getValue() : null;
        LiveData<?> liveData1 = vm != null ? vm.getSceneTitle() : null;
        updateLiveDataRegistration(1, liveData1);
        Object value1 = liveData1 != null ? liveData1.getValue() : null;
        LiveData<?> liveData2 = vm != null ? vm.getNextStepEnabled() : null;
        updateLiveDataRegistration(2, liveData2);
        Object value2 = liveData2 != null ? liveData2.getValue() : null;
        LiveData<?> liveData3 = vm != null ? vm.getHintText() : null;
        updateLiveDataRegistration(3, liveData3);
        Object value3 = liveData3 != null ? liveData3.getValue() : null;
        LiveData<?> liveData4 = vm != null ? vm.getAdjustHint() : null;
        updateLiveDataRegistration(4, liveData4);
        Object value4 = liveData4 != null ? liveData4.getValue() : null;
        LiveData<?> liveData5 = vm != null ? vm.getAdHint() : null;
        updateLiveDataRegistration(5, liveData5);
        Object value5 = liveData5 != null ? liveData5.getValue() : null;
        LiveData<?> liveData6 = vm != null ? vm.getScanEnabled() : null;
        updateLiveDataRegistration(6, liveData6);
        Object value6 = liveData6 != null ? liveData6.getValue() : null;
        LiveData<?> liveData7 = vm != null ? vm.getAdButtonVisible() : null;
        updateLiveDataRegistration(7, liveData7);
        Object value7 = liveData7 != null ? liveData7.getValue() : null;
        LiveData<?> liveData8 = vm != null ? vm.getConfirmText() : null;
        updateLiveDataRegistration(8, liveData8);
        Object value8 = liveData8 != null ? liveData8.getValue() : null;
        LiveData<?> liveData9 = vm != null ? vm.getLoadingText() : null;
        updateLiveDataRegistration(9, liveData9);
        Object value9 = liveData9 != null ? liveData9.getValue() : null;
        LiveData<?> liveData10 = vm != null ? vm.getResultLoading() : null;
        updateLiveDataRegistration(10, liveData10);
        Object value10 = liveData10 != null ? liveData10.getValue() : null;
        // Registration happens before this check, so the observers follow the current model even
        // on a pass with no dirty bits.
        if (dirtyFlags == 0) {
            return;
        }
        // Boolean.TRUE.equals treats null or a non-Boolean value as false, so with no model the
        // crop view and touch area are GONE.
        this.uCropView.setVisibility(Boolean.TRUE.equals(value0) ? View.VISIBLE : View.GONE);
        this.cropTouchArea.setVisibility(Boolean.TRUE.equals(value0) ? View.VISIBLE : View.GONE);
        // Non-null values of any type go through String.valueOf, so an Integer 5 appears as "5";
        // null passes null to setText.
        TextViewBindingAdapter.setText(this.mboundView4, value1 == null ? null : String.valueOf(value1));
        this.tabLay.setVisibility(Boolean.TRUE.equals(value2) ? View.VISIBLE : View.GONE);
        TextViewBindingAdapter.setText(this.mboundView6, value3 == null ? null : String.valueOf(value3));
        // Example: with loadingState TRUE, uCropView, cropTouchArea, mboundView7 and mboundView13
        // show while mboundView6 and mboundView9 are GONE; with null or FALSE each of these flips.
        this.mboundView6.setVisibility(!Boolean.TRUE.equals(value0) ? View.VISIBLE : View.GONE);
        TextViewBindingAdapter.setText(this.mboundView7, value4 == null ? null : String.valueOf(value4));
        this.mboundView7.setVisibility(Boolean.TRUE.equals(value0) ? View.VISIBLE : View.GONE);
        TextViewBindingAdapter.setText(this.mboundView8, value5 == null ? null : String.valueOf(value5));
        // Needs both scanEnabled and adButtonVisible to be TRUE; for example, TRUE with null gives
        // GONE.
        this.mboundView8.setVisibility(Boolean.TRUE.equals(value6) && Boolean.TRUE.equals(value7) ? View.VISIBLE : View.GONE);
        this.mboundView9.setVisibility(!Boolean.TRUE.equals(value0) ? View.VISIBLE : View.GONE);
        this.mboundView13.setVisibility(Boolean.TRUE.equals(value0) ? View.VISIBLE : View.GONE);
        TextViewBindingAdapter.setText(this.mboundView17, value8 == null ? null : String.valueOf(value8));
        // Written directly into the included layout's text view, before that binding's own pass
        // below.
        TextViewBindingAdapter.setText(this.loadingLayout.tvLoading, value9 == null ? null : String.valueOf(value9));
        // resultLoading shows or hides the whole included layout through its root view.
        this.loadingLayout.getRoot().setVisibility(Boolean.TRUE.equals(value10) ? View.VISIBLE : View.GONE);
        // Listeners are set only on a full invalidation, so setClick alone never reaches this
        // block.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView10.setOnClickListener(mCallback2);
            this.mboundView11.setOnClickListener(mCallback3);
            this.mboundView12.setOnClickListener(mCallback4);
            this.mboundView14.setOnClickListener(mCallback5);
            this.mboundView15.setOnClickListener(mCallback6);
            this.mboundView16.setOnClickListener(mCallback7);
            this.mboundView17.setOnClickListener(mCallback8);
        }
        // Runs the included binding's pending work after this binding has written into its views.
        executeBindingsOn(loadingLayout);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each unnamed.ClickCallback received in the constructor; the view
        // argument is not read, and a null mClick makes the tap do nothing.
        switch (sourceId) {
            case 1: {
                com.garrilix.smzs.ui.fragment.FeedScanFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.onBack();
                }
                break;
            }
            case 2: {
                com.garrilix.smzs.ui.fragment.FeedScanFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.selectImage();
                }
                break;
            }
            case 3: {
                com.garrilix.smzs.ui.fragment.FeedScanFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.takePicture();
                }
                break;
            }
            case 4: {
                com.garrilix.smzs.ui.fragment.FeedScanFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.turnCamera();
                }
                break;
            }
            case 5: {
                com.garrilix.smzs.ui.fragment.FeedScanFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.resetState();
                }
                break;
            }
            case 6: {
                com.garrilix.smzs.ui.fragment.FeedScanFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.rotatePicture();
                }
                break;
            }
            case 7: {
                com.garrilix.smzs.ui.fragment.FeedScanFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.resetCropToFull();
                }
                break;
            }
            case 8: {
                com.garrilix.smzs.ui.fragment.FeedScanFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.scanPicture();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.loadingState
        flag 1 (0x2L): vm.sceneTitle
        flag 2 (0x4L): vm.nextStepEnabled
        flag 3 (0x8L): vm.hintText
        flag 4 (0x10L): vm.adjustHint
        flag 5 (0x20L): vm.adHint
        flag 6 (0x40L): vm.scanEnabled
        flag 7 (0x80L): vm.adButtonVisible
        flag 8 (0x100L): vm.confirmText
        flag 9 (0x200L): vm.loadingText
        flag 10 (0x400L): vm.resultLoading
        flag 11 (0x800L): vm
        flag 12 (0x1000L): click
        flag 13 (0x2000L): null
    flag mapping end*/
}
