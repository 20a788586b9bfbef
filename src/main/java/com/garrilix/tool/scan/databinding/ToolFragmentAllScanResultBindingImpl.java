/*
 * Concrete binding for tool_fragment_all_scan_result. It maps nine slots: the root, a record text
 * view, two buttons, the included title bar and four views found by id. It wires three click
 * listeners to the ScanResultCallback. It drives the record text and scanButton's visibility from
 * two LiveData values on the view model. Its state is a long bitmask, mDirtyFlags, guarded by
 * synchronized(this). Setters and LiveData change notifications OR bits into it and request a
 * rebind. executeBindings then swaps it to zero and recomputes only the expressions whose bits are
 * set. The included title bar binding is invalidated, checked and executed alongside this one.
 */
package com.garrilix.tool.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.BrKeys;
import com.garrilix.tool.scan.R;

@SuppressWarnings({"unchecked", "deprecation"})
public class ToolFragmentAllScanResultBindingImpl extends ToolFragmentAllScanResultBinding implements unnamed.ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 9, the same count passed to mapBindings; the root (index 0) includes
        // title_bar_white, and its binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_white"},
            new int[] {4},
            new int[] {com.example.library_mvvm.R.layout.title_bar_white});
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 8 are located by view id; slots 0 to 3 get no id entry here, and slot 4 is
        // the include.
        sViewsWithIds.put(R.id.ivFood, 5);
        sViewsWithIds.put(R.id.rvFood, 6);
        sViewsWithIds.put(R.id.flAd, 7);
        sViewsWithIds.put(R.id.textView17, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ToolFragmentAllScanResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot layout: 0 root, 1 record text view, 2 scanButton, 3 actionButton, 4 title bar
        // binding, 5 to 8 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ToolFragmentAllScanResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observable slots, one per case in onFieldChange: 0 recordInfo,
        // 1 title bar, 2 deleteResult.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[7]
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            );
        // Registers titleBar as contained in this binding, so its rebind requests are routed
        // through this one.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.hjq.shape.view.ShapeTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.scanButton.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new unnamed.ClickCallback(this, 3);
        // Field suffixes do not match source ids. mCallback3 carries id 1 (onRecordViewClick,
        // mboundView1). mCallback1 carries id 2 (onContinueClick, scanButton). mCallback2 carries
        // id 3 (onSaveClick, actionButton).
        mCallback3 = new unnamed.ClickCallback(this, 1);
        mCallback1 = new unnamed.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the catch-all flag. It is part of every mask tested in executeBindings
                // (0x2d, 0x29, 0x2c, 0x20), so a full invalidation recomputes every expression and
                // reinstalls the listeners.
                mDirtyFlags = 0x20L;
        }
        // The included binding keeps its own dirty state, so it must be invalidated separately.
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
        // Pending work in the included title bar counts as pending work here.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatch is by BrKeys id; an id matching neither leaves both variables untouched and
        // returns false.
        if (BrKeys.brData == variableId) {
            setModel((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
        }
        else if (BrKeys.brClick == variableId) {
            setClickHandler((com.garrilix.smzs.ui.fragment.ToolAllScanResultFragment.ScanResultCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel Model) {
        this.Model = Model;
        synchronized(this) {
            // 0x8 belongs to both 0x29 and 0x2c. A new model therefore rereads recordInfo and
            // deleteResult and re-registers both LiveData slots on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BrKeys.brData);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable com.garrilix.smzs.ui.fragment.ToolAllScanResultFragment.ScanResultCallback ClickHandler) {
        this.ClickHandler = ClickHandler;
        synchronized(this) {
            // 0x10 lies in none of the masks tested in executeBindings, because handlers are read
            // only at click time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BrKeys.brClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title bar observes its LiveData under the same owner as this
        // binding.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration or used for the
        // contained title bar; any other value returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarWhiteBinding) object, fieldId);
            case 2 :
                return onChangeModelFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // Bit 0x1 is covered only by mask 0x29, so a new recordInfo value refreshes the text but
    // leaves the button visibility alone.
    private boolean onChangeModelText(androidx.lifecycle.MutableLiveData<java.lang.String> Model_text, int fieldId) {
        // Only BrKeys.brAll marks dirty; any other field id returns false and requests no rebind.
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // Bit 0x2 falls in none of the masks in executeBindings; the title bar gets its pass anyway
    // through executeBindingsOn at the end.
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarWhiteBinding TitleBar, int fieldId) {
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    // Bit 0x4 is covered only by 0x2c, so a new deleteResult value updates scanButton's visibility
    // and nothing else.
    private boolean onChangeModelFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Model_flag, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset inside the lock. A change arriving while the views update then
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> ModelRecordInfo = null;
        java.lang.String ModelRecordInfoGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ModelDeleteResult = null;
        int Model_flag_Visible = 0;
        java.lang.Boolean ModelDeleteResultGetValue = null;
        boolean ModelDeleteResultSafeUnbox = false;
        com.garrilix.smzs.viewmodel.ToolScanResultViewModel model = Model;

        // 0x2d is the union of the two expression masks below; when only 0x2 or 0x10 is dirty, the
        // whole block is skipped.
        if ((dirtyFlags & 0x2dL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                    // read model.recordInfo
                    ModelRecordInfo = null;
                if (model != null) {
                    // read model.getRecordInfo()
                    ModelRecordInfo = model.getRecordInfo();
                }
                // Points slot 0 at the current model's LiveData, so observation follows whichever
                // model is set; with no model or no value, the text ends up null.
                updateLiveDataRegistration(0, ModelRecordInfo);


                if (ModelRecordInfo != null) {
                    // read model.recordInfo.getValue()
                    ModelRecordInfoGetValue = ModelRecordInfo.getValue();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    // read model.deleteResult
                    ModelDeleteResult = null;
                if (model != null) {
                    // read model.getDeleteResult()
                    ModelDeleteResult = model.getDeleteResult();
                }
                // Same re-registration for slot 2, so a later deleteResult change calls
                // onChangeModelFlag.
                updateLiveDataRegistration(2, ModelDeleteResult);


                if (ModelDeleteResult != null) {
                    // read model.deleteResult.getValue()
                    ModelDeleteResultGetValue = ModelDeleteResult.getValue();
                }


                // read safeUnbox(model.deleteResult.getValue())
                ModelDeleteResultSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(ModelDeleteResultGetValue);
            if((dirtyFlags & 0x2cL) != 0) {
                // safeUnbox maps a null Boolean to false, so a missing model, LiveData or value
                // hides the button: true gives VISIBLE, false or null gives GONE.
                if(ModelDeleteResultSafeUnbox) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(model.deleteResult.getValue()) ? View.VISIBLE : View.GONE
                Model_flag_Visible = ((ModelDeleteResultSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // Listeners are installed only when bit 0x20 is set, which the constructor's invalidateAll
        // does; the callback objects are final, so reinstalling them changes nothing.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView1.setOnClickListener(mCallback3);
            this.scanButton.setOnClickListener(mCallback1);
            this.actionButton.setOnClickListener(mCallback2);
        }
        // Example: a pass with dirtyFlags 0x4 skips this (0x4 & 0x29 == 0) but runs the visibility
        // update below (0x4 & 0x2c == 0x4).
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ModelRecordInfoGetValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.scanButton.setVisibility(Model_flag_Visible);
        }
        // Runs on every pass whatever the flags, giving the included title bar its own binding
        // pass.
        executeBindingsOn(titleBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each ClickCallback was built with in the constructor: 1 record
        // view, 2 continue, 3 save.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.garrilix.smzs.ui.fragment.ToolAllScanResultFragment.ScanResultCallback clickHandler = ClickHandler;
                // With no handler set, the click is silently ignored.
                if (clickHandler != null) {
                    clickHandler.onRecordViewClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.garrilix.smzs.ui.fragment.ToolAllScanResultFragment.ScanResultCallback clickHandler = ClickHandler;
                if (clickHandler != null) {
                    clickHandler.onContinueClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.garrilix.smzs.ui.fragment.ToolAllScanResultFragment.ScanResultCallback clickHandler = ClickHandler;
                if (clickHandler != null) {
                    clickHandler.onSaveClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.recordInfo
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): model.deleteResult
        flag 3 (0x8L): model
        flag 4 (0x10L): clickHandler
        flag 5 (0x20L): null
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(model.deleteResult.getValue()) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(model.deleteResult.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
