/*
 * Exposes the views of the measurement result layout as public fields, including the bindings of
 * its two included sub-layouts. Every static inflate and bind method resolves to the
 * tool_measure_distance_result layout through the data binding base class, which creates the
 * concrete subclass and so runs its constructor. This binding declares no variables.
 */
package com.garrilix.znsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.znsm.R;

public abstract class ToolMeasureDistanceResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final TextView ruleTv;

  /**
   * Binding of an included layout; its own views are reached through it rather than directly from
   * this class.
   */
  @NonNull
  public final ToolMeasureResultCenterLayoutBinding centerLayout;

  @NonNull
  public final ToolMeasureResultTopLayoutBinding topLayout;

  @NonNull
  public final FrameLayout ttAdContainer;

  /**
   * The subclass passes two observed fields here, one for each included binding, so that changes
   * in either child reach this binding.
   */
  protected ToolMeasureDistanceResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, FrameLayout flTranslucent, TextView ruleTv,
      TextView titleTv, ToolMeasureResultCenterLayoutBinding centerLayout,
      ToolMeasureResultTopLayoutBinding topLayout, ImageView topIv,
      FrameLayout ttAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.flTranslucent = flTranslucent;
    this.ruleTv = ruleTv;
    this.centerLayout = centerLayout;
    this.topLayout = topLayout;
    this.ttAdContainer = ttAdContainer;
  }

  @NonNull
  public static ToolMeasureDistanceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one has been set for the app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolMeasureDistanceResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolMeasureDistanceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolMeasureDistanceResultBinding>inflateInternal(inflater, R.layout.tool_measure_distance_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolMeasureDistanceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and has no parent layout params.
    return ViewDataBinding.<ToolMeasureDistanceResultBinding>inflateInternal(inflater, R.layout.tool_measure_distance_result, null, false, component);
  }

  public static ToolMeasureDistanceResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolMeasureDistanceResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding already stored on the view, or creates one, and casts it to this type.
    return (ToolMeasureDistanceResultBinding)bind(component, view, R.layout.tool_measure_distance_result);
  }
}
