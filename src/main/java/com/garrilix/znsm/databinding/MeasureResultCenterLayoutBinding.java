/*
 * Abstract binding for the result card layout, measure_result_center_layout, exposing the
 * measure-again button, a shadow image, the distance group and the two result text views. The
 * concrete subclass finds the views by slot. Static factories inflate the layout or bind an
 * existing view, and use the default component when none is passed.
 */
package com.garrilix.znsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.znsm.R;

public abstract class MeasureResultCenterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView measureAgainTv;

  @NonNull
  public final ImageView shadowIv;

  @NonNull
  public final Group targetDistanceGroup;

  @NonNull
  public final TextView targetDistanceTv;

  @NonNull
  public final TextView targetHeightTv;

  protected MeasureResultCenterLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeTextView measureAgainTv, ShapeView resultDistanceShape,
      ShapeView resultHeightShape, ImageView shadowIv, Group targetDistanceGroup,
      TextView targetDistanceTextTv, TextView targetDistanceTv, TextView targetHeightTextTv,
      TextView targetHeightTv, TextView unitTv) {
    // The local field count comes from the subclass, which passes zero for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.measureAgainTv = measureAgainTv;
    this.shadowIv = shadowIv;
    // targetDistanceGroup is a ConstraintLayout Group, so changing its visibility shows or hides
    // every view it references at once.
    this.targetDistanceGroup = targetDistanceGroup;
    this.targetDistanceTv = targetDistanceTv;
    this.targetHeightTv = targetHeightTv;
  }

  @NonNull
  public static MeasureResultCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MeasureResultCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MeasureResultCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the card; attachToRoot decides whether root receives it or only lends layout
    // parameters.
    return ViewDataBinding.<MeasureResultCenterLayoutBinding>inflateInternal(inflater, R.layout.measure_result_center_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MeasureResultCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned view stays detached until the caller places it.
    return ViewDataBinding.<MeasureResultCenterLayoutBinding>inflateInternal(inflater, R.layout.measure_result_center_layout, null, false, component);
  }

  public static MeasureResultCenterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeasureResultCenterLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the library's binding for a view already inflated from this layout.
    return (MeasureResultCenterLayoutBinding)bind(component, view, R.layout.measure_result_center_layout);
  }
}
