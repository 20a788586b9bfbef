/*
 * Declares typed view references for the measure-distance result layout: a back button, a
 * translucent frame, a rule text, an ad frame, and the bindings of two included layouts for the
 * top and centre sections. Static factories inflate measure_distance_result or bind an existing
 * view, and pass the default component when none is given.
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

public abstract class MeasureDistanceResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final FrameLayout translucentLayout;

  @NonNull
  public final MeasureResultCenterLayoutBinding centerLayout;

  @NonNull
  public final MeasureResultTopLayoutBinding topLayout;

  @NonNull
  public final TextView ruleTv;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Parameter and field names differ: flTranslucent is stored as translucentLayout and
   * ttAdContainer as adContainer.
   */
  protected MeasureDistanceResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, FrameLayout flTranslucent,
      MeasureResultCenterLayoutBinding centerLayout, MeasureResultTopLayoutBinding topLayout,
      TextView ruleTv, TextView titleTv, ImageView topIv, FrameLayout ttAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.translucentLayout = flTranslucent;
    // The included layouts arrive as their own binding objects, so their views are reached through
    // centerLayout and topLayout rather than directly.
    this.centerLayout = centerLayout;
    this.topLayout = topLayout;
    this.ruleTv = ruleTv;
    this.adContainer = ttAdContainer;
  }

  @NonNull
  public static MeasureDistanceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MeasureDistanceResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MeasureDistanceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates measure_distance_result; with attachToRoot false the view is returned unattached.
    return ViewDataBinding.<MeasureDistanceResultBinding>inflateInternal(inflater, R.layout.measure_distance_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MeasureDistanceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view itself.
    return ViewDataBinding.<MeasureDistanceResultBinding>inflateInternal(inflater, R.layout.measure_distance_result, null, false, component);
  }

  public static MeasureDistanceResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeasureDistanceResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for a view already inflated from measure_distance_result.
    return (MeasureDistanceResultBinding)bind(component, view, R.layout.measure_distance_result);
  }
}
