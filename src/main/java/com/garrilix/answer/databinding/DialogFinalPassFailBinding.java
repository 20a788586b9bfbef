/*
 * Declares the views and the one variable of the dialog_final_pass_fail layout, and gives the
 * static entry points that inflate or bind it. DialogFinalPassFailBindingImpl fills the view
 * fields and applies the variable.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

/**
 * Abstract binding for dialog_final_pass_fail: the challenge's final failure: its countdown (tvTimer), skip and bottom ad (adContainer), with the skip handler (click) as variable.
 */
public abstract class DialogFinalPassFailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout adContainer;

  @NonNull
  public final android.widget.TextView tvTimer;

  @NonNull
  public final android.widget.TextView tvSkip;

  @Bindable
  protected com.garrilix.answer.mvvm.ui.dialog.FinalPassFailDialog.SkipListener mClick;

  /**
   * Takes the views already looked up by the subclass. Each field is final, so a binding never
   * points at another view.
   */
  protected DialogFinalPassFailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout adContainer, android.widget.TextView tvTimer, android.widget.TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.tvTimer = tvTimer;
    this.tvSkip = tvSkip;
  }

  public abstract void setClick(@Nullable com.garrilix.answer.mvvm.ui.dialog.FinalPassFailDialog.SkipListener click);

  @Nullable
  public com.garrilix.answer.mvvm.ui.dialog.FinalPassFailDialog.SkipListener getClick() {
    return mClick;
  }

  @NonNull
  public static DialogFinalPassFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates through the data binding runtime, so the object returned is the mapped subclass
    // with its root tag already checked.
    return ViewDataBinding.<DialogFinalPassFailBinding>inflateInternal(inflater, R.layout.dialog_final_pass_fail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFinalPassFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The cast holds because the module's mapper builds DialogFinalPassFailBindingImpl for this
   * layout, or throws on a view from another layout instead of returning a wrong binding.
   */
  public static DialogFinalPassFailBinding bind(@NonNull View view) {
    return (DialogFinalPassFailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_final_pass_fail);
  }
}
