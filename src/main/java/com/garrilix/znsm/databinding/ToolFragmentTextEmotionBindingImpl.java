/*
 * Binds the text emotion screen's views to a ToolTextEmotionViewModel and a ProxyClick handler
 * through AndroidX data binding. Setters and LiveData change callbacks only OR bits into
 * mDirtyFlags under the instance lock and request a rebind. executeBindings later takes a snapshot
 * of those bits and clears them, re-reads just the LiveData whose bits are set, and pushes texts
 * and visibilities into the views. The three click listeners are attached once and look up the
 * current ProxyClick at click time, so replacing the handler needs no view update. The included
 * title bar binding is kept in step through invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings.
 */
package com.garrilix.znsm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.znsm.BindingIds;

import unnamed.BindingClickListener;

public class ToolFragmentTextEmotionBindingImpl extends ToolFragmentTextEmotionBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to slots 13 to 19 of the bindings
     * array, so mapBindings can place them by id rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 20 to match the bindings array length that the public constructor passes to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        // The root view, slot 0, holds the included tool_title_bar layout, and its binding fills
        // slot 12; setContainedBinding in the constructor then links it as a child of this
        // binding.
        sIncludes.setIncludes(0, 
            new String[] {"tool_title_bar"},
            new int[] {12},
            new int[] {com.example.library_mvvm.R.layout.tool_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.znsm.R.id.nestedScrollView, 13);
        sViewsWithIds.put(com.garrilix.znsm.R.id.rvEmotion, 14);
        sViewsWithIds.put(com.garrilix.znsm.R.id.textView19, 15);
        sViewsWithIds.put(com.garrilix.znsm.R.id.shapeConstraintLayout4, 16);
        sViewsWithIds.put(com.garrilix.znsm.R.id.etInput, 17);
        sViewsWithIds.put(com.garrilix.znsm.R.id.flAd, 18);
        sViewsWithIds.put(com.garrilix.znsm.R.id.tvStartScan, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.hjq.shape.layout.ShapeLinearLayout copyLayout;
    @NonNull
    private final com.hjq.shape.layout.ShapeLinearLayout saveRecordLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView statusImageView;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener copyClickListener;
    @Nullable
    private final android.view.View.OnClickListener recognizeClickListener;
    @Nullable
    private final android.view.View.OnClickListener saveRecordClickListener;

    /**
     * mapBindings walks the root view and fills a 20-slot array: slots 0 to 11 from tagged views,
     * 12 from the include, and 13 to 19 from sViewsWithIds. The private constructor then casts
     * those slots into fields.
     */
    public ToolFragmentTextEmotionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ToolFragmentTextEmotionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the local field count, one per observable slot 0 to 5 handled in onFieldChange;
        // each cast must match the view type found at that slot, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 6
            , (android.widget.EditText) bindings[17]
            , (android.widget.FrameLayout) bindings[18]
            , (com.example.library_mvvm.databinding.ToolTitleBarBinding) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[16]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[19]
            );
        // Registers the title bar as a child, so its changes and rebinds are driven from this
        // binding.
        setContainedBinding(this.titleBar);
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.imageView.setTag(null);
        this.linearLayout.setTag(null);
        this.shapeLinearLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.copyLayout = (com.hjq.shape.layout.ShapeLinearLayout) bindings[10];
        this.copyLayout.setTag(null);
        this.saveRecordLayout = (com.hjq.shape.layout.ShapeLinearLayout) bindings[11];
        this.saveRecordLayout.setTag(null);
        this.statusImageView = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.statusImageView.setTag(null);
        this.sendButton.setTag(null);
        this.saveButton.setTag(null);
        this.emotionTitle.setTag(null);
        this.emotionHint.setTag(null);
        this.countText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        copyClickListener = new BindingClickListener(this, 2);
        // Each listener gets this object as its callback plus an id; ids 1, 2 and 3 are exactly
        // the cases _internalCallbackOnClick switches on, so renumbering here must be matched
        // there.
        recognizeClickListener = new BindingClickListener(this, 1);
        saveRecordClickListener = new BindingClickListener(this, 3);
        // Sets the invalidate-all bit, so the first executeBindings reads every LiveData and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x100 is part of every mask executeBindings checks,
                // so this bit alone forces a full refresh, including listener attachment.
                mDirtyFlags = 0x100L;
        }
        // The title bar keeps its own dirty state, so it has to be invalidated separately.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or the title bar still has bits set; mDirtyFlags
        // starts as all ones, so a new binding stays pending until its first executeBindings.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the title bar's LiveData bindings follow the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR_VM and BR_CLICK, so callers can tell the variable
        // does not belong to this layout.
        boolean variableSet = true;
        if (BindingIds.BR_VM == variableId) {
            setViewModel((com.garrilix.znsm.viewmodel.ToolTextEmotionViewModel) variable);
        }
        else if (BindingIds.BR_CLICK == variableId) {
            setProxyClick((com.garrilix.znsm.ui.fragment.ToolTextEmotionFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.znsm.viewmodel.ToolTextEmotionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is part of 0x141, 0x144, 0x148, 0x150 and 0x160, so a new view model makes
            // all five LiveData blocks in executeBindings re-read.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.BR_VM);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.znsm.ui.fragment.ToolTextEmotionFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // Bit 0x80 appears in no mask in executeBindings, so a new handler changes no view;
            // the listeners read mProxyClick only when clicked.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.BR_CLICK);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateLiveDataRegistration: 0 adEnabled, 2
        // finishResult, 3 titleText, 4 hintText, 5 errorText, and 1 the title bar. Returning true
        // means this binding marked itself dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.ToolTitleBarBinding) object, fieldId);
            case 2 :
                return onChangeResult((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeEmotionTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeIndex((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeErrInfo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelData, int fieldId) {
        // Only a BR_ALL notification sets bit 0x1; the 0x141 mask then recomputes statusImageView
        // visibility. Any other field id returns false.
        if (fieldId == BindingIds.BR_ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.ToolTitleBarBinding TitleBar, int fieldId) {
        if (fieldId == BindingIds.BR_ALL) {
            synchronized(this) {
                    // Bit 0x2 is in no executeBindings mask; the title bar's views are refreshed
                    // instead by executeBindingsOn at the end of every pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResult(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelResult, int fieldId) {
        if (fieldId == BindingIds.BR_ALL) {
            synchronized(this) {
                    // Bit 0x4 matches mask 0x144, which refreshes the visibility of the six result
                    // views.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmotionTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmotionTitle, int fieldId) {
        if (fieldId == BindingIds.BR_ALL) {
            synchronized(this) {
                    // Bit 0x8 matches mask 0x148, which re-reads the title text into emotionTitle
                    // only.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIndex(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelIndex, int fieldId) {
        if (fieldId == BindingIds.BR_ALL) {
            synchronized(this) {
                    // Bit 0x10 matches mask 0x150, which updates only the sendButton text.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrInfo(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelErrInfo, int fieldId) {
        if (fieldId == BindingIds.BR_ALL) {
            synchronized(this) {
                    // Bit 0x20 matches mask 0x160, which updates only the saveButton text.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so a change arriving while views
            // are being updated sets new bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmotionTitleGetValue = null;
        int viewModelResultVisibility = 0;
        // Copied once, so every block in this pass works on the same view model instance.
        com.garrilix.znsm.viewmodel.ToolTextEmotionViewModel viewModel = mViewModel;
        java.lang.String viewModelErrInfoGetValue = null;
        int viewModelDataVisibility = 0;
        java.lang.String viewModelIndexGetValue = null;

        // 0x17d is the union of the five inner masks, meaning every bit except 0x2 (title bar) and
        // 0x80 (click). For example, after invalidateAll plus setViewModel the flags are 0x140;
        // these pass here and overlap each inner mask through 0x100 and 0x40, so all five LiveData
        // are read.
        if ((dirtyFlags & 0x17dL) != 0) {

            // 0x141 covers invalidate-all, a new view model or an adEnabled change.
            if ((dirtyFlags & 0x141L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelData = null;
                if (viewModel != null) {
                    // read ViewModelData
                    viewModelData = viewModel.getAdEnabled();
                }
                // Registering on each pass moves observation to the current view model's LiveData
                // under slot 0, so its later changes arrive through onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelData);

                // safeUnbox turns a null value or a missing LiveData into false, so
                // statusImageView defaults to GONE.
                boolean viewModelDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelData != null ? viewModelData.getValue() : null);
                if ((dirtyFlags & 0x141L) != 0) {
                    dirtyFlags |= viewModelDataGetValue ? 0x1000L : 0x800L;
                }
                // read ViewModelData.getValue() ? View.VISIBLE : View.GONE
                viewModelDataVisibility = viewModelDataGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x144L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelResult = null;
                if (viewModel != null) {
                    // read ViewModelResult
                    viewModelResult = viewModel.getFinishResult();
                }
                updateLiveDataRegistration(2, viewModelResult);

                // In the same way, a null or absent finishResult gives false and hides all six
                // result views.
                boolean viewModelResultGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelResult != null ? viewModelResult.getValue() : null);
                if ((dirtyFlags & 0x144L) != 0) {
                    dirtyFlags |= viewModelResultGetValue ? 0x400L : 0x200L;
                }
                // read ViewModelResult.getValue() ? View.VISIBLE : View.GONE
                viewModelResultVisibility = viewModelResultGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x148L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelEmotionTitle = null;
                if (viewModel != null) {
                    // read ViewModelEmotionTitle
                    viewModelEmotionTitle = viewModel.getTitleText();
                }
                updateLiveDataRegistration(3, viewModelEmotionTitle);

                // With no view model or no LiveData, the text stays null and the bound TextView
                // ends up empty.
                if (viewModelEmotionTitle != null) {
                    // read ViewModelEmotionTitle.getValue()
                    viewModelEmotionTitleGetValue = viewModelEmotionTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x150L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelIndex = null;
                if (viewModel != null) {
                    // read ViewModelIndex
                    viewModelIndex = viewModel.getHintText();
                }
                updateLiveDataRegistration(4, viewModelIndex);

                if (viewModelIndex != null) {
                    // read ViewModelIndex.getValue()
                    viewModelIndexGetValue = viewModelIndex.getValue();
                }
            }
            if ((dirtyFlags & 0x160L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelErrInfo = null;
                if (viewModel != null) {
                    // read ViewModelErrInfo
                    viewModelErrInfo = viewModel.getErrorText();
                }
                updateLiveDataRegistration(5, viewModelErrInfo);

                if (viewModelErrInfo != null) {
                    // read ViewModelErrInfo.getValue()
                    viewModelErrInfoGetValue = viewModelErrInfo.getValue();
                }
            }
        }
        // Applied under the same mask used to compute viewModelResultVisibility, so the default 0
        // is never written without being recomputed. Example: finishResult becoming true sets 0x4,
        // which passes 0x144, and all six views turn VISIBLE; false turns them all GONE.
        if ((dirtyFlags & 0x144L) != 0) {

            this.imageView.setVisibility(viewModelResultVisibility);
            this.linearLayout.setVisibility(viewModelResultVisibility);
            this.sendButton.setVisibility(viewModelResultVisibility);
            this.saveButton.setVisibility(viewModelResultVisibility);
            this.emotionHint.setVisibility(viewModelResultVisibility);
            this.countText.setVisibility(viewModelResultVisibility);
        }
        // The listeners are final and attached only when invalidate-all is set, which the
        // constructor triggers.
        if ((dirtyFlags & 0x100L) != 0) {

            this.shapeLinearLayout.setOnClickListener(recognizeClickListener);
            this.copyLayout.setOnClickListener(copyClickListener);
            this.saveRecordLayout.setOnClickListener(saveRecordClickListener);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            this.statusImageView.setVisibility(viewModelDataVisibility);
        }
        // sendButton text comes from getHintText and saveButton text from getErrorText; each
        // updates only when its own bit, the view model bit or invalidate-all is set.
        if ((dirtyFlags & 0x150L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendButton, viewModelIndexGetValue);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveButton, viewModelErrInfoGetValue);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emotionTitle, viewModelEmotionTitleGetValue);
        }
        // Runs the title bar's pending bindings on every pass, whatever the flags.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


        // sourceId is the id given to the listener in the constructor: 2 copyLayout, 1
        // shapeLinearLayout, 3 saveRecordLayout. Without a ProxyClick, a click does nothing.
        switch(sourceId) {
            case 2: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.garrilix.znsm.ui.fragment.ToolTextEmotionFragment.ProxyClick click = mProxyClick;



                // mProxyClick is read at click time, so the handler in place when the user taps is
                // the one called.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.copyResult();
                }


                break;
            }
            case 1: {
                // click
                com.garrilix.znsm.ui.fragment.ToolTextEmotionFragment.ProxyClick click = mProxyClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onRecognizeClick();
                }


                break;
            }
            case 3: {
                // click
                com.garrilix.znsm.ui.fragment.ToolTextEmotionFragment.ProxyClick click = mProxyClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onSaveRecordClick();
                }


                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): result
        flag 3 (0x8L): emotionTitle
        flag 4 (0x10L): index
        flag 5 (0x20L): errInfo
        flag 6 (0x40L): vm
        flag 7 (0x80L): click
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): result is false
        flag 10 (0x400L): result is true
        flag 11 (0x800L): data is false
        flag 12 (0x1000L): data is true
    flag mapping end*/
}
