/*
 * Typed handle to the welfare screen: public fields for its views and for the bindings of two
 * included layouts. It also holds four bindable values (page state, fragment, view model and click
 * controller), which the concrete subclass turns into view content and click handling. Code that
 * creates the screen calls inflate or bind, then sets the four values through their setters. Each
 * getter returns whatever was last set, null until then. The included bindings are exposed so
 * callers can reach their own views, such as the settings button in the top bar.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.PageState;
import com.garrilix.scan_smzs.ui.fragment.TakeWelfareFragment;
import com.garrilix.scan_smzs.viewmodel.TakeWelfareViewModel;
import com.garrilix.walk.R;

/**
 * Abstract binding for fragment_take_welfare: the top bar (includeTop), the user with the login,
 * withdraw and scan records, the banner, the default page (layoutDefaultPage) and the tasks, with
 * the page's state, the fragment, its view model and its clicks (controller) as variables.
 */
public abstract class FragmentTakeWelfareBinding extends ViewDataBinding {
  /**
   * Binding of the included top bar; the subclass puts a click handler on its tvSetting.
   */
  @NonNull
  public final LayoutWelfareTopBinding includeTop;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivHead;

  /**
   * Binding of the included default page, which receives the page state and the fragment as its
   * resource and callback.
   */
  @NonNull
  public final LayoutDefaultPageBinding layoutDefaultPage;

  @NonNull
  public final RecyclerView rvWelfare;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvScanRecord;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvWithdrawRecord;

  /**
   * Backing fields for the four bindable values; each is written only by the subclass's setter,
   * which also marks it dirty.
   */
  @Bindable
  protected PageState mPageState;

  @Bindable
  protected TakeWelfareFragment mFragment;

  @Bindable
  protected TakeWelfareViewModel mViewModel;

  /**
   * Receives the settings, login, withdraw record, scan record and banner clicks; a click made
   * while this is null does nothing.
   */
  @Bindable
  protected TakeWelfareFragment.Controller mController;

  protected FragmentTakeWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutWelfareTopBinding includeTop, ImageView ivBanner, ImageView ivHead, LayoutDefaultPageBinding layoutDefaultPage,
      RecyclerView rvWelfare, TextView tvLogin, TextView tvScanRecord, TextView tvUid, TextView tvWithdrawRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTop = includeTop;
    this.ivBanner = ivBanner;
    this.ivHead = ivHead;
    this.layoutDefaultPage = layoutDefaultPage;
    this.rvWelfare = rvWelfare;
    this.tvLogin = tvLogin;
    this.tvScanRecord = tvScanRecord;
    this.tvUid = tvUid;
    this.tvWithdrawRecord = tvWithdrawRecord;
  }

  public abstract void setPageState(@Nullable PageState pageState);

  public abstract void setFragment(@Nullable TakeWelfareFragment fragment);

  public abstract void setViewModel(@Nullable TakeWelfareViewModel viewModel);

  public abstract void setController(@Nullable TakeWelfareFragment.Controller controller);

  @Nullable
  public PageState getPageState() {
    return mPageState;
  }

  @Nullable
  public TakeWelfareFragment getFragment() {
    return mFragment;
  }

  @Nullable
  public TakeWelfareViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public TakeWelfareFragment.Controller getController() {
    return mController;
  }

  @NonNull
  public static FragmentTakeWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_take_welfare along with its two included layouts, whose bindings fill
    // includeTop and layoutDefaultPage.
    return ViewDataBinding.<FragmentTakeWelfareBinding>inflateInternal(inflater, R.layout.fragment_take_welfare, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTakeWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the root view.
    return inflate(inflater, null, false);
  }

  public static FragmentTakeWelfareBinding bind(@NonNull View view) {
    // Expects the root view of an inflated fragment_take_welfare; returns the binding already
    // attached to it or creates one.
    return (FragmentTakeWelfareBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_take_welfare);
  }
}
