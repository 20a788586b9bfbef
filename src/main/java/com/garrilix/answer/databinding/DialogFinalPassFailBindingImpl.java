/*
 * Applies the click variable to dialog_final_pass_fail. setClick marks a dirty bit and schedules a
 * rebind, and executeBindings later installs the skip listener. The dirty word is read and cleared
 * under the object's lock, so a setter that runs during a pass leaves its bit for the next pass.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;

/**
 * Binds dialog_final_pass_fail: skip calls click.onSkip(). Dirty bits: 0x1 click.
 */
public class DialogFinalPassFailBindingImpl extends DialogFinalPassFailBinding {

  /**
   * All bits are set at the start, so the first pass binds every variable even if none was set.
   */
  private long mDirtyFlags = -1L;

  public DialogFinalPassFailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The local field count is 0 because no observable fields are tracked, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) root.findViewById(R.id.adContainer)
        , (android.widget.TextView) root.findViewById(R.id.tvTimer)
        , (android.widget.TextView) root.findViewById(R.id.tvSkip));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = -1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.click == variableId) {
      setClick((com.garrilix.answer.mvvm.ui.dialog.FinalPassFailDialog.SkipListener) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setClick(@Nullable com.garrilix.answer.mvvm.ui.dialog.FinalPassFailDialog.SkipListener click) {
    this.mClick = click;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // The listener reads mClick on each tap. A listener set or cleared later therefore takes
      // effect, and a null one makes the tap do nothing.
      tvSkip.setOnClickListener(v -> { if (mClick != null) mClick.onSkip(); });
    }
  }
}
