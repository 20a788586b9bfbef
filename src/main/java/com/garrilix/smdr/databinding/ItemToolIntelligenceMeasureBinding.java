/*
 * Typed handle for one smart-measure list row. Unlike the other item bindings, it exposes no
 * views: the row's picture and texts stay private to the implementation, which fills them from the
 * @Bindable list item. The inflate and bind statics create or wrap views of
 * R.layout.item_tool_intelligence_measure, using DataBindingUtil's default component when none is
 * given.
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
 * Abstract binding for R.layout.item_tool_intelligence_measure: one smart-measure tool with its picture and texts.
 */
public abstract class ItemToolIntelligenceMeasureBinding extends ViewDataBinding {
  @Bindable
  protected com.garrilix.common.model.scan.ToolScanMainModel.Result.Type.MyList mListItem;

  protected ItemToolIntelligenceMeasureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Only forwards to ViewDataBinding; no view fields are stored here.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListItem(@Nullable com.garrilix.common.model.scan.ToolScanMainModel.Result.Type.MyList listItem);

  @Nullable
  public com.garrilix.common.model.scan.ToolScanMainModel.Result.Type.MyList getListItem() {
    return mListItem;
  }

  @NonNull
  public static ItemToolIntelligenceMeasureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemToolIntelligenceMeasureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters.
    return ViewDataBinding.<ItemToolIntelligenceMeasureBinding>inflateInternal(inflater, R.layout.item_tool_intelligence_measure, root, attachToRoot, component);
  }

  @NonNull
  public static ItemToolIntelligenceMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemToolIntelligenceMeasureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the row gets no parent layout parameters.
    return ViewDataBinding.<ItemToolIntelligenceMeasureBinding>inflateInternal(inflater, R.layout.item_tool_intelligence_measure, null, false, component);
  }

  public static ItemToolIntelligenceMeasureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemToolIntelligenceMeasureBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view inflated from this layout and casts it.
    return (ItemToolIntelligenceMeasureBinding)bind(component, view, R.layout.item_tool_intelligence_measure);
  }
}
