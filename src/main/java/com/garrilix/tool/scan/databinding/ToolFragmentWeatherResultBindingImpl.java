/*
 * Binds the weather-result layout to a ToolWeatherResultViewModel. Each pass reads valueData,
 * unitData and descData, registers them as observed fields 0, 1 and 2, and writes their current
 * strings into tvValue, tvUnit and tvDesc. The class also owns the included title_bar_white
 * binding, and passes invalidation, pending checks, the lifecycle owner and execution on to
 * includeTitle so the title bar stays in step with the outer layout. The only click path is tvBack
 * with callback id 1, which calls the click proxy's onBack.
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
 * Shows the view model's selected value, unit and description; the done button calls the fragment's ClickProxy.onBack.
 */
public class ToolFragmentWeatherResultBindingImpl extends ToolFragmentWeatherResultBinding implements unnamed.ClickCallback.Listener {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new IncludedLayouts(8);
    // The array has 8 slots. The include sits under view index 0, its binding lands in slot 5, and
    // it inflates title_bar_white from the library module.
    sIncludes.setIncludes(0, new String[] {"title_bar_white"}, new int[] {5}, new int[] {com.example.library_mvvm.R.layout.title_bar_white});
    sViewsWithIds = new SparseIntArray();
    // rvResult and adContainer are found by id into slots 6 and 7; nothing here binds them.
    sViewsWithIds.put(R.id.rvResult, 6);
    sViewsWithIds.put(R.id.adContainer, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView tvValue;
  @NonNull
  private final android.widget.TextView tvUnit;
  @NonNull
  private final android.widget.TextView tvDesc;
  @NonNull
  private final com.hjq.shape.view.ShapeTextView tvBack;
  @Nullable
  private final View.OnClickListener mCallback1;
  /**
   * The initial -1 keeps every bit set until the constructor's invalidateAll replaces the value.
   */
  private long mDirtyFlags = -1L;

  public ToolFragmentWeatherResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ToolFragmentWeatherResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 local fields match the three LiveData registrations, ids 0 to 2, in executeBindings.
    super(bindingComponent, root, 3
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.FrameLayout) bindings[7]
        , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[5]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvValue = (android.widget.TextView) bindings[1];
    this.tvValue.setTag(null);
    this.tvUnit = (android.widget.TextView) bindings[2];
    this.tvUnit.setTag(null);
    this.tvDesc = (android.widget.TextView) bindings[3];
    this.tvDesc.setTag(null);
    this.tvBack = (com.hjq.shape.view.ShapeTextView) bindings[4];
    this.tvBack.setTag(null);
    // Registers includeTitle as a child of this binding.
    setContainedBinding(this.includeTitle);
    setRootTag(root);
    // Id 1 is the only sourceId handled in _internalCallbackOnClick.
    mCallback1 = new unnamed.ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit layout: 0x1, 0x2 and 0x4 are the value, unit and desc LiveData, 0x8 is vm, 0x10 is
      // click and 0x20 is a full invalidation.
      mDirtyFlags = 0x20L;
    }
    // The included binding is invalidated as well, so its own views are rebound too.
    includeTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the title bar counts as pending here, because executeBindings runs it
    // through executeBindingsOn.
    if (includeTitle.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so its observers follow the same lifecycle as the
    // outer layout.
    includeTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BrKeys.brKeyThirtyOne == variableId) {
      setVm((com.garrilix.smzs.viewmodel.ToolWeatherResultViewModel) variable);
    }
    else if (BrKeys.brClick == variableId) {
      setClick((com.garrilix.smzs.ui.fragment.ToolWeatherResultFragment.ClickProxy) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.garrilix.smzs.viewmodel.ToolWeatherResultViewModel vm) {
    this.mVm = vm;
    synchronized(this) {
      // Only the bit is recorded; the next pass rereads all three LiveData from the new vm.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BrKeys.brKeyThirtyOne);
    super.requestRebind();
  }

  @Override
  public void setClick(@Nullable com.garrilix.smzs.ui.fragment.ToolWeatherResultFragment.ClickProxy click) {
    this.mClick = click;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BrKeys.brClick);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any change of an observed LiveData reruns the whole binding pass.
    if (localFieldId >= 0 && localFieldId < 3 && fieldId == BrKeys.brAll) {
      synchronized(this) {
        // For example, a change in unitData, which is field 1, sets 1L << 1 = 0x2.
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
      // Reading and clearing under the lock means updates that arrive during this pass set new
      // bits and get a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.garrilix.smzs.viewmodel.ToolWeatherResultViewModel vm = mVm;
    com.garrilix.smzs.ui.fragment.ToolWeatherResultFragment.ClickProxy click = mClick;
    // A null vm makes all three LiveData null, removes their observers and clears the three
    // TextViews.
    androidx.lifecycle.LiveData<java.lang.String> valueLive = vm != null ? vm.valueData() : null;
    updateLiveDataRegistration(0, valueLive);
    java.lang.String value = valueLive != null ? valueLive.getValue() : null;
    androidx.lifecycle.LiveData<java.lang.String> unitLive = vm != null ? vm.unitData() : null;
    updateLiveDataRegistration(1, unitLive);
    java.lang.String unit = unitLive != null ? unitLive.getValue() : null;
    androidx.lifecycle.LiveData<java.lang.String> descLive = vm != null ? vm.descData() : null;
    updateLiveDataRegistration(2, descLive);
    java.lang.String desc = descLive != null ? descLive.getValue() : null;
    // The listener reads mClick at click time, so it is attached only on a full invalidation.
    if ((dirtyFlags & 0x20L) != 0) {
      this.tvBack.setOnClickListener(mCallback1);
    }
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, value);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit, unit);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, desc);
    // The title bar's pass runs after this layout's own views have been written.
    executeBindingsOn(includeTitle);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    com.garrilix.smzs.viewmodel.ToolWeatherResultViewModel vm = mVm;
    com.garrilix.smzs.ui.fragment.ToolWeatherResultFragment.ClickProxy click = mClick;
    // Only source id 1 exists, and with no click proxy set, tapping does nothing.
    switch (sourceId) {
      case 1: {
        if (click != null) click.onBack();
        break;
      }
    }
  }
}
