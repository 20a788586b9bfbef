/*
 * Declares the typed handle to the scan record screen's views and its one bindable value, a
 * PageState. The concrete subclass fills the view fields and implements setState. Callers get an
 * instance through inflate or bind, which go through the data binding library's default component
 * and the fragment_scan_record layout. They then read the view fields directly and push state
 * through setState.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.network.PageState;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.walk.R;

/**
 * Abstract binding for fragment_scan_record: the title bar (back, title, manage), the empty
 * layout and the records list in its refresh layout, with the list's page state as variable.
 */
public abstract class FragmentScanRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView manageButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the last value passed to setState. It is protected so the subclass can store it, and
   * getState reads it back (null until first set).
   */
  @Bindable
  protected PageState mState;

  protected FragmentScanRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, LinearLayout emptyLayout, TextView manageButton, RecyclerView recyclerView,
      PullRefreshLayout refreshLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.emptyLayout = emptyLayout;
    this.manageButton = manageButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
  }

  /**
   * Implemented by the subclass, which stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setState(@Nullable PageState state);

  @Nullable
  public PageState getState() {
    return mState;
  }

  @NonNull
  public static FragmentScanRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_scan_record and returns the binding the library created for it; with
    // attachToRoot true the view is added to root at once.
    return ViewDataBinding.<FragmentScanRecordBinding>inflateInternal(inflater, R.layout.fragment_scan_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScanRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, null, false);
  }

  public static FragmentScanRecordBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_scan_record; the library finds or creates
    // its binding and the cast narrows it to this type.
    return (FragmentScanRecordBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_scan_record);
  }
}
