/*
 * Binds the text result layout: the view model's path and record info LiveData fill the content
 * text and the save button's label, and three buttons reach the fragment's ProxyClick. It owns a
 * nested binding for the included title bar and forwards invalidation, the pending check, the
 * lifecycle owner and each binding pass to it. Setters and LiveData observers OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock,
 * re-registers both observers, writes the texts and then runs the title bar's pass.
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
 * Shows the view model's pathLiveData (the text) and recordInfo (the record button); the buttons call the fragment's ProxyClick.
 */
public class ToolFragmentTextResultBindingImpl extends ToolFragmentTextResultBinding implements unnamed.ClickCallback.Listener {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The root, at index 0, contains one include, title_bar_white, whose binding lands in slot 5;
    // 8 matches the array size passed to mapBindings.
    sIncludes = new IncludedLayouts(8);
    sIncludes.setIncludes(0, new String[] {"title_bar_white"}, new int[] {5}, new int[] {com.example.library_mvvm.R.layout.title_bar_white});
    // ivFood and the ad container get slots 6 and 7, after the tagged views 0 to 4 and the
    // include.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivFood, 6);
    sViewsWithIds.put(R.id.fl_ad_container, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView tvContent;
  @NonNull
  private final com.hjq.shape.view.ShapeTextView tvCopy;
  @NonNull
  private final com.hjq.shape.view.ShapeTextView tvSave;
  @NonNull
  private final com.hjq.shape.view.ShapeTextView tvContinue;
  @Nullable
  private final View.OnClickListener mCallback1;
  @Nullable
  private final View.OnClickListener mCallback2;
  @Nullable
  private final View.OnClickListener mCallback3;
  /**
   * Bits: 0x1 is the path LiveData, 0x2 the record info LiveData, 0x4 the view model, 0x8 the
   * click handler and 0x10 a full invalidation.
   */
  private long mDirtyFlags = -1L;

  public ToolFragmentTextResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ToolFragmentTextResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are 2 observed LiveData slots. Slot 7, the ad container, becomes bannerContainer.
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (android.widget.FrameLayout) bindings[7]
        , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[5]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvContent = (android.widget.TextView) bindings[1];
    this.tvContent.setTag(null);
    this.tvCopy = (com.hjq.shape.view.ShapeTextView) bindings[2];
    this.tvCopy.setTag(null);
    this.tvSave = (com.hjq.shape.view.ShapeTextView) bindings[3];
    this.tvSave.setTag(null);
    this.tvContinue = (com.hjq.shape.view.ShapeTextView) bindings[4];
    this.tvContinue.setTag(null);
    // Links the include to this binding as its container.
    setContainedBinding(this.includeTitle);
    setRootTag(root);
    // Ids 1, 2 and 3 are copy, save and continue in _internalCallbackOnClick.
    mCallback1 = new unnamed.ClickCallback(this, 1);
    mCallback2 = new unnamed.ClickCallback(this, 2);
    mCallback3 = new unnamed.ClickCallback(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
    }
    // The include is invalidated as well, so its views are rebound along with this binding's.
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
    // Pending work in the include counts too, even when this binding's own flags are clear.
    if (includeTitle.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The include gets the same owner, so its observers follow the same lifecycle.
    includeTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other id returns false and changes nothing.
    if (BrKeys.brKeyThirtyOne == variableId) {
      setVm((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
    }
    else if (BrKeys.brClick == variableId) {
      setClick((com.garrilix.smzs.ui.fragment.ToolTextResultFragment.ProxyClick) variable);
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
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BrKeys.brKeyThirtyOne);
    // Bits accumulate until the next pass, so calling setVm and setClick together costs one pass.
    super.requestRebind();
  }

  @Override
  public void setClick(@Nullable com.garrilix.smzs.ui.fragment.ToolTextResultFragment.ProxyClick click) {
    this.mClick = click;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BrKeys.brClick);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any change of an observed LiveData reruns the whole binding pass.
    if (localFieldId >= 0 && localFieldId < 2 && fieldId == BrKeys.brAll) {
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
      // Clearing under the lock keeps any change made during the pass for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.garrilix.smzs.viewmodel.ToolScanResultViewModel vm = mVm;
    com.garrilix.smzs.ui.fragment.ToolTextResultFragment.ProxyClick click = mClick;
    androidx.lifecycle.LiveData<java.lang.String> textLive = vm != null ? vm.getPathLiveData() : null;
    // Both slots follow the current view model's LiveData. With a null view model both are
    // registered as null and both texts become null.
    updateLiveDataRegistration(0, textLive);
    java.lang.String text = textLive != null ? textLive.getValue() : null;
    androidx.lifecycle.LiveData<java.lang.String> recordInfoLive = vm != null ? vm.getRecordInfo() : null;
    updateLiveDataRegistration(1, recordInfoLive);
    java.lang.String recordInfo = recordInfoLive != null ? recordInfoLive.getValue() : null;
    // Listeners are attached only after an invalidation. They read mClick when clicked, so a later
    // setClick does not need to reattach them.
    if ((dirtyFlags & 0x10L) != 0) {
      this.tvCopy.setOnClickListener(mCallback1);
      this.tvSave.setOnClickListener(mCallback2);
      this.tvContinue.setOnClickListener(mCallback3);
    }
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, text);
    // The save button's label is the record info string, and it is rewritten on every pass just
    // like the content.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSave, recordInfo);
    // Runs the include's pending pass after this binding's own views are set.
    executeBindingsOn(includeTitle);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    com.garrilix.smzs.viewmodel.ToolScanResultViewModel vm = mVm;
    com.garrilix.smzs.ui.fragment.ToolTextResultFragment.ProxyClick click = mClick;
    switch (sourceId) {
      case 1: {
        if (click != null) click.toCopy();
        break;
      }
      case 2: {
        // Each case does nothing while no ProxyClick is set.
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
