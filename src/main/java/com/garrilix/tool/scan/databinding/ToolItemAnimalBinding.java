/*
 * Declares the binding for R.layout.tool_item_animal with three TextViews and no bindable
 * variables. Every inflate and bind overload passes this layout id to ViewDataBinding, which
 * returns the matching binding. The binding never sets the text of these views; whoever holds the
 * binding fills them.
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
 * Abstract binding for R.layout.tool_item_animal: one recognised item with its name, confidence and calories.
 */
public abstract class ToolItemAnimalBinding extends ViewDataBinding {
  /**
   * The holder of the binding sets this view's text; nothing here binds it.
   */
  @NonNull
  public final android.widget.TextView nameTextView;

  /**
   * Filled by the holder, like nameTextView.
   */
  @NonNull
  public final android.widget.TextView probabilityTextView;

  /**
   * Filled by the holder, like nameTextView.
   */
  @NonNull
  public final android.widget.TextView calorieTextView;

  /**
   * The three views arrive already found in the inflated view; _localFieldCount goes to the base
   * class.
   */
  protected ToolItemAnimalBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView nameTextView, android.widget.TextView probabilityTextView, android.widget.TextView calorieTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTextView = nameTextView;
    this.probabilityTextView = probabilityTextView;
    this.calorieTextView = calorieTextView;
  }

  @NonNull
  public static ToolItemAnimalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent; when attachToRoot is true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolItemAnimalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through unchanged along with this layout's id.
    return ViewDataBinding.<ToolItemAnimalBinding>inflateInternal(inflater, R.layout.tool_item_animal, root, attachToRoot, component);
  }

  @NonNull
  public static ToolItemAnimalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolItemAnimalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller adds the returned root.
    return ViewDataBinding.<ToolItemAnimalBinding>inflateInternal(inflater, R.layout.tool_item_animal, null, false, component);
  }

  public static ToolItemAnimalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolItemAnimalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (ToolItemAnimalBinding)bind(component, view, R.layout.tool_item_animal);
  }
}
