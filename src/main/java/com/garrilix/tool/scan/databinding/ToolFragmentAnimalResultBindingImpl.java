/*
 * Renders a scan result from four LiveData values of the view model and routes three button clicks
 * to the fragment's handler. setVm and setClick store their value, set a dirty bit and request a
 * rebind, and onFieldChange sets the bit of whichever LiveData slot changed. executeBindings
 * re-reads vm and re-registers all four LiveData slots. It then writes three texts and one
 * visibility, attaches click listeners only after a full invalidate, and finally runs the included
 * title bar's pass.
 */
package com.garrilix.tool.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.BrKeys;
import com.garrilix.tool.scan.R;

/**
 * Shows the view model's name (recordIdLive), confidence (remark) and record button text (recordInfo); the encyclopedia button shows when deleteResult is true. Clicks go to the fragment's ActionHandler.
 */
public class ToolFragmentAnimalResultBindingImpl extends ToolFragmentAnimalResultBinding implements unnamed.ClickCallback.Listener {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are nine slots. Slot 0 is the root, 1 to 5 are the bound text views, 6 is the included
    // title bar, and 7 and 8 are ivFood and adContainer.
    sIncludes = new IncludedLayouts(9);
    // The title_bar_white layout included under the root, index 0, is placed in slot 6 as its own
    // binding.
    sIncludes.setIncludes(0, new String[] {"title_bar_white"}, new int[] {6}, new int[] {com.example.library_mvvm.R.layout.title_bar_white});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivFood, 7);
    sViewsWithIds.put(R.id.adContainer, 8);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView tvName;
  @NonNull
  private final android.widget.TextView tvRemark;
  @NonNull
  private final com.hjq.shape.view.ShapeTextView tvBaike;
  @NonNull
  private final com.hjq.shape.view.ShapeTextView tvSave;
  @NonNull
  private final com.hjq.shape.view.ShapeTextView tvContinue;
  /**
   * Each listener forwards to _internalCallbackOnClick with the source id it was built with.
   */
  @Nullable
  private final View.OnClickListener mCallback1;
  @Nullable
  private final View.OnClickListener mCallback2;
  @Nullable
  private final View.OnClickListener mCallback3;
  /**
   * Bits 0 to 3 belong to the four LiveData slots, 0x10 to vm, 0x20 to click and 0x40 to a full
   * invalidate. The value -1L starts with all of them set.
   */
  private long mDirtyFlags = -1L;

  public ToolFragmentAnimalResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ToolFragmentAnimalResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count 4 is the number of observable slots, matching the four updateLiveDataRegistration
    // calls in executeBindings.
    super(bindingComponent, root, 4
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (android.widget.FrameLayout) bindings[8]
        , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[6]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvName = (android.widget.TextView) bindings[1];
    this.tvName.setTag(null);
    this.tvRemark = (android.widget.TextView) bindings[2];
    this.tvRemark.setTag(null);
    this.tvBaike = (com.hjq.shape.view.ShapeTextView) bindings[3];
    this.tvBaike.setTag(null);
    this.tvSave = (com.hjq.shape.view.ShapeTextView) bindings[4];
    this.tvSave.setTag(null);
    this.tvContinue = (com.hjq.shape.view.ShapeTextView) bindings[5];
    this.tvContinue.setTag(null);
    // Links the title bar to this binding, so a rebind it requests is routed through this one.
    setContainedBinding(this.titleBarLayout);
    setRootTag(root);
    // Source ids 1, 2 and 3 select the cases in _internalCallbackOnClick. The callbacks exist
    // before the first pass, which is the one that attaches them.
    mCallback1 = new unnamed.ClickCallback(this, 1);
    mCallback2 = new unnamed.ClickCallback(this, 2);
    mCallback3 = new unnamed.ClickCallback(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only 0x40 is set, and it is the only bit executeBindings tests, to decide whether to
      // attach the click listeners.
      mDirtyFlags = 0x40L;
    }
    // Invalidates the title bar too, so it redraws with this layout.
    titleBarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pass still pending in the included title bar counts as pending here.
    if (titleBarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the title bar the same owner, so its own LiveData observers follow the same lifecycle.
    titleBarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Unknown ids fall through to false, so callers can tell that the variable does not belong to
    // this layout.
    if (BrKeys.brKeyThirtyOne == variableId) {
      setVm((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
    }
    else if (BrKeys.brClick == variableId) {
      setClick((com.garrilix.smzs.ui.fragment.ToolAnimalResultFragment.ActionHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel vm) {
    this.mVm = vm;
    synchronized(this) {
      // The OR keeps other pending bits. Setting 0x10 makes the next pass read all four LiveData
      // values from the new model.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BrKeys.brKeyThirtyOne);
    super.requestRebind();
  }

  @Override
  public void setClick(@Nullable com.garrilix.smzs.ui.fragment.ToolAnimalResultFragment.ActionHandler click) {
    this.mClick = click;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    // Listeners are notified before the rebind request.
    notifyPropertyChanged(BrKeys.brClick);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any change of an observed LiveData reruns the whole binding pass.
    if (localFieldId >= 0 && localFieldId < 4 && fieldId == BrKeys.brAll) {
      // A change in slot 2, for example, sets bit 0x4. Returning true tells the library the change
      // was accepted, so it schedules a rebind.
      synchronized(this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    // A fieldId other than brAll, or a slot outside 0 to 3, leaves the flags unchanged.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.garrilix.smzs.viewmodel.ToolScanResultViewModel vm = mVm;
    com.garrilix.smzs.ui.fragment.ToolAnimalResultFragment.ActionHandler click = mClick;
    androidx.lifecycle.LiveData<java.lang.String> nameLive = vm != null ? vm.getRecordIdLive() : null;
    // Registering on every pass moves the observer to the new LiveData when vm changes, and clears
    // it when vm or the LiveData is null.
    updateLiveDataRegistration(0, nameLive);
    // A null vm or an unset value gives null, which setText shows as empty text.
    java.lang.String name = nameLive != null ? nameLive.getValue() : null;
    androidx.lifecycle.LiveData<java.lang.String> remarkLive = vm != null ? vm.getRemark() : null;
    updateLiveDataRegistration(1, remarkLive);
    java.lang.String remark = remarkLive != null ? remarkLive.getValue() : null;
    androidx.lifecycle.LiveData<java.lang.String> recordInfoLive = vm != null ? vm.getRecordInfo() : null;
    updateLiveDataRegistration(2, recordInfoLive);
    java.lang.String recordInfo = recordInfoLive != null ? recordInfoLive.getValue() : null;
    androidx.lifecycle.LiveData<java.lang.Boolean> hasLinkLive = vm != null ? vm.getDeleteResult() : null;
    updateLiveDataRegistration(3, hasLinkLive);
    // For example, a null vm gives hasLink null, which safeUnbox turns into false below, so
    // tvBaike is GONE.
    java.lang.Boolean hasLink = hasLinkLive != null ? hasLinkLive.getValue() : null;
    // The constructor's invalidateAll sets 0x40, so the first pass always attaches the listeners.
    // Later passes reuse them.
    if ((dirtyFlags & 0x40L) != 0) {
      this.tvBaike.setOnClickListener(mCallback1);
      this.tvSave.setOnClickListener(mCallback2);
      this.tvContinue.setOnClickListener(mCallback3);
    }
    // The text and visibility updates run on every pass whichever bit is set, so any dirty bit
    // refreshes all four values.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, name);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemark, remark);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSave, recordInfo);
    // The button is VISIBLE only when deleteResult holds true. A false or null value hides it and
    // removes its space.
    this.tvBaike.setVisibility(safeUnbox(hasLink) ? View.VISIBLE : View.GONE);
    // Runs the title bar's pending pass last, inside this one.
    executeBindingsOn(titleBarLayout);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Reads the fields at click time, so the most recently set handler is the one called. A null
    // handler makes the click do nothing.
    com.garrilix.smzs.viewmodel.ToolScanResultViewModel vm = mVm;
    com.garrilix.smzs.ui.fragment.ToolAnimalResultFragment.ActionHandler click = mClick;
    // The source ids come from the constructor: 1 is tvBaike, which calls onShareClick, 2 is
    // tvSave and 3 is tvContinue.
    switch (sourceId) {
      case 1: {
        if (click != null) click.onShareClick();
        break;
      }
      case 2: {
        if (click != null) click.onSaveClick();
        break;
      }
      case 3: {
        if (click != null) click.onContinueClick();
        break;
      }
    }
  }
}
