/*
 * Typed handle to the extra-reward row: a root LinearLayout holding a tip text, a progress bar and
 * a status image, with no bindable values. The concrete subclass fills the fields. Callers get an
 * instance from inflate or bind and set the views directly.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * Abstract binding for layout_withdraw_extra: the extra-reward task: progress text and bar, status image
 */
public abstract class LayoutWithdrawExtraBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivStatus;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * The root view of this layout, the same view getRoot() returns.
   */
  @NonNull
  public final android.widget.LinearLayout progressLayout;

  @NonNull
  public final android.widget.TextView tvTip;

  protected LayoutWithdrawExtraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivStatus,
      android.widget.ProgressBar progressBar,
      android.widget.LinearLayout progressLayout,
      android.widget.TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatus = ivStatus;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.tvTip = tvTip;
  }

  @NonNull
  public static LayoutWithdrawExtraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates layout_withdraw_extra; with attachToRoot true the view is added to root.
    return ViewDataBinding.<LayoutWithdrawExtraBinding>inflateInternal(inflater, R.layout.layout_withdraw_extra, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWithdrawExtraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static LayoutWithdrawExtraBinding bind(@NonNull View view) {
    // The view must be the root of an inflated layout_withdraw_extra.
    return (LayoutWithdrawExtraBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_withdraw_extra);
  }
}
