/*
 * Binds the scan-detail dialog layout to a ScanDetailViewModel and a
 * ScanDetailDialog.ClickHandler. Setters and LiveData change callbacks store their value or mark
 * their slot, set a bit in mDirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits, clears them and updates only the views whose mask meets them. Four
 * LiveData values from the view model fill observer slots 0 to 3, and each slot's change callback
 * sets its own low bit. The three clickable views share this object as their BindingClickListener
 * target, and onClick sends each click to the click handler that is set when the click happens.
 */
package com.garrilix.smdr.databinding;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.smdr.BR;
import com.garrilix.smdr.R;
import com.garrilix.smdr.ui.dialog.ScanDetailDialog;
import com.garrilix.smdr.viewmodel.ScanDetailViewModel;

import unnamed.BindingClickListener;
import unnamed.ClickUtils;

public class DialogScanDetailBindingImpl extends DialogScanDetailBinding implements BindingClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 5 to 14 of the array that mapBindings fills; slots 0 to 4 hold
        // the root and the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_thumb, 5);
        sViewsWithIds.put(R.id.nsv, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.cl_main, 8);
        sViewsWithIds.put(R.id.iv_bg_one, 9);
        sViewsWithIds.put(R.id.tv_heat, 10);
        sViewsWithIds.put(R.id.gp_common, 11);
        sViewsWithIds.put(R.id.rv_red_wire, 12);
        sViewsWithIds.put(R.id.stv_text_content, 13);
        sViewsWithIds.put(R.id.fl_ad_container, 14);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * The three callbacks are created once in the constructor with ids 1 to 3 and attached on a
     * full rebind; onClick receives that id back.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    // Dirty bits: 1-8 the four LiveData fields, 16 view model, 32 click proxy, 64 full rebind.
    private long mDirtyFlags = -1L;

    public DialogScanDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 15 is the size of the view array, one slot for each index 0 to 14 read by the private
        // constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private DialogScanDetailBindingImpl(DataBindingComponent bindingComponent, View view, Object[] object) {
        // The 4 passed up is the number of observable slots, matching updateLiveDataRegistration
        // indices 0 to 3 and the cases of onFieldChange.
        super(bindingComponent, view, 4, (ConstraintLayout) object[8], (ShapeFrameLayout) object[14], (Group) object[11], (ShapeView) object[9], (AppCompatImageView) object[1], (AppCompatImageView) object[5], (NestedScrollView) object[6], (RecyclerView) object[12], (ShapeTextView) object[4], (ShapeTextView) object[13], (ShapeTextView) object[3], (AppCompatTextView) object[10], (AppCompatTextView) object[2], (AppCompatTextView) object[7]);

        // Once mapBindings has located the root and the bound views, their tags are set back to
        // null.
        this.ivClose.setTag(null);
        this.rootLayout = (ConstraintLayout) object[0];
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        this.tvAction.setTag(null);
        this.tvValue.setTag(null);
        this.setRootTag(view);

        // Each listener calls onClick with its id: executeBindings puts 1 on ivClose, 2 on tvValue
        // and 3 on tvTitle.
        this.mCallback1 = new BindingClickListener(this, 1);
        this.mCallback3 = new BindingClickListener(this, 3);
        this.mCallback2 = new BindingClickListener(this, 2);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 64 alone is enough, because every mask in
            // executeBindings includes 64, e.g. 81 = 64|16|1.
            this.mDirtyFlags = 64;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending; the flags are cleared only at the start of
            // executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for any id other than BR.vm and BR.controller, so the caller can tell the
        // variable does not belong to this layout. A value of the wrong type for those ids fails
        // the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            this.setViewModel((ScanDetailViewModel) value);
        } else if (BR.controller == variableId) {
            this.setClickProxy((ScanDetailDialog.ClickHandler) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable ScanDetailDialog.ClickHandler ClickProxy) {
        // onClick reads this field when a click happens, so the new handler applies to the next
        // click with no view update needed.
        this.clickProxy = ClickProxy;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ScanDetailViewModel ViewModel) {
        // Bit 16 is in every LiveData mask (81, 82, 84, 88). A new view model therefore makes
        // executeBindings fetch all four LiveData again and move the observer registrations to
        // them.
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls in executeBindings: 0 adShown,
        // 1 message, 2 refreshing, 3 currentPath. The handler for slot n sets bit 2^n, and an
        // unknown slot returns false without touching the flags.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelSearchState((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return this.onChangeViewModelKeyword((MutableLiveData<String>) object, fieldId);
            case 2:
                return this.onChangeViewModelVisible((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return this.onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSearchState(MutableLiveData<Boolean> ViewModelSearchState, int fieldId) {
        // Only a whole-value change (BR._all) marks the slot dirty. Any other field id is reported
        // as not handled.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the message LiveData; bit 2 makes executeBindings redo the text of tvAction.
     */
    private boolean onChangeViewModelKeyword(MutableLiveData<String> ViewModelKeyword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds the refreshing LiveData; bit 4 reruns the visibility call for tvAction.
     */
    private boolean onChangeViewModelVisible(MutableLiveData<Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds the current-path LiveData; bit 8 reruns the text of tvValue.
     */
    private boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a change that arrives while views are
            // being updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String stringValueMessage = null;
        ScanDetailViewModel scanDetailViewModel = this.viewModel;
        boolean boolValueAdShown = false;
        String stringValueCurrentPath = null;
        Spanned bindingTvAction = null;
        boolean boolValueRefreshing = false;
        Drawable bindingTvValueContextGetDrawableR = null;
        LiveData<Boolean> viewModelAdShown = null;
        boolean viewModelMessageNull = false;
        LiveData<String> viewModelMessage = null;
        LiveData<Boolean> viewModelRefreshing = null;
        LiveData<String> viewModelCurrentPath = null;

        // 95 = 64|16|8|4|2|1, so this block runs on a full rebind, a new view model or any
        // LiveData change; bit 32 alone skips it.
        if ((dirtyFlags & 95L) != 0) {
            // 81 = 64|16|1: adShown is read again on a full rebind, a new view model or a slot 0
            // change.
            if ((dirtyFlags & 81L) != 0) {
                if (scanDetailViewModel != null) {
                    viewModelAdShown = scanDetailViewModel.getAdShown();
                }
                // Moves the slot 0 observer to the current LiveData; with no view model, null is
                // registered and the slot observes nothing.
                this.updateLiveDataRegistration(0, viewModelAdShown);
                // safeUnbox turns a null LiveData or a null value into false.
                boolValueAdShown = ViewDataBinding.safeUnbox(viewModelAdShown != null ? viewModelAdShown.getValue() : null);
                if ((dirtyFlags & 81) != 0) {
                    if (boolValueAdShown) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                // true picks ic_search as the end drawable of tvValue; false, which includes a
                // missing view model, picks bg_transparent.
                bindingTvValueContextGetDrawableR = AppCompatResources.getDrawable(this.tvValue.getContext(), boolValueAdShown ? R.drawable.ic_search : R.drawable.bg_transparent);
            }

            if ((dirtyFlags & 82L) != 0) {
                if (scanDetailViewModel != null) {
                    viewModelMessage = scanDetailViewModel.getMessage();
                }
                this.updateLiveDataRegistration(1, viewModelMessage);
                stringValueMessage = (viewModelMessage != null ? viewModelMessage.getValue() : null);
                // TextUtils.isEmpty treats both null and "" as empty, so a missing view model or
                // message reaches Html.fromHtml as an empty string.
                viewModelMessageNull = TextUtils.isEmpty(stringValueMessage);
                if ((dirtyFlags & 82) != 0) {
                    if (viewModelMessageNull) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }
            }

            if ((dirtyFlags & 84L) != 0) {
                if (scanDetailViewModel != null) {
                    viewModelRefreshing = scanDetailViewModel.getRefreshing();
                }
                this.updateLiveDataRegistration(2, viewModelRefreshing);
                // Stays false when there is no view model or the LiveData holds null.
                boolValueRefreshing = ViewDataBinding.safeUnbox(viewModelRefreshing != null ? viewModelRefreshing.getValue() : null);
            }

            if ((dirtyFlags & 88L) != 0) {
                if (scanDetailViewModel != null) {
                    viewModelCurrentPath = scanDetailViewModel.getCurrentPath();
                }
                this.updateLiveDataRegistration(3, viewModelCurrentPath);
                // Stays null when there is no view model or the LiveData has no value yet.
                stringValueCurrentPath = (viewModelCurrentPath != null ? viewModelCurrentPath.getValue() : null);
            }
        }

        // Computed only when a bit of 82 is set, the same mask that filled viewModelMessageNull
        // above. For example, the message "<b>3</b> found" becomes a Spanned with a bold 3, and an
        // empty or null message gives an empty Spanned.
        bindingTvAction = ((dirtyFlags & 82L) != 0) ?
                Html.fromHtml(viewModelMessageNull ? "" : stringValueMessage, Html.FROM_HTML_MODE_COMPACT) : null;
        // The callbacks are final, so the listeners are attached once on a full rebind and never
        // set again.
        if ((64L & dirtyFlags) != 0L) {
            this.ivClose.setOnClickListener(this.mCallback1);
            this.tvTitle.setOnClickListener(this.mCallback3);
            this.tvValue.setOnClickListener(this.mCallback2);
        }

        if ((82L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvAction, bindingTvAction);
        }

        if ((84L & dirtyFlags) != 0L) {
            // ClickUtils.setVisible receives false when refreshing is null or there is no view
            // model.
            ClickUtils.setVisible(this.tvAction, boolValueRefreshing);
        }

        if ((88L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvValue, stringValueCurrentPath);
        }

        if ((81L & dirtyFlags) != 0L) {
            // Applied after the text of tvValue when both masks match, using the drawable chosen
            // from adShown.
            TextViewBindingAdapter.setDrawableEnd(this.tvValue, bindingTvValueContextGetDrawableR);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                boolean viewModelNull = this.clickProxy != null;
                if (viewModelNull) {
                    this.clickProxy.onClose();
                }
                break;
            }
            case 2: {
                boolean viewModelNull = this.clickProxy != null;
                if (viewModelNull) {
                    this.clickProxy.onBaikeClick();
                }
                break;
            }
            case 3: {
                boolean viewModelNull = this.clickProxy != null;
                if (viewModelNull) {
                    this.clickProxy.onDeleteClick();
                }
                break;
            }
        }
    }
}
