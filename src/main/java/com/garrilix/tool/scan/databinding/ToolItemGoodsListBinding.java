/*
 * Declares the binding for R.layout.tool_item_goods_list: one ImageView and four numbered
 * TextViews, with no bindable variables. Every inflate and bind overload passes this layout id to
 * ViewDataBinding, which returns the matching binding. The binding never writes to these views, so
 * the code holding it fills in the picture and all four texts.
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
 * Abstract binding for R.layout.tool_item_goods_list: one goods item with its picture, title, price, coupon mark and shop.
 */
public abstract class ToolItemGoodsListBinding extends ViewDataBinding {
  /**
   * The holder loads the picture; nothing here binds it.
   */
  @NonNull
  public final android.widget.ImageView itemIv;

  /**
   * The numbered TextViews are filled by the holder; nothing here binds them.
   */
  @NonNull
  public final android.widget.TextView itemTv1;

  @NonNull
  public final android.widget.TextView itemTv2;

  @NonNull
  public final android.widget.TextView itemTv3;

  @NonNull
  public final android.widget.TextView itemTv4;

  /**
   * All five views arrive already found in the inflated view; _localFieldCount goes to the base
   * class.
   */
  protected ToolItemGoodsListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView itemIv, android.widget.TextView itemTv1, android.widget.TextView itemTv2, android.widget.TextView itemTv3, android.widget.TextView itemTv4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemIv = itemIv;
    this.itemTv1 = itemTv1;
    this.itemTv2 = itemTv2;
    this.itemTv3 = itemTv3;
    this.itemTv4 = itemTv4;
  }

  @NonNull
  public static ToolItemGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent; when attachToRoot is true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolItemGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through unchanged along with this layout's id.
    return ViewDataBinding.<ToolItemGoodsListBinding>inflateInternal(inflater, R.layout.tool_item_goods_list, root, attachToRoot, component);
  }

  @NonNull
  public static ToolItemGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolItemGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller adds the returned root.
    return ViewDataBinding.<ToolItemGoodsListBinding>inflateInternal(inflater, R.layout.tool_item_goods_list, null, false, component);
  }

  public static ToolItemGoodsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolItemGoodsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (ToolItemGoodsListBinding)bind(component, view, R.layout.tool_item_goods_list);
  }
}
