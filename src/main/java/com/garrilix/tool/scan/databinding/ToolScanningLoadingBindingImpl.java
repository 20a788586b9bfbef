/*
 * Keeps one TextView in step with a LiveData string taken from the camera view model.
 * setViewModel, directly or through setVariable, stores the model and schedules a pass.
 * executeBindings then reads the LiveData, registers it in observable slot 0 and copies its
 * current value into tvStatus. Later changes to that LiveData come back through onFieldChange,
 * which flags slot 0 and triggers another pass.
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
 * Shows the view model's status text (e.g. 正在识别图片) under a spinner.
 */
public class ToolScanningLoadingBindingImpl extends ToolScanningLoadingBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Left empty because the status view has no id entry; mapBindings finds it by its binding tag
    // and puts it in slot 1.
    sViewsWithIds = new SparseIntArray();
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView tvStatus;
  private long mDirtyFlags = -1L;

  public ToolScanningLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ToolScanningLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, index 0, which holds the status LiveData registration.
    super(bindingComponent, root, 1);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvStatus = (android.widget.TextView) bindings[1];
    // Clears the binding tag that mapBindings used to find the view.
    this.tvStatus.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Dirty bits: 0x1 status LiveData, 0x2 view model, 0x4 full invalidate.
      mDirtyFlags = 0x4L;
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
    // Any other id returns false, telling the caller that this layout has no such variable; a
    // value of the wrong type throws ClassCastException on this cast.
    if (BrKeys.brKeyThirtyOne == variableId) {
      setViewModel((com.garrilix.smzs.viewmodel.ToolCameraViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolCameraViewModel viewModel) {
    // The field is written before the flag is set and requestRebind is called, so the scheduled
    // pass reads the new model.
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BrKeys.brKeyThirtyOne);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any change of an observed LiveData reruns the whole binding pass.
    if (localFieldId >= 0 && localFieldId < 1 && fieldId == BrKeys.brAll) {
      synchronized(this) {
        // Slot 0 becomes bit 0x1; for example, setViewModel followed by a status change leaves the
        // flags at 0x2 | 0x1 = 0x3.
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
    com.garrilix.smzs.viewmodel.ToolCameraViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.lang.String> statusTextLive = viewModel != null ? viewModel.getStatusText() : null;
    // A null model passes null here, which drops any previous registration; a real LiveData is
    // only observed once a lifecycle owner is set on the binding.
    updateLiveDataRegistration(0, statusTextLive);
    java.lang.String statusText = statusTextLive != null ? statusTextLive.getValue() : null;
    // A null model or null value clears the text; the adapter skips setText when the content is
    // unchanged.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, statusText);
  }

}
