/*
 * Holds typed references to the three text views of the measure result's top card. It also offers
 * static entry points that either inflate R.layout.measure_result_top_layout or attach to a view
 * that is already inflated. Every entry point ends in ViewDataBinding.inflateInternal or bind,
 * which resolve the concrete binding from that layout id. The shorter overloads only add
 * DataBindingUtil's default component. The layout declares no variables, so nothing in the binding
 * writes these views and their text comes from whoever holds the fields.
 */
package com.garrilix.znsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.znsm.R;

/**
 * Binding for measure_result_top_layout, the top card of the measure result: the user's height and the two aim angles.
 */
public abstract class MeasureResultTopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.hjq.shape.view.ShapeTextView heightTv;

  @NonNull
  public final com.hjq.shape.view.ShapeTextView topAngleTv;

  @NonNull
  public final com.hjq.shape.view.ShapeTextView bottomAngleTv;

  /**
   * Called by the concrete binding once it has found the views. _localFieldCount is the number of
   * observables the binding watches, and the base class sizes its listener slots from it.
   */
  protected MeasureResultTopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.hjq.shape.view.ShapeTextView heightTv,
      com.hjq.shape.view.ShapeTextView topAngleTv,
      com.hjq.shape.view.ShapeTextView bottomAngleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heightTv = heightTv;
    this.topAngleTv = topAngleTv;
    this.bottomAngleTv = bottomAngleTv;
  }

  @NonNull
  public static MeasureResultTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static MeasureResultTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which concrete binding is built. With attachToRoot true the inflated
    // tree is added to root, but the returned binding still refers to the inflated layout's own
    // root, not to root.
    return ViewDataBinding.<MeasureResultTopLayoutBinding>inflateInternal(inflater, R.layout.measure_result_top_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MeasureResultTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static MeasureResultTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflater cannot derive layout params for the layout's root, so whoever
    // adds getRoot() to a container must supply them.
    return ViewDataBinding.<MeasureResultTopLayoutBinding>inflateInternal(inflater, R.layout.measure_result_top_layout, null, false, component);
  }

  public static MeasureResultTopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static MeasureResultTopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, inflated with its binding tags. The cast relies on
    // the layout id resolving to a MeasureResultTopLayoutBinding.
    return (MeasureResultTopLayoutBinding)bind(component, view, R.layout.measure_result_top_layout);
  }
}
