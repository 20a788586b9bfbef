/*
 * Declares the QR code result binding with one included white title bar and two bindable
 * variables, and provides static factories that inflate or bind feed_fragment_qr_code_result. The
 * constructor only stores the title bar binding, and the subclass implements the setters and
 * decides how they lead to a rebind.
 */
package com.garrilix.feed.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.feed.scan.R;

/**
 * Abstract binding for feed_fragment_qr_code_result: the QR code result: the decoded text and copy
 */
public abstract class FeedFragmentQrCodeResultBinding extends ViewDataBinding {
  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarWhiteBinding includeTitle;

  @Bindable
  protected com.garrilix.smzs.viewmodel.FeedScanResultViewModel mModel;

  @Bindable
  protected com.garrilix.smzs.ui.fragment.FeedQRCodeResultFragment.ProxyClick mClick;

  protected FeedFragmentQrCodeResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.example.library_mvvm.databinding.TitleBarWhiteBinding includeTitle) {
    // Only the title bar is exposed as a field, so views in this layout are reached only through
    // includeTitle or getRoot().
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
  }

  public abstract void setModel(@Nullable com.garrilix.smzs.viewmodel.FeedScanResultViewModel model);

  @Nullable
  public com.garrilix.smzs.viewmodel.FeedScanResultViewModel getModel() {
    return mModel;
  }

  public abstract void setClick(@Nullable com.garrilix.smzs.ui.fragment.FeedQRCodeResultFragment.ProxyClick click);

  @Nullable
  public com.garrilix.smzs.ui.fragment.FeedQRCodeResultFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FeedFragmentQrCodeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentQrCodeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedFragmentQrCodeResultBinding>inflateInternal(inflater, R.layout.feed_fragment_qr_code_result, root, attachToRoot, component);
  }

  @NonNull
  public static FeedFragmentQrCodeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static FeedFragmentQrCodeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false; the caller must attach getRoot()
    // to a hierarchy itself.
    return ViewDataBinding.<FeedFragmentQrCodeResultBinding>inflateInternal(inflater, R.layout.feed_fragment_qr_code_result, null, false, component);
  }

  public static FeedFragmentQrCodeResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FeedFragmentQrCodeResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated tree; the cast assumes the view came from
    // feed_fragment_qr_code_result.
    return (FeedFragmentQrCodeResultBinding)bind(component, view, R.layout.feed_fragment_qr_code_result);
  }
}
