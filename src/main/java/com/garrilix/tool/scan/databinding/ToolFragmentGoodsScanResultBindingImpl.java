/*
 * Binds the goods scan result screen to a ToolScanResultViewModel and a ClickHandler. Four
 * LiveData values from the view model are watched in slots 0 to 3. A change in any of them, or a
 * new view model, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits and updates only the views whose mask matches. Clicks on three views come back
 * through ClickCallback objects into _internalCallbackOnClick, which forwards them to the handler
 * set at that moment. mDirtyFlags is only read or written inside synchronized(this).
 */
package com.garrilix.tool.scan.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.garrilix.tool.scan.R;
import com.garrilix.tool.scan.BrKeys;

import unnamed.ClickCallback;
import unnamed.ClickUtils;

public class ToolFragmentGoodsScanResultBindingImpl extends ToolFragmentGoodsScanResultBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views without binding expressions to slots 5 to 18 of the 19-slot array
        // filled by mapBindings. The lower slots hold the root CoordinatorLayout and the four
        // views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.ivFood, 7);
        sViewsWithIds.put(R.id.leftIconIv, 8);
        sViewsWithIds.put(R.id.resultRv, 9);
        sViewsWithIds.put(R.id.cl_result, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.cl_main, 12);
        sViewsWithIds.put(R.id.iv_bg_one, 13);
        sViewsWithIds.put(R.id.tv_heat, 14);
        sViewsWithIds.put(R.id.gp_common, 15);
        sViewsWithIds.put(R.id.rv_red_wire, 16);
        sViewsWithIds.put(R.id.stv_text_content, 17);
        sViewsWithIds.put(R.id.fl_ad_container, 18);
    }
    /**
     * Click listeners kept for the life of the binding. The numbers they are built with (1, 2, 3)
     * are the source ids that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ToolFragmentGoodsScanResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once into a 19-slot array, then hands that array to the private
        // constructor, which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ToolFragmentGoodsScanResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the four cases handled in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (com.hjq.shape.view.ShapeView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.hjq.shape.layout.ShapeRecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // Bound views have their tags cleared once they are mapped, and setRootTag ties this
        // binding to the root view.
        this.coordinatorLayout.setTag(null);
        this.ivBadge.setTag(null);
        this.tvSave.setTag(null);
        this.tvRetry.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickCallback(this, 3);
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        // Runs only after the three callbacks exist, because the first pass attaches them to
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones initial value and any pending
                // bits. Nothing is lost, because 0x40 is in every mask executeBindings tests, so
                // this forces every branch to run.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x20 from setFragment, even though no view update
            // depends on that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false and leave both variables untouched. A value of the wrong type
        // for a known id fails at the cast.
        boolean variableSet = true;
        if (BrKeys.brKeyThirtyOne == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
        }
        else if (BrKeys.brClick == variableId) {
            setFragment((com.garrilix.smzs.ui.fragment.ToolGoodsScanResultFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel ViewModel) {
        // Sets 0x10, which every view-model mask in executeBindings contains. The next pass
        // therefore re-reads and re-registers all four LiveData from the new model. With null,
        // each registration receives null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BrKeys.brKeyThirtyOne);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.garrilix.smzs.ui.fragment.ToolGoodsScanResultFragment.ClickHandler Fragment) {
        // 0x20 is in none of the masks executeBindings tests, so changing the handler rewrites no
        // view. The listeners read mFragment only when a click arrives.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BrKeys.brClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateLiveDataRegistration calls in executeBindings: 0 is
        // getDeleteResult, 1 is getDetailText, 2 is getRecordIdLive and 3 is getLoading. Any other
        // slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeFlagVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeHtmlContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeSearchVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlagVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FlagVisible, int fieldId) {
        // Only BrKeys.brAll marks slot 0 dirty, with bit 0x1, and returns true. Any other field id
        // is ignored.
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHtmlContent(androidx.lifecycle.MutableLiveData<java.lang.String> HtmlContent, int fieldId) {
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SearchVisible, int fieldId) {
        if (fieldId == BrKeys.brAll) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits: 0x1 to 0x8 are LiveData slots 0 to 3, 0x10 is the view model, 0x20 the handler, and
     * 0x40 a full rebind. Example: when the detail text changes, onChangeSubtitle sets only 0x2.
     * So only the 0x52 blocks run, getDetailText is the only value read, and only tvRetry's text
     * is rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under one lock keeps any bit marked during this pass for
        // the next pass instead of wiping it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel = mViewModel;
        java.lang.String viewModelDetailTextGet = null;
        java.lang.String viewModelRecordIdGet = null;
        boolean viewModelLoadingGet =
            false;
        android.text.Spanned HtmlContentDpCharSequenceViewModelDetailTextStr = null;
        boolean viewModelDetailTextStrIsEmpty = false;
        android.graphics.drawable.Drawable viewModelFlagVisibleTvTimeAndroidDrawableIcSearchTvTimeAndroidDrawableBgTransparent = null;

        // 0x5f is the four slot bits plus 0x10 and 0x40. When none of them is set, no view-model
        // value is read at all.
        if ((dirtyFlags & 0x5fL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {
                    LiveData<java.lang.Boolean> viewModelFlagVisible = null;
                    if (viewModel != null) {
                        // read viewModel.flagVisible
                        viewModelFlagVisible = viewModel.getDeleteResult();
                    }
                    // Registering slot 0 routes later changes of this LiveData to onFieldChange
                    // with id 0. Redoing it on each matching pass follows a swapped or removed
                    // view model.
                    updateLiveDataRegistration(0, viewModelFlagVisible);


                    // read viewModel.flagVisible.getValue()
                    boolean viewModelFlagVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlagVisible != null ? viewModelFlagVisible.getValue() : null);
                if((dirtyFlags & 0x51L) != 0) {
                    if(viewModelFlagVisibleGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // safeUnbox turns a missing model or a null value into false, which selects
                    // bg_transparent. True selects ic_search. The result becomes tvTime's end
                    // drawable further down.
                    viewModelFlagVisibleTvTimeAndroidDrawableIcSearchTvTimeAndroidDrawableBgTransparent = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvTime.getContext(), viewModelFlagVisibleGet ? R.drawable.ic_search : R.drawable.bg_transparent);
            
            }


            if ((dirtyFlags & 0x52L) != 0) {

                    LiveData<java.lang.String> viewModelDetailText = null;
                    if (viewModel != null) {
                    // read viewModel.detailText
                    viewModelDetailText = viewModel.getDetailText();
                    }
                    updateLiveDataRegistration(1, viewModelDetailText);

                // read viewModel.detailText.getValue()
                if (viewModelDetailText != null) {
                    viewModelDetailTextGet = viewModelDetailText.getValue();
                }
                // TextUtils.isEmpty is true for both null and "". A missing detail text therefore
                // reaches fromHtml as "", and tvRetry is set to an empty Spanned rather than null.
                viewModelDetailTextStrIsEmpty = TextUtils.isEmpty(viewModelDetailTextGet);
                if((dirtyFlags & 0x52L) != 0) {
                    if(viewModelDetailTextStrIsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // FROM_HTML_MODE_COMPACT parses the detail text as HTML, so tags in it become
                // styled spans instead of visible markup.
                HtmlContentDpCharSequenceViewModelDetailTextStr = android.text.Html.fromHtml((viewModelDetailTextStrIsEmpty ? "" : viewModelDetailTextGet), android.text.Html.FROM_HTML_MODE_COMPACT);
            }


            if ((dirtyFlags & 0x54L) != 0) {


                    LiveData<java.lang.String> viewModelRecordId = null;
                    if (viewModel != null) {
                    // read viewModel.recordId
                    viewModelRecordId = viewModel.getRecordIdLive();
                    }
                    // Slot 2 observes the record id. A null model or value leaves
                    // viewModelRecordIdGet null for tvTime's text.
                    updateLiveDataRegistration(2, viewModelRecordId);

                    if (viewModelRecordId != null) {
                        viewModelRecordIdGet = viewModelRecordId.getValue();
                    }
            }


            if ((dirtyFlags & 0x58L) != 0) {


                    LiveData<java.lang.Boolean> viewModelLoading = null;
                    if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                    }
                    // With no model or a null value, loading is false, and that false is what
                    // ClickUtils.setVisible receives for tvRetry.
                    updateLiveDataRegistration(3, viewModelLoading);

                // read viewModel.loading.getValue()
                viewModelLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            }
        }
        // All view writes come after all reads, each under the same mask as its read, so a pass
        // touches only views whose inputs changed.
        if ((dirtyFlags & 0x52L) != 0) {

            TextViewBindingAdapter.setText(this.tvRetry, HtmlContentDpCharSequenceViewModelDetailTextStr);
        }
        if ((dirtyFlags & 0x58L) != 0) {

                    ClickUtils.setVisible(this.tvRetry, viewModelLoadingGet);
        }
        // Listeners are attached only on a full rebind. They do not capture the handler, so a new
        // handler needs no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {

                    this.ivBadge.setOnClickListener(mCallback1);
                    this.tvSave.setOnClickListener(mCallback3);
                    this.tvTime.setOnClickListener(mCallback2);
            }
        if ((dirtyFlags & 0x54L) != 0) {

            TextViewBindingAdapter.setText(this.tvTime, viewModelRecordIdGet);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setDrawableEnd(this.tvTime, viewModelFlagVisibleTvTimeAndroidDrawableIcSearchTvTimeAndroidDrawableBgTransparent);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.garrilix.smzs.ui.fragment.ToolGoodsScanResultFragment.ClickHandler goodsFragment = mFragment;
        // goodsFragment != null
        boolean goodsFragmentJavaLangObjectNull = false;



        // A null handler makes every click a no-op. Id 1 (ivBadge) calls close, id 2 (tvTime)
        // calls openBaike, and id 3 (tvSave) calls onSaveClick.
        switch(sourceId) {
            case 3: {
                goodsFragmentJavaLangObjectNull = (goodsFragment) != (null);
                if (goodsFragmentJavaLangObjectNull) {


                    goodsFragment.onSaveClick();
                }
                break;
            }
            case 1: {
                goodsFragmentJavaLangObjectNull = (goodsFragment) != (null);
                if (goodsFragmentJavaLangObjectNull) {


                    goodsFragment.close();
                }
                break;
            }
            case 2: {
                goodsFragmentJavaLangObjectNull = (goodsFragment) != (null);
                if (goodsFragmentJavaLangObjectNull) {


                    goodsFragment.openBaike();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
