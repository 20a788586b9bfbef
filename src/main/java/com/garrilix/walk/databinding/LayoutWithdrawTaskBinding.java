/*
 * Gives typed access to the layout_withdraw_task layout's views: the binding of the included
 * extra-reward layout and the task LinearLayout. The two inflate methods build the view tree and
 * its binding together through the default binding component. bind attaches a binding to a view
 * tree that was inflated elsewhere. Both fields are final and set once in the constructor, which
 * the implementation subclass calls with the views it has found.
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
 * Abstract binding for layout_withdraw_task: the task row of the withdraw page with the extra-reward task
 */
public abstract class LayoutWithdrawTaskBinding extends ViewDataBinding {
  @NonNull
  public final com.garrilix.walk.databinding.LayoutWithdrawExtraBinding includeExtra;

  @NonNull
  public final android.widget.LinearLayout llTask;

  protected LayoutWithdrawTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.garrilix.walk.databinding.LayoutWithdrawExtraBinding includeExtra,
      android.widget.LinearLayout llTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeExtra = includeExtra;
    this.llTask = llTask;
  }

  @NonNull
  public static LayoutWithdrawTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutWithdrawTaskBinding>inflateInternal(inflater, R.layout.layout_withdraw_task, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWithdrawTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, null, false);
  }

  public static LayoutWithdrawTaskBinding bind(@NonNull View view) {
    return (LayoutWithdrawTaskBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_withdraw_task);
  }
}
