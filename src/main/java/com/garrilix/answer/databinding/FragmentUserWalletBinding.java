/*
 * Gives code typed access to the wallet layout. A subclass created through inflate or bind finds
 * each view, including the included title bar as its own nested binding, and passes them to the
 * constructor to store as final fields. The page state is the only bindable variable. It goes in
 * through the abstract setState, which the subclass implements to schedule a rebind, and comes
 * back unchanged through getState.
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
 * Abstract binding for fragment_user_wallet: the quiz wallet: its title bar (includeTitle) with back and records, the balance with the withdraw button, the level withdrawals (recyclerView) in a pull-to-refresh list, with the page state (state) as variable.
 */
public abstract class FragmentUserWalletBinding extends ViewDataBinding {
  /**
   * Holds a nested binding built by the subclass from the included view, so the title bar's own
   * views are reached through this object rather than as fields here.
   */
  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarWhiteBinding includeTitle;

  @NonNull
  public final android.widget.FrameLayout flStatusBar;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvWithdrawDetail;

  @NonNull
  public final android.widget.TextView tvMoney;

  @NonNull
  public final android.widget.TextView tvBtnWithdraw;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView tvLevelTitle;

  @NonNull
  public final android.widget.TextView tvLevelDesc;

  @NonNull
  public final android.widget.FrameLayout flLevelRules;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvNoData;

  @NonNull
  public final android.widget.TextView tvState;

  /**
   * Holds the latest page state. It is null until setState runs, and the wildcard type lets a
   * state of any payload be set.
   */
  @Bindable
  protected com.garrilix.common.network.PageState<?> mState;

  /**
   * Stores views that the subclass has already looked up. The count argument is the number of
   * observed fields the subclass registers.
   */
  protected FragmentUserWalletBinding(Object _bindingComponent, View _root, int _localFieldCount, com.example.library_mvvm.databinding.TitleBarWhiteBinding includeTitle, android.widget.FrameLayout flStatusBar, android.widget.ImageView ivBack, android.widget.TextView tvWithdrawDetail, android.widget.TextView tvMoney, android.widget.TextView tvBtnWithdraw, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, android.widget.TextView tvLevelTitle, android.widget.TextView tvLevelDesc, android.widget.FrameLayout flLevelRules, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvNoData, android.widget.TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.flStatusBar = flStatusBar;
    this.ivBack = ivBack;
    this.tvWithdrawDetail = tvWithdrawDetail;
    this.tvMoney = tvMoney;
    this.tvBtnWithdraw = tvBtnWithdraw;
    this.refreshLayout = refreshLayout;
    this.tvLevelTitle = tvLevelTitle;
    this.tvLevelDesc = tvLevelDesc;
    this.flLevelRules = flLevelRules;
    this.recyclerView = recyclerView;
    this.tvNoData = tvNoData;
    this.tvState = tvState;
  }

  /**
   * The implementation must mark the binding dirty and request a rebind; otherwise tvState keeps
   * showing the previous state.
   */
  public abstract void setState(@Nullable com.garrilix.common.network.PageState<?> state);

  @Nullable
  public com.garrilix.common.network.PageState<?> getState() {
    // Returns the stored state as is, so it is null before any setState call.
    return mState;
  }

  @NonNull
  public static FragmentUserWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentUserWalletBinding>inflateInternal(inflater, R.layout.fragment_user_wallet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated. The cast holds only for a view inflated from
   * fragment_user_wallet.
   */
  public static FragmentUserWalletBinding bind(@NonNull View view) {
    return (FragmentUserWalletBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_user_wallet);
  }
}
