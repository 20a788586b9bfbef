/*
 * Typed view holder for the item_scan_picture_edit layout that exposes its image view as ivIcon.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with the same layout id. Each bind
 * overload ends in the inherited bind lookup. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). Instances come from a subclass, through the protected
 * constructor.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.R;

public abstract class ItemScanPictureEditBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor, from the view the concrete subclass located; it cannot
   * change afterwards.
   */
  @NonNull
  public final ImageView ivIcon;

  protected ItemScanPictureEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  @NonNull
  public static ItemScanPictureEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScanPictureEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params, and when attachToRoot is true it becomes the inflated
    // view's parent; the generic call casts the result to this type.
    return ViewDataBinding.<ItemScanPictureEditBinding>inflateInternal(inflater, R.layout.item_scan_picture_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScanPictureEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScanPictureEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the view detached, with no parent-derived layout params.
    return ViewDataBinding.<ItemScanPictureEditBinding>inflateInternal(inflater, R.layout.item_scan_picture_edit, null, false, component);
  }

  public static ItemScanPictureEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScanPictureEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_scan_picture_edit.
    return (ItemScanPictureEditBinding)bind(component, view, R.layout.item_scan_picture_edit);
  }
}
