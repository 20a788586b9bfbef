/*
 * Typed binding for tool_fragment_all_scan_result that publishes the screen's views and holds two
 * bindable variables. One is a ToolScanResultViewModel; the other is a ScanResultCallback. The
 * title bar comes from an included layout, so it is held as its own TitleBarWhiteBinding rather
 * than as a view. Callers supply the two variables through the abstract setters.
 * ToolFragmentAllScanResultBindingImpl implements those setters by storing the value, marking a
 * dirty bit and requesting a rebind. Each inflate and bind overload resolves through
 * ViewDataBinding with this layout id, defaulting the component to
 * DataBindingUtil.getDefaultComponent().
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.fragment.ToolAllScanResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolFragmentAllScanResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  /**
   * A child binding, not a view: ToolFragmentAllScanResultBindingImpl invalidates it, forwards its
   * lifecycle owner and executes it alongside this one.
   */
  @NonNull
  public final TitleBarWhiteBinding titleBar;

  @NonNull
  public final AppCompatImageView foodImage;

  @NonNull
  public final RecyclerView foodRecycler;

  /**
   * In ToolFragmentAllScanResultBindingImpl its visibility follows model.deleteResult, and a click
   * calls onContinueClick.
   */
  @NonNull
  public final ShapeTextView scanButton;

  /**
   * In ToolFragmentAllScanResultBindingImpl a click on this view calls onSaveClick.
   */
  @NonNull
  public final ShapeTextView actionButton;

  /**
   * Assign through setModel rather than directly; a plain field write marks nothing dirty, so the
   * views would not refresh.
   */
  @Bindable
  protected ToolScanResultViewModel Model;

  /**
   * Read at click time, not during a binding pass, so a new handler takes effect on the very next
   * click.
   */
  @Bindable
  protected ToolAllScanResultFragment.ScanResultCallback ClickHandler;

  /**
   * The order of the view parameters must match the order in which the subclass passes its
   * bindings-array entries.
   */
  protected ToolFragmentAllScanResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout adContainer, TitleBarWhiteBinding titleBar,
      AppCompatImageView foodImage, RecyclerView foodRecycler, ShapeTextView scanButton,
      TextView textView17, ShapeTextView actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.titleBar = titleBar;
    this.foodImage = foodImage;
    this.foodRecycler = foodRecycler;
    this.scanButton = scanButton;
    this.actionButton = actionButton;
  }

  /**
   * Accepts null; in ToolFragmentAllScanResultBindingImpl a null model gives a null record text
   * and a hidden scanButton on the next pass.
   */
  public abstract void setModel(@Nullable ToolScanResultViewModel Model);

  /**
   * Accepts null; each click path checks the handler first, so clicks are then ignored.
   */
  public abstract void setClickHandler(@Nullable ToolAllScanResultFragment.ScanResultCallback ClickHandler);

  @NonNull
  public static ToolFragmentAllScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentAllScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params for the inflated view.
    return ViewDataBinding.<ToolFragmentAllScanResultBinding>inflateInternal(inflater, R.layout.tool_fragment_all_scan_result, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentAllScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentAllScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<ToolFragmentAllScanResultBinding>inflateInternal(inflater, R.layout.tool_fragment_all_scan_result, null, false, component);
  }

  public static ToolFragmentAllScanResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentAllScanResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from tool_fragment_all_scan_result.
    return (ToolFragmentAllScanResultBinding)bind(component, view, R.layout.tool_fragment_all_scan_result);
  }
}
