/*
 * Declares the binding for one picture page of the edit list and exposes its ivPicture image view.
 * Every static factory ends in inflateInternal or bind with the item_scan_picture_edit layout. The
 * overloads without a component pass the default one from DataBindingUtil. The layout's concrete
 * binding supplies the view through the protected constructor.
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
 * Abstract binding for item_scan_picture_edit: one page of a card scan in the picture edit list
 */
public abstract class ItemScanPictureEditBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPicture;

  /**
   * _localFieldCount is how many observed fields the subclass tracks; the item's binding passes 0.
   */
  protected ItemScanPictureEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPicture = ivPicture;
  }

  @NonNull
  public static ItemScanPictureEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ItemScanPictureEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root, if given, only
    // supplies its layout parameters.
    return ViewDataBinding.<ItemScanPictureEditBinding>inflateInternal(inflater, R.layout.item_scan_picture_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScanPictureEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ItemScanPictureEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed and nothing is attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemScanPictureEditBinding>inflateInternal(inflater, R.layout.item_scan_picture_edit, null, false, component);
  }

  public static ItemScanPictureEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static ItemScanPictureEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that bind produces for this layout id to this type.
    return (ItemScanPictureEditBinding)bind(component, view, R.layout.item_scan_picture_edit);
  }
}
