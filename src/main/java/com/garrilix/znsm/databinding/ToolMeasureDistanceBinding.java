/*
 * Holds typed references to the views of the tool_measure_distance layout, plus the click handler
 * variable that the layout binds to. Callers get an instance through the static inflate or bind
 * methods. Each of these passes the layout id to the data binding base class, which builds the
 * concrete subclass, and that subclass's constructor fills these fields. The handler lives in the
 * protected field and changes only through the abstract setter, which the subclass implements so
 * that a change also marks the binding dirty.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.znsm.R;
import com.garrilix.znsm.ui.fragment.ToolMeasureDistanceFragment;
import com.otaliastudios.cameraview.CameraView;

public abstract class ToolMeasureDistanceBinding extends ViewDataBinding {
  @NonNull
  public final TextView angleTv;

  @NonNull
  public final ShapeImageView backBtn;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final ShapeTextView measureBtn;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final ShapeTextView modeBtn;

  @NonNull
  public final ShapeTextView unitBtn;

  @NonNull
  public final TextView leftTab;

  @NonNull
  public final TextView rightTab;

  @NonNull
  public final ShapeTextView tipTv;

  /**
   * Bindable handler that the subclass reads at each click. Null is allowed, and while it is null
   * clicks do nothing.
   */
  @Bindable
  protected ToolMeasureDistanceFragment.ClickHandler clickHandler;

  /**
   * Arguments arrive in the order the subclass pulls them from its bindings array. The base
   * constructor records the component, the root view and the count of observed fields, which the
   * subclass passes as zero.
   */
  protected ToolMeasureDistanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView angleTv, ShapeImageView backBtn, ShapeView bottomBg, CameraView cameraView,
      FrameLayout cameraPreview, ImageView centerIv, TextView distanceTv,
      ShapeTextView measureBtn, FrameLayout flTranslucent, ShapeTextView modeBtn,
      TextView resultDistance, TextView resultHeight, ShapeTextView unitBtn,
      ShapeLinearLayout tabLayout, TextView leftTab, TextView rightTab, ShapeTextView tipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.angleTv = angleTv;
    this.backBtn = backBtn;
    this.cameraView = cameraView;
    this.distanceTv = distanceTv;
    this.measureBtn = measureBtn;
    this.flTranslucent = flTranslucent;
    this.modeBtn = modeBtn;
    this.unitBtn = unitBtn;
    this.leftTab = leftTab;
    this.rightTab = rightTab;
    this.tipTv = tipTv;
  }

  public abstract void setClickHandler(@Nullable ToolMeasureDistanceFragment.ClickHandler clickHandler);

  /**
   * Uses the app-wide default binding component, which is null unless one has been set through
   * DataBindingUtil.
   */
  @NonNull
  public static ToolMeasureDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolMeasureDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolMeasureDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here: the base class inflates the layout by its id and returns the
    // binding for it.
    return ViewDataBinding.<ToolMeasureDistanceBinding>inflateInternal(inflater, R.layout.tool_measure_distance, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolMeasureDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached and carries no parent layout
    // params.
    return ViewDataBinding.<ToolMeasureDistanceBinding>inflateInternal(inflater, R.layout.tool_measure_distance, null, false, component);
  }

  public static ToolMeasureDistanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolMeasureDistanceBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, creating it if needed, and
    // casts it to this type.
    return (ToolMeasureDistanceBinding)bind(component, view, R.layout.tool_measure_distance);
  }
}
