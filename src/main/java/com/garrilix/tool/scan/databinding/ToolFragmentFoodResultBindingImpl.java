/*
 * Binds a food-result screen's views to a ToolScanResultViewModel and a ProxyClick handler through
 * the androidx data binding runtime. Setters and LiveData change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits, re-reads
 * only the affected LiveData values and pushes them into three text views and one visibility. An
 * included title bar binding is kept in step: invalidation, pending-binding checks, the lifecycle
 * owner and execution are all forwarded to it. Clicks on three views come back through
 * _internalCallbackOnClick, which passes them to whatever ProxyClick is current at click time.
 */
package com.garrilix.tool.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.garrilix.tool.scan.BrKeys;

import unnamed.ClickCallback;

/**
 * Implements ClickCallback.Listener so the three click callbacks built in the constructor can call
 * back into this binding.
 */
public class ToolFragmentFoodResultBindingImpl extends ToolFragmentFoodResultBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The view tree is mapped into an 11-slot array; slot 0, the root, hosts the included
        // title_bar_white layout, whose binding lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_white"},
            new int[] {6},
            new int[] {com.example.library_mvvm.R.layout.title_bar_white});
        // Views found by id instead of by binding tag get fixed slots 7 to 10; slots 1 to 5 are
        // the tagged views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.ivFood, 7);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flAd, 8);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.titleLayout, 9);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.textView17, 10);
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

    public ToolFragmentFoodResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the array that the private constructor then
        // casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ToolFragmentFoodResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local fields, ids 0 to 4, which match the cases in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[8]
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[9]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            );
        // Registers the included title bar binding with this one; its own rebinding is then driven
        // from invalidateAll, hasPendingBindings and executeBindings.
        setContainedBinding(this.titleBar);
        // The tags used to locate bound views are cleared now that each view is held in a field.
        this.primaryShapeText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.hjq.shape.view.ShapeTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.secondaryTextView.setTag(null);
        this.primaryTextView.setTag(null);
        this.shapeTextViewAlt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new unnamed.ClickCallback(this, 2);
        mCallback3 = new unnamed.ClickCallback(this, 3);
        mCallback1 = new unnamed.ClickCallback(this, 1);
        // Leaves only flag 7 set, so the first executeBindings attaches the listeners and reads
        // every LiveData source.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 7 (0x80) is in every mask used by executeBindings, so a full invalidate
                // refreshes all four values and reattaches the listeners. Assigning instead of
                // OR-ing drops narrower bits that it already covers.
                mDirtyFlags = 0x80L;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean this binding has work of its own; otherwise the included title
            // bar may still have some.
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
        // An unknown variable id returns false so the caller can tell that the variable is not
        // part of this layout. A value of the wrong type fails the cast with ClassCastException.
        if (BrKeys.brKeyThirtyOne == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
        }
        else if (BrKeys.brClick == variableId) {
            setProxyClick((com.garrilix.smzs.ui.fragment.ToolFoodResultFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 5 (0x20) is in every value mask, so swapping the view model re-reads all four
            // LiveData sources and moves each observer registration to the new ones.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BrKeys.brKeyThirtyOne);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.smzs.ui.fragment.ToolFoodResultFragment.ProxyClick ProxyClick) {
        this.proxyClick = ProxyClick;
        synchronized(this) {
            // Listeners read proxyClick at click time, so a new handler takes effect without
            // touching any view.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BrKeys.brClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included title bar gets the same owner, so its LiveData is observed on the same
        // lifecycle as this layout's.
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration in executeBindings.
        // Returning true marks the binding dirty so the runtime schedules a rebind; false ignores
        // the change.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onTitleBarChanged((com.example.library_mvvm.databinding.TitleBarWhiteBinding) object, fieldId);
            case 2 :
                return onSubtitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onVisibleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onDescriptionChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Only a brAll notification counts. It sets flag 0, which on the next pass re-reads just
        // the getRecordInfo value shown in mboundView1.
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleBarChanged(com.example.library_mvvm.databinding.TitleBarWhiteBinding TitleBar, int fieldId) {
        // Flag 1 is in none of executeBindings' masks, so it only triggers a pass, which still
        // ends with executeBindingsOn(titleBar).
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        // Flag 2 selects only the getRecordIdLive text in primaryTextView.
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibleChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSaveVisible, int fieldId) {
        // Flag 3 selects only the visibility of shapeTextViewAlt.
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onDescriptionChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescription, int fieldId) {
        // Flag 4 selects only the getRemark text in secondaryTextView.
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelSaveVisibleViewVisibleViewGone = 0;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelDescription = null;
        // Copy and clear under the lock, so a change that arrives while views are being updated
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every branch below sees the same view model even if setViewModel runs at
        // the same time.
        com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel = this.viewModel;
        LiveData<java.lang.String> viewModelTitleLiveData = null;
        LiveData<java.lang.String> viewModelSubtitleLiveData = null;
        LiveData<java.lang.Boolean> viewModelSaveVisibleLiveData = null;
        LiveData<java.lang.String> viewModelDescriptionLiveData = null;
        boolean viewModelSaveVisible = false;

        // 0xbd is the union of the four value masks: flags 0, 2, 3, 4, 5 and 7. Each inner mask is
        // one LiveData's own flag plus 0x20 and 0x80. For example, after setViewModel only 0x20 is
        // set, and 0x20 & 0xa1 is non-zero, so the getRecordInfo value is re-read.
        if ((dirtyFlags & 0xbdL) != 0) {
            if ((dirtyFlags & 0xa1L) != 0) {
                if (viewModel != null) {
                    viewModelTitleLiveData = viewModel.getRecordInfo();
                }
                // Re-register even with null, so the observer follows the current view model and
                // an old source no longer triggers field 0. A null view model or LiveData leaves
                // the text null.
                updateLiveDataRegistration(0, viewModelTitleLiveData);
                if (viewModelTitleLiveData != null) {
                    viewModelTitle = viewModelTitleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                if (viewModel != null) {
                    viewModelSubtitleLiveData = viewModel.getRecordIdLive();
                }
                updateLiveDataRegistration(2, viewModelSubtitleLiveData);
                if (viewModelSubtitleLiveData != null) {
                    viewModelSubtitle = viewModelSubtitleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                if (viewModel != null) {
                    viewModelSaveVisibleLiveData = viewModel.getDeleteResult();
                }
                updateLiveDataRegistration(3, viewModelSaveVisibleLiveData);
                // A null LiveData or null value unboxes to false, so shapeTextViewAlt becomes GONE
                // instead of keeping its previous state.
                viewModelSaveVisible = safeUnbox(viewModelSaveVisibleLiveData != null ? viewModelSaveVisibleLiveData.getValue() : null);
                if ((dirtyFlags & 0xa8L) != 0) {
                    if (viewModelSaveVisible) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                viewModelSaveVisibleViewVisibleViewGone = viewModelSaveVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                if (viewModel != null) {
                    viewModelDescriptionLiveData = viewModel.getRemark();
                }
                updateLiveDataRegistration(4, viewModelDescriptionLiveData);
                if (viewModelDescriptionLiveData != null) {
                    viewModelDescription = viewModelDescriptionLiveData.getValue();
                }
            }
        }
        // The callbacks never change, so listeners are attached only on a full invalidate, not on
        // every value change.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView1.setOnClickListener(mCallback2);
            this.primaryShapeText.setOnClickListener(mCallback1);
            this.shapeTextViewAlt.setOnClickListener(mCallback3);
        }
        // Each view is written only when its mask matched above; otherwise its local would still
        // be null and would wrongly clear the text.
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            this.shapeTextViewAlt.setVisibility(viewModelSaveVisibleViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryTextView, viewModelDescription);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            TextViewBindingAdapter.setText(this.primaryTextView, viewModelSubtitle);
        }
        // The included title bar runs its own pending bindings last, after this layout's views are
        // updated.
        executeBindingsOn(titleBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each ClickCallback: 1 is primaryShapeText to
        // onContinueClick, 2 is mboundView1 to onSaveClick, 3 is shapeTextViewAlt to onBaikeClick.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.garrilix.smzs.ui.fragment.ToolFoodResultFragment.ProxyClick click = proxyClick;

                // With no ProxyClick set, the click is dropped silently. The local copy keeps a
                // concurrent setProxyClick(null) from nulling the handler between the check and
                // the call.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onContinueClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.garrilix.smzs.ui.fragment.ToolFoodResultFragment.ProxyClick click = proxyClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onSaveClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.garrilix.smzs.ui.fragment.ToolFoodResultFragment.ProxyClick click = proxyClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onBaikeClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): viewModel.subtitle
        flag 3 (0x8L): viewModel.saveVisible
        flag 4 (0x10L): viewModel.description
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): click
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.saveVisible.getValue() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.saveVisible.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
