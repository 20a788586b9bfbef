/*
 * Typed binding for the fragment_scan_picture_edit layout. It exposes the nine views the screen
 * code uses as public final fields and holds the bindable Controller that click handling reads.
 * The overloads of bind and inflate without a component fill in DataBindingUtil's default one.
 * They then defer to the overloads that hand the layout id to ViewDataBinding. setController stays
 * abstract, so the subclass decides how the controller is stored and announced.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.fragment.ToolScanPictureEditFragment;
import com.garrilix.smzs.ui.view.ScanUCropView;
import com.garrilix.tool.scan.R;

public abstract class FragmentScanPictureEditBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivActionOne;

  @NonNull
  public final ImageView ivActionTwo;

  @NonNull
  public final AppCompatImageView ivActionThree;

  @NonNull
  public final ShapeTextView pageTv;

  @NonNull
  public final AppCompatImageView ivActionFour;

  @NonNull
  public final TextView tvActionOne;

  @NonNull
  public final TextView tvActionTwo;

  @NonNull
  public final ScanUCropView uCropView;

  @NonNull
  public final ScanUCropView uCropViewBack;

  /**
   * The subclass reads this field at click time, not when binding. A null value makes clicks do
   * nothing.
   */
  @Bindable
  protected ToolScanPictureEditFragment.Controller mController;

  /**
   * Of the fifteen view arguments, backIv, bottomCl, shapeSclBg, topLay, tvSetting and tvTitle
   * only pass through the signature. The other nine become the public fields.
   */
  protected FragmentScanPictureEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, ConstraintLayout bottomCl, ImageView ivActionOne,
      ImageView ivActionTwo, AppCompatImageView ivActionThree, ShapeTextView pageTv,
      AppCompatImageView ivActionFour, TextView tvActionOne,
      ShapeConstraintLayout shapeSclBg, TextView tvActionTwo, ConstraintLayout topLay,
      TextView tvSetting, TextView tvTitle, ScanUCropView uCropView,
      ScanUCropView uCropViewBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActionOne = ivActionOne;
    this.ivActionTwo = ivActionTwo;
    this.ivActionThree = ivActionThree;
    this.pageTv = pageTv;
    this.ivActionFour = ivActionFour;
    this.tvActionOne = tvActionOne;
    this.tvActionTwo = tvActionTwo;
    this.uCropView = uCropView;
    this.uCropViewBack = uCropViewBack;
  }

  /**
   * Implementations store the controller and notify BrKeys.brController. The click listeners are not
   * reattached.
   */
  public abstract void setController(
      @Nullable ToolScanPictureEditFragment.Controller controller);

  public static FragmentScanPictureEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanPictureEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of the library bind call to this type. The view must be the root of a
    // fragment_scan_picture_edit layout.
    return (FragmentScanPictureEditBinding)bind(component, view, R.layout.fragment_scan_picture_edit);
  }

  @NonNull
  public static FragmentScanPictureEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScanPictureEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and goes through the deprecated overload, which inflates
    // fragment_scan_picture_edit under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanPictureEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentScanPictureEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scan_picture_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentScanPictureEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is detached and the caller must
    // attach it.
    return (FragmentScanPictureEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scan_picture_edit, null, false, component);
  }
}
