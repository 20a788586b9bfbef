/*
 * Typed handle for one scan-record row: it exposes the thumbnail view and holds the record in a
 * @Bindable field. The inflate and bind statics create or wrap views of R.layout.item_scan_record,
 * and the shorter overloads pass DataBindingUtil's default component. The concrete subclass turns
 * the record into the row's text.
 */
package com.garrilix.smdr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.smdr.R;

/**
 * Abstract binding for R.layout.item_scan_record: one scan record row with its thumbnail, name and date.
 */
public abstract class ItemScanRecordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPic;

  @Bindable
  protected com.garrilix.common.bean.smdr.ToolScanRecordBean.ScanItemBean mScanItem;

  protected ItemScanRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
  }

  public abstract void setScanItem(@Nullable com.garrilix.common.bean.smdr.ToolScanRecordBean.ScanItemBean scanItem);

  @Nullable
  public com.garrilix.common.bean.smdr.ToolScanRecordBean.ScanItemBean getScanItem() {
    return mScanItem;
  }

  @NonNull
  public static ItemScanRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScanRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters.
    return ViewDataBinding.<ItemScanRecordBinding>inflateInternal(inflater, R.layout.item_scan_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScanRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScanRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the row is inflated without parent layout parameters.
    return ViewDataBinding.<ItemScanRecordBinding>inflateInternal(inflater, R.layout.item_scan_record, null, false, component);
  }

  public static ItemScanRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScanRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from this layout and casts it.
    return (ItemScanRecordBinding)bind(component, view, R.layout.item_scan_record);
  }
}
