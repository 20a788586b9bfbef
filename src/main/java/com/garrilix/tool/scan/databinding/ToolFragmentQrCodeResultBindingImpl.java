/*
 * Binds the QR code result screen to a ToolScanResultViewModel and the fragment's ProxyClick.
 * setViewModel, setClick, a full invalidate and changes to pathLiveData each set a bit in
 * mDirtyFlags under the object lock and schedule a rebind. executeBindings observes pathLiveData,
 * writes its value into tvContent and runs the included title pass. The copy button's listener
 * calls click.toCopy by source ID 1 and reads mClick at click time.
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
 * Shows the view model's pathLiveData (the decoded text); the copy button calls the fragment's ProxyClick.toCopy.
 */
public class ToolFragmentQrCodeResultBindingImpl extends ToolFragmentQrCodeResultBinding implements unnamed.ClickCallback.Listener {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Four binding slots; the title bar include sits under the root and takes slot 3, and no
    // id-only views exist, so the id map stays empty.
    sIncludes = new IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"title_bar_white"}, new int[] {3}, new int[] {com.example.library_mvvm.R.layout.title_bar_white});
    sViewsWithIds = new SparseIntArray();
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView tvContent;
  @NonNull
  private final com.hjq.shape.view.ShapeTextView tvCopy;
  @Nullable
  private final View.OnClickListener mCallback1;
  /**
   * Bit 0x1 is pathLiveData, 0x2 the view model, 0x4 the click handler and 0x8 the full
   * invalidate.
   */
  private long mDirtyFlags = -1L;

  public ToolFragmentQrCodeResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ToolFragmentQrCodeResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[3]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvContent = (android.widget.TextView) bindings[1];
    this.tvContent.setTag(null);
    this.tvCopy = (com.hjq.shape.view.ShapeTextView) bindings[2];
    this.tvCopy.setTag(null);
    setContainedBinding(this.includeTitle);
    setRootTag(root);
    // Only the copy button has a callback, with source ID 1.
    mCallback1 = new unnamed.ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only 0x8 remains set; it attaches the copy listener and forces a pass that rewrites the
      // text.
      mDirtyFlags = 0x8L;
    }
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
    // The nested title binding's pending work counts as pending here too.
    if (includeTitle.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BrKeys.brKeyThirtyOne == variableId) {
      setViewModel((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
    }
    else if (BrKeys.brClick == variableId) {
      setClick((com.garrilix.smzs.ui.fragment.ToolQRCodeResultFragment.ProxyClick) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel) {
    // Writes the base class's mViewModel, so getViewModel sees the new value at once, before any
    // binding pass.
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BrKeys.brKeyThirtyOne);
    super.requestRebind();
  }

  @Override
  public void setClick(@Nullable com.garrilix.smzs.ui.fragment.ToolQRCodeResultFragment.ProxyClick click) {
    this.mClick = click;
    synchronized(this) {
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
        // Only local field 0 (pathLiveData) is accepted, giving bit 0x1.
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
      // The flags are cleared under the lock before the views are written, so a change that
      // arrives mid-pass is kept for the next pass.
      mDirtyFlags = 0;
    }
    com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel = mViewModel;
    com.garrilix.smzs.ui.fragment.ToolQRCodeResultFragment.ProxyClick click = mClick;
    androidx.lifecycle.LiveData<java.lang.String> textLive = viewModel != null ? viewModel.getPathLiveData() : null;
    // Moves the observer to the current view model's LiveData; a null view model only unregisters,
    // leaving text null.
    updateLiveDataRegistration(0, textLive);
    java.lang.String text = textLive != null ? textLive.getValue() : null;
    // The listener reads mClick at click time, so it is attached only on a full invalidate.
    if ((dirtyFlags & 0x8L) != 0) {
      this.tvCopy.setOnClickListener(mCallback1);
    }
    // Written on every pass; a null value clears the shown text.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, text);
    executeBindingsOn(includeTitle);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel = mViewModel;
    com.garrilix.smzs.ui.fragment.ToolQRCodeResultFragment.ProxyClick click = mClick;
    switch (sourceId) {
      case 1: {
        // With no click handler set, a tap on the copy button is ignored.
        if (click != null) click.toCopy();
        break;
      }
    }
  }
}
