/*
 * Abstract data binding for the dialog_scan_detail layout. It holds references to the layout's
 * named views, declares the bindable variables viewModel and clickProxy, and offers static inflate
 * and bind entry points. Both setters are abstract and left to a subclass such as
 * DialogScanDetailBindingImpl, which DataBinderMapperImpl constructs when the view's tag matches.
 * Every inflate overload funnels into ViewDataBinding.inflateInternal with
 * R.layout.dialog_scan_detail, and the bind overloads pass that same id, so the layout id is what
 * links these entry points to the mapper.
 */
package com.garrilix.smdr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.smdr.R;
import com.garrilix.smdr.ui.dialog.ScanDetailDialog;
import com.garrilix.smdr.viewmodel.ScanDetailViewModel;

public abstract class DialogScanDetailBinding extends ViewDataBinding {
  @NonNull
  public final ShapeFrameLayout shapeFrameLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeTextView tvTitle;

  @NonNull
  public final ShapeTextView tvSave;

  @NonNull
  public final ShapeTextView tvAction;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvValue;

  /**
   * Bindable variable that stays null until a setter assigns it; getViewModel returns it as is.
   */
  @Bindable
  protected ScanDetailViewModel viewModel;

  /**
   * Bindable click handler with no getter here; it is assigned only through setClickProxy.
   */
  @Bindable
  protected ScanDetailDialog.ClickHandler clickProxy;

  protected DialogScanDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout main, ShapeFrameLayout shapeFrameLayout, Group group, ShapeView ivGroup,
      AppCompatImageView ivClose, AppCompatImageView ivPreview, NestedScrollView nesScroll,
      RecyclerView recyclerView, ShapeTextView tvTitle, ShapeTextView tvSave,
      ShapeTextView tvAction, AppCompatTextView tvName, AppCompatTextView tvValue,
      AppCompatTextView tvExtra) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shapeFrameLayout = shapeFrameLayout;
    this.group = group;
    this.ivClose = ivClose;
    this.ivPreview = ivPreview;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.tvSave = tvSave;
    this.tvAction = tvAction;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  public abstract void setViewModel(@Nullable ScanDetailViewModel viewModel);

  @Nullable
  public ScanDetailViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setClickProxy(@Nullable ScanDetailDialog.ClickHandler clickProxy);

  @NonNull
  public static DialogScanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was registered
    // through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogScanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogScanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. The layout id picks the
    // binding class through the mapper.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_scan_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogScanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent's layout params are applied to the root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_scan_detail, null, false, component);
  }

  public static DialogScanDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogScanDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning this layout's binding. The view's tag must be
    // "layout/dialog_scan_detail_0", or DataBinderMapperImpl throws.
    return (DialogScanDetailBinding)bind(component, view, R.layout.dialog_scan_detail);
  }
}
