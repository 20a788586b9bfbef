/*
 * Holds typed references to the camera layout's seventeen views and its two bindable variables: a
 * ToolCameraViewModel and the fragment's ProxyClick. It also provides inflate and bind factories
 * for that layout. The constructor only stores the views it receives, in the parameter order the
 * implementing class must follow. The abstract setters leave recording the variables and
 * scheduling a rebind to that class. There are no getters, so mViewModel and mProxyClick are read
 * through subclass or package access only.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.smzs.ui.fragment.ToolScanFragment;
import com.garrilix.smzs.ui.view.ScanUCropView;
import com.garrilix.smzs.viewmodel.ToolCameraViewModel;
import com.garrilix.tool.scan.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.otaliastudios.cameraview.CameraView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Abstract binding for R.layout.tool_fragment_camera: the camera with its scan area, zoom bar and
 * tool tabs, the crop panel shown after a picture is taken, and the shutter, back and flash
 * buttons.
 */
public abstract class ToolFragmentCameraBinding extends ViewDataBinding {
  @NonNull
  public final CameraView camera;

  @NonNull
  public final ConstraintLayout cameraOptionLay;

  @NonNull
  public final ImageView cropTempIv;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final ConstraintLayout scanArea;

  @NonNull
  public final ShapeConstraintLayout takePictureView;

  @NonNull
  public final ImageView flashView;

  @NonNull
  public final ImageView ivAdClosed;

  @NonNull
  public final ConstraintLayout loadingLayout;

  /**
   * Declared only as View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View zoomProgress;

  @NonNull
  public final ShapeFrameLayout backView;

  @NonNull
  public final MagicIndicator tabLay;

  @NonNull
  public final ShapeTextView tvSceneTitle;

  @NonNull
  public final FrameLayout cropContainer;

  @NonNull
  public final ScanUCropView uCropView;

  /**
   * Nothing in this class links zoomSeekBar to tvZoom or zoomProgress. Keeping them in step is
   * left to the code that uses the binding.
   */
  @NonNull
  public final AppCompatSeekBar zoomSeekBar;

  @NonNull
  public final TextView tvZoom;

  /**
   * Set only through setViewModel in the concrete class, and no getter exposes it.
   */
  @Bindable
  protected ToolCameraViewModel mViewModel;

  /**
   * Set only through setProxyClick in the concrete class, and no getter exposes it.
   */
  @Bindable
  protected ToolScanFragment.ProxyClick mProxyClick;

  /**
   * The argument order must match the casts in the implementing class. Swapping two views of the
   * same type, such as two ConstraintLayouts, would compile but store the wrong view in each
   * field.
   */
  protected ToolFragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraView camera, ConstraintLayout cameraOptionLay, ImageView cropTempIv, FrameLayout flStatusBar,
      ConstraintLayout scanArea, ShapeConstraintLayout takePictureView, ImageView flashView,
      ImageView ivAdClosed, ConstraintLayout loadingLayout, View zoomProgress, ShapeFrameLayout backView,
      MagicIndicator tabLay, ShapeTextView tvSceneTitle, FrameLayout cropContainer, ScanUCropView uCropView,
      AppCompatSeekBar zoomSeekBar, TextView tvZoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.camera = camera;
    this.cameraOptionLay = cameraOptionLay;
    this.cropTempIv = cropTempIv;
    this.flStatusBar = flStatusBar;
    this.scanArea = scanArea;
    this.takePictureView = takePictureView;
    this.flashView = flashView;
    this.ivAdClosed = ivAdClosed;
    this.loadingLayout = loadingLayout;
    this.zoomProgress = zoomProgress;
    this.backView = backView;
    this.tabLay = tabLay;
    this.tvSceneTitle = tvSceneTitle;
    this.cropContainer = cropContainer;
    this.uCropView = uCropView;
    this.zoomSeekBar = zoomSeekBar;
    this.tvZoom = tvZoom;
  }

  /**
   * There is no body here, so the concrete binding class decides how the view model is stored and
   * rebound.
   */
  public abstract void setViewModel(@Nullable ToolCameraViewModel viewModel);

  /**
   * The concrete class supplies the body that stores the click proxy.
   */
  public abstract void setProxyClick(@Nullable ToolScanFragment.ProxyClick proxyClick);

  @NonNull
  public static ToolFragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id decides both what is inflated and which binding class the library builds.
    return ViewDataBinding.<ToolFragmentCameraBinding>inflateInternal(inflater, R.layout.tool_fragment_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Creates the view detached, with a null parent and no parent layout parameters.
    return ViewDataBinding.<ToolFragmentCameraBinding>inflateInternal(inflater, R.layout.tool_fragment_camera, null, false, component);
  }

  public static ToolFragmentCameraBinding bind(@NonNull View view) {
    // Delegates with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches only for a view inflated from tool_fragment_camera, because the library
    // chooses the binding class by this layout id.
    return (ToolFragmentCameraBinding)bind(component, view, R.layout.tool_fragment_camera);
  }
}
