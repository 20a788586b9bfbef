/*
 * Binds the location result screen, which embeds a title bar layout, to a ToolScanResultViewModel
 * and a ClickHandler. The record info and path LiveData are observed in slots 0 and 2, and slot 1
 * belongs to the embedded TitleBarWhiteBinding. Each change sets a bit in mDirtyFlags, which
 * executeBindings takes and clears before rewriting the affected text views. Invalidation,
 * pending-binding checks, the lifecycle owner and each binding pass are also passed on to the
 * embedded title bar binding, so both stay in step. Two clickable views route through
 * ClickCallback into _internalCallbackOnClick, which calls the handler present at click time.
 */
package com.garrilix.tool.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.tool.scan.BrKeys;
import com.garrilix.tool.scan.R;

import unnamed.ClickCallback;

public class ToolFragmentLocationResultBindingImpl extends ToolFragmentLocationResultBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 9-slot table records that the root in slot 0 contains one include of
        // title_bar_white, whose binding goes in slot 4. The id map below fills slots 5 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_white"},
            new int[] {4},
            new int[] {com.example.library_mvvm.R.layout.title_bar_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivFood, 5);
        sViewsWithIds.put(R.id.flAd, 6);
        sViewsWithIds.put(R.id.shapeConstraintLayout4, 7);
        sViewsWithIds.put(R.id.textView17, 8);
    }
    /**
     * The root and the first text view have no field in the base class, so this class keeps them
     * itself.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ShapeTextView mboundView1;
    /**
     * Built with ids 1 and 2, the values that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public ToolFragmentLocationResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ToolFragmentLocationResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three slots handled in onFieldChange.
        super(bindingComponent, root, 3
            , (FrameLayout) bindings[6]
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Makes this binding the container of the included title bar binding.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.hjq.shape.view.ShapeTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.actionButton.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask executeBindings tests, so it forces a full pass. The title
                // bar is invalidated as well, so its next pass is also full.
                mDirtyFlags = 0x20L;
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
        // This returns true even when only the embedded title bar still has work.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets LiveData inside the title bar be observed with the same owner
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false and change nothing. A value of the wrong type for a known id
        // fails at the cast.
        boolean variableSet = true;
        if (BrKeys.brKeyThirtyOne == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
        }
        else if (BrKeys.brClick == variableId) {
            setClickHandler((com.garrilix.smzs.ui.fragment.ToolLocationResultFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in both view-model masks, so a new model causes both recordInfo and path to
            // be re-read and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BrKeys.brKeyThirtyOne);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable com.garrilix.smzs.ui.fragment.ToolLocationResultFragment.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x10 is in no mask that executeBindings tests. A new handler rewrites no view and is
            // read only when a click arrives.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BrKeys.brClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds getRecordInfo, slot 1 the title bar binding, and slot 2 getPathLiveData.
        // Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarWhiteBinding) object, fieldId);
            case 2 :
                return onChangeDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> Title, int fieldId) {
        // Only BrKeys.brAll marks the slot dirty. Other field ids are ignored.
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarWhiteBinding TitleBar, int fieldId) {
        // No mask in executeBindings tests 0x2. The title bar is still refreshed, because
        // executeBindingsOn(titleBar) runs on every pass.
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(androidx.lifecycle.MutableLiveData<java.lang.String> Description, int fieldId) {
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 is recordInfo, 0x2 the title bar, 0x4 path, 0x8 the view model, 0x10 the
        // handler, and 0x20 a full rebind. Example: when the path changes, onChangeDescription
        // sets 0x4. That matches 0x2d and 0x2c but not 0x29, so recordInfo is not read and only
        // descriptionText is rewritten.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel = mViewModel;
        java.lang.String viewModelRecordInfoGet = null;
        java.lang.String viewModelPathGet = null;

        if ((dirtyFlags & 0x2dL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                    LiveData<java.lang.String> viewModelRecordInfo = null;
                    if (viewModel != null) {
                        // read viewModel.recordInfo
                        viewModelRecordInfo = viewModel.getRecordInfo();
                    }
                    // Routes later recordInfo changes to onFieldChange with id 0. A null model
                    // registers null here.
                    updateLiveDataRegistration(0, viewModelRecordInfo);


                    // read viewModel.recordInfo.getValue()
                    if (viewModelRecordInfo != null) {
                        viewModelRecordInfoGet = viewModelRecordInfo.getValue();
                    }
            
            }



            if ((dirtyFlags & 0x2cL) != 0) {

                    LiveData<java.lang.String> viewModelPath = null;
                    if (viewModel != null) {
                        // read viewModel.path
                        viewModelPath = viewModel.getPathLiveData();
                    }
                    // Slot 2 observes the path. A null model or value leaves the text passed to
                    // descriptionText null.
                    updateLiveDataRegistration(2, viewModelPath);


                    // read viewModel.path.getValue()
                    if (viewModelPath != null) {
                        viewModelPathGet = viewModelPath.getValue();
                    }
            }
        }
        // Listeners are attached only on a full rebind: mboundView1 gets callback 1 and
        // actionButton gets callback 2.
        if ((dirtyFlags & 0x20L) != 0) {

                    this.mboundView1.setOnClickListener(mCallback1);
                    this.actionButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // mboundView1 shows the record info, and descriptionText shows the path.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelRecordInfoGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            TextViewBindingAdapter.setText(this.descriptionText, viewModelPathGet);
        }
        // Runs last, after this layout's own views are written, and on every pass whatever bits
        // were set.
        executeBindingsOn(titleBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // localize variables for thread safety
        com.garrilix.smzs.ui.fragment.ToolLocationResultFragment.ClickHandler clickHandler = mClickHandler;



        // A null handler makes both clicks no-ops. Id 1 (mboundView1) calls onSaveClick and id 2
        // (actionButton) calls onContinueClick.
        switch(sourceId) {
            case 1: {
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onSaveClick();
                }
                break;
            }
            case 2: {
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onContinueClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
