/*
 * Declares the binding type for the measure-result top layout. It exposes the height, top-angle
 * and bottom-angle value views as public fields and offers static inflate and bind entry points.
 * The inflate overloads that take no component fill in DataBindingUtil's default component and end
 * in ViewDataBinding.inflateInternal with the tool_measure_result_top_layout id. The bind
 * overloads end in ViewDataBinding.bind with the same id and cast the result to this type.
 */
package com.garrilix.znsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.znsm.R;

public abstract class ToolMeasureResultTopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView heightTv;

  @NonNull
  public final ShapeTextView topAngleTv;

  @NonNull
  public final ShapeTextView bottomAngleTv;

  /**
   * Accepts all six views but keeps only the three value views. The three label TextViews are not
   * stored, so code using this type cannot reach them through its fields.
   */
  protected ToolMeasureResultTopLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bottomAngleTextTv, ShapeTextView bottomAngleTv, TextView heightTextTv,
      ShapeTextView heightTv, TextView topAngleTextTv, ShapeTextView topAngleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heightTv = heightTv;
    this.topAngleTv = topAngleTv;
    this.bottomAngleTv = bottomAngleTv;
  }

  @NonNull
  public static ToolMeasureResultTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolMeasureResultTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolMeasureResultTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolMeasureResultTopLayoutBinding>inflateInternal(inflater, R.layout.tool_measure_result_top_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolMeasureResultTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root comes back unattached to
    // any ViewGroup.
    return ViewDataBinding.<ToolMeasureResultTopLayoutBinding>inflateInternal(inflater, R.layout.tool_measure_result_top_layout, null, false, component);
  }

  public static ToolMeasureResultTopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolMeasureResultTopLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ToolMeasureResultTopLayoutBinding)bind(component, view, R.layout.tool_measure_result_top_layout);
  }
}
