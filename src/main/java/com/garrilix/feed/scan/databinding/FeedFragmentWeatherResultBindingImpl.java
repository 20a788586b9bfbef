/*
 * Turns the weather view model and back handler into view content, and drives an included title
 * bar as a child binding. Setters and LiveData changes only set bits in mDirtyFlags and request a
 * rebind. Later, executeBindings swaps the bits out under the lock and re-registers the three
 * LiveData; when any bit was set it then rewrites the texts and finally runs the child binding.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each reach the child as well, so the
 * title bar moves in step with this layout.
 */
package com.garrilix.feed.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * Binds feed_fragment_weather_result: mboundView2 shows viewModel.temperatureLiveData; mboundView3 shows viewModel.weatherLiveData; mboundView4 shows viewModel.adCodeLiveData; a click on mboundView5 calls click.onBackClick().
 */
public class FeedFragmentWeatherResultBindingImpl extends FeedFragmentWeatherResultBinding implements unnamed.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes title_bar_white, whose binding goes into slot 1; the array is
        // sized for all 8 slots.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"title_bar_white"},
            new int[] {1},
            new int[] {com.example.library_mvvm.R.layout.title_bar_white});
        sViewsWithIds = new android.util.SparseIntArray();
        // The list and ad container have no binding expressions, so they are found by id and
        // placed in slots 6 and 7.
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.rvResult, 6);
        sViewsWithIds.put(com.garrilix.feed.scan.R.id.adContainer, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FeedFragmentWeatherResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root, 1 title bar binding, 2 to 5 the tagged text views, 6 list, 7 ad
        // container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FeedFragmentWeatherResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of watched LiveData fields, matching the bound in onFieldChange and the
        // three registrations in executeBindings.
        super(bindingComponent, root, 3
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            );
        // Marking the title bar binding as contained routes its own rebind requests through this
        // binding.
        setContainedBinding(this.titleLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Source id 1 is the single case _internalCallbackOnClick handles.
        mCallback1 = new unnamed.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the bit that attaches the click listener, and the child is invalidated
                // too so its views rebind as well.
                mDirtyFlags = 0x20L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding still counts as pending while the title bar has work, even if this layout's
        // own flags are clear.
        if (titleLayout.hasPendingBindings()) {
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
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.FeedWeatherResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: 0x8 alone makes the next pass re-register the three LiveData on the new
            // model and reset all three texts, while the click listener stays as it is.
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.garrilix.smzs.ui.fragment.FeedWeatherResultFragment.BackHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x10 only forces a pass; onBackClick is reached through mClick at click time.
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar binding gets the same owner, so any LiveData it observes follows this
        // screen's lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n is the n-th LiveData read in executeBindings; a change of its value marks bit n.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 3) {
            // Example: a new weather value arrives as localFieldId 1 with fieldId 0 and sets 0x2;
            // a non-zero fieldId or an id outside 0 to 2 returns false and causes no rebind.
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
            mDirtyFlags = 0;
        }
        com.garrilix.smzs.viewmodel.FeedWeatherResultViewModel viewModel = mViewModel;
        com.garrilix.smzs.ui.fragment.FeedWeatherResultFragment.BackHandler click = mClick;
        LiveData<?> liveData0 = viewModel != null ? viewModel.getTemperatureLiveData() : null;
        // Registrations use ids 0, 1 and 2 in this order, which are the numbers onFieldChange
        // turns into bits 0x1, 0x2 and 0x4.
        updateLiveDataRegistration(0, liveData0);
        Object value0 = liveData0 != null ? liveData0.getValue() : null;
        LiveData<?> liveData1 = viewModel != null ? viewModel.getWeatherLiveData() : null;
        updateLiveDataRegistration(1, liveData1);
        Object value1 = liveData1 != null ? liveData1.getValue() : null;
        LiveData<?> liveData2 = viewModel != null ? viewModel.getAdCodeLiveData() : null;
        updateLiveDataRegistration(2, liveData2);
        Object value2 = liveData2 != null ? liveData2.getValue() : null;
        // The return comes after all three registrations, so the observers follow the current
        // model even on a pass with nothing to redraw.
        if (dirtyFlags == 0) {
            return;
        }
        // Any dirty bit rewrites all three texts, so a weather change (0x2) also resets
        // temperature and ad code; a null value clears the text instead of showing null.
        TextViewBindingAdapter.setText(this.mboundView2, value0 == null ? null : String.valueOf(value0));
        TextViewBindingAdapter.setText(this.mboundView3, value1 == null ? null : String.valueOf(value1));
        TextViewBindingAdapter.setText(this.mboundView4, value2 == null ? null : String.valueOf(value2));
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView5.setOnClickListener(mCallback1);
        }
        executeBindingsOn(titleLayout);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                com.garrilix.smzs.ui.fragment.FeedWeatherResultFragment.BackHandler click = mClick;
                // With no handler set the click does nothing.
                if (click != null) {
                    click.onBackClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.temperatureLiveData
        flag 1 (0x2L): viewModel.weatherLiveData
        flag 2 (0x4L): viewModel.adCodeLiveData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): click
        flag 5 (0x20L): null
    flag mapping end*/
}
