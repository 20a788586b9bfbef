/*
 * Typed handle for one record-type tab: it exposes the tab's text view and keeps the type item in
 * a @Bindable field. The static inflate and bind methods create or wrap views of
 * R.layout.item_scan_type, passing DataBindingUtil's default component when none is given. The
 * concrete subclass copies the type's name into the text view.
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
 * Abstract binding for R.layout.item_scan_type: one record type tab.
 */
public abstract class ItemScanTypeBinding extends ViewDataBinding {
  @NonNull
  public final com.hjq.shape.view.ShapeTextView nameView;

  @Bindable
  protected com.garrilix.common.bean.smdr.ToolScanRecordBean.TypeItem mTypeItem;

  protected ItemScanTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.hjq.shape.view.ShapeTextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
  }

  public abstract void setTypeItem(@Nullable com.garrilix.common.bean.smdr.ToolScanRecordBean.TypeItem typeItem);

  @Nullable
  public com.garrilix.common.bean.smdr.ToolScanRecordBean.TypeItem getTypeItem() {
    return mTypeItem;
  }

  @NonNull
  public static ItemScanTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScanTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<ItemScanTypeBinding>inflateInternal(inflater, R.layout.item_scan_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScanTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScanTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so parent layout parameters are not applied.
    return ViewDataBinding.<ItemScanTypeBinding>inflateInternal(inflater, R.layout.item_scan_type, null, false, component);
  }

  public static ItemScanTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScanTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for a view already inflated from this layout and casts it.
    return (ItemScanTypeBinding)bind(component, view, R.layout.item_scan_type);
  }
}
