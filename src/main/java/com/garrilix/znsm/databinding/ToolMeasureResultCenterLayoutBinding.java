/*
 * Exposes five views of the result screen's center section as public fields: the button, icon,
 * group, label and value. The screen that includes this layout reaches them through these fields.
 * The static inflate and bind methods all pass the tool_measure_result_center_layout id to the
 * data binding base class. That class creates the concrete binding and fills these fields through
 * the constructor.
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
import android.widget.Space;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.znsm.R;

public abstract class ToolMeasureResultCenterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView centerBtn;

  @NonNull
  public final ImageView centerIcon;

  /**
   * A constraint layout group, so setting its visibility shows or hides all the views it
   * references together.
   */
  @NonNull
  public final Group centerGroup;

  @NonNull
  public final TextView centerLabel;

  @NonNull
  public final TextView centerValue;

  /**
   * Receives the views located in the layout in the order the subclass supplies them. Of these,
   * the five public fields are stored.
   */
  protected ToolMeasureResultCenterLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Space centerBlank, TextView centerRulerLabel, ShapeTextView centerBtn,
      ShapeView centerContainer, ShapeView centerIconContainer, ImageView centerIcon,
      Group centerGroup, TextView centerHeight, TextView centerLabel, TextView centerRuler,
      TextView centerValue, TextView centerUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerBtn = centerBtn;
    this.centerIcon = centerIcon;
    this.centerGroup = centerGroup;
    this.centerLabel = centerLabel;
    this.centerValue = centerValue;
  }

  @NonNull
  public static ToolMeasureResultCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolMeasureResultCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolMeasureResultCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here; the base class inflates the layout and returns its binding.
    return ViewDataBinding.<ToolMeasureResultCenterLayoutBinding>inflateInternal(inflater, R.layout.tool_measure_result_center_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolMeasureResultCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root is detached and gets no parent layout params.
    return ViewDataBinding.<ToolMeasureResultCenterLayoutBinding>inflateInternal(inflater, R.layout.tool_measure_result_center_layout, null, false, component);
  }

  public static ToolMeasureResultCenterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolMeasureResultCenterLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses or creates the binding for a view already inflated from this layout, then casts it to
    // this type.
    return (ToolMeasureResultCenterLayoutBinding)bind(component, view, R.layout.tool_measure_result_center_layout);
  }
}
