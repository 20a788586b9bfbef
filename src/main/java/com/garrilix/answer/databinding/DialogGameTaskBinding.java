/*
 * Declares the five views and five variables of the dialog_game_task layout, plus the static
 * inflate and bind entry points. DialogGameTaskBindingImpl supplies the setters and decides how
 * the variables reach the views. Each getter returns the value last stored by its setter, or null
 * before any was stored.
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
 * Abstract binding for dialog_game_task: the quiz's task list: its two tabs, the tasks (rvTasks) in a pull-to-refresh list and the list state, with the dialog (clickProxy), the tab (type), the view model, the tab switcher and the list state (pageState) as variables.
 */
public abstract class DialogGameTaskBinding extends ViewDataBinding {
  /**
   * The five view fields are set once in the constructor from the subclass's lookups and stay
   * final afterwards.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTasks;

  @NonNull
  public final android.widget.TextView tvTabDaily;

  @NonNull
  public final android.widget.TextView tvTabChallenge;

  @NonNull
  public final android.widget.TextView tvState;

  /**
   * Holds a LoadState. The bound tap on tvState calls its onRetry.
   */
  @Bindable
  protected com.garrilix.common.network.LoadState mClickProxy;

  /**
   * Boxed so that null can mean no tab is selected. The binding selects the daily tab for 1 and
   * the challenge tab for 2.
   */
  @Bindable
  protected java.lang.Integer mType;

  @Bindable
  protected com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel mViewModel;

  @Bindable
  protected com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabSwitcher mTabSwitcher;

  /**
   * Uses a wildcard type because the binding reads only the page's status and message, never its
   * data.
   */
  @Bindable
  protected com.garrilix.common.network.PageState<?> mPageState;

  protected DialogGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView rvTasks, android.widget.TextView tvTabDaily, android.widget.TextView tvTabChallenge, android.widget.TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvTasks = rvTasks;
    this.tvTabDaily = tvTabDaily;
    this.tvTabChallenge = tvTabChallenge;
    this.tvState = tvState;
  }

  public abstract void setClickProxy(@Nullable com.garrilix.common.network.LoadState clickProxy);

  @Nullable
  public com.garrilix.common.network.LoadState getClickProxy() {
    return mClickProxy;
  }

  public abstract void setType(@Nullable java.lang.Integer type);

  @Nullable
  public java.lang.Integer getType() {
    return mType;
  }

  public abstract void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel viewModel);

  @Nullable
  public com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTabSwitcher(@Nullable com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabSwitcher tabSwitcher);

  @Nullable
  public com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabSwitcher getTabSwitcher() {
    return mTabSwitcher;
  }

  public abstract void setPageState(@Nullable com.garrilix.common.network.PageState<?> pageState);

  @Nullable
  public com.garrilix.common.network.PageState<?> getPageState() {
    return mPageState;
  }

  @NonNull
  public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes through the data binding runtime, which returns the mapped DialogGameTaskBindingImpl
    // after checking the root tag.
    return ViewDataBinding.<DialogGameTaskBinding>inflateInternal(inflater, R.layout.dialog_game_task, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, for a caller that sets the content view
    // itself.
    return inflate(inflater, null, false);
  }

  public static DialogGameTaskBinding bind(@NonNull View view) {
    // The cast holds because the module's mapper builds DialogGameTaskBindingImpl for this layout,
    // or throws on a wrong tag.
    return (DialogGameTaskBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_game_task);
  }
}
