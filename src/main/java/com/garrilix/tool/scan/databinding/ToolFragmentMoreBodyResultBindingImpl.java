/*
 * Keeps the layout's views in step with its view model and fragment. Setters and LiveData change
 * callbacks set bits in mDirtyFlags. executeBindings takes and clears those bits under a lock,
 * re-reads only the values whose bits are set, and then writes text, visibility and click
 * listeners. The fragment's hasItem controls the visibility of labelView, titleView and
 * subtitleView; itemProbability fills titleView, itemName fills subtitleView, and the view model's
 * recordInfo fills rightButton. Button clicks come back through _internalCallbackOnClick to the
 * current ProxyClick, and the included title bar is invalidated, checked and executed along with
 * this binding.
 */
package com.garrilix.tool.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.example.library_mvvm.R;
import com.garrilix.smzs.ui.fragment.ToolMoreBodyResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.BrKeys;

import unnamed.ClickCallback;

/**
 * Implements ClickCallback.Listener so the two click listeners built in the constructor can route
 * back into _internalCallbackOnClick with their source ids.
 */
public class ToolFragmentMoreBodyResultBindingImpl extends ToolFragmentMoreBodyResultBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 13 is the total number of binding slots, the same count passed to mapBindings. Slot 0 is
        // the root, which holds the include of title_bar_transparent_black in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"title_bar_transparent_black"}, new int[]{6}, new int[]{R.layout.title_bar_transparent_black});
        // Views that have an id but no binding expression are mapped to fixed slots 7 to 12, so
        // the constructor can pick them out of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flTranslucent, 7);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.ivBg, 8);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.ivFood, 9);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.bodyRecyclerView, 10);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flAd, 11);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.guideline2, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListenerTwo;
    /**
     * Listener ids 1 and 2 are the sourceId cases handled in _internalCallbackOnClick. In
     * executeBindings, listener one is attached to rightButton and listener two to leftButton.
     */
    private final View.OnClickListener clickListenerOne;

    public ToolFragmentMoreBodyResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array indexed by slot, which the
        // private constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMoreBodyResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, ids 0 to 4, and it must cover every id used by
        // updateLiveDataRegistration and onFieldChange. Slots 1 to 5 are views carrying
        // expressions; for example, titleView comes from slot 2 and rightButton from slot 4.
        super(bindingComponent, root, 5
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            );
        // Clearing the tags removes the binding markers the layout placed on these views, now that
        // mapBindings has read them.
        this.labelView.setTag(null);
        // Tracks the included title bar together with this binding; onFieldChange treats local
        // field 1 as this title bar.
        setContainedBinding(this.titleBar);
        this.titleView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        // Tags the root view with this binding so a later lookup on the same view finds it.
        setRootTag(root);
        // listeners
        this.clickListenerTwo = new ClickCallback(this, 2);
        this.clickListenerOne = new ClickCallback(this, 1);
        // Requests a full first pass, so every expression is written and the click listeners are
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing works because 0x100 is part of every mask tested in
                // executeBindings, so this one bit makes every branch run.
                mDirtyFlags = 0x100L;
        }
        // The title bar keeps its own dirty state, so it is invalidated separately;
        // executeBindingsOn at the end of executeBindings flushes it.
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
        // Pending work in the included title bar counts as pending for this binding too.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not applied. BrKeys.brClick is the id that sets proxyClick.
        boolean variableSet = true;
        if (BrKeys.brKeyThirtyOne == variableId) {
            setViewModel((ToolScanResultViewModel) variable);
        }
        else if (BrKeys.brKeyTwentySix == variableId) {
            setFragment((ToolMoreBodyResultFragment) variable);
        }
        else if (BrKeys.brClick == variableId) {
            setProxyClick((ToolMoreBodyResultFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolScanResultViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 appears only in mask 0x121, so a new view model re-reads recordInfo and
            // refreshes rightButton's text without touching the fragment-driven views.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BrKeys.brKeyThirtyOne);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable ToolMoreBodyResultFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            // 0x40 is in masks 0x148, 0x150 and 0x144, so a new fragment re-reads hasItem,
            // itemProbability and itemName in a single pass.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BrKeys.brKeyTwentySix);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable ToolMoreBodyResultFragment.ProxyClick proxyClick) {
        this.proxyClick = proxyClick;
        synchronized(this) {
            // No mask in executeBindings tests 0x80, so setting proxyClick changes no views. The
            // click handlers read the field at click time instead.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BrKeys.brClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // LiveData values are observed only while a lifecycle owner is set, so the owner is also
        // handed to the included title bar.
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case is the local field id under which the value was registered: 0 for recordInfo,
        // 2 for itemName, 3 for hasItem, 4 for itemProbability, and 1 for the title bar. Returning
        // true makes the parent class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) object, fieldId);
            case 2 :
                return onChangeFragmentTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFragmentVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeFragmentSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelText, int fieldId) {
        // Only a whole-object change (BrKeys.brAll) sets the flag. Any other field id returns false and
        // triggers no rebind.
        if (fieldId == BrKeys.brAll) {
            synchronized (this) {
                mDirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding TitleBar, int fieldId) {
        if (fieldId == BrKeys.brAll) {
            synchronized (this) {
                mDirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }
    /**
     * Runs for local field 2, where itemName is registered, so its bit 0x04 makes executeBindings
     * refresh subtitleView.
     */
    private boolean onChangeFragmentTitle(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentTitle, int fieldId) {
        if (fieldId == BrKeys.brAll) {
            synchronized (this) {
                mDirtyFlags |= 0x04L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x08 re-reads hasItem and recomputes the visibility of the three text views.
     */
    private boolean onChangeFragmentVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentVisible, int fieldId) {
        if (fieldId == BrKeys.brAll) {
            synchronized (this) {
                mDirtyFlags |= 0x08L;
            }
            return true;
        }
        return false;
    }
    /**
     * Runs for local field 4, where itemProbability is registered, so its bit 0x10 makes
     * executeBindings refresh titleView's text.
     */
    private boolean onChangeFragmentSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentSubtitle, int fieldId) {
        if (fieldId == BrKeys.brAll) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives while
            // views are being written sets fresh bits, and the next pass handles it instead of
            // losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelText = null;
        com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> fragmentTitle = null;
        java.lang.Boolean fragmentVisibleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> fragmentVisible = null;
        com.garrilix.smzs.ui.fragment.ToolMoreBodyResultFragment fragment = this.fragment;
        androidx.lifecycle.MutableLiveData<java.lang.String> fragmentSubtitle = null;
        java.lang.String fragmentSubtitleGetValue = null;
        java.lang.String fragmentTitleGetValue = null;
        java.lang.String viewModelTextGetValue = null;
        int fragmentVisibleFragmentVisibleGetValueViewVISIBLEViewGONE = 0;

        // Mask 0x121 covers a recordInfo change, a replaced view model, or invalidate all.
        if ((dirtyFlags & 0x121L) != 0) {



                if (viewModel != null) {
                    // read viewModel.recordInfo
                    viewModelText = viewModel.getRecordInfo();
                }
                // Registration is refreshed each time this branch runs, so the binding observes
                // whichever recordInfo the current view model returns. The value read below stays
                // null when there is no view model or no LiveData.
                updateLiveDataRegistration(0, viewModelText);


                if (viewModelText != null) {
                    // read viewModel.recordInfo.getValue()
                    viewModelTextGetValue = viewModelText.getValue();
                }
        }
        // 0x15c is the union of the three fragment masks below, so this block is skipped when only
        // view model or click bits are set.
        if ((dirtyFlags & 0x15cL) != 0) {


            if ((dirtyFlags & 0x148L) != 0) {

                if (fragment != null) {
                    // read fragment.hasItem
                    fragmentVisible = fragment.getHasItem();
                }
                updateLiveDataRegistration(3, fragmentVisible);


                if (fragmentVisible != null) {
                    // read fragment.hasItem.getValue()
                    fragmentVisibleGetValue = fragmentVisible.getValue();
                }


                // read safeUnbox(fragment.hasItem.getValue())
                boolean fragmentVisibleFragmentVisibleGetValue = safeUnbox(fragmentVisibleGetValue);

                    // safeUnbox turns a null Boolean into false, so a missing fragment or an unset
                    // hasItem hides the views. For example, hasItem holding true gives
                    // View.VISIBLE, while holding null gives View.GONE.
                    if(fragmentVisibleFragmentVisibleGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                // read safeUnbox(fragment.hasItem.getValue()) ? View.VISIBLE : View.GONE
                fragmentVisibleFragmentVisibleGetValueViewVISIBLEViewGONE = ((fragmentVisibleFragmentVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x150L) != 0) {


                    if (fragment != null) {
                        // read fragment.itemProbability
                        fragmentTitle = fragment.getItemProbability();
                    }
                    // itemProbability is held in fragmentTitle and registered as local field 4,
                    // matching case 4 in onFieldChange; its value ends up in titleView.
                    updateLiveDataRegistration(4, fragmentTitle);


                    if (fragmentTitle != null) {
                        // read fragment.itemProbability.getValue()
                        fragmentTitleGetValue = fragmentTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x144L) != 0) {


                    if (fragment != null) {
                        // read fragment.itemName
                        fragmentSubtitle = fragment.getItemName();
                    }
                    // itemName is held in fragmentSubtitle and registered as local field 2; its
                    // value ends up in subtitleView.
                    updateLiveDataRegistration(2, fragmentSubtitle);


                    if (fragmentSubtitle != null) {
                        // read fragment.itemName.getValue()
                        fragmentSubtitleGetValue = fragmentSubtitle.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x148L) != 0) {

            // The single hasItem result drives all three text views, so they show or hide
            // together.
            this.labelView.setVisibility(fragmentVisibleFragmentVisibleGetValueViewVISIBLEViewGONE);
            this.titleView.setVisibility(fragmentVisibleFragmentVisibleGetValueViewVISIBLEViewGONE);
            this.subtitleView.setVisibility(fragmentVisibleFragmentVisibleGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, and a
            // null value leaves the view empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, fragmentTitleGetValue);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, fragmentSubtitleGetValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Listeners are attached only on a full invalidation, such as the one the constructor
            // requests. They stay fixed while the proxy they call is looked up on each click.
            this.leftButton.setOnClickListener(clickListenerTwo);
            this.rightButton.setOnClickListener(clickListenerOne);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // rightButton shows the view model's recordInfo text rather than a fixed label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightButton, viewModelTextGetValue);
        }
        // Runs the included title bar's pending bindings after this binding's own views are
        // written.
        executeBindingsOn(titleBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to ClickCallback in the constructor: 1 comes from rightButton
        // and 2 from leftButton.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // proxyClick != null
                boolean fragmentJavaLangObjectNull = false;
                com.garrilix.smzs.ui.fragment.ToolMoreBodyResultFragment.ProxyClick proxyClick = this.proxyClick;



                fragmentJavaLangObjectNull = (proxyClick) != (null);
                if (fragmentJavaLangObjectNull) {






                    // rightButton's click. Nothing happens if no proxyClick has been set.
                    proxyClick.onSaveOrDeleteClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // proxyClick != null
                boolean fragmentJavaLangObjectNull = false;
                com.garrilix.smzs.ui.fragment.ToolMoreBodyResultFragment.ProxyClick proxyClick = this.proxyClick;



                fragmentJavaLangObjectNull = (proxyClick) != (null);
                if (fragmentJavaLangObjectNull) {






                    // leftButton's click goes to onBackClick under the same null check.
                    proxyClick.onBackClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.recordInfo
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): fragment.itemName
        flag 3 (0x8L): fragment.hasItem
        flag 4 (0x10L): fragment.itemProbability
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): fragment
        flag 7 (0x80L): click
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): safeUnbox(fragment.hasItem.getValue()) is false
        flag 10 (0x400L): safeUnbox(fragment.hasItem.getValue()) is true
      flag mapping end*/
}
