/*
 * Connects the voice-result layout to a ToolScanResultViewModel and a
 * ToolVoiceResultFragment.ProxyClick. Setting either one stores it, raises a dirty bit and
 * requests a rebind. executeBindings then reads the view model's path LiveData into tvContent. Bit
 * 0x8 is set by invalidateAll, so the two click listeners are attached on the first pass and after
 * each full invalidation. Clicks arrive in _internalCallbackOnClick with source id 1 for tvCopy
 * and 2 for tvClose, and are forwarded to the click proxy when one is set.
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
 * Shows the view model's pathLiveData (the transcript); the buttons call the fragment's ProxyClick.
 */
public class ToolFragmentVoiceResultBindingImpl extends ToolFragmentVoiceResultBinding implements unnamed.ClickCallback.Listener {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The title bar is found by id into slot 4 and passed to the base class; slots 0 to 3 are the
    // views this class binds itself.
    sViewsWithIds.put(R.id.titleBar, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView tvContent;
  @NonNull
  private final com.hjq.shape.view.ShapeTextView tvCopy;
  @NonNull
  private final com.hjq.shape.view.ShapeTextView tvClose;
  @Nullable
  private final View.OnClickListener mCallback1;
  @Nullable
  private final View.OnClickListener mCallback2;
  /**
   * The initial -1 keeps every bit set, so the binding reports pending work until the
   * constructor's invalidateAll replaces the value.
   */
  private long mDirtyFlags = -1L;

  public ToolFragmentVoiceResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and fills an array of 5 slots, which the private constructor then
    // casts by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ToolFragmentVoiceResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields and matches the single LiveData registered at
    // id 0 in executeBindings.
    super(bindingComponent, root, 1
        , (com.hjq.bar.TitleBar) bindings[4]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to locate the view.
    this.mboundView0.setTag(null);
    this.tvContent = (android.widget.TextView) bindings[1];
    this.tvContent.setTag(null);
    this.tvCopy = (com.hjq.shape.view.ShapeTextView) bindings[2];
    this.tvCopy.setTag(null);
    this.tvClose = (com.hjq.shape.view.ShapeTextView) bindings[3];
    this.tvClose.setTag(null);
    setRootTag(root);
    // Ids 1 and 2 are the sourceId values that _internalCallbackOnClick switches on, so
    // renumbering one means changing its case as well.
    mCallback1 = new unnamed.ClickCallback(this, 1);
    mCallback2 = new unnamed.ClickCallback(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit layout: 0x1 is the path LiveData (local field 0), 0x2 is vm, 0x4 is click and 0x8 is a
      // full invalidation. Assigning instead of OR-ing is harmless because a full pass rewrites
      // everything.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BrKeys.brKeyThirtyOne == variableId) {
      setVm((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
    }
    else if (BrKeys.brClick == variableId) {
      setClick((com.garrilix.smzs.ui.fragment.ToolVoiceResultFragment.ProxyClick) variable);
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
      // Only a dirty bit is recorded here; executeBindings reads mVm again on the next pass, so a
      // null vm leaves tvContent with null text.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BrKeys.brKeyThirtyOne);
    super.requestRebind();
  }

  @Override
  public void setClick(@Nullable com.garrilix.smzs.ui.fragment.ToolVoiceResultFragment.ProxyClick click) {
    this.mClick = click;
    synchronized(this) {
      // The callbacks read mClick when a click happens, so a new proxy takes effect even before
      // the rebind runs.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BrKeys.brClick);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any change of an observed LiveData reruns the whole binding pass.
    if (localFieldId >= 0 && localFieldId < 1 && fieldId == BrKeys.brAll) {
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
      // The flags are read and cleared under the lock, so a change that arrives during this pass
      // sets fresh bits and gets its own later pass instead of being lost.
      mDirtyFlags = 0;
    }
    com.garrilix.smzs.viewmodel.ToolScanResultViewModel vm = mVm;
    com.garrilix.smzs.ui.fragment.ToolVoiceResultFragment.ProxyClick click = mClick;
    androidx.lifecycle.LiveData<java.lang.String> textLive = vm != null ? vm.getPathLiveData() : null;
    // Re-registering on every pass keeps observation on whichever LiveData the current vm returns;
    // a null textLive removes the observer at id 0 and makes text null.
    updateLiveDataRegistration(0, textLive);
    java.lang.String text = textLive != null ? textLive.getValue() : null;
    // Listeners do not depend on vm or click, so they are set only on a full invalidation rather
    // than on every pass.
    if ((dirtyFlags & 0x8L) != 0) {
      this.tvCopy.setOnClickListener(mCallback1);
      this.tvClose.setOnClickListener(mCallback2);
    }
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, text);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    com.garrilix.smzs.viewmodel.ToolScanResultViewModel vm = mVm;
    com.garrilix.smzs.ui.fragment.ToolVoiceResultFragment.ProxyClick click = mClick;
    // An unknown source id does nothing, and with no click proxy set, both buttons do nothing.
    switch (sourceId) {
      case 1: {
        if (click != null) click.copyResultText();
        break;
      }
      case 2: {
        if (click != null) click.closePage();
        break;
      }
    }
  }
}
