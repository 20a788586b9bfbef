/*
 * Holds the included title bar binding and the two bindable variables, the view model and the
 * click handler mClick, for the QR code result layout. Static inflate and bind entry points
 * resolve to R.layout.tool_fragment_qr_code_result. The concrete subclass implements the setters
 * and links includeTitle so it binds with this layout.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.R;

/**
 * Abstract binding for R.layout.tool_fragment_qr_code_result: the text read from a QR code and the copy button.
 */
public abstract class ToolFragmentQrCodeResultBinding extends ViewDataBinding {
  /**
   * A nested binding, not a view; its passes and lifecycle owner are driven from this binding.
   */
  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarWhiteBinding includeTitle;

  @Bindable
  protected com.garrilix.smzs.viewmodel.ToolScanResultViewModel mViewModel;

  /**
   * Exposed as setClick and getClick rather than a ProxyClick-named setter.
   */
  @Bindable
  protected com.garrilix.smzs.ui.fragment.ToolQRCodeResultFragment.ProxyClick mClick;

  protected ToolFragmentQrCodeResultBinding(Object _bindingComponent, View _root, int _localFieldCount, com.example.library_mvvm.databinding.TitleBarWhiteBinding includeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
  }

  public abstract void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel);

  @Nullable
  public com.garrilix.smzs.viewmodel.ToolScanResultViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable com.garrilix.smzs.ui.fragment.ToolQRCodeResultFragment.ProxyClick click);

  @Nullable
  public com.garrilix.smzs.ui.fragment.ToolQRCodeResultFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default binding component; the overloads that take a component are deprecated.
   */
  @NonNull
  public static ToolFragmentQrCodeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentQrCodeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentQrCodeResultBinding>inflateInternal(inflater, R.layout.tool_fragment_qr_code_result, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentQrCodeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentQrCodeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentQrCodeResultBinding>inflateInternal(inflater, R.layout.tool_fragment_qr_code_result, null, false, component);
  }

  /**
   * The view must be the root of this layout; the result is cast to this type.
   */
  public static ToolFragmentQrCodeResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentQrCodeResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolFragmentQrCodeResultBinding)bind(component, view, R.layout.tool_fragment_qr_code_result);
  }
}
