/*
 * Typed handle to the withdraw screen: the root FrameLayout, its buttons, texts and list, and the
 * bindings of two included layouts, top and task. It has one bindable value, adapterClick, the
 * click target that the concrete subclass wires into the buttons. Callers get an instance through
 * inflate or bind and then set adapterClick. getAdapterClick returns the last value set, null
 * until then.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment;
import com.garrilix.walk.R;

/**
 * Abstract binding for fragment_withdraw: the balance (includeTop), the amount rules, the task row
 * (includeTask), the withdraw button with its video mark, with the page's clicks (adapterClick) as
 * variable.
 */
public abstract class FragmentWithdrawBinding extends ViewDataBinding {
  /**
   * Binding of the included task layout; the subclass puts a click handler on the root of its
   * extra-reward row.
   */
  @NonNull
  public final LayoutWithdrawTaskBinding includeTask;

  @NonNull
  public final LayoutWithdrawTopBinding includeTop;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSubmit;

  @NonNull
  public final ImageView ivVideo;

  /**
   * The layout's root view, the same view getRoot() returns.
   */
  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvRecords;

  @NonNull
  public final TextView tvRules;

  /**
   * Written by setAdapterClick in the subclass; the click handlers read it when clicked.
   */
  @Bindable
  protected WithdrawFragment.ProxyClick mAdapterClick;

  protected FragmentWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutWithdrawTaskBinding includeTask, LayoutWithdrawTopBinding includeTop, ImageView ivClose, ImageView ivSubmit,
      ImageView ivVideo, FrameLayout mainLayout, RecyclerView recycler, TextView tvRecords, TextView tvRules) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTask = includeTask;
    this.includeTop = includeTop;
    this.ivClose = ivClose;
    this.ivSubmit = ivSubmit;
    this.ivVideo = ivVideo;
    this.mainLayout = mainLayout;
    this.recycler = recycler;
    this.tvRecords = tvRecords;
    this.tvRules = tvRules;
  }

  /**
   * The subclass stores the value, marks it dirty and rebinds, and the rebind installs the click
   * handlers again.
   */
  public abstract void setAdapterClick(@Nullable WithdrawFragment.ProxyClick adapterClick);

  @Nullable
  public WithdrawFragment.ProxyClick getAdapterClick() {
    return mAdapterClick;
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_withdraw along with its two included layouts.
    return ViewDataBinding.<FragmentWithdrawBinding>inflateInternal(inflater, R.layout.fragment_withdraw, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the root view.
    return inflate(inflater, null, false);
  }

  public static FragmentWithdrawBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_withdraw.
    return (FragmentWithdrawBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_withdraw);
  }
}
