/*
 * Gives code typed access to the challenge home layout. A subclass built through inflate or bind
 * finds each view, turns the included title bar into its own nested binding, and passes everything
 * to the constructor to store as final fields. The page state is the only bindable variable. It
 * enters through the abstract setState, which the subclass implements to mark itself dirty and
 * rebind, and getState returns whatever was last stored. Lists, flipper and refresh views are only
 * exposed here; filling them is left to the code that holds the binding.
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
 * Abstract binding for frament_answer_win_home: the challenge home: its title bar (includeTitle), the music switch and rules, the challenge's progress and go button, the latest withdrawals of others (vfRollingInfo), its withdrawals (rvWithdraw) and the tasks entry, with the page state (state) as variable.
 */
public abstract class FramentAnswerWinHomeBinding extends ViewDataBinding {
  /**
   * Holds the included title bar as a nested binding created by the subclass, so its back button
   * and title are reached through it.
   */
  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarWhiteBinding includeTitle;

  @NonNull
  public final android.widget.FrameLayout flStatusBar;

  /**
   * Holds the pull-to-refresh container around the page. Only the field is kept here; refresh
   * callbacks must be attached by the owner.
   */
  @NonNull
  public final com.garrilix.common.widget.PullRefreshLayout srlRefresh;

  @NonNull
  public final android.widget.TextView tvPassTip;

  @NonNull
  public final android.widget.TextView tvPassReward;

  @NonNull
  public final android.widget.ProgressBar tpbPassProgressbar;

  @NonNull
  public final android.widget.LinearLayout clGoAnswer;

  @NonNull
  public final android.widget.ImageView ivAnswerGuide;

  @NonNull
  public final android.widget.FrameLayout sclMusicSwitch;

  @NonNull
  public final android.widget.ImageView ivMusicSwitch;

  @NonNull
  public final android.widget.TextView stvRule;

  /**
   * Holds the flipper that cycles the rolling withdrawal lines. Its children are added by the
   * owner, for example from item_withdraw_info bindings.
   */
  @NonNull
  public final android.widget.ViewFlipper vfRollingInfo;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvWithdraw;

  @NonNull
  public final android.widget.TextView stvScrollTip;

  @NonNull
  public final android.widget.TextView tvTasks;

  @NonNull
  public final android.widget.TextView tvState;

  /**
   * Holds the latest page state. It is null until setState runs.
   */
  @Bindable
  protected com.garrilix.common.network.PageState<?> mState;

  /**
   * Stores the already-found views once. The count argument tells the base how many observed
   * fields the subclass registers.
   */
  protected FramentAnswerWinHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.example.library_mvvm.databinding.TitleBarWhiteBinding includeTitle, android.widget.FrameLayout flStatusBar, com.garrilix.common.widget.PullRefreshLayout srlRefresh, android.widget.TextView tvPassTip, android.widget.TextView tvPassReward, android.widget.ProgressBar tpbPassProgressbar, android.widget.LinearLayout clGoAnswer, android.widget.ImageView ivAnswerGuide, android.widget.FrameLayout sclMusicSwitch, android.widget.ImageView ivMusicSwitch, android.widget.TextView stvRule, android.widget.ViewFlipper vfRollingInfo, androidx.recyclerview.widget.RecyclerView rvWithdraw, android.widget.TextView stvScrollTip, android.widget.TextView tvTasks, android.widget.TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.flStatusBar = flStatusBar;
    this.srlRefresh = srlRefresh;
    this.tvPassTip = tvPassTip;
    this.tvPassReward = tvPassReward;
    this.tpbPassProgressbar = tpbPassProgressbar;
    this.clGoAnswer = clGoAnswer;
    this.ivAnswerGuide = ivAnswerGuide;
    this.sclMusicSwitch = sclMusicSwitch;
    this.ivMusicSwitch = ivMusicSwitch;
    this.stvRule = stvRule;
    this.vfRollingInfo = vfRollingInfo;
    this.rvWithdraw = rvWithdraw;
    this.stvScrollTip = stvScrollTip;
    this.tvTasks = tvTasks;
    this.tvState = tvState;
  }

  /**
   * The implementation must set its dirty bit and request a rebind, or the failure message will
   * not update.
   */
  public abstract void setState(@Nullable com.garrilix.common.network.PageState<?> state);

  @Nullable
  public com.garrilix.common.network.PageState<?> getState() {
    // Returns the stored state without side effects. It is null before the first setState.
    return mState;
  }

  @NonNull
  public static FramentAnswerWinHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates frament_answer_win_home with the default binding component. The root is used for
    // layout params and is attached to only when attachToRoot is true.
    return ViewDataBinding.<FramentAnswerWinHomeBinding>inflateInternal(inflater, R.layout.frament_answer_win_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FramentAnswerWinHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller decides where the root view goes.
    return inflate(inflater, null, false);
  }

  public static FramentAnswerWinHomeBinding bind(@NonNull View view) {
    // Wraps an already inflated view. The cast holds only when that view came from
    // frament_answer_win_home.
    return (FramentAnswerWinHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.frament_answer_win_home);
  }
}
