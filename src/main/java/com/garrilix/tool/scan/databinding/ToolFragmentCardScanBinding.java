/*
 * Holds typed references to the card scan layout's camera, crop view, option list and button
 * views, plus the two bindable variables, the view model and ProxyClick. The static inflate and
 * bind entry points all resolve to R.layout.tool_fragment_card_scan and use the default binding
 * component unless a component is passed. A concrete subclass implements setViewModel and
 * setProxyClick, which are how callers hand this binding its data and click handler after
 * inflating.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.smzs.ui.fragment.ToolCardScanFragment;
import com.garrilix.smzs.ui.view.ScanUCropView;
import com.garrilix.smzs.viewmodel.ToolCameraViewModel;
import com.garrilix.tool.scan.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.otaliastudios.cameraview.CameraView;

/**
 * Abstract binding for R.layout.tool_fragment_card_scan: the camera with the card template and
 * page hint over it, the card-type list, the crop view and the shutter, album, flash and back
 * buttons.
 */
public abstract class ToolFragmentCardScanBinding extends ViewDataBinding {
  @NonNull
  public final CameraView camera;

  @NonNull
  public final ConstraintLayout cameraOptionLayout;

  @NonNull
  public final ShapeTextView cropHintTv;

  @NonNull
  public final ImageView cropTempIv;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final ShapeConstraintLayout optionLay;

  @NonNull
  public final RecyclerView optionRv;

  @NonNull
  public final ImageView ivCapture;

  @NonNull
  public final ShapeFrameLayout actionLayout;

  @NonNull
  public final ConstraintLayout toolBarLayout;

  @NonNull
  public final ScanUCropView uCropView;

  @Bindable
  protected ToolCameraViewModel mViewModel;

  @Bindable
  protected ToolCardScanFragment.ProxyClick mProxyClick;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the view
   * arguments come from the mapped binding array and are stored as given.
   */
  protected ToolFragmentCardScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraView camera, ConstraintLayout cameraOptionLayout, ShapeTextView cropHintTv, ImageView cropTempIv,
      FrameLayout flStatusBar, ShapeConstraintLayout optionLay, RecyclerView optionRv, ImageView ivCapture,
      ShapeFrameLayout actionLayout, ConstraintLayout toolBarLayout, ScanUCropView uCropView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.camera = camera;
    this.cameraOptionLayout = cameraOptionLayout;
    this.cropHintTv = cropHintTv;
    this.cropTempIv = cropTempIv;
    this.flStatusBar = flStatusBar;
    this.optionLay = optionLay;
    this.optionRv = optionRv;
    this.ivCapture = ivCapture;
    this.actionLayout = actionLayout;
    this.toolBarLayout = toolBarLayout;
    this.uCropView = uCropView;
  }

  public abstract void setViewModel(@Nullable ToolCameraViewModel viewModel);

  public abstract void setProxyClick(@Nullable ToolCardScanFragment.ProxyClick proxyClick);

  /**
   * With a non-null root and attachToRoot false, the layout params come from the root but the view
   * is not added to it.
   */
  @NonNull
  public static ToolFragmentCardScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentCardScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentCardScanBinding>inflateInternal(inflater, R.layout.tool_fragment_card_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentCardScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the root view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentCardScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentCardScanBinding>inflateInternal(inflater, R.layout.tool_fragment_card_scan, null, false, component);
  }

  /**
   * The view must be the root of a view inflated from this layout; the result is cast to this
   * type.
   */
  public static ToolFragmentCardScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentCardScanBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolFragmentCardScanBinding)bind(component, view, R.layout.tool_fragment_card_scan);
  }
}
